/*
 * List response bean typed to LiveCourseBean.LiveTaskOpenDtoBean items via BaseResponseListBean.
 */
package com.cyvano.aries.module.fragment.main.company

import com.aries.common.bean.recommd.BaseResponseListBean
import com.cyvano.aries.module.classes.bean.LiveCourseBean

class LiveBackList: BaseResponseListBean<LiveCourseBean.LiveTaskOpenDtoBean>()
