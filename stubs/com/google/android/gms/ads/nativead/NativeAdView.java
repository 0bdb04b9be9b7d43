// Stand-in for Google Mobile Ads' native ad view (absent from the served play-services-ads 19.0.1):
// not the real SDK. A plain FrameLayout that the app's native-ad layouts use as their root.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
