// Stand-in for Firebase's traced component factory (from its component monitor): it makes the
// component's instance inside a trace section named after the component.
package uc;

import android.os.Trace;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import ib.ComponentDescription;

public final class TracedComponentFactory implements ComponentFactory {
    private final String name;
    private final ComponentDescription component;
    public final int kind;

    public TracedComponentFactory(String name, ComponentDescription component, int kind) {
        this.name = name;
        this.component = component;
        this.kind = kind;
    }

    @Override
    public Object create(ComponentContainer container) {
        Trace.beginSection(name);
        try {
            return component.f.create(container);
        } finally {
            Trace.endSection();
        }
    }
}
