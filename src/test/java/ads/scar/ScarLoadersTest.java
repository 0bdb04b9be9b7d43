/*
 * Runs the SCAR interstitial, rewarded and banner loaders under Robolectric and writes every
 * callback into one events list. Three sources write to it: the error handler, the LoadListener
 * passed to loadAd, and a Listener that answers both listener interfaces. Each assertion therefore
 * checks both which callbacks fired and their order.
 */
package ads.scar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.AdsErrorHandler;
import com.unity3d.scar.adapter.common.BannerAdListener;
import com.unity3d.scar.adapter.common.RewardedAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.adapter.AdUnitConfig;
import ads.adapter.LoadListener;
import ads.requests.ScarAdConfig;

@RunWith(RobolectricTestRunner.class)
public class ScarLoadersTest {
    private final List<String> events = new ArrayList<>();
    /**
     * placement ends the not-loaded message below, and unit comes back as the banner's ad unit id.
     */
    private final AdUnitConfig config = new AdUnitConfig("placement", "query", "unit", "adString");
    private final ScarAdConfig requests = new ScarAdConfig();
    /**
     * Errors are written as code, domain, colon and message, which is the shape notLoaded expects.
     */
    private final AdsErrorHandler errors = error -> events.add(error.code + " " + error.getDomain() + ": " + error.message);
    private final LoadListener loadListener = () -> events.add("load listener");
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final String notLoaded = "AD_NOT_LOADED_ERROR GMA: Cannot show ad that is not loaded for placement placement";

    private class Listener implements RewardedAdListener, BannerAdListener {
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdFailedToLoad(int code) { events.add("failed to load " + code); }
        public void onAdOpened() { events.add("opened"); }
        public void onAdClicked() { events.add("clicked"); }
        public void onAdClosed() { events.add("closed"); }
        public void onAdFailedToShow(int code) { events.add("failed to show " + code); }
        public void onUserEarnedReward() { events.add("reward"); }
    }

    @Test
    public void interstitialShowBeforeLoadReportsNotLoadedThenLoadAndShowReportToTheListener() {
        InterstitialAdLoader loader = new InterstitialAdLoader(activity, requests, config, errors, new Listener());
        loader.show(activity);
        loader.loadAd(loadListener);
        loader.show(activity);
        // Showing before a load goes to the error handler, not the Listener. After loadAd, the
        // Listener hears loaded before the LoadListener does, and the second show reports opened
        // and then closed.
        assertEquals(List.of(notLoaded, "loaded", "load listener", "opened", "closed"), events);
    }

    @Test
    public void rewardedShowBeforeLoadReportsNotLoadedAndGmaAnswersReachTheListener() {
        RewardedAdLoader loader = new RewardedAdLoader(activity, requests, config, errors, new Listener());
        loader.show(activity);
        // Google Mobile Ads 19.0.1 gets no answer here: its callbacks are called as it would call them.
        loader.loadAd(loadListener);
        RewardedListenerHolder holder = (RewardedListenerHolder) loader.listenerHolder;
        // The load answer is delivered by hand through the holder's loadCallback, which yields
        // loaded and then the LoadListener entry.
        holder.loadCallback.onRewardedAdLoaded();
        loader.show(activity);
        // The main looper is idled before the reward callback, so anything that show queued there
        // has run by the time reward is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        holder.rewardCallback.onUserEarnedReward(null);
        // the real ad never loaded, so Google Mobile Ads refuses to show it (code 2)
        assertEquals(List.of(notLoaded, "loaded", "load listener", "failed to show 2", "reward"), events);
    }

    @Test
    public void bannerLoadPutsTheSizedAdViewInTheContainerAndReportsItsEvents() {
        RelativeLayout container = new RelativeLayout(activity);
        BannerAdLoader loader = new BannerAdLoader(activity, container, requests, config, 320, 50, errors, new Listener());
        loader.loadAd(loadListener);
        // loadAd adds the ad view to the container synchronously, as its first child, sized from
        // the 320 and 50 passed to the constructor.
        assertSame(loader.adView, container.getChildAt(0));
        assertEquals(320, loader.adView.getAdSize().getWidth());
        assertEquals(50, loader.adView.getAdSize().getHeight());
        assertEquals("unit", loader.adView.getAdUnitId());
        BannerListenerHolder holder = (BannerListenerHolder) loader.listenerHolder;
        holder.listener.onAdLoaded();
        holder.listener.onAdFailedToLoad(3);
        // A banner load failure goes to the Listener with its code, and nothing reaches the error
        // handler.
        assertEquals(List.of("loaded", "load listener", "failed to load 3"), events);
    }
}
