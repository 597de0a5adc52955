/*
 * Base for presenters that wrap an API service object of type V, run its RxJava requests and turn
 * each BaseEntity response into listener callbacks. Each constructor gets the service from
 * createApiService(). Each request method builds a subscriber, starts the stream and adds the
 * subscriber to one shared CompositeDisposable. The flatmap helpers unwrap a response into its rt
 * payload or an error, and the zip and concat methods use them to combine or chain several
 * requests. Binding to an activity or a fragment view lifecycle makes ON_DESTROY call destroy(),
 * which disposes all pending subscribers; an unbound presenter needs destroy() called by hand.
 */
package com.aries.common.service;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.aries.common.util.ToastUtils;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.CommonObserver;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

@Deprecated
public abstract class BaseAriesPresenter<V> {

  /**
   * Holds every subscriber started by the request methods plus anything passed to add(), so
   * destroy() can stop them all from calling back.
   */
  private CompositeDisposable mDisposable = new CompositeDisposable();

  /**
   * Assigned in every constructor; HttpExplorer invokes its methods by reflection, and the error
   * handlers use its toString() as the log tag.
   */
  protected V mApiService;

  /**
   * One observer instance shared by every lifecycle this presenter binds to; it removes itself
   * from each lifecycle when that lifecycle is destroyed.
   */
  private final LifecycleObserver lifecycleObserver = new LocalGenericLifecycleObserver();

  /**
   * createApiService() is called from the base constructor, so a subclass override runs before the
   * subclass's own field initializers and constructor body and must not depend on them.
   */
  public BaseAriesPresenter() {
    mApiService = createApiService();
  }

  /**
   * Same as the default constructor, then ties destroy() to the activity's ON_DESTROY.
   */
  public BaseAriesPresenter(FragmentActivity fragmentActivity) {
    mApiService = createApiService();
    bindLifecycle(fragmentActivity);
  }

  /**
   * Ties destroy() to the fragment's view lifecycle rather than to the fragment itself; see
   * bindLifecycle(Fragment).
   */
  public BaseAriesPresenter(Fragment fragment) {
    mApiService = createApiService();
    bindLifecycle(fragment);
  }

  /**
   * Convenience form with an empty cache key and caching turned off.
   */
  protected <T> void execute(final OnResultListener<T> listener, Flowable<BaseEntity<T>> flowable) {
    execute(listener, flowable, "", false);
  }

  @Deprecated
  protected <T> void execute(final OnResultListener<T> listener, Flowable<BaseEntity<T>> flowable,
      final String cacheKey, final boolean cacheEnable) {
    // Unlike executeFlowable, the listener gets the whole entity for every non-null response,
    // successful or not, and must check the status itself. A TOAST status also shows the message,
    // after the listener has run.
    PureJsonSubscriber<BaseEntity<T>> disposableSubscriber =
        new PureJsonSubscriber<BaseEntity<T>>() {
          @Override
          public void onSuccess(BaseEntity<T> t) {
            if (listener != null && t != null) {
              listener.onResult(t);
            }
            if (t != null) {
              if ("TOAST".equals(t.status)) {
                ToastUtils.show(GlobalContext.getAppContext(), t.getMessage(), Toast.LENGTH_SHORT);
              }
            }
          }

          @Override
          public void onError(String msg) {
            if (listener != null) {
              // A request failure is turned into an entity with successful=false, so the listener
              // handles one callback shape; a null or empty msg becomes an empty message.
              BaseEntity<T> entity = new BaseEntity<>();
              entity.successful = false;
              if (TextUtils.isEmpty(msg)) {
                entity.setMessage("");
              } else {
                entity.setMessage(msg);
              }
              listener.onResult(entity);
            }
          }
        };
    // Scheduling is left to AbleClient.execute; the subscriber is added to the composite so
    // destroy() can dispose it.
    AbleClient.execute(flowable, disposableSubscriber);
    mDisposable.add(disposableSubscriber);
  }

  /**
   * Reports only the rt payload on success. originResponse is stored first so onError handlers can
   * still read the status and message. A null entity, a TOAST status or any other non-success
   * status ends in onError, and TOAST also shows its message.
   */
  protected <T> void executeFlowable(final OnResult3Listener<T> listener,
      Flowable<BaseEntity<T>> flowable) {
    PureJsonSubscriber<BaseEntity<T>> disposableSubscriber =
        new PureJsonSubscriber<BaseEntity<T>>() {
          @Override
          public void onSuccess(BaseEntity<T> t) {
            if (listener != null) {
              listener.originResponse = t;
              if (t != null && t.isSuccess()) {
                listener.onSuccess(t.getRt());
              } else if (t != null && "TOAST".equals(t.status)) {
                ToastUtils.show(GlobalContext.getAppContext(), t.getMessage(), Toast.LENGTH_SHORT);
                listener.onError();
              } else {
                listener.onError();
              }
            }
          }

          @Override
          public void onError(String msg) {
            // Logs, then reports failure without the message; originResponse is not touched here,
            // so it can still hold an earlier response.
            LogCatUtil.DLog(mApiService.toString(), msg);
            if (listener != null) {
              listener.onError();
            }
          }
        };
    AbleClient.execute(flowable, disposableSubscriber);
    mDisposable.add(disposableSubscriber);
  }

  /**
   * Shows TOAST messages by default.
   */
  protected <T> void executeObservable(final OnResult3Listener<T> listener,
      Observable<BaseEntity<T>> observable) {
    executeObservable(listener, observable, true);
  }

  protected <T> void executeObservable(final OnResult3Listener<T> listener,
      Observable<BaseEntity<T>> observable, final boolean showErrorToast) {
    // Uses the same outcome rules as executeFlowable, but on an Observable and with the applib
    // toast. When showErrorToast is false, a TOAST entity falls through to the maybeToast() check,
    // so a message can still appear if that check returns true.
    CommonObserver<BaseEntity<T>> disposableSubscriber = new CommonObserver<BaseEntity<T>>() {
      @Override
      public void onSuccess(BaseEntity<T> t) {
        if (listener != null) {
          listener.originResponse = t;
          if (t != null && t.isSuccess()) {
            listener.onSuccess(t.getRt());
          } else if (t != null && "TOAST".equals(t.status) && showErrorToast) {
            com.dordenex.applib.util.ToastUtils.showShort(t.getMessage());
            listener.onError();
          } else if (t != null && t.maybeToast()) {
            com.dordenex.applib.util.ToastUtils.showShort(t.getMessage());
            listener.onError();
          } else {
            listener.onError();
          }
        }
      }

      @Override
      public void onError(String msg) {
        LogCatUtil.DLog(mApiService.toString(), msg);
        if (listener != null) {
          listener.onError();
        }
      }
    };
    // createObservable subscribes on the io scheduler and observes on the main thread, so the
    // listener callbacks run on the main thread.
    Observable<BaseEntity<T>> baseEntityObservable = createObservable(observable);
    baseEntityObservable.subscribe(disposableSubscriber);
    mDisposable.add(disposableSubscriber);
  }

  /**
   * Subscribes to both requests and passes one payload from each to biFunction; the listener gets
   * the combined value. With delayError false, the first failed response cancels the zip and goes
   * to onError. Example: flowable1 gives SUCCESS with rt A and flowable2 gives TOAST with message
   * M. M is toasted, biFunction is never called, and the listener gets onError.
   */
  protected <T, U, P> void zipFlowable(Flowable<BaseEntity<T>> flowable1,
      Flowable<BaseEntity<U>> flowable2, BiFunction<T, U, P> biFunction,
      final OnResult3Listener<P> listener) {
    PureJsonSubscriber<P> disposableSubscriber = new PureJsonSubscriber<P>() {
      @Override
      public void onSuccess(P mData) {
        if (listener != null) {
          if (mData != null) {
            listener.onSuccess(mData);
          } else {
            listener.onError();
          }
        }
      }

      @Override
      public void onError(String msg) {
        LogCatUtil.DLog(mApiService.toString(), msg);
        if (listener != null) {
          listener.onError();
        }
      }
    };

    Flowable.zip(flatmapFlowableDemo(flowable1), flatmapFlowableDemo(flowable2), biFunction, false)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(disposableSubscriber);
    mDisposable.add(disposableSubscriber);
  }


  /**
   * Chains dependent requests. The first response is unwrapped by flatmapFlowableDemo, and its
   * payload goes to biFunction, which returns the next request. Each value from that request
   * reaches onSuccess in order. A failed first response skips biFunction and goes to onError.
   */
  protected <T, U> void concatFlowable(Flowable<BaseEntity<T>> flowable1,
      Function<T, Publisher<U>> biFunction, final OnResult3Listener<U> listener) {
    PureJsonSubscriber<U> disposableSubscriber = new PureJsonSubscriber<U>() {
      @Override
      public void onSuccess(U mData) {
        if (listener != null) {
          if (mData != null) {
            listener.onSuccess(mData);
          } else {
            listener.onError();
          }
        }
      }

      @Override
      public void onError(String msg) {
        LogCatUtil.DLog(mApiService.toString(), msg);
        if (listener != null) {
          listener.onError();
        }
      }
    };

    flatmapFlowableDemo(flowable1)
        .concatMap(biFunction)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(disposableSubscriber);
    mDisposable.add(disposableSubscriber);
  }

  /**
   * Observable form of concatFlowable. allowSingleEmpty is false, so a failed first response ends
   * the chain instead of feeding newRT() to biFunction.
   */
  protected <T, U> void concatObservable(Observable<BaseEntity<T>> observable1,
      Function<T, ObservableSource<U>> biFunction, final OnResult3Listener<U> listener) {
    CommonObserver<U> disposableSubscriber = new CommonObserver<U>() {
      @Override
      public void onSuccess(U mData) {

        if (listener != null) {
          if (mData != null) {
            listener.onSuccess(mData);
          } else {
            listener.onError();
          }
        }
      }

      @Override
      public void onError(String msg) {
        LogCatUtil.DLog(mApiService.toString(), msg);
        if (listener != null) {
          listener.onError();
        }
      }
    };

    flatmapObservableDemo(observable1, false)
        .concatMap(biFunction)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(disposableSubscriber);
    mDisposable.add(disposableSubscriber);
  }

  /**
   * With allowSingleEmpty true, a failed response is replaced by its newRT() value, so biFunction
   * still runs. Example: observable1 gives SUCCESS with rt A and observable2 gives FAIL. With
   * true, biFunction receives A and observable2's newRT(); with false, the listener gets onError.
   */
  protected <T, U, P> void zipObservable(Observable<BaseEntity<T>> observable1,
      Observable<BaseEntity<U>> observable2,
      BiFunction<T, U, P> biFunction,
      boolean allowSingleEmpty, final OnResult3Listener<P> listener) {
    CommonObserver<P> disposableSubscriber = new CommonObserver<P>() {
      @Override
      public void onSuccess(P mData) {
        if (listener != null) {
          if (mData != null) {
            listener.onSuccess(mData);
          } else {
            listener.onError();
          }
        }
      }

      @Override
      public void onError(String msg) {
        LogCatUtil.DLog(mApiService.toString(), msg);
        if (listener != null) {
          listener.onError();
        }
      }
    };

    Observable.zip(flatmapObservableDemo(observable1, allowSingleEmpty),
        flatmapObservableDemo(observable2, allowSingleEmpty), biFunction, true)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(disposableSubscriber);
    mDisposable.add(disposableSubscriber);
  }

  //三个网络请求
  protected <T, U, R, P> void zipObservable(Observable<BaseEntity<T>> observable1,
      Observable<BaseEntity<U>> observable2,
      Observable<BaseEntity<R>> observable3,
      Function3<T, U, R, P> biFunction, boolean allowSingleEmpty,
      final OnResult3Listener<P> listener) {
    // Follows the same allowSingleEmpty rules as the two-source version; biFunction receives all
    // three payloads.
    CommonObserver<P> disposableSubscriber = new CommonObserver<P>() {
      @Override
      public void onSuccess(P mData) {
        if (listener != null) {
          if (mData != null) {
            listener.onSuccess(mData);
          } else {
            listener.onError();
          }
        }
      }

      @Override
      public void onError(String msg) {
        LogCatUtil.DLog(mApiService.toString(), msg);
        if (listener != null) {
          listener.onError();
        }
      }
    };

    Observable.zip(flatmapObservableDemo(observable1, allowSingleEmpty),
        flatmapObservableDemo(observable2, allowSingleEmpty),
        flatmapObservableDemo(observable3, allowSingleEmpty),
        biFunction)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(disposableSubscriber);
    mDisposable.add(disposableSubscriber);
  }

  /**
   * Unwraps one response into its payload. Only status SUCCESS with a non-null rt passes rt on.
   * Anything else, including SUCCESS with a null rt or a null status, becomes an
   * IllegalStateException carrying the message, or newRT() when allowSingleEmpty is true. TOAST
   * first shows the message, whichever branch follows.
   */
  protected <T> Observable<T> flatmapObservableDemo(Observable<BaseEntity<T>> observable,
      final boolean allowSingleEmpty) {
    return observable.flatMap(new Function<BaseEntity<T>, ObservableSource<T>>() {
      @Override
      public ObservableSource<T> apply(BaseEntity<T> tBaseEntity) throws Exception {
        if (tBaseEntity.getRt() != null && "SUCCESS".equals(tBaseEntity.status)) {
          return Observable.just(tBaseEntity.getRt());
        } else if ("TOAST".equals(tBaseEntity.status)) {
          ToastUtils.show(GlobalContext.getAppContext(), tBaseEntity.getMessage(), Toast.LENGTH_SHORT);
          if (allowSingleEmpty) {
            //主要针对部分请求不需要错误状态，返回空数据 ，不中断 onComplete方法
            return Observable.just(tBaseEntity.newRT());
          } else {
            return Observable.error(new IllegalStateException(tBaseEntity.getMessage()));
          }
        } else {
          if (allowSingleEmpty) {
            return Observable.just(tBaseEntity.newRT());
          } else {
            return Observable.error(new IllegalStateException(tBaseEntity.getMessage()));
          }
        }
      }
    });
  }

  /**
   * Flowable counterpart without allowSingleEmpty: every non-success response, TOAST or not,
   * becomes an IllegalStateException with the response message.
   */
  protected <T> Flowable<T> flatmapFlowableDemo(Flowable<BaseEntity<T>> flowable) {
    return flowable.flatMap(new Function<BaseEntity<T>, Publisher<T>>() {
      @Override
      public Publisher<T> apply(BaseEntity<T> tBaseEntity) throws Exception {
        if (tBaseEntity.getRt() != null && "SUCCESS".equals(tBaseEntity.status)) {
          return Flowable.just(tBaseEntity.getRt());
        } else if ("TOAST".equals(tBaseEntity.status)) {
          ToastUtils.show(GlobalContext.getAppContext(), tBaseEntity.getMessage(), Toast.LENGTH_SHORT);
          return Flowable.error(new IllegalStateException(tBaseEntity.getMessage()));
        } else {
          return Flowable.error(new IllegalStateException(tBaseEntity.getMessage()));
        }
      }
    });
  }

  /**
   * Subscribes and disposes on the io scheduler and delivers items on the main thread.
   */
  protected <T> Flowable<BaseEntity<T>> createFlowable(Flowable<BaseEntity<T>> flowable) {
    Flowable<BaseEntity<T>> upstream = flowable.subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    return upstream;
  }

  /**
   * Observable counterpart, used by executeObservable.
   */
  protected <T> Observable<BaseEntity<T>> createObservable(
      Observable<BaseEntity<T>> flowable) {
    Observable<BaseEntity<T>> upstream = flowable
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    return upstream;
  }

  /**
   * Passes result back unchanged along with the entity; on failure the entity is null and the
   * error message is dropped.
   */
  protected <T> void executeForResult(final OnResult2Listener<T> listener,
      Flowable<BaseEntity<T>> flowable, final Object result) {
    PureJsonSubscriber<BaseEntity<T>> disposableSubscriber =
        new PureJsonSubscriber<BaseEntity<T>>() {
          @Override
          public void onSuccess(BaseEntity<T> t) {
            if (listener != null) {
              listener.onResult(t, result);
            }
          }

          @Override
          public void onError(String msg) {
            if (listener != null) {
              listener.onResult(null, result);
            }
          }
        };
    AbleClient.execute(flowable, disposableSubscriber);
    mDisposable.add(disposableSubscriber);
  }

  @Deprecated
  protected abstract V createApiService();

  public V getApiService() {
    return mApiService;
  }

  /**
   * Registers outside subscriptions so that destroy() disposes them together with this presenter's
   * requests.
   */
  public void add(Disposable disposable) {
    mDisposable.add(disposable);
  }

  /**
   * clear() disposes and empties the composite but leaves it usable, so requests started after
   * destroy() are still tracked.
   */
  public void destroy() {
    if (mDisposable != null) {
      mDisposable.clear();
    }
  }

  /**
   * Adds the shared observer so the activity's ON_DESTROY runs destroy(); a null activity leaves
   * the presenter unbound.
   */
  public void bindLifecycle(FragmentActivity activity) {
    if (activity != null) {
      activity.getLifecycle().addObserver(lifecycleObserver);
    }
  }

  public void bindLifecycle(Fragment fragment) {
    if (fragment != null) {
      // Observes the view-owner LiveData with the fragment as owner, so each new view lifecycle
      // gets the observer, and requests are disposed when the view is destroyed even while the
      // fragment lives on.
      fragment.getViewLifecycleOwnerLiveData().observe(fragment, new Observer<LifecycleOwner>() {
        @Override
        public void onChanged(LifecycleOwner lifecycleOwner) {
          lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
        }
      });
    }
  }

  /**
   * Non-static inner class, so it keeps the presenter reachable from each lifecycle it observes
   * until it removes itself.
   */
  class LocalGenericLifecycleObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
      destroy();
      // Removing itself after destroy() drops the lifecycle's reference to this presenter.
      owner.getLifecycle().removeObserver(this);
    }
  }

  public static FragmentActivity tempNull;
}
