// Stand-in for the Vungle SDK's internal impression listener: the same role as ads.AdImpressionListener.
package com.vungle.ads.internal;

public interface c0_2 extends ads.AdImpressionListener {
}
