// Stand-in for the Unity Ads SCAR adapter's signal listener: where a generated query or error goes (results,
// queryInfoStore when one is set) and whom to tell when done (completion).
package signals;

import com.unity3d.scar.adapter.common.a_2;

public class ScarSignalListener implements SignalListener {
    public final a_2 results;
    public final ScarLoadListener completion;
    public QueryInfoStore queryInfoStore;

    public ScarSignalListener(a_2 results, ScarLoadListener completion) {
        this.results = results;
        this.completion = completion;
    }
}
