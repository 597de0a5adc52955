/*
 * One classroom entry with id, name, times, place, coach, and integer flags and status codes;
 * startTime is a Long while endTime is a String.
 */
package com.cyvano.aries.module.fragment.main.company.bean

class OrgnizeMonthCloudclassBean(val id : String,val name:String,val startTime :Long,val endTime : String ,val address  :String,val sceneName :String,val classId:String,val coachName : String,val mes :String,val isPlayback :Int,val isTea : Int,val status : Int,val coachId : String,val signInRate : String,val interactiveLiveBusinessType : Int,val isAuthority : Int,val classRoomType : Int){
}
