/*
 * Wraps a result list of live task entries taken from LiveCourseBean.
 */
package com.cyvano.aries.module.newaries.databean

import com.cyvano.aries.module.classes.bean.LiveCourseBean

class SchoolbagLiveListData(val result:List<LiveCourseBean.LiveTaskOpenDtoBean>)
