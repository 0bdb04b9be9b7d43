/*
 * Returns a list of the registrar's components in their original order. Each component whose a
 * field is non-null is rebuilt with the same fields, but with a TracedComponentFactory that wraps
 * the original component. Components with a null a are added unchanged.
 */
package app.registry;

import com.google.firebase.components.ComponentRegistrar;

import ib.ComponentDescription;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import uc.TracedComponentFactory;

public final class ComponentRegistrarWrapper implements ComponentRegistrarProcessor {
    @Override
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        Iterable components = componentRegistrar.getComponents();
        ArrayList result = new ArrayList();
        Iterator iterator = components.iterator();
        while (iterator.hasNext()) {
            ComponentDescription component = (ComponentDescription) iterator.next();
            String name = component.a;
            if (name != null) {
                // Only named components get their factory wrapped
                TracedComponentFactory factory = new TracedComponentFactory(name, component, 1);
                int type = component.e;
                Set publishedInterfaces = component.g;
                Set providedInterfaces = component.b;
                Set dependencies = component.c;
                int instantiation = component.d;
                // The constructor takes the fields in the order a, b, c, d, e, the new factory,
                // then g, which differs from the order they are read above.
                component = new ComponentDescription(name, providedInterfaces, dependencies, instantiation, type, factory, publishedInterfaces);
            }
            // Adds either the rebuilt component or, when a was null, the original object.
            result.add(component);
        }
        return result;
    }
}
