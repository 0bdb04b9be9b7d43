// Stand-in for the Unity Ads SCAR adapter's base error: code, message, arguments and the domain it reports.
package com.unity3d.scar.adapter.common;

public abstract class m_2 {
    public final c_2 code;
    public final String message;
    public final Object[] arguments;

    public m_2(c_2 code, String message, Object... arguments) {
        this.code = code;
        this.message = message;
        this.arguments = arguments;
    }

    public abstract String getDomain();
}
