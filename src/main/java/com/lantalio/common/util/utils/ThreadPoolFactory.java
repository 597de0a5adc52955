/*
 * Lazily creates one fixed-size thread pool that all callers share.
 */
package com.lantalio.common.util.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 公共线程池
 */
public class ThreadPoolFactory {
    private static ExecutorService defaultThreadPool;

    /**
     * synchronized, so concurrent first calls create only one pool.
     */
    public static synchronized ExecutorService getDefaultThreadPool() {
        if (defaultThreadPool == null) {
            // The thread count is the processor count but at least two: 8 on an 8-core device, 2
            // on a single-core one.
            defaultThreadPool = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
        }
        return defaultThreadPool;
    }
}
