package rentavel.bidding;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import signals.QueryInfoStore;
import signals.ScarSignalListener;
import signals.SignalListener;

/**
 * QueryInfoGenerationCallback that records the generated query, or the
 * error, in the signal listener under the given key.
 */
public final class QueryInfoCallback implements QueryInfoGenerationCallback
{
/** Key under which the generated query is stored. */
    public final String adUnitId;

/** Listener that collects the generated signals. */
    public final SignalListener signalListener;

    public QueryInfoCallback(String adUnitId, SignalListener signalListener)
    {
        this.adUnitId = adUnitId;
        this.signalListener = signalListener;
    }

// Called by the SDK when the query is successfully generated.
    @Override
    public void onSuccess(QueryInfo queryInfo)
    {
        // The query string becomes the stored value, and adUnitId is its key.
        String queryKey = queryInfo.getQuery();
        // This cast throws ClassCastException for any other SignalListener type. QueryInfoLoader
        // always passes a ScarSignalListener.
        ScarSignalListener listener = (ScarSignalListener) signalListener;

// Store the query string under its key
        listener.results.queries.put(adUnitId,queryKey);

// Optionally keep the raw QueryInfo object for later use
        QueryInfoStore store = listener.queryInfoStore;

        // A null store skips keeping the QueryInfo object, but the query string above is still
        // recorded.
        if (store != null)
        {
            store.queryInfos.put(adUnitId,queryInfo);
        }

// Mark this signal as finished
        listener.completion.notifyDone();
    }

// Called by the SDK when query generation fails.
    @Override
    public void onFailure(String error)
    {
        // On failure nothing is put under adUnitId; only the error message is set before
        // completion is signalled.
        ScarSignalListener listener = (ScarSignalListener) signalListener;

// Save the error message
        listener.results.errorMessage = error;

// Mark this signal as finished
        listener.completion.notifyDone();
    }
}
