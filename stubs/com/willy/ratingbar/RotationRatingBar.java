// Stand-in for the star rating bar library (com.willy.ratingbar): the rating bar the rate dialogs
// use, a BaseRatingBar (no rotation animation here).
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class RotationRatingBar extends BaseRatingBar {
    public RotationRatingBar(Context context) {
        super(context);
    }

    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
