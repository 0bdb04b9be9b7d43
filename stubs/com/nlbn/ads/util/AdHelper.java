// Stand-in for the nlbn ads wrapper's app-open (resume) ad manager (AdHelper): not the
// real SDK. It keeps the set of activities on which no app-open ad may show; it shows no ad itself.
package com.nlbn.ads.util;

import java.util.HashSet;
import java.util.Set;

public class AdHelper {
    private static final AdHelper INSTANCE = new AdHelper();
    private final Set<Class<?>> ignored = new HashSet<>();

    public static AdHelper getInstance() {
        return INSTANCE;
    }

    /** No app-open ad on this activity. */
    public void addIgnoredActivity(Class<?> activity) {
        ignored.add(activity);
    }

    /** App-open ads allowed again on this activity. */
    public void removeIgnoredActivity(Class<?> activity) {
        ignored.remove(activity);
    }
}
