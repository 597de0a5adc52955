/*
 * Binds one section per ClassroomDocumentDataList row: it sets the section title, then sets up the
 * nested RecyclerView according to item.type (0, 8, 7 or 6) with its own layout manager,
 * decorations, padding and a new child adapter. Each child adapter's selection callback is
 * forwarded to docSelectListener as a pair: the outer row's layoutPosition and the child index.
 * The isSelected, isCoach and classroomId fields are read only when a row is bound and are copied
 * into the child adapters. Because of that, changes to them show up only after a rebind, which
 * setSelect triggers. Album sections also open an image pager when an image is tapped.
 */
package com.cyvano.aries.module.classroomcenter.adapter

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.common.util.DensityUtil
import com.aries.common.util.ViewUtils
import com.aries.common.widget.decoration.GridItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.classroomcenter.api.ClassroomDocumentSelectListener
import com.cyvano.aries.module.classroomcenter.bean.ClassroomDocumentDataBean
import com.cyvano.aries.module.classroomcenter.bean.ClassroomDocumentDataList
import com.cyvano.aries.module.common.activity.ClassPhotoImageActivity
import com.cyvano.aries.utils.ClickUtil

/**
 * @Description:教室目录资料适配器
 */
class ClassroomDocumentAdapter: BaseQuickAdapter<ClassroomDocumentDataList,BaseViewHolder>(R.layout.item_classroom_document) {
    /**
     * Passed only to the video child adapter, and read when convert runs.
     */
    var classroomId = ""
    /**
     * Handed to every child adapter's constructor at bind time. Change it through setSelect so the
     * rows get rebuilt.
     */
    var isSelected = false
    var isCoach = false
    /**
     * Receives the outer row position and the inner item index from whichever child adapter
     * reported a selection.
     */
    var docSelectListener : ClassroomDocumentResultListener? = null
    /**
     * The nested RecyclerView is recycled across rows of different types, so each branch resets
     * the layout manager and padding and attaches a fresh child adapter. A type other than 0, 8, 7
     * or 6 updates only the title and leaves the nested list as it was last bound.
     */
    override fun convert(helper: BaseViewHolder?, item: ClassroomDocumentDataList?) {
        val recyclerViewDoc = helper?.getView<RecyclerView>(R.id.rv_document_list)
        helper?.setText(R.id.tv_title,item?.typeName)
        // Documents are shown in a three-column grid with no spacing decoration and no padding.
        if(item?.type == 0){//文档
            recyclerViewDoc?.layoutManager = GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL,false)
            // Removes decorations left by an earlier bind, such as the 6dp grid spacing from a
            // video or album row that used this same view.
            if (recyclerViewDoc?.itemDecorationCount!! > 0) {
                for(index in 0..(recyclerViewDoc.itemDecorationCount-1)){
                    recyclerViewDoc.removeItemDecoration(recyclerViewDoc.getItemDecorationAt(index))
                }
            }
            recyclerViewDoc.setPadding(0,0,0,0)
            val classroomDocAdapter = ClassroomDocDocumentAdapter(isSelected)
            classroomDocAdapter.docSelectListener = (object : ClassroomDocumentSelectListener {
                override fun onDocumentSelected(docPoi: Int) {
                    // layoutPosition is read when the callback fires rather than at bind time, so
                    // it reflects the row's current position.
                    docSelectListener?.onDocumentResult(helper?.layoutPosition!!,docPoi)
                }

            })
            recyclerViewDoc.adapter = classroomDocAdapter
            classroomDocAdapter.replaceData(item.list!!)
        }else if(item?.type == 8){//链接
            recyclerViewDoc?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false)
            if (recyclerViewDoc?.itemDecorationCount!! > 0) {
                for(index in 0..(recyclerViewDoc.itemDecorationCount-1)){
                    recyclerViewDoc.removeItemDecoration(recyclerViewDoc.getItemDecorationAt(index))
                }
            }
            recyclerViewDoc!!.setPadding(0,0,0,0)
            val classroomDocLinkAdapter = ClassroomDocLinkAdapter(isSelected)
            classroomDocLinkAdapter.docSelectListener = (object : ClassroomDocumentSelectListener {
                override fun onDocumentSelected(docPoi: Int) {
                    docSelectListener?.onDocumentResult(helper?.layoutPosition!!,docPoi)
                }
            })
            recyclerViewDoc.adapter = classroomDocLinkAdapter
            classroomDocLinkAdapter.replaceData(item.list!!)
        }else if(item?.type == 7){//视频
            recyclerViewDoc?.layoutManager = GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL,false)
            if (recyclerViewDoc?.itemDecorationCount!! > 0) {
                for(index in 0..(recyclerViewDoc?.itemDecorationCount!!-1)){
                    recyclerViewDoc.removeItemDecoration(recyclerViewDoc.getItemDecorationAt(index))
                }
            }
            // Added only after the removal step above, so the spacing from this bind is not piled
            // on top of spacing from an earlier one.
            recyclerViewDoc?.addItemDecoration(GridItemDecoration(DensityUtil.dip2px(6f),false))
            recyclerViewDoc!!.setPadding(DensityUtil.dip2px(12f),0,DensityUtil.dip2px(12f),0)
            val classroomDocVideoAdapter = ClassroomDocVideoAdapter(isSelected,isCoach,classroomId)
            classroomDocVideoAdapter.docSelectListener = (object : ClassroomDocumentSelectListener {
                override fun onDocumentSelected(docPoi: Int) {
                    docSelectListener?.onDocumentResult(helper?.layoutPosition!!,docPoi)
                }
            })
            recyclerViewDoc.adapter = classroomDocVideoAdapter
            classroomDocVideoAdapter.replaceData(item.list!!)
        }else if(item?.type == 6){//相册
            recyclerViewDoc?.layoutManager = GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL,false)
            if (recyclerViewDoc?.itemDecorationCount!! > 0) {
                for(index in 0..(recyclerViewDoc?.itemDecorationCount!!-1)){
                    recyclerViewDoc.removeItemDecoration(recyclerViewDoc.getItemDecorationAt(index))
                }
            }
            recyclerViewDoc?.addItemDecoration(GridItemDecoration(DensityUtil.dip2px(6f),false))
            recyclerViewDoc!!.setPadding(DensityUtil.dip2px(12f),0,DensityUtil.dip2px(12f),0)
            val classroomDocVideoAdapter = ClassroomDocAlbumAdapter(isSelected)
            classroomDocVideoAdapter.docSelectListener = (object : ClassroomDocumentSelectListener {
                override fun onDocumentSelected(docPoi: Int) {
                    docSelectListener?.onDocumentResult(helper?.layoutPosition!!,docPoi)
                }
            })
            recyclerViewDoc.adapter = classroomDocVideoAdapter
            classroomDocVideoAdapter.replaceData(item.list!!)
            // Builds parallel lists with one entry per album item in data order, so the clicked
            // position also indexes the pager's pages.
            classroomDocVideoAdapter.onItemClickListener = object : OnItemClickListener{
                override fun onItemClick(adapter2: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                    val urls = ArrayList<String>()
                    val isShowStatuses = HashMap<Int, Boolean>()
                    var requirementIds = ArrayList<String?>()
                    for( index in 0 until classroomDocVideoAdapter.data.size ) {
                        val bean = classroomDocVideoAdapter.data[index] as ClassroomDocumentDataBean
                        // A coach gets false for every index and anyone else gets true. This map
                        // goes to the pager keyed by page index.
                        isShowStatuses[index] =  if(isCoach){
                            false
                        }else{
                            true
                        }
                        requirementIds.add(bean.materialsId)
                        // Each URL passes through ViewUtils.getContent before it reaches the
                        // pager.
                        urls.add(ViewUtils.getContent(bean.url))
                    }
                    // A bitmap of the tapped cell is taken from recyclerViewDoc and sent along
                    // with position. For example, tapping the third image opens the pager at index
                    // 2.
                    val bitmap = ClickUtil.getRecyclerViewBitmap(position,recyclerViewDoc)
                    val bean = classroomDocVideoAdapter.data[position] as ClassroomDocumentDataBean
                    ClassPhotoImageActivity.startImagePagerActivity(mContext, urls, position, isShowStatuses,true,bitmap,requirementIds)
                }
            }
        }
    }

    /**
     * 设置选择状态
     */
    fun setSelect(isSelect : Boolean){
        // The child adapters copied the old flag when they were created, so setting the field
        // alone changes nothing on screen. notifyDataSetChanged rebinds every row, which builds
        // new child adapters with the new value.
        isSelected = isSelect
        notifyDataSetChanged()
    }

    interface ClassroomDocumentResultListener {
        /**
         * 选择文档
         * @param listPoi 选择文档列表的下标
         * @param docPoi 文档列表下标对应的数据列表的下标
         */
        fun onDocumentResult( listPoi:Int, docPoi :Int)
    }
}
