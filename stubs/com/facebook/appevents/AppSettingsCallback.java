// Stand-in for the Facebook SDK's app-settings callback of a feature; no settings arrive here to call it with.
package com.facebook.appevents;

public final class AppSettingsCallback {
}
