// Stand-in for the Vungle SDK's platform info: keeps the app-set id that Play services hands it.
package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;
import consumer.PlatformConsumer;

public class AndroidPlatform {
    public String appSetId;

    public static void updateAppSetId(AndroidPlatform platform, AppSetIdInfo info) {
        platform.appSetId = info.getId();
    }

    public static void acceptConsumer(AndroidPlatform platform, PlatformConsumer consumer) {
    }
}
