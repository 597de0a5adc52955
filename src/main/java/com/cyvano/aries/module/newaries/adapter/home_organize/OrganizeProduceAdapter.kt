/*
 * Binds organize produce items into list rows and handles taps on them. Each bind fills the title,
 * the department with its knowledge point, the coach, the commit group and name, the time, the
 * read and comment counts, an unread dot and a like view. A tap reports the view through a lazily
 * created presenter, runs the registered callback when that report succeeds, opens the item's H5
 * detail page and clears the unread dot in place. Callers set the callback with registerFun and
 * can hide the dot with setShowPoint; the flag is read on each bind, so rows pick up a change when
 * they are next bound.
 */
package com.cyvano.aries.module.newaries.adapter.home_organize

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.aries.common.bean.meetcircle.OrganizeProduceList
import com.aries.common.manager.AManager
import com.aries.common.service.OnResult3Listener
import com.aries.common.util.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.common.view.CommonLikeView
import com.cyvano.aries.module.fragment.main.company.CompanyPresenter
import com.cyvano.aries.utils.isNotNullOrEmpty
import java.util.Date

/**
 * color is passed to Color.parseColor on every bind, so a string it cannot parse throws when a row
 * is bound.
 */
class OrganizeProduceAdapter constructor(layoutId: Int = R.layout.item_organize_produce, val color: String = "#e6e6e6") :
    BaseQuickAdapter<OrganizeProduceList.OrganizeProduceInfo, BaseViewHolder>(layoutId) {

    private var clickFunction : (() -> Unit)? = null
    /**
     * When false, no row shows the unread dot, whatever its haveRead value.
     */
    private var showPoint = true

    override fun convert(
        viewHolder: BaseViewHolder?,
        item: OrganizeProduceList.OrganizeProduceInfo?
    ) {
        viewHolder?.setText(R.id.tv_title,item?.showTitle)
        viewHolder?.setText(R.id.tv_department,"${item?.departStr}  ${item?.knowledgePoint}")
        viewHolder?.setText(R.id.tv_coach,item?.userInfo?.name)
        viewHolder?.setText(R.id.tv_t_group,item?.contentCommitDesc)
        viewHolder?.setText(R.id.tv_t_name,item?.contentCommitName)
        viewHolder?.getView<View>(R.id.divider)?.setBackgroundColor(Color.parseColor(color))
        viewHolder?.setGone(R.id.tv_t_group,item?.contentCommitDesc.isNotNullOrEmpty())
        // A null updateTime falls back to 0, the Unix epoch.
        viewHolder?.setText(R.id.tv_time,DateUtils.generateTimeExculdeDay(Date(item?.updateTime ?: 0)))
        viewHolder?.setText(R.id.tv_read_num,"阅读 ${item?.readNum}")
        // A zero count leaves the comment label blank instead of showing 0.
        if (item?.commentNum == 0){
            viewHolder?.setText(R.id.tv_comment_count,"")
        }else{
            viewHolder?.setText(R.id.tv_comment_count,"${item?.commentNum}")
        }
        // The dot shows only when haveRead is exactly false; a null haveRead is treated as read.
        viewHolder?.setGone(R.id.point_remind,showPoint && item?.haveRead == false)
        viewHolder?.getView<CommonLikeView>(R.id.layout_like)
            ?.setBusinessTypeAndId("31",(item?.id ?: null).toString(),item?.haveLike ?: false, item?.likeNum ?: 0)

        viewHolder?.itemView?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                        // A null id is sent as -1, and the registered callback runs only if this
                        // report succeeds.
                        commonPresenter?.seeProduce(item?.id ?: -1, object : OnResult3Listener<Any?>(){
                            override fun onSuccess(t: Any?) {
                                clickFunction?.invoke()
                            }
                        })

                        AManager.getInstance().startHtmlActivity(mContext, item?.detailsH5Url, "")
                    // Changing both the item and the view hides the dot at once, and the changed
                    // item keeps it hidden when the row is bound again.
                    if (item?.haveRead == false){
                        item?.haveRead = true
                        val pointRemind = viewHolder.getView<View>(R.id.point_remind)
                        pointRemind.visibility = View.GONE
                    }
            }
        })
    }

    /**
     * Created on the first tap; mContext must be a FragmentActivity, or the cast throws.
     */
    private val commonPresenter: CompanyPresenter by lazy { CompanyPresenter().also {
        it.bindLifecycle(mContext as FragmentActivity)
    } }

    fun registerFun(function: () -> Unit){
        this.clickFunction = function
    }

    fun setShowPoint(show: Boolean){
        this.showPoint = show
    }
}
