/*
 * A collector used for two flows of the effect screen, with its job chosen by type. Type 0 passes
 * each effect list to the activity's adapter. Any other type reacts to the saving flag. When the
 * flag is true, it navigates with NavigateAfterSaveAction, either after an interstitial ad if
 * every condition allows one, or at once.
 */
package app.valmetor;

import com.dortazo.voicememos.audiorecorder.voice.R;
import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.ValmeTorActivity;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.utils.AppSettings;
import app.ads.callbacks.AdDismissCallback;

public final class SaveResultCollector implements FlowCollector {
    public final int type;
    public final ValmeTorActivity activity;

    public SaveResultCollector(ValmeTorActivity activity, int flag) {
        this.type = flag;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ValmeTorActivity activity = this.activity;
        switch (this.type) {
            case 0:
                {
                    // A value that is not a List throws ClassCastException here, so type 0 must
                    // only collect the effect list flow.
                    List effectList = (List) value;
                    int defaultValue = ValmeTorActivity.DEFAULT_VALUE;
                    // The adapter diffs the new list against the shown one off the main thread;
                    // the same list instance again changes nothing.
                    ((ValmeTorAdapter) activity.adapterLazy.getValue()).submitList(effectList);
                    return Unit.INSTANCE;
                }
            default:
                // The value is unboxed in the test below, so a null value would throw. A false
                // value does nothing and only returns Unit.
                Boolean isSaved = (Boolean) value;
                if (isSaved) {
                    NavigateAfterSaveAction onSaveComplete = new NavigateAfterSaveAction(activity, 0);
                    int defaultValue = ValmeTorActivity.DEFAULT_VALUE;

                    long currentTime = System.currentTimeMillis();
                    // The ad interval is 20000 ms. If the last interstitial was at 100000 and now
                    // is 115000, the gap is 15000, so no ad is shown and navigation runs at once.
                    boolean needToShowAd = currentTime - AppSettings.lastInterstitialTime > 20000;
                    // Network and the save-ad setting are checked first. Because &&
                    // short-circuits, the consent and ad managers are not queried when either
                    // check fails.
                    boolean BaseActivityResult = app.utils.CommonHelpers.isNetworkConnected(activity) && AppSettings.interSaveEnabled;
                    boolean shouldShowAd = BaseActivityResult
                            && com.nlbn.ads.util.ConsentManager.getInstance(activity).consentInformation.canRequestAds()
                            && com.nlbn.ads.util.AdManager.getInstance().isAdsEnabled() && needToShowAd;

                    if (shouldShowAd) {
                        // The navigation is wrapped so that it runs when the ad callback fires,
                        // not before the ad.
                        AdDismissCallback adDismissCallback = new AdDismissCallback(onSaveComplete, 3);
                        com.nlbn.ads.util.AdManager.getInstance().showInterstitial(activity, activity.getString(R.string.inter_save),
                                adDismissCallback);
                    } else {
                        // Without an ad, navigation runs right away inside this emit call.
                        onSaveComplete.invoke();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
