/*
 * Shows a vertical list of recommended modules and a bottom tips bar that slides in and out. After
 * initView binds the views and adapter, initListener wires the clicks and pull-to-refresh.
 * initData shows a loading dialog and calls refreshData, whose callback fills the adapter.
 * updateBottomStatus is the public switch for the tips bar. Asking to show it first fetches an
 * update text, then plays the enter animator. Asking to hide it plays the exit animator and
 * notifies mListener. Each animator is inflated once and reused.
 */
package com.cyvano.aries.module.newaries.fragment.homeclub

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.service.OnResultListener
import com.aries.common.util.DensityUtil
import com.cyvano.aries.R
import com.cyvano.aries.base.BaseViewPagerFragment
import com.cyvano.aries.module.fragment.main.newdiscovery.CommonBannerListener
import com.cyvano.aries.module.newaries.activity.ClubUpdatedListActivity
import com.cyvano.aries.module.newaries.adapter.home_club.ClubCareSelectAdapter
import com.cyvano.aries.module.newaries.api.HomeClubPresenter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.lantalio.common.util.cache.PreferenceHelper
import com.lantalio.net.netr.bean.BaseEntity

/**
 * 精选精品
 */
class ClubCareSelectFragment : BaseViewPagerFragment() {
    /**
     * Created on first access and released in onDestroy; both the list request and the
     * update-count request go through it.
     */
    val mPresenter: HomeClubPresenter by lazy { HomeClubPresenter() }
    val mAdapter: ClubCareSelectAdapter by lazy { ClubCareSelectAdapter() }
    var mBannerListener: CommonBannerListener? = null

    var rvCareSelect: RecyclerView? = null
    var llBottomTips: LinearLayout? = null
    var tvBottomUpdateContent: TextView? = null
    var ivBottomClose: ImageView? = null
    var showAnim: AnimatorSet? = null
    var hideAnim: AnimatorSet? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Reset to 1 by refreshData before each list request.
     */
    var currPageNum = 0

    override fun doGetLayoutResId(): Int = R.layout.fragment_club_care_select

    override fun setLazyMode(): Boolean = true

    override fun initListener() {
        // Opening the update list hides the bar through updateBottomStatus(false), which animates
        // only when the bar is visible and no hide is already running.
        llBottomTips?.setOnClickListener {
            startActivity(ClubUpdatedListActivity.createIntent(context))
            updateBottomStatus(false)
        }
        // hideBottomAnim starts hideAnim first, so the following updateBottomStatus(false) skips
        // its own hide while that animation is running.
        ivBottomClose?.setOnClickListener {
            hideBottomAnim()
            updateBottomStatus(false)
        }
        swipeRefreshLayout?.setOnRefreshListener {
            refreshData()
        }
    }

    override fun initData() {
        // The dialog is dismissed in refreshData's callback whatever the result; pull-to-refresh
        // calls refreshData without showing it.
        showLoadingDialog()
        refreshData()
    }

    override fun refreshData() {
        currPageNum = 1
        mPresenter.getRecommendModuleList(
            object : OnResultListener<HomeCourseDataBean.RecommendCommonModulesDataList> {
                override fun onResult(entity: BaseEntity<HomeCourseDataBean.RecommendCommonModulesDataList>?) {
                    dismissLoadingDialog()
                    // Only a SUCCESS status with a non-null rt touches the list; on failure or a
                    // null entity the old items stay, but the dialog and spinner are still
                    // cleared.
                    if (entity?.status == "SUCCESS" && entity.rt != null) {
                        // replaceData swaps the whole list rather than appending to it.
                        mAdapter.replaceData(entity.rt.moduleList)
                    }
                    swipeRefreshLayout?.isRefreshing = false

                }
            })
    }

    override fun initView() {
        rvCareSelect = mContentView.findViewById(R.id.rv_care_select)
        llBottomTips = mContentView.findViewById(R.id.ll_bottom_tips)
        tvBottomUpdateContent = mContentView.findViewById(R.id.tv_bottom_update_content)
        ivBottomClose = mContentView.findViewById(R.id.iv_bottom_close)
        swipeRefreshLayout = mContentView.findViewById(R.id.swipe_layout)
        swipeRefreshLayout?.setColorSchemeResources(R.color.color_A69A62)
        // The 12 is converted from dp to pixels for the current screen density by DensityUtil
        // before reaching the decoration.
        rvCareSelect?.addItemDecoration(
            SpacesItemDecoration(
                0,
                DensityUtil.dip2px(12f)
            )
        )
        rvCareSelect?.layoutManager = LinearLayoutManager(context)
        rvCareSelect?.adapter = mAdapter
        // mListener must already be set when initView runs, or this notification is dropped by the
        // safe call.
        mListener?.onShowParentReddot()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.destroy()
    }

    /**
     * 更新小红点状态
     * param hasRed true : 有红点     false:无红点
     */
    fun updateBottomStatus(hasRed: Boolean) {
        if (hasRed) {
            // A request is made only when the bar is GONE, so repeated calls while it is shown
            // send nothing.
            if (llBottomTips != null && llBottomTips?.visibility == View.GONE) {
                // The time stored under main_club_bottom_update_time is sent, with "0" when no
                // value is stored.
                mPresenter.getUpdateContentNum(PreferenceHelper.getString("main_club_bottom_update_time","0"),
                    object : OnResultListener<Map<String, String>> {
                        override fun onResult(entity: BaseEntity<Map<String, String>>?) {
                            if (entity?.status == "SUCCESS" && entity.rt != null) {
                                // rt is read as a map, and its "data" entry, possibly null,
                                // becomes the bar's text.
                                showBottomAnim((entity.rt as Map<Any, Any>)["data"] as String?)
                            }
                        }
                    })
            }
        } else {
            if (llBottomTips != null && llBottomTips?.visibility == View.VISIBLE && hideAnim?.isRunning != true) {
                hideBottomAnim()
            }
        }
    }

    /**
     * 隐藏红点
     */
    private fun hideBottomAnim() {
        // The listener is attached only when the set is created, so repeated hides never stack
        // listeners.
        if (hideAnim == null) {
            hideAnim =
                AnimatorInflater.loadAnimator(context, R.animator.bottom_exit_anim) as AnimatorSet
            hideAnim?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    // The bar becomes GONE only when the exit animation ends, so it stays visible
                    // while animating out.
                    llBottomTips?.visibility = View.GONE

                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
        }
        hideAnim?.setTarget(llBottomTips)
        hideAnim?.start()
        //红点消失，通知父容器
        mListener?.onBottomDissmissClick()
    }

    /**
     * 显示红点
     */
    private fun showBottomAnim(updateContent: String?) {
        // Text is set before the animation so the bar appears with the new content.
        tvBottomUpdateContent?.text = updateContent
        if (showAnim == null) {
            showAnim =
                AnimatorInflater.loadAnimator(context, R.animator.bottom_enter_anim) as AnimatorSet
            showAnim?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    // Made VISIBLE when the enter animation starts, since this path is reached
                    // from a GONE bar.
                    llBottomTips?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

            })
        }
        showAnim?.setTarget(llBottomTips)
        showAnim?.start()
    }

    /**
     * 精选精品的父容器接口,用于通知小红点的显示与隐藏及boss点击
     */
    interface OnCarefulSelectClickListener {
        fun onBottomDissmissClick()
        fun onbossClick(bossId: String)
        fun onShowParentReddot()
    }

    /**
     * Set by the parent container; while null, every notification is skipped by the safe calls.
     */
    var mListener: OnCarefulSelectClickListener? = null

}
