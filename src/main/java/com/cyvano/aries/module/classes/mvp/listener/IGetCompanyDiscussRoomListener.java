/*
 * Callback receiving the wrapped CompanyDiscussRoom from getCompanyDiscussRoom together with a url
 * string.
 */
package com.cyvano.aries.module.classes.mvp.listener;

import com.cyvano.aries.module.classes.bean.CompanyDiscussRoom;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IGetCompanyDiscussRoomListener {

    void onGetCompanyDiscussRoom(BaseEntity<CompanyDiscussRoom> response, String url);
}
