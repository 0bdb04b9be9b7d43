// Stand-in for Google Mobile Ads' native media view (absent from the served play-services-ads 19.0.1):
// not the real SDK. A plain FrameLayout for the native-ad layouts; it shows no media.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
