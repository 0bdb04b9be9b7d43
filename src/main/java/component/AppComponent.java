package component;

import javax.inject.Singleton;

import dagger.Component;
import module.AppModule;
import module.ServicesModule;

/** The app's Dagger component; MyApp builds it at start. */
@Singleton
@Component(modules = {AppModule.class, ServicesModule.class})
public abstract class AppComponent {
}
