/*
 * Binds editable student task items to list rows and writes every edit straight back into the
 * bound item, so the data list always holds the current input. Each row edits a title and a
 * description, toggles between report types 2 and 1, shows an image or a document, and offers
 * delete, department choice and image choice. The department and image pickers run outside the
 * adapter: a tap stores the row's position in pendingRefreshIndex, and the host later passes the
 * result to refreshDepart or refreshImage, which update that item and redraw the row. Edits,
 * toggles, deletions and image removal report a change through the listener.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import android.app.AlertDialog
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zhihu.matisse.MatisseHelper
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.ImagePageActivity
import com.cyvano.aries.module.newaries.adapter.home_organize.OrganizeDepartFilterActivity
import com.cyvano.aries.module.newaries.databean.SchoolbagStudentTaskListTemp.SchoolbagStudentTaskItem
import com.cyvano.aries.module.newaries.manager.MaterialsPreviewManager
import com.cyvano.aries.utils.isNotNullOrEmpty
import com.cyvano.aries.utils.visible
import com.cyvano.aries.view.NoInterceptTouchViewHelper
import com.dordenex.applib.util.ToastUtils
import java.io.Serializable

class SchoolbagWorkListAdapter : BaseQuickAdapter<SchoolbagStudentTaskItem?, BaseViewHolder?>(R.layout.item_schoolbag_work) {
    /**
     * Stays null until setOnChangeListener is called; until then each call site skips it. Every
     * call in this class passes true.
     */
    private var listener: ((isModify: Boolean) -> Unit)? = null
    /**
     * Position of the row whose picker or removal ran last. It starts at 0, so a refresh before
     * any tap writes to the first item. Only one position is held, so a later tap overwrites an
     * earlier one.
     */
    private var pendingRefreshIndex = 0
    /**
     * Read only while binding, so a change reaches rows only when they are bound again.
     */
    var checkOpinion = false
    override fun convert(helper: BaseViewHolder?, item: SchoolbagStudentTaskItem?) {
        // A recycled row still carries the watchers of the item it showed before (kept in each
        // field's tag); they go before the new texts are set, so they neither write into that item
        // nor report a modification.
        for (id in intArrayOf(R.id.et_title, R.id.et_desc)) helper?.getView<EditText>(id)?.run { removeTextChangedListener(tag as TextWatcher?) }
        helper?.setText(R.id.et_title, item?.title)
        helper?.setText(R.id.et_desc, item?.content)
        // Shows the department name when it is non-empty; otherwise the placeholder depends on
        // whether the item is checked.
        helper?.setText(R.id.departName,
                if (item?.departName.isNotNullOrEmpty()) item?.departName else
                    if (item?.isCheck == true) "未关联部门" else "责任部门（选填）")
        val etTitle = helper?.getView<EditText>(R.id.et_title)
        val etDesc = helper?.getView<EditText>(R.id.et_desc)
        val ivImage = helper?.getView<ImageView>(R.id.iv_image)
        val ivAdd = helper?.getView<TextView>(R.id.tv_img)
        val tv2 = helper?.getView<TextView>(R.id.tv_2)
        val tv3 = helper?.getView<TextView>(R.id.tv_3)
        val tvFileName = helper?.getView<TextView>(R.id.tv_file_name)
        val ivDel = helper?.getView<ImageView>(R.id.iv_del)
        val imgDel = helper?.getView<ImageView>(R.id.img_del)
        val depart = helper?.getView<TextView>(R.id.departName)
        // A reportType of 2 selects tv2 and 1 selects tv3; any other value leaves both unselected.
        tv2?.isSelected = item?.reportType == 2L
        tv3?.isSelected = item?.reportType == 1L

        ivImage?.visibility = if (item?.hasPic() == true) {
            ViewUtils.intoIv(item?.filePath, ivImage)
            View.VISIBLE
        } else View.GONE
        // The image delete icon follows the image's visibility, but read-only opinion mode always
        // hides it.
        imgDel?.visibility = if (checkOpinion) View.GONE else ivImage?.visibility!!
        ivImage?.setOnClickListener {
            ImagePageActivity.startSimpleImagePagerActivity(mContext, item?.filePath)
        }
        // Removing the image routes through refreshImage with an empty path, after pointing
        // pendingRefreshIndex at this row.
        imgDel?.setOnClickListener {
            listener?.invoke(true)
            helper?.let { pendingRefreshIndex = it.layoutPosition }
            refreshImage("")
        }
        ivAdd?.text = if (item?.hasPic() == false) "上传图片" else "更换图片"
        tvFileName?.visible(item?.hasDocument() == true)
        tvFileName?.text = if (item?.hasDocument() == true) item?.fileName else ""
        tvFileName?.setOnClickListener {
            MaterialsPreviewManager().startMaterialsPreview(mContext, item?.fileName, item?.filePath)
        }
        NoInterceptTouchViewHelper.attachView(ivImage)
        NoInterceptTouchViewHelper.attachView(tvFileName)
        // The watcher is attached after setText, so filling the field during binding neither
        // reports a change nor writes to the item. Storing it in the tag lets the next bind remove
        // it.
        etTitle?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                listener?.invoke(true)
                item?.title = etTitle?.text.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }.also { etTitle?.tag = it })
        etDesc?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                listener?.invoke(true)
                item?.content = etDesc?.text.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }.also { etDesc?.tag = it })

        tv2?.setOnClickListener {
            // Tapping the option that is already selected does nothing, so no change is reported.
            if (tv2.isSelected) return@setOnClickListener
            item?.reportType = 2
            tv2.isSelected = true
            tv3?.isSelected = false
            listener?.invoke(true)
        }
        tv3?.setOnClickListener {
            if (tv3.isSelected) return@setOnClickListener
            item?.reportType = 1
            tv2?.isSelected = false
            tv3.isSelected = true
            listener?.invoke(true)
        }
        ivDel?.setOnClickListener {
            // The last remaining item cannot be deleted; a toast is shown instead.
            if (data.size == 1) {
                ToastUtils.showShort("当前只有一条建议，无法删除。")
                return@setOnClickListener
            }
            AlertDialog.Builder(mContext)
                    .setMessage("确认删除这条作业？")
                    .setPositiveButton("删除") { di, _ ->
                        remove(helper!!.layoutPosition)
                        listener?.invoke(true)
                        di.dismiss()
                    }
                    .setNegativeButton("取消") { di, _ -> di.dismiss() }.create().show()
        }
        depart?.setOnClickListener {
            pendingRefreshIndex = helper!!.layoutPosition
            chooseDepart()
        }
        ivAdd?.setOnClickListener {
            //已有附件时，上传图片前先确认替换
            if (item?.hasDocument() == true) {
                AlertDialog.Builder(mContext)
                        .setMessage("只支持上传一个附件，上传图片将替换原有附件")
                        .setPositiveButton("确定") { di, _ ->
                            di.dismiss()
                            pendingRefreshIndex = helper!!.layoutPosition
                            chooseImage()
                        }.create().show()

            } else {
                pendingRefreshIndex = helper!!.layoutPosition
                chooseImage()
            }
        }
    }

    /**
     * 刷新责任部门
     */
    fun refreshDepart(departId: Long, departName: String) {
        // For example, after a tap on the department of row 2, refreshDepart(7, name) sets
        // data[2]'s id and name and rebinds row 2.
        data[pendingRefreshIndex]?.departId = departId
        data[pendingRefreshIndex]?.departName = departName
        notifyItemChanged(pendingRefreshIndex)
    }

    /**
     * 刷新图片路径
     */
    fun refreshImage(ossUrl: String) {
        // The given path replaces any existing path. The image-delete handler passes an empty
        // string.
        data[pendingRefreshIndex]?.filePath = ossUrl
        notifyItemChanged(pendingRefreshIndex)
    }

    private fun chooseDepart() {
        mContext.startActivity(Intent(mContext, OrganizeDepartFilterActivity::class.java).apply {
            // Sends the class of the hosting context as "destination".
            putExtra("destination", mContext::class.java as Serializable)
        })
    }

    private fun chooseImage() {
        // Asks for one image with request code 1002. The adapter never reads the result; filePath
        // changes only through refreshImage.
        MatisseHelper.chooseImage(mContext, 1, 1002)
    }


    /**
     * Replaces any earlier listener.
     */
    fun setOnChangeListener(listener: (isModify: Boolean) -> Unit) {
        this.listener = listener
    }
}
