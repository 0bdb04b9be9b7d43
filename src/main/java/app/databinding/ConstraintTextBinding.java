package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds fixed references to one layout's views; getRoot returns the ConstraintLayout given to the
 * constructor, not a fresh lookup.
 */
public final class ConstraintTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvPrimary;
    public final FrameLayout adFrame;
    public final TextView tvSecondary;

    public ConstraintTextBinding(ConstraintLayout rootView, TextView tvPrimary,
            FrameLayout adFrame, TextView tvSecondary) {
        this.rootView = rootView;
        this.tvPrimary = tvPrimary;
        this.adFrame = adFrame;
        this.tvSecondary = tvSecondary;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
