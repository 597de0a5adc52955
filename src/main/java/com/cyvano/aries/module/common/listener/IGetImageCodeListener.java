/*
 * Callback for IModel.getImageCode, delivering the ImageCodeBean captcha response and a message.
 */
package com.cyvano.aries.module.common.listener;

import com.cyvano.aries.module.login.bean.ImageCodeBean;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IGetImageCodeListener {
    void onGetImageCode(BaseEntity<ImageCodeBean> entity, String msg);
}
