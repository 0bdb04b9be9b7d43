// Stand-in for the Unity Ads SCAR adapter's signals collector contract.
package com.unity3d.scar.adapter.common.signals;

import android.content.Context;

import adformat.ScarAdFormat;
import signals.ScarLoadListener;

public interface SignalsCollector {
    void fetchSignal(Context context, String key, ScarAdFormat format, com.unity3d.scar.adapter.common.SignalsResult result, ScarLoadListener done);

    void fetchFormatSignal(Context context, ScarAdFormat format, com.unity3d.scar.adapter.common.SignalsResult result, ScarLoadListener done);
}
