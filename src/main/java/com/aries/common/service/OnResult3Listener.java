/*
 * Result callback; executeFlowable and executeObservable set originResponse before calling
 * onSuccess or onError.
 */
package com.aries.common.service;

import com.lantalio.net.netr.bean.BaseEntity;

public abstract class OnResult3Listener<T> {

  protected BaseEntity<T> originResponse;

  public abstract void onSuccess(T data);

  //http 200 响应 但是后台返回的是空数据
  public void onEmpty(BaseEntity<T> data){

  }

  //请求失败或后台返回失败
  public void onError(){

  }
}
