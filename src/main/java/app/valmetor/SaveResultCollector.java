package app.valmetor;

import androidx.recyclerview.widget.t0_2;

import com.dortazo.voicememos.audiorecorder.voice.R;
import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.ValmeTorActivity;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import flows.ValueCollector;
import continuations.ContinuationCallback;
import app.utils.AppSettings;
import ads.AdDismissCallback;

/**
 * Collects two flows for the activity: type 0 receives the effect list, and any other type
 * receives the saving flag.
 */
public final class SaveResultCollector implements ValueCollector {
    public final int type;
    public final ValmeTorActivity activity;

    public SaveResultCollector(ValmeTorActivity activity, int flag) {
        this.type = flag;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, ContinuationCallback continuation) {
        ValmeTorActivity activity = this.activity;
        switch (this.type) {
            case 0:
                {
                    List effectList = (List) value;
                    int defaultValue = ValmeTorActivity.DEFAULT_VALUE;
                    androidx.recyclerview.widget.i_2 differ =
                            ((ValmeTorAdapter) activity.adapterLazy.getValue()).differ;
                    // Incremented on every emission and handed to the background job below.
                    int generation = ++differ.g;
                    List currentList = differ.e;
                    // Compared by identity, not contents. Re-emitting the same list instance does
                    // nothing.
                    if (effectList != currentList) {
                        t0_2 updateCallback = differ.a;
                        // Both lists being null never reaches here, because the identity check
                        // above skips that case. So currentList.size() has a list.
                        if (effectList == null) {
                            int size = currentList.size();
                            differ.e = null;
                            differ.f = Collections.emptyList();
                            updateCallback.b(0, size);
                            differ.a(null);
                        } else if (currentList == null) {
                            differ.e = effectList;
                            differ.f = Collections.unmodifiableList(effectList);
                            updateCallback.a(0, effectList.size());
                            differ.a(null);
                        } else {
                            // Diff the two lists off the main thread
                            differ.b.a.execute(new androidx.recyclerview.widget.g_2(differ, currentList, effectList,
                                    generation));
                        }
                    }
                    return Unit.a;
                }
            default:
                Boolean isSaved = (Boolean) value;
                // Only TRUE navigates. A null value would throw when unboxed.
                if (isSaved) {
                    NavigateAfterSaveAction onSaveComplete = new NavigateAfterSaveAction(activity, 0);
                    int defaultValue = ValmeTorActivity.DEFAULT_VALUE;

                    long currentTime = System.currentTimeMillis();
                    AppSettings settings = AppSettings.INSTANCE;
                    settings.getClass();
                    // An ad is allowed only if more than 20000 ms have passed since
                    // lastInterstitialTime. For example, a save 15 s after the last ad goes
                    // straight on.
                    boolean needToShowAd = currentTime - AppSettings.lastInterstitialTime > 20000;
                    boolean BaseActivityResult = com.bumptech.glide.d_2.Z(activity) && AppSettings.interSaveEnabled;
                    boolean shouldShowAd = BaseActivityResult
                            && com.nlbn.ads.util.k_2.e(activity).b.canRequestAds()
                            && com.nlbn.ads.util.b_2.a().e() && needToShowAd;

                    // onSaveComplete runs either way: passed to the ad callback here, or called at
                    // once below.
                    if (shouldShowAd) {
                        AdDismissCallback adDismissCallback = new AdDismissCallback(onSaveComplete, 3);
                        com.nlbn.ads.util.b_2.a().f(activity, activity.getString(R.string.inter_save),
                                adDismissCallback);
                    } else {
                        onSaveComplete.invoke();
                    }
                }
                return Unit.a;
        }
    }
}
