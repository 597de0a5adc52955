/*
 * Callback receiving the wrapped CompanyStudyInfo that manageCompanyList yields, plus a url
 * string.
 */
package com.cyvano.aries.module.classes.mvp.listener;

import com.cyvano.aries.module.classes.bean.CompanyStudyInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IGetCompanyListListener {

    void onCompanyList(BaseEntity<CompanyStudyInfo> response, String url);
}
