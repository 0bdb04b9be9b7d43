// Stand-in for Firebase's lazily filled set of component instances (package-private in the served
// firebase-components): providers kept until the values are made.
package components;

import com.google.firebase.inject.Provider;
import java.util.Set;

public final class LazySet {
    public Set<Object> values;
    public final Set<Provider<?>> providers = new java.util.HashSet<>();
}
