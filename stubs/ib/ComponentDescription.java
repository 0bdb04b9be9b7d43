// Stand-in for Firebase's component description (com.google.firebase.components.Component, whose
// fields the served firebase-components keeps private): name, interfaces, dependencies, kinds and
// the factory that makes the instance.
package ib;

import com.google.firebase.components.ComponentFactory;
import java.util.Set;

public final class ComponentDescription {
    public final String name;
    public final Set providedInterfaces;
    public final Set dependencies;
    public final int instantiation;
    public final int type;
    public final ComponentFactory factory;
    public final Set publishedInterfaces;

    public ComponentDescription(String name, Set providedInterfaces, Set dependencies, int instantiation, int type,
            ComponentFactory factory, Set publishedInterfaces) {
        this.name = name;
        this.providedInterfaces = providedInterfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.publishedInterfaces = publishedInterfaces;
    }
}
