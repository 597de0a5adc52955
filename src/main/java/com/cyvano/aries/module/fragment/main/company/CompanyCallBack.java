/*
 * Generic company-request callback that delivers either a wrapped BaseEntity or a bare result,
 * each together with a BaseCompanyBean result code.
 */
package com.cyvano.aries.module.fragment.main.company;

import com.aries.common.bean.meetcircle.BaseCompanyBean;
import com.lantalio.net.netr.bean.BaseEntity;

public interface CompanyCallBack<T>  {

    void onResult(BaseEntity<T> baseEntity, BaseCompanyBean baseEntityResultCode);

    void onResult(T t, BaseCompanyBean baseEntityResultCode);
}
