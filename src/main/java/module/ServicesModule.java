/*
 * Builds the repository from the database's DAO; Dagger passes the database from AppModule's
 * singleton, and the scope keeps one repository per component.
 */
package module;

import com.dortazo.voicememos.audiorecorder.voice.database.AppDatabaseYakin;

import javax.inject.Singleton;

import app.recording.RecordingRepository;
import dagger.Module;
import dagger.Provides;

/** The app's services for the component: the recordings repository that screens and RecordingService share. */
@Module
public class ServicesModule {
    @Provides
    @Singleton
    RecordingRepository recordingRepository(AppDatabaseYakin database) {
        return new RecordingRepository(database.recordingDao());
    }
}
