/*
 * Lazily supplies the CreationExtras for building a view model in an activity. Extras from the
 * caller's producer take priority, and the activity's defaults are the fallback.
 */
package app.valmetor;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class ActivityCreationExtras extends Lambda implements Function0 {
    public final Function0 extrasProducer;
    public final ComponentActivity activity;

    public ActivityCreationExtras(Function0 producerFunction, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = producerFunction;
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        Function0 producerFunction = this.extrasProducer;
        // A producer returning anything other than CreationExtras throws ClassCastException here.
        CreationExtras extras = producerFunction != null ? (CreationExtras) producerFunction.invoke() : null;
        // Both a null producer and a producer that returns null fall through to the activity's
        // default extras, so the result itself is never the producer's null.
        if (extras != null) {
            return extras;
        }
        extras = this.activity.getDefaultViewModelCreationExtras();
        return extras;
    }
}
