/*
 * Shows one flat list that mixes section headers and course cards, picking the layout from each
 * item's type. Every bind first sets the row's bottom margin, so only the final row gets a 12 dp
 * gap. It then fills either the header texts or, when courseBean is present, the card. A card
 * holds an optional banner image, a purchase-status tag with an optional background colour, the
 * cover, a learner count, view/like/share counts and the teacher name. The adapter starts with no
 * data, and items are supplied after construction.
 */
package com.cyvano.aries.module.newaries.adapter.home_course

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aries.common.util.DensityUtil
import com.aries.common.util.ViewUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.utils.isNotNullOrEmpty

class HomeCourseListAdapter : BaseMultiItemQuickAdapter<HomeCourseDataBean.HomeShowCourseListData, BaseViewHolder> (null){
    var keyWord="" //搜索关键字
    init {
        // These keys must equal the type each item reports. Type 0 inflates the header layout and
        // type 1 inflates the course card layout.
        addItemType(0,R.layout.item_home_course_list_title)
        addItemType(1,R.layout.item_home_course_list)
    }

    override fun convert(helper: BaseViewHolder?, item: HomeCourseDataBean.HomeShowCourseListData) {
        if (helper!=null){
            // The else branch resets the margin because holders are recycled. Without the reset, a
            // holder that once showed the last row would keep its 12 dp gap. For example, with 5
            // items, only position 4 gets the margin.
            if (helper!!.layoutPosition == data.size - 1) {
                val height = DensityUtil.dip2px(12f)
                (helper!!.itemView.layoutParams as RecyclerView.LayoutParams).bottomMargin = height
            } else {
                (helper!!.itemView.layoutParams as RecyclerView.LayoutParams).bottomMargin = 0
            }
        }

        // Type 0 is a header, and every other type is drawn as a course card.
        if (item.type == 0) {
            if (item.subType.isNotNullOrEmpty()) {
                helper?.setText(R.id.tv_title, item.subType)
                // In this adapter library, setGone's boolean means "visible". True shows the
                // subtitle, and false removes it from the layout.
                helper?.setGone(R.id.tv_title,true)
            } else {
                helper?.setGone(R.id.tv_title,false)
            }
            helper?.setText(R.id.tv_title_content, item.typeName)
        } else {
            // With a null courseBean, none of the card's views are touched in this bind.
            if (item.courseBean != null) {
                val horizontalImg = item?.courseBean?.courseStatus?.horizontalImg
                // A null or empty banner URL hides the banner view. Otherwise the view is shown
                // and Glide loads the image into it.
                if (TextUtils.isEmpty(horizontalImg)) {
                    helper?.setGone(R.id.iv_new_course_online,false)
                } else {
                    helper?.setGone(R.id.iv_new_course_online,true)
                    Glide.with(mContext).load(item.courseBean?.courseStatus?.horizontalImg).into(helper?.getView<ImageView>(R.id.iv_new_course_online)!!)

                }
                //确定状态展示
                val tvState = helper?.getView<TextView>(R.id.tv_status)
                val buyCourseStatus = item?.courseBean?.courseStatus?.buyCourseStatus
                // An empty purchase status hides the tag completely. When it has text, the tag is
                // shown with that text.
                if (TextUtils.isEmpty(buyCourseStatus)) {
                    tvState?.visibility = View.GONE
                } else {
                    tvState?.visibility = View.VISIBLE
                    tvState?.text = item?.courseBean?.courseStatus?.buyCourseStatus

                    val backColor = item?.courseBean?.courseStatus?.backColor
                    // The background is only changed when backColor has text. Color.parseColor
                    // expects forms such as "#RRGGBB" or "#AARRGGBB".
                    if (!TextUtils.isEmpty(backColor)) {
                        tvState?.setBackgroundColor(Color.parseColor(item?.courseBean?.courseStatus?.backColor))
                    }
                }

                ViewUtils.intoListIvHorizontal(item?.courseBean?.baseCourseOpenDto?.schoolbagImg, helper?.getView(R.id.riv_cover))
                // Both conditions must hold to show the count. For example, studyNum 30 with
                // ishowPeopleNum 1 shows "30", while ishowPeopleNum 0 hides it. INVISIBLE keeps
                // the view's space in the layout.
                if (item?.courseBean?.courseStatus?.studyNum!! > 0 && item?.courseBean?.courseStatus?.ishowPeopleNum == 1) {
                    helper?.setText(R.id.tv_students_num, item?.courseBean?.courseStatus?.studyNum.toString())
                    helper?.getView<TextView>(R.id.tv_students_num)?.visibility = View.VISIBLE
                } else {
                    helper?.getView<TextView>(R.id.tv_students_num)?.visibility = View.INVISIBLE
                }

                // These three counters are written as the string form of their values, with no
                // formatting or hiding.
                helper?.setText(R.id.tv_view_count, item?.courseBean?.behaviorOpenDto?.viewNum.toString())
                helper?.setText(R.id.tv_like_count, item?.courseBean?.behaviorOpenDto?.likeNum.toString())
                helper?.setText(R.id.tv_share_count, item?.courseBean?.behaviorOpenDto?.shareNum.toString())

                val teacherName = item?.courseBean?.courseStatus?.teacherName
                // The teacher label and name are shown or hidden together, keyed on teacherName
                // alone.
                if (TextUtils.isEmpty(teacherName)) {
                    helper?.setGone(R.id.tv_teacher_title,false)
                    helper?.setGone(R.id.tv_teacher_name,false)
                } else {
                    helper?.setGone(R.id.tv_teacher_title,true)
                    helper?.setGone(R.id.tv_teacher_name,true)
                    helper?.setText(R.id.tv_teacher_name, item?.courseBean?.courseStatus?.teacherName)
                }

            }
        }

    }
}
