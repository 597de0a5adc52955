/*
 * Binds club listening articles and handles their share and like taps. convert sets the text
 * counters and cover, shows the share button only when canShare is true, and attaches click
 * listeners. The share listener opens a ShareUtil dialog. The like listener calls
 * CommonCommentPresenter. When the call succeeds, the item's like state and count are flipped in
 * memory and the row is redrawn, so the bound item serves as the displayed state.
 */
package com.cyvano.aries.module.newaries.adapter.home_club

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.common.presenter.CommonCommentPresenter
import com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.DailyDetailsPresenter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean.ClubListenList.ClubListenInfo
import com.cyvano.aries.module.share.ShareUtil
import com.lantalio.net.netr.bean.BaseEntity

class EduHomeArticleListenAdapter : BaseQuickAdapter<ClubListenInfo, BaseViewHolder>(R.layout.item_eduhome_article_listen) {


    /**
     * Built on first access and requires mContext to be a FragmentActivity, otherwise the cast
     * throws.
     */
    val mDailyDetailPresenter by lazy { DailyDetailsPresenter(mContext as FragmentActivity) }
    /**
     * Created on the first like tap and bound to the host activity's lifecycle before it is
     * returned.
     */
    val mCommentPresenter by lazy {
        val commentPresenter = CommonCommentPresenter()
        commentPresenter.bindLifecycle(mContext as FragmentActivity)
        commentPresenter
    }

    override fun convert(helper: BaseViewHolder?, item: ClubListenInfo?) {

        helper?.setText(R.id.tv_title, item?.title)
        helper?.setText(R.id.tv_subtitle, item?.introduction)
        // helper is force-unwrapped here, so the rest of convert treats helper as non-null.
        helper!!.setText(R.id.tv_read_num, "阅读 " + item?.viewNum)

        // Throws if item or canShare is null. With BaseViewHolder.setGone, true makes the share
        // view visible and false hides it.
        if (item?.canShare!!) {
            helper.setGone(R.id.tv_share, true)
            helper.setText(R.id.tv_share, item?.shareNum.toString())
            helper.getView<TextView>(R.id.tv_share).setOnClickListener {
                // The share link is h5url, or url when h5url is null or empty.
                val shareUtil = ShareUtil(
                        mContext as Activity,
                        if (TextUtils.isEmpty(item.h5url)) item.url else item.h5url,
                        item.shareTitle,
                        item.shareImg,
                        item.shareDesc,
                        15
                )
                shareUtil.setId("${item.id}" + "")
                shareUtil.showShareDialog((mContext as Activity).window.decorView)
            }
        } else {
            helper.setGone(R.id.tv_share, false)
        }


        helper.setText(R.id.tv_comment, item.commentNum.toString())
        helper.setText(R.id.tv_like, item.likeNum.toString())


        ViewUtils.intoIv(item.img, helper.getView(R.id.iv_cover))

        // The icon follows haveLike, which must be non-null.
        helper.setImageResource(R.id.iv_like, if (item.haveLike!!) R.mipmap.ic_meet_liked else R.mipmap.iv_meet_un_like)

        helper.getView<View>(R.id.ll_like).setOnClickListener {
            // Sends 1 when the item is currently liked and 0 otherwise, based on the state at tap
            // time.
            val targetLiked = if (item?.haveLike!!) 1 else 0
            mCommentPresenter.likeBusiness(UserManager.getInstance().uid, targetLiked.toString() + "", "15", item?.id.toString(), object : OnResultListener<Any> {
                override fun onResult(entity: BaseEntity<Any>?) {
                    // Only a non-null entity with a non-null rt and status SUCCESS changes local
                    // state. For example, a liked item with likeNum 5 becomes unliked with 4.
                    if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                        if (item.haveLike!!) {
                            item.haveLike = false
                            item.likeNum = item.likeNum - 1

                        } else {
                            item.haveLike = true
                            item.likeNum = item.likeNum + 1
                        }
                        // Rebinds this row so the icon and counters show the new values. It uses
                        // the row's layout position at callback time.
                        notifyItemChanged(helper.layoutPosition)


                    } else if (entity != null && "TOAST" == entity.status) {
                        // A TOAST status shows the server message. Any other response leaves the
                        // item unchanged without feedback.
                        ToastUtils.show(mContext, entity.message, Toast.LENGTH_SHORT)
                    }
                }
            })
        }


    }


}
