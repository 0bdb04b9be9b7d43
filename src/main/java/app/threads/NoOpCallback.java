/*
 * A one-argument Kotlin function that ignores its argument and always returns Unit; INSTANCE is
 * one shared object built with arity 1.
 */
package app.threads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NoOpCallback extends Lambda implements Function1 {
    public static final NoOpCallback INSTANCE = new NoOpCallback(1);

    public NoOpCallback(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
