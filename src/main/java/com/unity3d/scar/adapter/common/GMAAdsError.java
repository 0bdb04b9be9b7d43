/*
 * Builds GMA ad errors with a fixed domain, plus two factories for the not-loaded and
 * missing-query cases. Java picks the String overload whenever the second argument is a String, so
 * a string meant only as an argument becomes the message.
 */
package com.unity3d.scar.adapter.common;

import com.unity3d.scar.adapter.common.scarad.ScarAdMetadata;

/** Class for ad specific errors. */
public final class GMAAdsError extends AdsError {
    /**
     * The message stays null here, so callers rely on the error code and arguments alone.
     */
    public GMAAdsError(ScarErrorCode error, Object... arguments) {
        super(error, null, arguments);
    }

    public GMAAdsError(ScarErrorCode error, String message, Object... arguments) {
        super(error, message, arguments);
    }

    /**
     * The message is passed twice, once as the message and again as the last argument after the
     * metadata fields a and b.
     */
    public static GMAAdsError a(ScarAdMetadata metadata) {
        String message = "Cannot show ad that is not loaded for placement " + metadata.a;
        return new GMAAdsError(
                ScarErrorCode.AD_NOT_LOADED_ERROR,
                message,
                metadata.a,
                metadata.b,
                message);
    }

    /**
     * Same shape as a, with QUERY_NOT_FOUND_ERROR and its own text; the message is again passed
     * both as the message and as the last argument.
     */
    public static GMAAdsError b(ScarAdMetadata metadata) {
        String message = "Missing queryInfoMetadata for ad " + metadata.a;
        return new GMAAdsError(
                ScarErrorCode.QUERY_NOT_FOUND_ERROR,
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
