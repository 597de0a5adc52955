/*
 * Schedules one-shot timers and repeating intervals with RxJava and delivers each tick to an
 * IRxNext callback on the Android main thread. timer and interval add each subscription's
 * Disposable to a CompositeDisposable stored under the hash code of a caller-supplied object.
 * cancel(o) then stops every timer and interval registered under that object at once. A timer that
 * finishes normally removes only itself from its group. timerStart schedules without registering
 * anything, so this class cannot cancel it.
 */
package com.aries.common.util;

import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimerProUtil {


    /**
     * Groups are keyed by o.hashCode(), so two distinct objects with equal hash codes share one
     * group and are cancelled together. After cancel removes a key, the next registration under it
     * starts a fresh composite.
     */
    private static final SparseArray<CompositeDisposable> disposableMap = new SparseArray<>();
    private static Disposable mDisposable;

    public static void timer(final Object o, long milliseconds, final IRxNext next) {
        Observable
                .timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The lookup returns a new composite when the key is absent, and the put
                        // below stores it; when one already exists, the put re-stores that same
                        // instance.
                        CompositeDisposable compositeDisposable = disposableMap.get(o.hashCode(), new CompositeDisposable());
                        compositeDisposable.add(d);
                        disposableMap.put(o.hashCode(), compositeDisposable);
                        // Keeps this subscription's own handle so that onComplete can take just
                        // this timer out of the shared group.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (next != null) next.doNext(number);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure cancels the whole group for o, not just this timer.
                        cancel(o);
                    }

                    @Override
                    public void onComplete() {
                        // Completion after the single tick removes only this timer from the group
                        // for this key, so other timers and intervals registered under it keep running.
                        CompositeDisposable compositeDisposable = disposableMap.get(o.hashCode());
                        // delete takes the entry out without disposing it, since the timer has
                        // already run to completion.
                        if (compositeDisposable != null) compositeDisposable.delete(timerDisposable);
                    }

                    // Set in onSubscribe, which runs before any tick or completion reaches this
                    // observer.
                    private Disposable timerDisposable;

                });

    }

    /**
     * interval
     *
     * @param o     用一个对象与其绑定，方便用来取消
     * @param next  每秒回调，从0开始
     */
    public static void interval(Object o, long seconds, final IRxNext next) {
        // Uses the period as the first delay too: interval(o, 5, next) first calls back after 5 s,
        // then every 5 s, with 0, 1, 2 and so on.
        interval(o,seconds,seconds,next);
    }

    /**
     * interval
     *
     * @param o     用一个对象与其绑定，方便用来取消
     * @param initDelay 延迟时间
     * @param seconds 延迟之后的周期时间
     * @param next  每秒回调，从0开始
     */
    public static void interval(final Object o, long initDelay, long seconds, final IRxNext next) {
        // Observable.interval never completes on its own, so only cancel(o) stops it. For example,
        // interval(o, 0, 1, next) calls back at once with 0, then with 1 a second later.
        Observable//周期性发射数据
                .interval(initDelay,seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        CompositeDisposable compositeDisposable = disposableMap.get(o.hashCode(), new CompositeDisposable());
                        compositeDisposable.add(d);
                        disposableMap.put(o.hashCode(), compositeDisposable);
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

                });
    }

    /**
     * Disposes every timer and interval in the group and forgets the key; an object with no
     * registrations leaves everything unchanged.
     */
    public static void cancel(Object o) {
        CompositeDisposable compositeDisposable = disposableMap.get(o.hashCode());
        if (compositeDisposable != null) {
            if (!compositeDisposable.isDisposed()) {
                compositeDisposable.dispose();
                disposableMap.remove(o.hashCode());
            }
        }
    }

    /**
     * Not added to any group, so the callback still runs after cancel for any object.
     */
    public static void timerStart(long milliseconds, final IRxNext next) {
        Observable
                .timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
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

                });
    }

    /**
     * For timer and timerStart the number is always 0, since Observable.timer emits a single 0L;
     * for interval it counts up from 0.
     */
    public interface IRxNext {
        void doNext(long number);
    }

}
