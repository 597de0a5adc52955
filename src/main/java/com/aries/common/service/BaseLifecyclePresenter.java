/*
 * Builds the API service from AbleClient, using the domain from getHost() and the interface from
 * createApi(); both run during base construction.
 */
package com.aries.common.service;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aries.common.config.IPHost;
import com.lantalio.net.netr.AbleClient;

@Deprecated
public abstract class BaseLifecyclePresenter<V> extends BaseAriesPresenter<V> {

  public BaseLifecyclePresenter(FragmentActivity activity) {
    super(activity);
  }

  public BaseLifecyclePresenter(Fragment fragment) {
    super(fragment);
  }

  @Override
  protected V createApiService() {
    return AbleClient.getInstance(getHost(), "", IPHost.OPEN_NET_CORE).create(createApi());
  }

  protected String getHost() {
    return IPHost.HOST;
  }

  protected abstract Class<V> createApi();
}
