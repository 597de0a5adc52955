/*
 * Lists chapter courses by title as a single-choice list, with the first row preselected through
 * mPos = 0. A tap moves mPos and redraws every row, so only one indicator stays on.
 */
package com.cyvano.aries.module.fragment.main.study.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.study.video.util.ProgressUtil
import com.lantalio.audio.bean.ChapterInfo

class NoteVideoListAdapter : BaseQuickAdapter<ChapterInfo.CoursesBean, BaseViewHolder>(R.layout.item_video_note) {
    var mPos = 0;
    override fun convert(helper: BaseViewHolder?, item: ChapterInfo.CoursesBean?) {
        val imgSelect = helper?.getView<ImageView>(R.id.iv_select)
        helper?.getView<TextView>(R.id.tv_title)?.text = item?.title
        imgSelect?.isSelected = mPos >= 0 && mPos == helper?.adapterPosition
        helper?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mPos = helper!!.adapterPosition
                notifyDataSetChanged()
            }
        })
    }

    fun getParams(): Array<String> {
        // Returns the lesson id derived by ProgressUtil, then the title and the course id of the
        // chosen entry. mPos must index an existing entry.
        return arrayOf(ProgressUtil.getLessonId(data[mPos]), data[mPos].title, data[mPos].courseId)
    }
}
