// Stand-in for the Unity Ads SCAR adapter's signal listener: where a generated query or error goes (results,
// queryInfoStore when one is set) and whom to tell when done (completion).
package signals;

import com.unity3d.scar.adapter.common.SignalsResult;

public class ScarSignalListener implements SignalListener {
    public final SignalsResult results;
    public final ScarLoadListener completion;
    public QueryInfoStore queryInfoStore;

    public ScarSignalListener(SignalsResult results, ScarLoadListener completion) {
        this.results = results;
        this.completion = completion;
    }
}
