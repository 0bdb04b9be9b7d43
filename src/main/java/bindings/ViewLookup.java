package bindings;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Finds the views of a hand-written binding (ViewBindings.findChildViewById, id first). */
public final class ViewLookup {
    private ViewLookup() {}

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
