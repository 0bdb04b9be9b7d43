// Stand-in for the Unity Ads SCAR adapter's signals collector contract.
package pf;

import android.content.Context;

import adformat.ScarAdFormat;
import signals.ScarLoadListener;

public interface a_2 {
    void fetchSignal(Context context, String key, ScarAdFormat format, com.unity3d.scar.adapter.common.a_2 result, ScarLoadListener done);

    void fetchFormatSignal(Context context, ScarAdFormat format, com.unity3d.scar.adapter.common.a_2 result, ScarLoadListener done);
}
