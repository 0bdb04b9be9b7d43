package module;

import android.app.Application;

import dagger.Module;

/** Provides what the app's component hands out that needs the Application. */
@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }
}
