// Stand-in for Firebase's optional provider (package-private in the served firebase-components): a
// provider set later, once, and the handler waiting for it.
package components;

import com.google.firebase.inject.Provider;

public final class OptionalProvider {
    public interface Handler {
        void handle(Provider<?> provider);
    }

    public static final Provider<?> EMPTY = () -> null;

    public Provider<?> provider = EMPTY;
    public Handler pendingHandler;
}
