/*
 * Holds no state; the constructor ignores marker, so any value, null included, works.
 */
package app.clicks;

/** DebouncedClickListener's companion: it holds nothing. */
public final class DebouncedClickListenerCompanion {
    public DebouncedClickListenerCompanion(Object marker) {
    }
}
