/*
 * Groups ClubListenInfo items under an id, a title, an icon and a type string.
 */
package com.cyvano.aries.edupage.beans

import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean

class HomeListenInfoData (val id: String, val title: String, val icon: String, val type: String, val listenBookList: List<HomeCourseDataBean.ClubListenList.ClubListenInfo>)
