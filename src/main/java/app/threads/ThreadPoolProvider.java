/*
 * A zero-argument Kotlin function; each invoke() builds a new ThreadPool with arguments (0, null,
 * null, 7), so INSTANCE shares one provider but not one pool.
 */
package app.threads;

import com.ironsource.environment.thread.ThreadPool;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ThreadPoolProvider extends Lambda implements Function0 {
    public static final ThreadPoolProvider INSTANCE = new ThreadPoolProvider(0);

    public ThreadPoolProvider(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new ThreadPool(0, null, null, 7);
    }
}
