package com.dordenex.zscloudclass.bean

import com.aries.common.bean.recommd.BaseResponseListBean

/**
 * 课程-预热-播放点列表
 */
class ClassroomWarmVideoPlayPointList(var ccWarmVideoPlayPoint: CcWarmVideoPlayPoint? = null) : BaseResponseListBean<ClassroomDocumentDataBean>() {
}
