// Stand-in for the Facebook SDK's feature names (FeatureManager.Feature).
package com.facebook.internal;

public enum SdkFeature {
    CodelessEvents, CrashReport, ErrorReport, AnrReport, AAM, RestrictiveDataFiltering, PrivacyProtection,
    EventDeactivation, IapLogging, ProtectedMode, MACARuleMatching, BlocklistEvents, FilterRedactedEvents,
    FilterSensitiveParams, CloudBridge
}
