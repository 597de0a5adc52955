/*
 * Callback that IModel.getDiscoveryListType receives, delivering the article bean still wrapped in
 * a BaseEntity, or an error message.
 */
package com.cyvano.aries.module.fragment.main.meet.listener;

import com.aries.common.bean.recommd.CommonArticleBean;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IDiscoveryListTypeModleListener {
    void onDiscoveryListTypeModleCallBack(BaseEntity<CommonArticleBean> entity, String error);
}
