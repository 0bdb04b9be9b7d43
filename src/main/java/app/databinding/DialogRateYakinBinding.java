/*
 * Adds no fields or behavior: every view and getRoot come from DialogRateMainBinding, and an
 * instance can stand wherever that type is expected.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.willy.ratingbar.RotationRatingBar;

/** The views of RateYakinDialog's layout: the same views as RateMainDialog's. */
public final class DialogRateYakinBinding extends DialogRateMainBinding {
    /**
     * Arguments are passed through in the same order.
     */
    public DialogRateYakinBinding(ConstraintLayout rootView, AppCompatButton btnRate, ImageView ivMood,
            RotationRatingBar ratingView, TextView tvMessage, TextView tvNotNow, TextView tvTitle) {
        super(rootView, btnRate, ivMood, ratingView, tvMessage, tvNotNow, tvTitle);
    }
}
