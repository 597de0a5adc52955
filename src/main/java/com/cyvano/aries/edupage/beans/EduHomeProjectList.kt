/*
 * Wraps a list of projects, each holding an id and a name.
 */
package com.cyvano.aries.edupage.beans

import com.google.gson.annotations.SerializedName

class EduHomeProjectList (val list: List<EduHomeProjectItem>){
    class EduHomeProjectItem (
        @SerializedName(value = "projectId", alternate = ["id"])
        val projectId: Long,
        @SerializedName(value = "projectName", alternate = ["name"])
        val projectName: String)

}
