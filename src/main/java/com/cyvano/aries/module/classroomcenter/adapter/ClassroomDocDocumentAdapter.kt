/*
 * Binds classroom document rows. Each row shows a type icon chosen from materialsType, the
 * document name and an optional selection checkbox. A checkbox change is written back into the
 * item's isCheckSelected flag and reported through docSelectListener with the row position, so the
 * owner can read selections from the data list. Tapping a row calls getDocLink, which requests
 * materialsPreview from the server and, on success, opens an HTML page with the returned file URL
 * and share fields; any failure ends in a toast.
 */
package com.cyvano.aries.module.classroomcenter.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Toast
import com.aries.common.config.IPHost
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.classroomcenter.api.ClassroomDocumentSelectListener
import com.cyvano.aries.module.classroomcenter.api.CommonClassroomApi
import com.cyvano.aries.module.classroomcenter.bean.ClassroomDocumentDataBean
import com.cyvano.aries.service.Host
import com.lantalio.net.netr.AbleClient
import com.lantalio.net.netr.bean.BaseEntity
import com.lantalio.net.netr.subsciber.PureJsonSubscriber

/**
 * 文档
 */
class ClassroomDocDocumentAdapter(//是否启用选择框
        var isSelected: Boolean) : BaseQuickAdapter<ClassroomDocumentDataBean, BaseViewHolder>(R.layout.item_classroom_doc_document) {

    /**
     * Optional; when it is null, checkbox changes still update the item but nobody is notified.
     */
    var docSelectListener: ClassroomDocumentSelectListener? = null

    override fun convert(helper: BaseViewHolder?, item: ClassroomDocumentDataBean?) {
        when {
            // Codes 1 to 4 pick the default drawable handed to intoImageDefault together with the
            // item's icon URL: 1 pdf, 2 word, 3 excel, 4 ppt. Any other code, or a null item,
            // falls through to the txt image.
            item?.materialsType == 2 -> ViewUtils.intoImageDefault(item?.materialsTypeIcon,
                    helper?.getView<ImageView>(R.id.iv_document_type), R.mipmap.document_word)
            item?.materialsType == 1 -> ViewUtils.intoImageDefault(item?.materialsTypeIcon,
                    helper?.getView<ImageView>(R.id.iv_document_type), R.mipmap.document_pdf)
            item?.materialsType == 4 -> ViewUtils.intoImageDefault(item?.materialsTypeIcon,
                    helper?.getView<ImageView>(R.id.iv_document_type), R.mipmap.document_ppt)
            item?.materialsType == 3 -> ViewUtils.intoImageDefault(item?.materialsTypeIcon,
                    helper?.getView<ImageView>(R.id.iv_document_type), R.mipmap.document_excel)
            else -> ViewUtils.intoImageDefault(item?.materialsTypeIcon,
                    helper?.getView<ImageView>(R.id.iv_document_type), R.mipmap.document_txt)
        }

        helper?.setText(R.id.tv_document_name, item?.materialsName)

        // setGone treats the flag as visibility, so the checkbox is shown only when isSelected is
        // true.
        helper?.setGone(R.id.cb_document, isSelected)
        (helper!!.getView<View>(R.id.cb_document) as CheckBox).setOnCheckedChangeListener { buttonView, isChecked ->
            item?.isCheckSelected = (helper.getView<View>(R.id.cb_document) as CheckBox).isChecked

            docSelectListener?.onDocumentSelected(helper?.layoutPosition ?: 0)
        }

        (helper?.getView<View>(R.id.cb_document) as CheckBox).isChecked = item?.isCheckSelected!!

        // The tap sends the item's url and classroom id; a null materialsClassRoomId becomes -1 in
        // the request. Sharing is enabled later only when isShare is exactly 1.
        helper?.itemView?.setOnClickListener {
            getDocLink(url = item?.url,
                    isShare = item?.isShare,
                    classRoomId = item?.materialsClassRoomId?.toInt())
        }

    }


    /**
     * 获取文档连接 or 启用预览分享
     */
    private fun getDocLink(url: String?, isShare: Int?, classRoomId: Int?) {
        // A new service is created against the main API host on each tap.
        val aptiService = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(CommonClassroomApi::class.java)
        AbleClient.execute(
                aptiService.materialsPreview(UserManager.getInstance().getUid(), url, classRoomId
                        ?: -1),
                object : PureJsonSubscriber<BaseEntity<Map<String, String>>>() {
                    override fun onSuccess(data: BaseEntity<Map<String, String>>?) {
                        // Success needs both a non-null rt map and the status string SUCCESS. A
                        // null response body throws at data!!.
                        if (data!!.rt != null && "SUCCESS" == data.status) {
                            // The values under fileUrl, shareTitle, shareDesc and shareIcon are
                            // read from rt; a missing key passes null.
                            AManager.getInstance().startHtmlActivityShare(mContext,
                                    data.rt?.get("fileUrl"),
                                    data.rt?.get("shareTitle"),
                                    data.rt?.get("shareDesc"),
                                    data.rt?.get("shareIcon"),
                                    isShare != null && isShare == 1)
                        } else {
                            // Failures go to onError, which shows the message in a toast.
                            onError(data.msg)
                        }
                    }

                    override fun onError(emsg: String) {
                        Toast.makeText(mContext, emsg, Toast.LENGTH_SHORT).show()
                    }
                })
    }
}
