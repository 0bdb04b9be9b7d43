package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds an ad frame, a ShapeableImageView and a TextView under a ConstraintLayout root; getRoot
 * returns that root, so callers attach it rather than a child.
 */
public final class ShapeImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout adFrame;
    public final ShapeableImageView imageView;
    public final TextView textView;

    public ShapeImageBinding(ConstraintLayout rootView, FrameLayout adFrame, ShapeableImageView imageView,
            TextView textView) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
