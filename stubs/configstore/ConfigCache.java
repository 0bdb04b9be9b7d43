// Stand-in for Firebase Remote Config's config cache: not the real SDK. The app writes the configs to
// the storage file.
package configstore;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCache {
    public final Storage storage;

    public ConfigCache(Context context, String fileName) {
        storage = new Storage(context, fileName);
    }

    public Task<ConfigContainer> put(ConfigContainer configs) {
        // Writes nothing to storage, unlike Firebase's cache, which saves the configs first.
        return Tasks.forResult(configs);
    }

    /** The file the configs are stored in. */
    public static final class Storage {
        public final Context context;
        public final String fileName;

        Storage(Context context, String fileName) {
            this.context = context;
            this.fileName = fileName;
        }
    }
}
