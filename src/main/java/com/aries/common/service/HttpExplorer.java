/*
 * Supplies proxy implementations of API interfaces. Each proxy forwards its calls by reflection to
 * the real service of a per-host presenter, subscribes to the result straight away and reports to
 * an OnResult3Listener. Proxies are cached per host object and interface name. The host may be a
 * Fragment, a FragmentActivity, a HostWrapper carrying another domain, or any other object.
 * Fragment and activity hosts bind the presenter's lifecycle, while clearHostApiService destroys
 * all presenters cached for a host and drops its entry.
 */
package com.aries.common.service;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aries.common.config.IPHost;
import com.dordenex.applib.util.ReflectUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpExplorer {

  /**
   * Keyed by host through equals. HostWrapper does not override equals, so only the same wrapper
   * instance finds its earlier entry. Entries keep hosts and presenters alive until
   * clearHostApiService removes them.
   */
  private final Map<Object, List<CacheApiService>> API_SERVER_CACHE =
      new ConcurrentHashMap<>();

  /**
   * The listener is stored on the cached proxy's handler, so a later call for the same host and
   * interface replaces it for every holder of that proxy; each call reports to the listener set
   * last.
   */
  public <T, R> T getApiService(final Object host, final Class<T> service,
      final OnResult3Listener<R> listener) {
    validateServiceInterface(service);
    Object apiService = findApiService(host, service);
    InvocationHandler proxy = Proxy.getInvocationHandler(apiService);
    ((ApiInvocationHandler) proxy).setOnResultListener(listener);
    return (T) apiService;
  }

  private <T, R> T getInternalApi(final Object host, final Class<T> service) {
    BaseLifecyclePresenter<T> presenter = createPresenter(host, service);
    ApiInvocationHandler<T, R> proxy = new ApiInvocationHandler<>(presenter, null);
    T apiService = createProxy(presenter, service, proxy);
    return apiService;
  }

  /**
   * Searches the host's list linearly by interface name; on a miss it builds a new proxy with its
   * own presenter and appends it.
   */
  private <T> T findApiService(final Object host, final Class<T> service) {
    List<CacheApiService> apiServices = API_SERVER_CACHE.get(host);
    String cacheKey = service.getName();
    if (apiServices == null) {
      apiServices = new ArrayList<>();
      API_SERVER_CACHE.put(host, apiServices);
    } else {
      for (CacheApiService cacheApiService : apiServices) {
        if (cacheApiService.getName().equals(cacheKey)) {
          return (T) cacheApiService.getObject();
        }
      }
    }
    T apiService = getInternalApi(host, service);
    apiServices.add(new CacheApiService(cacheKey, apiService));
    return apiService;
  }

  /**
   * The domain defaults to IPHost.HOST; a HostWrapper replaces it and is unwrapped. Fragment is
   * checked before FragmentActivity. Any other host gets a presenter that is not lifecycle-bound
   * and relies on clearHostApiService.
   */
  private <T> BaseLifecyclePresenter<T> createPresenter(final Object host,
      final Class<T> service) {
    String domain = IPHost.HOST;
    Object useHost = host;
    if (host instanceof HostWrapper) {
      HostWrapper wrapper = (HostWrapper) host;
      domain = wrapper.getHost();
      useHost = wrapper.getObject();
    }
    final String finalDomain = domain;
    if (useHost instanceof Fragment) {
      return new BaseLifecyclePresenter<T>((Fragment) useHost) {
        @Override
        protected Class<T> createApi() {
          return service;
        }

        @Override
        protected String getHost() {
          return finalDomain;
        }
      };
    } else if (useHost instanceof FragmentActivity) {
      return new BaseLifecyclePresenter<T>((FragmentActivity) useHost) {
        @Override
        protected Class<T> createApi() {
          return service;
        }

        @Override
        protected String getHost() {
          return finalDomain;
        }
      };
    }
    // Casting null to Fragment selects the Fragment constructor, whose bindLifecycle ignores null.
    return new BaseLifecyclePresenter<T>((Fragment) null) {
      @Override
      protected Class<T> createApi() {
        return service;
      }

      @Override
      protected String getHost() {
        return finalDomain;
      }
    };
  }

  private static <T, R> T createProxy(final BaseLifecyclePresenter<T> presenter,
      Class<T> service, ApiInvocationHandler<T, R> proxy) {
    T apiService = (T) Proxy.newProxyInstance(service.getClassLoader(),
        new Class[]{service}, proxy);
    return apiService;
  }

  /**
   * Proxy.newProxyInstance accepts only interfaces, so this check fails early with a clearer
   * message.
   */
  private void validateServiceInterface(Class<?> service) {
    if (!service.isInterface()) {
      throw new IllegalArgumentException("API declarations must be interfaces.");
    }
  }

  /**
   * Destroys each cached presenter's subscriptions before dropping the host, so pending requests
   * no longer call back.
   */
  public void clearHostApiService(Object host) {
    List<CacheApiService> apiServices = API_SERVER_CACHE.get(host);
    if (apiServices != null) {
      for (CacheApiService cacheApiService : apiServices) {
        ApiInvocationHandler apiInvocationHandler =
            (ApiInvocationHandler) Proxy.getInvocationHandler(cacheApiService.object);
        //移除持有关系
        apiInvocationHandler.presenter.destroy();
      }
      apiServices.clear();
    }
    API_SERVER_CACHE.remove(host);
  }

  private static class CacheApiService {

    private final String name;
    private final Object object;

    public CacheApiService(String name, Object object) {
      this.name = name;
      this.object = object;
    }

    public String getName() {
      return name;
    }

    public Object getObject() {
      return object;
    }
  }

  /**
   * One handler per cached proxy, shared by every caller of that proxy.
   */
  private static class ApiInvocationHandler<T, R> implements InvocationHandler {

    private OnResult3Listener<R> listener;
    private BaseLifecyclePresenter<T> presenter;

    public ApiInvocationHandler(BaseLifecyclePresenter<T> presenter,
        OnResult3Listener<R> listener) {
      this.listener = listener;
      this.presenter = presenter;
    }

    public void setOnResultListener(OnResult3Listener<R> listener) {
      this.listener = listener;
    }

    public void setPresenter(BaseLifecyclePresenter<T> presenter) {
      this.presenter = presenter;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      // Forwards the call to the real API service and subscribes to its result
      Class<?> type = method.getReturnType();
      // isAssignableFrom passes when the declared return type is Observable or a supertype of it.
      // Calls to the proxy's toString, equals or hashCode also arrive here and reach the exception
      // branch.
      if (type.isAssignableFrom(Observable.class)) {
        // Calls the same-named method on the presenter's real service; the stream is both
        // subscribed through executeObservable with the current listener and returned to the
        // caller.
        Observable observable = (Observable) ReflectUtils.reflect(presenter.mApiService)
            .method(method.getName(), args).get();
        presenter.executeObservable(listener, observable);
        return observable;
      } else if (type.isAssignableFrom(Flowable.class)) {
        Flowable flowable = (Flowable) ReflectUtils.reflect(presenter.mApiService)
            .method(method.getName(), args).get();
        presenter.executeFlowable(listener, flowable);
        return flowable;
      } else {
        throw new IllegalArgumentException("returnType declarations must be Observable or Flowable.");
      }
    }
  }

  /**
   * Pairs a host object with a domain that replaces IPHost.HOST for presenters created under it.
   */
  public static class HostWrapper {

    private final Object object;
    private final String host;

    public HostWrapper(Object object, String host) {
      this.object = object;
      this.host = host;
    }

    public Object getObject() {
      return object;
    }

    public String getHost() {
      return host;
    }
  }
}
