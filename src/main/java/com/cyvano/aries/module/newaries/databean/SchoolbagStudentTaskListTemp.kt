/*
 * Models a task report list and its editable report items, and builds the JSON body used to post
 * one item. SchoolbagStudentTaskList keeps the report list alongside its id fields. Each
 * SchoolbagStudentTaskItem carries nullable fields, reports whether it has been checked and
 * whether its filePath is an image, and can be cloned. toPostJson checks the title, the content or
 * file, and the report type, and throws IllegalArgumentException at the first one that is missing.
 */
package com.cyvano.aries.module.newaries.databean

import com.aries.common.bean.recommd.BaseResponseListBean
import com.aries.common.util.ImageUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.cyvano.aries.utils.isNotNullOrEmpty

/**
 * @description: 实训任务列表
 */
class SchoolbagStudentTaskListTemp(val list: SchoolbagStudentTaskList) {

    /**
     * The list is typed on the item class through BaseResponseListBean, and taskReportList is a
     * var that can be reassigned.
     */
    class SchoolbagStudentTaskList(
        val id: Int,
        val questionId: Int,
        val taskId: Int,
        val description: String,
        val projectId: Int,
        var taskReportList: List<SchoolbagStudentTaskItem>
    ) : BaseResponseListBean<SchoolbagStudentTaskListTemp.SchoolbagStudentTaskItem>()

    class SchoolbagStudentTaskItem : Cloneable {
        var id: Long? = null
        var title: String? = null
        var content: String? = null
        var description: String? = null
        /**
         * reportType starts at 1, so the missing-type check in toPostJson fails only if a caller
         * sets it to null.
         */
        var reportType: Long? = 1
        var sort: Int? = null

        /**
         * departId defaults to -1 and is posted unchanged unless it is set.
         */
        var departId: Long? = -1
        var departName: String? = null
        var projectId: Long? = null
        var questionId: Long? = null
        var taskId: Long? = null
        //url地址
        var filePath: String? = null
        //路径名称/分享名称
        var fileName: String? = null
        var status: Long? = null
        var inStatus: MutableList<Long>? = null
        var inIds: MutableList<Long>? = null

        var createPerson: Long? = null
        var updatePerson: Long? = null
        var createTime: Long? = null
        var updateTime: Long? = null
        var isDelete: Int? = null
        var checkTime: Long? = null
        var checkUserId: Long? = null
        var checkOpinion: String? = null
        var businessType: Int? = null
        var businessId: Long? = null

        /**
         * Checked only when checkUserId is set and non-zero: null gives false, 0 gives false and
         * 12 gives true.
         */
        val isCheck: Boolean
            get() {
                return if (checkUserId != null) {
                    checkUserId != 0L
                } else {
                    false
                }
            }

        /**
         * Together with hasDocument, splits a non-empty filePath by ImageUtils.isImage; with a
         * null or empty filePath both return false.
         */
        fun hasPic(): Boolean {
            return filePath.isNotNullOrEmpty() && ImageUtils.isImage(filePath)
        }

        fun hasDocument(): Boolean {
            return filePath.isNotNullOrEmpty() && !ImageUtils.isImage(filePath)
        }

        /**
         * Made public so items can be copied; super.clone copies shallowly, so the copy shares the
         * inStatus and inIds lists.
         */
        public override fun clone(): Any {
            return super.clone()
        }

        /**
         * id and questionId are added first, but the object is discarded if a check below throws.
         */
        fun toPostJson(): JsonObject {
            val json = JsonObject()
            json.addProperty("id", id)
            json.addProperty("questionId", questionId)
            if (title.isNullOrEmpty()) {
                throw IllegalArgumentException("请填写建议标题")
            }
            // Content or a file is enough on its own: empty content with a filePath passes.
            if (content.isNullOrEmpty() && filePath.isNullOrEmpty()) {
                throw IllegalArgumentException("请填写建议内容或上传图片")
            }
            if (reportType == null) {
                throw IllegalArgumentException("请选择建议类型")
            }
            json.addProperty("content", content)
            json.addProperty("title", title)
            json.addProperty("reportType", reportType)
            json.addProperty("departId", departId)
            val jsonArray = JsonArray()
            val fileItem = JsonObject()
            // The posted file entry always has fileId 0.
            fileItem.addProperty("fileId", 0)
            fileItem.addProperty("filePath", filePath)
            // A null or empty fileName is sent as "image".
            fileItem.addProperty("fileName", if (fileName.isNullOrEmpty()) "image" else fileName)
            // fileInfos is added only for a non-empty filePath; otherwise the key is left out
            // rather than sent as an empty array.
            if (filePath.isNotNullOrEmpty()) {
                jsonArray.add(fileItem)
                json.add("fileInfos", jsonArray)
            }

            return json
        }
    }
}
