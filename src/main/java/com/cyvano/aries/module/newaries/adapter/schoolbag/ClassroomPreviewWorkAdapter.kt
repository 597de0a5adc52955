/*
 * Binds each TeamworkDetailsBeanV2 to a work row and handles taps on that row. The row shows the
 * item's title, a tinted type tag and how many reports are already done. A host passes the
 * classroom id through setClassRoomId. The click handler reads that field only when tapped, so a
 * value set after binding still reaches the edit screen. Rows with no reports open
 * EditGlobalWorkActivity, or show the item's message when editing is not allowed. Rows with
 * reports open the item's skipH5Url2 page.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

import com.aries.chat.model.TeamworkDetailsBean.TeamworkDetailsBeanV2
import com.aries.common.manager.AManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.activity.EditGlobalWorkActivity
import com.cyvano.aries.utils.visible
import com.dordenex.applib.util.ConvertUtils
import com.dordenex.applib.util.ToastUtils

class ClassroomPreviewWorkAdapter :
    BaseQuickAdapter<TeamworkDetailsBeanV2, BaseViewHolder>(R.layout.item_lab_home_question) {

    /**
     * Corner radius in pixels, converted from 4 dp, shared by both tag backgrounds.
     */
    val corner = ConvertUtils.dp2px(4f)
    private var classRoomId = ""

    fun setClassRoomId(classRoomId: String) {
        this.classRoomId = classRoomId
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        helper: BaseViewHolder?,
        item: TeamworkDetailsBeanV2?,
    ) {
        // Hidden on every bind because a recycled holder may still carry an earlier row's state.
        helper!!.getView<TextView>(R.id.tv_flag).visible(false)
        // Only submitWay 4 gets the "个人" tag. Any other value, or a null item, falls to the "小组"
        // tag.
        if (item?.submitWay == 4) {
            helper.setText(R.id.tv_type, "个人")
            helper.getView<TextView?>(R.id.tv_type)
                ?.background =
                GradientDrawable().apply {
                    setColor(Color.parseColor("#BCEBD8"))
                    // The value pairs run top-left, top-right, bottom-right, bottom-left, so only
                    // the left corners are rounded.
                    cornerRadii =
                        floatArrayOf(corner.toFloat(),
                            corner.toFloat(),
                            0f,
                            0f,
                            0f,
                            0f,
                            corner.toFloat(),
                            corner.toFloat())
                }
        } else {
            helper.setText(R.id.tv_type, "小组")
            helper.getView<TextView?>(R.id.tv_type)
                ?.background =
                GradientDrawable().apply {
                    setColor(Color.parseColor("#FFD9A3"))
                    cornerRadii =
                        floatArrayOf(corner.toFloat(),
                            corner.toFloat(),
                            0f,
                            0f,
                            0f,
                            0f,
                            corner.toFloat(),
                            corner.toFloat())
                }
        }
        helper.setText(R.id.title,
            item?.discussTitle)
        // Throws if the item is null. A count of 0 shows "做作业" and a count of 3 shows "去替换".
        helper.setText(R.id.tv_1,
            if (item!!.studentReportCount > 0)"去替换" else "做作业")

        helper.setText(R.id.tv_2, "已做${item?.studentReportCount ?: 0}份")

        helper.itemView.setOnClickListener {
            val intent: Intent?
            if (item.studentReportCount == 0) {
                // Without edit rights the toast replaces navigation, and the handler returns
                // before startActivity.
                intent = if (!item.haveEdit) {
                    ToastUtils.showShort(item.message)
                    return@setOnClickListener
                } else  EditGlobalWorkActivity.createIntent(
                    mContext,
                    item?.discussTitle,
                    item?.discussId,
                    item?.classId,
                    "-1",
                    "4",
                    "0",
                    "",
                    "",
                    item?.groupId,
                    "",
                    classRoomId
                )
                mContext.startActivity(intent)
            } else {
                AManager.getInstance()
                    .startHtmlActivity(mContext,
                        item?.skipH5Url2,
                        "",
                    )
            }
        }
    }
}
