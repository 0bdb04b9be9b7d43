// Stand-in for Firebase Remote Config (firebase-config is not served): not the real SDK. There is no
// server: a fetch succeeds and brings nothing new, so every read gives the default (false, 0).
// Also named remoteconfig.RemoteConfig.
package config;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RemoteConfig {
    private static RemoteConfig instance;

    /** The fetch settings store: the app writes them under lock. */
    public final Metadata metadata;

    /** Runs the config's background work. */
    public final Executor executor = Executors.newSingleThreadExecutor(work -> {
        Thread thread = new Thread(work, "RemoteConfig");
        thread.setDaemon(true);
        return thread;
    });

    protected RemoteConfig() {
        metadata = new Metadata(application().getSharedPreferences("frc_settings", Context.MODE_PRIVATE));
    }

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) instance = new RemoteConfig();
        return instance;
    }

    /** The running application, as Firebase finds it without being handed a context. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }

    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    /** True when newly fetched values were activated: never, as nothing new is fetched. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /**
     * The key is ignored, so in-app defaults never apply here; Firebase would return a value set
     * with setDefaultsAsync when nothing fetched is active.
     */
    public boolean getBoolean(String key) {
        return false;
    }

    public long getLong(String key) {
        return 0L;
    }

    public long getNumber(String key) {
        return getLong(key);
    }

    public static final class Metadata {
        public final Object lock = new Object();
        public final SharedPreferences prefs;

        Metadata(SharedPreferences prefs) {
            this.prefs = prefs;
        }
    }
}
