/*
 * Holds int type constants; TYPE_BANNER is 0.
 */
package com.cyvano.aries.module.fragment.main.company;

public class CompanyTypeUtils {

    //banner
    public static final int TYPE_BANNER=0;
}
