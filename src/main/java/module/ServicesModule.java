package module;

import dagger.Module;

/** The app's services for the component. */
@Module
public class ServicesModule {
}
