/*
 * Static view helpers. One forwards to ViewBindings with the arguments swapped; the other returns
 * the decor view's root, or null when the activity or its window is missing.
 */
package bindings;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Finds the views of a hand-written binding (ViewBindings.findChildViewById, id first). */
public final class ViewLookup {
    private ViewLookup() {}

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** The root view of an activity's window, or null without an activity or window. */
    public static View getRootView(android.app.Activity activity) {
        if (activity == null || activity.getWindow() == null) return null;
        return activity.getWindow().getDecorView().getRootView();
    }
}
