/*
 * Wraps an anchorList of coach users built on CommonUserInfoBean, adding a coachType.
 */
package com.dordenex.zscloudclass.bean

import com.aries.common.bean.CommonUserInfoBean
import com.google.gson.annotations.SerializedName

class CcCoachList(val anchorList: List<CcCommonUserInfoBean>) {
    class CcCommonUserInfoBean : CommonUserInfoBean() {
        /**
         * Gson fills coachType from the key coachType or cocahType; if both are absent it stays 0.
         */
        @SerializedName(value = "coachType", alternate = ["cocahType"])
        var coachType = 0
    }
}
