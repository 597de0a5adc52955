/*
 * Receives execute's response entity, or a built failure entity on error.
 */
package com.aries.common.service;

import com.lantalio.net.netr.bean.BaseEntity;

public interface OnResultListener<T> {

  void onResult(BaseEntity<T> baseEntity);
}
