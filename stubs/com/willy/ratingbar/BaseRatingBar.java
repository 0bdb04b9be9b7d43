// Stand-in for the star rating bar library (com.willy.ratingbar), which no registry serves: not the
// library's code. A small working view: a row of five stars; tapping one sets that rating and tells
// the listener; the chosen stars are gold, the others grey.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseRatingBar extends LinearLayout {
    /** Hears the rating a tap sets. */
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int STARS = 5;
    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Always five whole stars: attrs only reach LinearLayout here, while the library's bar
        // reads its srb_ attributes, such as star count, step size and drawables.
        for (int i = 1; i <= STARS; i++) {
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(32);
            star.setPadding(8, 0, 8, 0);
            final int value = i;
            star.setOnClickListener(v -> {
                setRating(value);
                if (listener != null) listener.onRatingChange(this, value, true);
            });
            addView(star);
        }
        setRating(0);
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        for (int i = 0; i < STARS; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < this.rating ? Color.rgb(255, 179, 0) : Color.LTGRAY);
        }
    }

    public float getRating() {
        return rating;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }
}
