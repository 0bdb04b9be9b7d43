// Stand-in for the ironSource SDK's thread pool: a plain executor of the given size (one thread when the size is
// left to its default, bit 0 of the defaults mask).
package com.ironsource.environment.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool extends ThreadPoolExecutor {
    public ThreadPool(int size, Object threadFactory, Object rejectionHandler, int defaults) {
        super((defaults & 1) != 0 ? 1 : size, (defaults & 1) != 0 ? 1 : size, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        allowCoreThreadTimeOut(true);
    }
}
