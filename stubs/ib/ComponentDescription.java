// Stand-in for Firebase's component description (com.google.firebase.components.Component, whose
// fields the served firebase-components keeps private): name, interfaces, dependencies, kinds and
// the factory that makes the instance.
package ib;

import com.google.firebase.components.ComponentFactory;
import java.util.Set;

public final class ComponentDescription {
    public final String a;
    public final Set b;
    public final Set c;
    public final int d;
    public final int e;
    public final ComponentFactory f;
    public final Set g;

    public ComponentDescription(String name, Set providedInterfaces, Set dependencies, int instantiation, int type,
            ComponentFactory factory, Set publishedInterfaces) {
        a = name;
        b = providedInterfaces;
        c = dependencies;
        d = instantiation;
        e = type;
        f = factory;
        g = publishedInterfaces;
    }
}
