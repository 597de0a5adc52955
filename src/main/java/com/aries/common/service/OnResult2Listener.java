/*
 * Receives a response entity, or null on failure, plus the caller's pass-through object.
 */
package com.aries.common.service;

import com.lantalio.net.netr.bean.BaseEntity;

public interface OnResult2Listener<T> {

  void onResult(BaseEntity<T> baseEntity, Object result);
}
