/*
 * A no-argument function that returns the activity's default ViewModelProvider factory each time
 * it is called, for use in lazy view model lookup.
 */
package app.valmetor;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactory extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ActivityViewModelFactory(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
