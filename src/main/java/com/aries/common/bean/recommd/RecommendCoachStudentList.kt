package com.aries.common.bean.recommd

class RecommendCoachStudentList {

    var nextId: Int = -1
    var data: List<RecommendCoachStudent> = listOf()

    data class RecommendCoachStudent(val type : Int, val id : Int, val name : String, val desc : String, val img : String, val title : String, val eventModuleId : Int, val uid : String){

        // Inserts "_s2" before the file extension to address the blurred variant of the image
        fun getBlurImg() : String{
            // The extension starts at the last '.' after the last '/'; without one, "_s2" goes at the end. For example, "p/x.jpg"
            // becomes "p/x_s2.jpg".
            val i = img.lastIndexOf(".").takeIf { it > img.lastIndexOf("/") } ?: img.length
            val suffix = img.substring(i)
            val prefix = img.substring(0, i)
            return "$prefix" + "_s2" + suffix
        }
    }

}
