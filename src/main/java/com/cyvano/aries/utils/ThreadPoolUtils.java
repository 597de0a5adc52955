/*
 * Runs tasks on one shared cached pool, which starts threads as needed, reuses idle ones and sets
 * no upper limit.
 */
package com.cyvano.aries.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class ThreadPoolUtils {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
