/*
 * Runs work on lazily created executors and brings results back to the main thread. A SimpleTask
 * does its work on the worker thread, then hands onSuccess or onFail to runOnUiThread. Each pool
 * is created on first use under the class lock and is never shut down here.
 */
package com.dordenex.applib.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 线程工具：主线程 Handler，IO/CPU 线程池，后台任务结果回到主线程
 */
public class ThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static ExecutorService ioPool;
    private static ExecutorService cpuPool;
    private static ScheduledExecutorService scheduledPool;

    public abstract static class SimpleTask<T> {
        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public void onFail(Throwable t) {
            t.printStackTrace();
        }

        /**
         * Any Throwable from doInBackground, Errors included, goes to onFail. Exceptions thrown by
         * onSuccess or onFail on the main thread are not caught here.
         */
        void run() {
            try {
                final T result = doInBackground();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onSuccess(result);
                    }
                });
            } catch (final Throwable t) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onFail(t);
                    }
                });
            }
        }
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this returns. From any other thread
        // it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static synchronized ExecutorService getIoPool() {
        if (ioPool == null) {
            ioPool = Executors.newCachedThreadPool();
        }
        return ioPool;
    }

    private static synchronized ExecutorService getCpuPool() {
        if (cpuPool == null) {
            // The pool has one more thread than there are cores; with 8 cores it keeps 9 threads.
            cpuPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
        }
        return cpuPool;
    }

    private static synchronized ScheduledExecutorService getScheduledPool() {
        if (scheduledPool == null) {
            // The single timer thread only waits out the delay and then hands the task to the IO
            // pool, so one long task does not hold back later scheduled ones.
            scheduledPool = Executors.newSingleThreadScheduledExecutor();
        }
        return scheduledPool;
    }

    public static <T> void executeByCpu(final SimpleTask<T> task) {
        getCpuPool().execute(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });
    }

    public static <T> void executeByIoWithDelay(final SimpleTask<T> task, long delay, TimeUnit unit) {
        getScheduledPool().schedule(new Runnable() {
            @Override
            public void run() {
                getIoPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        task.run();
                    }
                });
            }
        }, delay, unit);
    }
}
