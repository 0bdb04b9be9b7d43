/*
 * Supplies ValmeTorAdapter instances through a no-argument function object that can serve as a
 * lazy initializer. The constructor's int is passed to Lambda as the function's arity.
 */
package app.valmetor;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EffectViewModelFactory extends Lambda implements Function0 {
    /**
     * Shared instance. Each invoke builds a new ValmeTorAdapter.
     */
    public static final EffectViewModelFactory instance = new EffectViewModelFactory(0);

    @Override
    public final Object invoke() {
        return new ValmeTorAdapter();
    }

    public EffectViewModelFactory(int arity) {
        super(arity);
    }
}
