/*
 * Holds a RelativeLayout root and its ProgressBar for view binding. The constructor takes both
 * views already found by the caller, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ProgressBar progressBar;

    public ProgressBinding(RelativeLayout rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
