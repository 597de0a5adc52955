/*
 * Binds one flat list of homework entries that mixes chapter header rows with homework rows,
 * picking the layout from each item's itemType. Header rows show only the chapter name, while
 * homework rows show the lesson, the work name, the star count and the class name.
 */
package com.cyvano.aries.module.newaries.adapter.home_organize

import android.text.TextUtils
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.study.bean.CourseHomeworkListData

class StarPersonalWorkAdapter : BaseMultiItemQuickAdapter<CourseHomeworkListData.CourseHomeworkData,BaseViewHolder> (null){

    /**
     * Type 2 maps to the chapter header layout and type 1 to the homework layout; the list starts
     * as null and gets its data later.
     */
    init {
        addItemType(2, R.layout.item_star_homework_chapter_title)
        addItemType(1, R.layout.item_star_personal_work)
    }

    override fun convert(helper: BaseViewHolder?, item: CourseHomeworkListData.CourseHomeworkData?) {
        // Any type other than 2 is bound as a homework row.
        if (item?.itemType == 2){
            helper?.setText(R.id.tv_sticky_title,item.chapterName)
        }else{
            // Hides the lesson title when the lesson name is null or empty.
            helper?.setGone(R.id.tv_title,!TextUtils.isEmpty(item?.chapterLessonName))
            helper?.setText(R.id.tv_title, ViewUtils.getContent(item?.chapterLessonName))
            helper?.setText(R.id.tv_content,ViewUtils.getContent(item?.workName))
            helper?.setText(R.id.tv_star_num,ViewUtils.getContent("${item?.startLevelNum}"))
            helper?.setText(R.id.tv_class_name,ViewUtils.getContent("${item?.className ?:null}"))
        }

    }
}
