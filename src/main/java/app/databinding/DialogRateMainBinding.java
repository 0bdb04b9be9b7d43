/*
 * Unlike the inflating bindings, this one does no lookup: the caller finds each view and passes it
 * in, and the constructor only stores them, nulls included. The public constructor and the
 * non-final class let DialogRateYakinBinding reuse the same fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.willy.ratingbar.RotationRatingBar;

/** The views of the rate dialogs' layout, found by the dialog. */
public class DialogRateMainBinding implements ViewBinding {
    /**
     * rootView is public here, while the inflating bindings keep theirs private; getRoot returns
     * it either way.
     */
    public final ConstraintLayout rootView;
    public final AppCompatButton btnRate;
    public final ImageView ivMood;
    public final RotationRatingBar ratingView;
    public final TextView tvMessage;
    public final TextView tvNotNow;
    public final TextView tvTitle;

    public DialogRateMainBinding(ConstraintLayout rootView, AppCompatButton btnRate, ImageView ivMood,
            RotationRatingBar ratingView, TextView tvMessage, TextView tvNotNow, TextView tvTitle) {
        this.rootView = rootView;
        this.btnRate = btnRate;
        this.ivMood = ivMood;
        this.ratingView = ratingView;
        this.tvMessage = tvMessage;
        this.tvNotNow = tvNotNow;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
