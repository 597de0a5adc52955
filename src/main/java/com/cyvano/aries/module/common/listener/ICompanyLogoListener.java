/*
 * Callback receiving a CompanyLogo response wrapped in BaseEntity, together with a message string.
 */
package com.cyvano.aries.module.common.listener;

import com.aries.common.bean.CompanyLogo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface ICompanyLogoListener {

    void onCompanyLogo(BaseEntity<CompanyLogo> entity, String msg);
}
