// Stand-in for the Unity Ads SCAR adapter's store of generated GMA QueryInfo objects by key.
package signals;

import com.google.android.gms.ads.query.QueryInfo;

import java.util.HashMap;
import java.util.Map;

public class QueryInfoStore {
    public final Map<String, QueryInfo> queryInfos = new HashMap<>();
}
