// Stand-in for the Unity Ads SCAR adapter's base error: code, message, arguments and the domain it reports.
package com.unity3d.scar.adapter.common;

public abstract class AdsError {
    public final ScarErrorCode code;
    public final String message;
    public final Object[] arguments;

    public AdsError(ScarErrorCode code, String message, Object... arguments) {
        this.code = code;
        this.message = message;
        this.arguments = arguments;
    }

    public abstract String getDomain();
}
