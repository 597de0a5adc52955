/*
 * Callback receiving the wrapped UserImageInfo from queryUserImagesByClassIds together with a url
 * string.
 */
package com.cyvano.aries.module.classes.mvp.listener;

import com.cyvano.aries.module.classes.bean.UserImageInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IUserImageInfoListener {

    void onUserImageInfo(BaseEntity<UserImageInfo> response, String url);
}
