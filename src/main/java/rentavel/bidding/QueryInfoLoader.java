/*
 * Generates Google Mobile Ads query-info bid signals for the interstitial, rewarded and banner
 * formats. fetchFormatSignal picks a fixed signal name from the format's ordinal and calls
 * fetchSignal. fetchSignal builds a fresh AdRequest and starts QueryInfo.generate with a
 * QueryInfoCallback keyed by that name. The callback later stores the query string or the error in
 * a ScarSignalListener that wraps the caller's result and listener.
 */
package rentavel.bidding;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import adformat.ScarAdFormat;

import signals.ScarLoadListener;
import signals.ScarSignalListener;
import signals.ScarSignalLoader;
import signals.SignalListener;

/**
 * Generates GMA query-info bid signals for the SCAR ad formats.
 */
public final class QueryInfoLoader extends ScarSignalLoader
{
/** Supplies a new AdRequest builder for each generate call. */
    public final adconfig.ScarAdConfig requestBuilder;

    public QueryInfoLoader(adconfig.ScarAdConfig requestBuilder)
    {
        this.requestBuilder = requestBuilder;
    }

    @Override
    public void fetchSignal(Context context, String adUnitId, ScarAdFormat format, com.unity3d.scar.adapter.common.SignalsResult signalListener, ScarLoadListener callback)
    {
        AdRequest adRequest = requestBuilder.newRequestBuilder().build();

// Listener that records the generated signal
        SignalListener listener = new ScarSignalListener(signalListener, callback);
        // The adUnitId becomes the key in the listener's queries map. Generation is asynchronous,
        // so this method returns before the callback runs.
        QueryInfoCallback generationCallback = new QueryInfoCallback(adUnitId, listener);
        QueryInfo.generate(context,toAdFormat(format),adRequest,generationCallback);
    }

    @Override
    public void fetchFormatSignal(Context context, ScarAdFormat format, com.unity3d.scar.adapter.common.SignalsResult signalListener, ScarLoadListener callback)
    {
        String signalName;
        // Ordinals 0, 1 and 2 match the cases in toAdFormat, so each signal name pairs with its
        // AdFormat.
        switch (format.ordinal())
        {
            case 0:
                signalName = "rentaVelBiddingInterstitialSignal";
                break;
            case 1:
                signalName = "rentaVelBiddingRewardedSignal";
                break;
            case 2:
                signalName = "rentaVelBiddingBannerSignal";
                break;
            default:
                // Any other format still triggers a request, using an empty key and no
                // format.
                signalName = "";
        }
        fetchSignal(context, signalName, format, signalListener, callback);
    }

    /** Library → SDK ad-format mapping. */
    public AdFormat toAdFormat(ScarAdFormat format)
    {
        switch (format.ordinal())
        {
            case 0:
                return AdFormat.INTERSTITIAL;
            case 1:
                return AdFormat.REWARDED;
            case 2:
                return AdFormat.BANNER;
            // Formats outside the three mapped ordinals get null, which fetchSignal passes on to
            // QueryInfo.generate unchanged.
            default:
                return null;
        }
    }
}
