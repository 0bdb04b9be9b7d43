package app.threads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import li.q_2;

public final class NoOpCallback extends q_2 implements Function1 {
    public static final NoOpCallback INSTANCE = new NoOpCallback(1);

    public NoOpCallback(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
