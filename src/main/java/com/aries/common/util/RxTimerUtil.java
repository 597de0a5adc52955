/*
 * Runs a callback once after a delay, or repeatedly at a fixed period, and delivers the values on
 * the Android main thread through observeOn. Each subscription writes its Disposable into the
 * shared static mDisposable when it subscribes, so cancel reaches only the timer started last.
 */
package com.aries.common.util;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 定时器：一次性延时与周期执行，回调在主线程。只记住最近一次开始的计时，cancel 停止它。
 */
public class RxTimerUtil {

    private static Disposable mDisposable;

    /**
     * milliseconds 毫秒后执行一次 next
     */
    public static void timerStart(long milliseconds, final IRxNext next) {
        // Observable.timer emits the single value 0 and then completes.
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimerObserver(next));
    }

    /**
     * 每隔 seconds 秒执行一次 next，第一次在 seconds 秒后
     */
    public static void interval(long seconds, final IRxNext next) {
        interval(seconds, seconds, next);
    }

    /**
     * 延迟 initDelay 秒后，每隔 seconds 秒执行一次 next，回调值从 0 开始
     */
    public static void interval(long initDelay, long seconds, final IRxNext next) {
        // Ticks count up 0, 1, 2 and continue until cancelled; e.g. (2, 5) fires at 2 s, 7 s and
        // 12 s with values 0, 1 and 2.
        Observable.interval(initDelay, seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimerObserver(next));
    }

    /**
     * 取消最近一次开始的计时
     */
    public static void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    private static class TimerObserver implements Observer<Long> {
        private final IRxNext next;

        TimerObserver(IRxNext next) {
            this.next = next;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Replaces whatever subscription cancel would have disposed.
            mDisposable = d;
        }

        @Override
        public void onNext(Long number) {
            if (next != null) next.doNext(number);
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
