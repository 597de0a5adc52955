/*
 * Binds each course item to one list row, showing its cover, duration, title, description and view
 * count. keyWords is shared state set from outside the adapter. While it is empty, the title is
 * drawn with the item's icons through showIcons. Otherwise the first match of keyWords in the
 * course name is coloured and no icons are shown. Rows pick up a new keyWords value only when they
 * are bound again.
 */
package com.cyvano.aries.module.fragment.main.company.daily.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import com.aries.common.util.DateUtils
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.company.bean.DailyCourseBean
import com.cyvano.aries.module.newaries.utils.ImagesTitleTextview
import com.cyvano.aries.utils.DataUtil

/**
 * 课程视频类型---课程信息列表
 */
class DailyCourseTypeListAdapter
    : BaseQuickAdapter<DailyCourseBean.DailyCourseItem, BaseViewHolder>(R.layout.item_daily_course_type_list) {

    // This is the search term to highlight. The empty string switches the title to icon mode.
    var keyWords=""

    override fun convert(helper: BaseViewHolder?, item: DailyCourseBean.DailyCourseItem?) {
        //封面
        val iv_logo = helper?.getView<ImageView>(R.id.iv_logo)
        //课程名称
        val tv_cinema_title = helper?.getView<ImagesTitleTextview>(R.id.tv_title)
        ViewUtils.intoListIvHorizontal(item?.courseData?.acrossCourseImage, iv_logo)
        // This line requires a non-null item and videoDuration, because both are force-unwrapped.
        helper?.setText(R.id.time, DateUtils.time2mmss(item?.videoDuration!!))
        helper?.setText(R.id.tv_title, item?.courseData?.courseName)
        helper?.setText(R.id.tv_desc, item?.courseData?.courseIntroduce)
        // A missing viewNum entry falls back to 0 before it is formatted.
        helper?.setText(R.id.play_count, DataUtil.generateTenThousandCount(item?.behaviorData?.get("viewNum") ?: 0))


        if(keyWords.equals("")){
            tv_cinema_title?.showIcons(item?.icons, "${item?.courseData?.courseName}")
        }else{
            // In search mode the course name is force-unwrapped, so it must be non-null.
            val s=item?.courseData?.courseName!!
            if(s.contains(keyWords)){
                // Example: in "Daily Yoga Basics" with keyWords "Yoga", indexOf gives 6 and the
                // span covers 6 to 10, which colours the four letters. Only the first occurrence
                // is coloured.
                val c1=s.indexOf(keyWords)
                val plan_msg = SpannableString(s)
                plan_msg.setSpan(ForegroundColorSpan(Color.parseColor("#a69a62")), c1, c1 +keyWords.length , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv_cinema_title?.setText(plan_msg)
            }else{
                // With no match, the name is set as plain text, without icons or colour.
                tv_cinema_title?.setText("${item?.courseData?.courseName}")
            }
        }

    }

}
