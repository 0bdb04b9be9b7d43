/*
 * Keeps the Application given at construction and uses it as the context for building the Room
 * database stored in recordings.db.
 */
package module;

import android.app.Application;

import androidx.room.Room;

import com.dortazo.voicememos.audiorecorder.voice.database.AppDatabaseYakin;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/** Provides what the app's component hands out that needs the Application. */
@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    /** The recordings database, one for the app; the screens query it on the main thread. */
    @Provides
    @Singleton
    AppDatabaseYakin database() {
        return Room.databaseBuilder(application, AppDatabaseYakin.class, "recordings.db")
                .allowMainThreadQueries()
                .build();
    }
}
