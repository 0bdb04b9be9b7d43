/*
 * Dagger generates the concrete subclass, which implements recordingRepository from ServicesModule
 * on top of AppModule's database; both provider fields only call back into that method when asked.
 */
package component;

import javax.inject.Singleton;

import app.inject.ComponentProvider;
import app.recording.RecordingRepository;
import dagger.Component;
import module.AppModule;
import module.ServicesModule;

/** The app's Dagger component; MyApp builds it at start. */
@Singleton
@Component(modules = {AppModule.class, ServicesModule.class})
public abstract class AppComponent {
    /** The one RecordingRepository; RecordingService reads it as provider. */
    public final ComponentProvider repositoryProvider = this::recordingRepository;
    // The same reference as repositoryProvider, reachable under a second name.
    public final ComponentProvider provider = repositoryProvider;

    public abstract RecordingRepository recordingRepository();
}
