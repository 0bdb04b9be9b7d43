// Stand-in for the Unity Ads SCAR adapter's signals collector base.
package signals;

import com.unity3d.scar.adapter.common.signals.SignalsCollector;

public abstract class ScarSignalLoader implements SignalsCollector {
}
