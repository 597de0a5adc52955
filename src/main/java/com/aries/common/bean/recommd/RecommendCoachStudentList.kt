package com.aries.common.bean.recommd

class RecommendCoachStudentList {

    var nextId: Int = -1
    var data: List<RecommendCoachStudent> = listOf()

    data class RecommendCoachStudent(val type : Int, val id : Int, val name : String, val desc : String, val img : String, val title : String, val eventModuleId : Int, val uid : String){

        // Inserts "_s2" before the file extension to address the blurred variant of the image
        fun getBlurImg() : String{
            // img must contain a '.', or i is -1 and substring throws. For example, "p/x.jpg"
            // becomes "p/x_s2.jpg".
            val i = img.lastIndexOf(".")
            val suffix = img.substring(i)
            val prefix = img.substring(0, i)
            return "$prefix" + "_s2" + suffix
        }
    }

}
