package com.unity3d.scar.adapter.common;

/** Class for ad specific errors. */
public final class b_2 extends m_2 {
    /**
     * The message stays null here, so callers rely on the error code and arguments alone.
     */
    public b_2(c_2 error, Object... arguments) {
        super(error, null, arguments);
    }

    public b_2(c_2 error, String message, Object... arguments) {
        super(error, message, arguments);
    }

    /**
     * The message is passed twice, once as the message and again as the last argument after the
     * metadata fields a and b.
     */
    public static b_2 a(pf.c_2 metadata) {
        String message = "Cannot show ad that is not loaded for placement " + metadata.a;
        return new b_2(
                c_2.AD_NOT_LOADED_ERROR,
                message,
                metadata.a,
                metadata.b,
                message);
    }

    public static b_2 b(pf.c_2 metadata) {
        String message = "Missing queryInfoMetadata for ad " + metadata.a;
        return new b_2(
                c_2.QUERY_NOT_FOUND_ERROR,
                message,
                metadata.a,
                metadata.b,
                message);
    }

    /**
     * Every error of this class reports the same domain.
     */
    @Override
    public final String getDomain() {
        return "GMA";
    }
}
