/*
 * Checks the bidding signal path. QueryInfoLoader maps ScarAdFormat to GMA's AdFormat. A fetch
 * that fails still calls its done callback once and keeps the error in SignalsResult. On success,
 * QueryInfoCallback files the query string in the result and the QueryInfo in the listener's store
 * under the signal name, then calls done.
 */
package rentavel.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.SignalsResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adconfig.ScarAdConfig;
import adformat.ScarAdFormat;
import signals.QueryInfoStore;
import signals.ScarSignalListener;

@RunWith(RobolectricTestRunner.class)
public class QueryInfoLoaderTest {
    @Test
    public void storesTheQueryOrTheErrorThenSignalsDone() {
        List<String> done = new ArrayList<>();
        SignalsResult result = new SignalsResult();
        QueryInfoLoader loader = new QueryInfoLoader(new ScarAdConfig());
        // The mapping follows ScarAdFormat's declaration order.
        assertEquals(List.of(AdFormat.INTERSTITIAL, AdFormat.REWARDED, AdFormat.BANNER),
                Arrays.stream(ScarAdFormat.values()).map(loader::toAdFormat).toList());

        // Google Mobile Ads 19.0.1 without Play services answers with an error
        loader.fetchFormatSignal(RuntimeEnvironment.getApplication(), ScarAdFormat.BANNER, result, () -> done.add("done"));
        // Idling the main looper lets any callback posted to it run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(result.errorMessage);
        assertEquals(1, done.size());

        ScarSignalListener listener = new ScarSignalListener(result, () -> done.add("done"));
        // The test supplies an empty store so that the callback's write can be read back.
        listener.queryInfoStore = new QueryInfoStore();
        QueryInfo info = new QueryInfo(null) {
            @Override
            public String getQuery() {
                return "query";
            }
        };
        new QueryInfoCallback("rentaVelBiddingBannerSignal", listener).onSuccess(info);
        assertEquals("query", result.queries.get("rentaVelBiddingBannerSignal"));
        assertSame(info, listener.queryInfoStore.queryInfos.get("rentaVelBiddingBannerSignal"));
        // One call comes from the failed fetch and one from this success.
        assertEquals(2, done.size());
    }
}
