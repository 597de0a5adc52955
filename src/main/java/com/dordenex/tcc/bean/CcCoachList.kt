/*
 * Wraps an anchor list of shared user beans extended with a coach type.
 */
package com.dordenex.tcc.bean

import com.aries.common.bean.CommonUserInfoBean
import com.google.gson.annotations.SerializedName

class CcCoachList(val anchorList: List<CcCommonUserInfoBean>) {

    class CcCommonUserInfoBean : CommonUserInfoBean() {

        /**
         * Gson fills this from either the "coachType" or the "cocahType" key, and it stays 0 when
         * neither is present.
         */
        @SerializedName(value = "coachType", alternate = ["cocahType"])
        var coachType: Int = 0
    }
}
