// Stand-in for the Vungle SDK's platform info: keeps the app-set id that Play services hands it.
package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;
import consumer.PlatformConsumer;

public class b_2 {
    public String appSetId;

    public static void b(b_2 platform, AppSetIdInfo info) {
        platform.appSetId = info.getId();
    }

    public static void a(b_2 platform, PlatformConsumer consumer) {
    }
}
