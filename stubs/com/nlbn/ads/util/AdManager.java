// Stand-in for the nlbn ads wrapper's ad manager (AdManager): not the real SDK. No
// purchase is made here, so ads are on; a native ad loads a plain ad whose texts say "Ad", a banner is a
// plain view, and an interstitial shows nothing and reports its dismissal at once.
package com.nlbn.ads.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import adcallback.NativeAdCallback;
import app.tasks.BaseTask;
import banner.BannerRequestConfig;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    /** The "loading ad" dialog; none is shown here. */
    public Dialog a;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Ads are shown: nothing has been purchased. */
    public boolean isAdsEnabled() {
        return true;
    }

    /** No interstitial is ever loaded. */
    public boolean isInterstitialLoaded() {
        return false;
    }

    /** Shows nothing: the callback hears at once that the ad was dismissed. */
    public void showInterstitial(Activity activity, String adUnitId, BaseTask callback) {
        Log.i("AdManager", "interstitial " + adUnitId + ": none shown");
        callback.onDone();
    }

    /** Hands the callback a plain native ad on the main thread, as a load does. */
    public void loadNativeAd(NativeAdCallback callback, Activity activity, String adUnitId) {
        Log.i("AdManager", "native " + adUnitId + ": plain ad");
        new Handler(Looper.getMainLooper()).post(() -> callback.onNativeAdLoaded(new NativeAd()));
    }

    /** Puts the ad's texts into the app's native layout (views ad_headline, ad_body, ad_call_to_action, ad_media). */
    public void populateNativeAdView(NativeAd ad, NativeAdView view) {
        setText(view, "ad_headline", ad.getHeadline());
        setText(view, "ad_body", ad.getBody());
        setText(view, "ad_call_to_action", ad.getCallToAction());
        View media = find(view, "ad_media");
        if (media instanceof MediaView) {
            ((MediaView) media).removeAllViews();
            ((MediaView) media).addView(label(view, ad.getHeadline()));
        }
    }

    /** A banner is a plain view in the container; the loading shimmer goes away. */
    public void loadBanner(Activity activity, ViewGroup container, ViewGroup shimmer, BannerRequestConfig config) {
        Log.i("AdManager", "banner " + config.adUnitId + " (" + config.size + "): plain view");
        if (shimmer != null) shimmer.setVisibility(View.GONE);
        if (container == null) return;
        container.removeAllViews();
        container.addView(label(container, "Ad"));
        container.setVisibility(View.VISIBLE);
    }

    private static View find(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    private static void setText(View root, String idName, String text) {
        View view = find(root, idName);
        if (view instanceof TextView) ((TextView) view).setText(text);
    }

    private static TextView label(View parent, String text) {
        TextView label = new TextView(parent.getContext());
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        return label;
    }
}
