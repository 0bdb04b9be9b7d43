// Stand-in for ironSource's error factory: not the real SDK.
package com.ironsource.mediationsdk.utils;

import com.ironsource.mediationsdk.logger.IronSourceError;

public final class ErrorBuilder {
    public static IronSourceError buildInitFailedError(String reason, String adUnit) {
        return new IronSourceError(508, adUnit + ": " + reason);
    }
}
