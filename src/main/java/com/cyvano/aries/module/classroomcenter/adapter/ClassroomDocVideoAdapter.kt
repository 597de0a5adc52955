/*
 * Binds in-class video rows. Each row has a horizontal thumbnail loaded from the item's url, an
 * optional selection checkbox, and a click that opens the material video player. Selection is
 * stored on the item and reported through docSelectListener, as in the other classroom adapters.
 * classroomId, materialsClassRoomId, materialsId and the fixed code "29" are handed to
 * startMaterialVideoPlayActivity.
 */
package com.cyvano.aries.module.classroomcenter.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.aries.common.manager.AManager
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.classroomcenter.api.ClassroomDocumentSelectListener
import com.cyvano.aries.module.classroomcenter.bean.ClassroomDocumentDataBean

/**
 * 课中视讲
 */
class ClassroomDocVideoAdapter(//是否启用选择框
        var isSelected: Boolean, val isCoach: Boolean, val classroomId: String) : BaseQuickAdapter<ClassroomDocumentDataBean, BaseViewHolder>(R.layout.item_waterfall_album_video) {

    var docSelectListener: ClassroomDocumentSelectListener? = null

    override fun convert(helper: BaseViewHolder?, item: ClassroomDocumentDataBean?) {
        //设置点播图片
        ViewUtils.intoListIvHorizontal(item!!.url,
                helper?.getView<ImageView>(R.id.img))

        helper?.setGone(R.id.cb_document, isSelected)
        (helper!!.getView<View>(R.id.cb_document) as CheckBox).setOnCheckedChangeListener { buttonView, isChecked ->
            item?.isCheckSelected = (helper.getView<View>(R.id.cb_document) as CheckBox).isChecked

            docSelectListener?.onDocumentSelected(helper?.layoutPosition ?: 0)
        }

        (helper?.getView<View>(R.id.cb_document) as CheckBox).isChecked = item.isCheckSelected

        helper?.itemView?.setOnClickListener {
            // Rows whose videoInfoList is null or empty ignore taps. The code only checks that the
            // list has entries; none of them is passed on.
            if (item.videoInfoList != null && item.videoInfoList.size > 0) {
                AManager.getInstance().startMaterialVideoPlayActivity(mContext, classroomId,
                        item.materialsClassRoomId, "29", item.materialsId)
            }
        }

    }

}
