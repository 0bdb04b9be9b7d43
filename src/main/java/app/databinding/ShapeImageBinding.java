/*
 * Keeps the views of a layout with a ConstraintLayout root, an ad frame, a ShapeableImageView and
 * a label. Callers pass all four views already found.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ShapeImageBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final FrameLayout adFrame;
    public final ShapeableImageView imageView;
    public final TextView labelView;

    public ShapeImageBinding(ConstraintLayout rootLayout, FrameLayout adFrame, ShapeableImageView imageView,
            TextView labelView) {
        this.rootLayout = rootLayout;
        this.adFrame = adFrame;
        this.imageView = imageView;
        this.labelView = labelView;
    }

    @Override
    public View getRoot() {
        // Returns rootLayout, the same object given to the constructor.
        return rootLayout;
    }
}
