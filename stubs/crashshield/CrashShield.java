// Stand-in for the Facebook SDK's crash shield (CrashShieldHandler): once code of a class or object
// has thrown, it is marked and its guarded callers skip it from then on.
package crashshield;

import android.util.Log;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashShield {
    private static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static boolean isObjectCrashing(Object o) {
        return crashing.contains(o);
    }

    public static boolean isCrashing(Object o) {
        return isObjectCrashing(o);
    }

    public static boolean isDisabled(Object o) {
        return isObjectCrashing(o);
    }

    public static void handleThrowable(Object o, Throwable throwable) {
        // Marks always; Facebook's handler ignores throwables until its enable() has run.
        crashing.add(o);
        Log.w("CrashShield", "disabled " + o, throwable);
    }

    private CrashShield() {}
}
