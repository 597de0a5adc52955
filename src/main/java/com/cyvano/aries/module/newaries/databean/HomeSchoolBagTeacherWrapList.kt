/*
 * Groups schoolbag courses into named lists, all held in one outer mutable list.
 */
package com.cyvano.aries.module.newaries.databean

class HomeSchoolBagTeacherWrapList constructor(val list: MutableList<HomeSchoolBagTeacherList>) {

   class HomeSchoolBagTeacherList constructor(val  name :String,val list:MutableList<HomeSchoolbagCourseList.SchoolbagCourseBean>){}
}
