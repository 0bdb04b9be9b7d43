/*
 * Callers cast the returned Object to the type they expect.
 */
package app.inject;

/** Hands out an object that the app's component holds; RecordingService names it di.ComponentProvider. */
public interface ComponentProvider {
    Object get();
}
