/*
 * A no-argument function that returns the activity's ViewModelStore on each call, so view models
 * obtained through it are scoped to that activity.
 */
package app.valmetor;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStore extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ActivityViewModelStore(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getViewModelStore();
    }
}
