// Stand-in for the nlbn ads wrapper's app-open (resume) ad manager: not the real SDK. It keeps the
// set of activities on which no app-open ad may show; it shows no ad itself.
package com.nlbn.ads.util;

import java.util.HashSet;
import java.util.Set;

public class e_2 {
    private static final e_2 INSTANCE = new e_2();
    private final Set<Class<?>> ignored = new HashSet<>();

    public static e_2 d() {
        return INSTANCE;
    }

    /** No app-open ad on this activity. */
    public void a(Class<?> activity) {
        ignored.add(activity);
    }

    /** App-open ads allowed again on this activity. */
    public void b(Class<?> activity) {
        ignored.remove(activity);
    }
}
