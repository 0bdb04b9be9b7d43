// Stand-in for the Unity Ads SCAR adapter's error handler.
package com.unity3d.scar.adapter.common;

public interface d_2 {
    void handleError(m_2 error);
}
