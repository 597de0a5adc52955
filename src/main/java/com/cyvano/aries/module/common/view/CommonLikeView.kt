/*
 * Shows and toggles the current user's like on a business item, with a configurable layout, icons
 * and text colors. The constructor reads the CommonLikeView style attributes, inflates the chosen
 * layout and keeps the label's original text as defaultText. State reaches currentIsLike and
 * currentLikeNum in one of two ways: from the caller directly, or from two chained presenter
 * requests, the first for the like count and the second for whether this user liked the item.
 * setCollectionState draws both values, and a tap checks the login, sends a like or unlike request
 * and flips the state locally on success.
 */
package com.cyvano.aries.module.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.cyvano.aries.R
import com.cyvano.aries.module.common.presenter.CommonCommentPresenter
import com.cyvano.aries.module.fragment.main.company.daily.bean.DailyCourseCountBean
import com.lantalio.net.netr.bean.BaseEntity

import kotlinx.android.synthetic.main.view_compose_like.view.*

class CommonLikeView : LinearLayout {

    val mContext: Context
    private var businessType = ""
    private var businessId = ""
    private var currentLikeNum = 0
    // Defaults used when the matching style attribute is not set; the constructor overwrites them
    // from the TypedArray.
    private var likedDrawable = R.mipmap.ic_meet_liked
    private var unlikedDrawable = R.mipmap.iv_meet_un_like
    private var likedColor = Color.parseColor("#FF7D00")
    private var unlikedColor = Color.parseColor("#999999")
    private var currentIsLike = false
    private var commonCommentPresenter: CommonCommentPresenter? = null
    // The label text from the inflated layout, shown whenever the like count is zero or below.
    private var defaultText = ""

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        mContext,
        attrs,
        defStyleAttr
    ) {
        this.mContext = mContext
        // Every value is read from the TypedArray before recycle() below, since it must not be
        // used after that call.
        var typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CommonLikeView, 0, 0)
        // A customLayout attribute swaps the layout, which still needs views with the ids iv_like
        // and tv_like because later code looks them up.
        LayoutInflater.from(mContext)
            .inflate(
                typedArray.getResourceId(
                    R.styleable.CommonLikeView_customLayout,
                    R.layout.view_compose_like
                ), this
            )
        likedDrawable = typedArray.getResourceId(
            R.styleable.CommonLikeView_likedDrawable, likedDrawable
        )

        unlikedDrawable = typedArray.getResourceId(
            R.styleable.CommonLikeView_unlikedDrawable, unlikedDrawable
        )
        likedColor = typedArray.getColor(R.styleable.CommonLikeView_likedColor, likedColor)
        unlikedColor = typedArray.getColor(R.styleable.CommonLikeView_unlikedColor, unlikedColor)
        typedArray.recycle()
        // Read right after inflation and before any count is written, so it holds the layout's own
        // label.
        defaultText = tv_like.text.toString()
        commonCommentPresenter = CommonCommentPresenter()
        // Same precondition as the collection view: the context must be a FragmentActivity or the
        // cast throws.
        commonCommentPresenter?.bindLifecycle(mContext as FragmentActivity)
        addClickListener()
    }

    fun setBusinessTypeAndId(businessType: String, businessId: String) {
        this.businessType = businessType
        this.businessId = businessId
        queryCollectionInfoByUid()
    }

    // Uses state the caller already has and sends no request, e.g. (type, id, true, 12) draws the
    // liked icon and "12".
    fun setBusinessTypeAndId(businessType: String, businessId: String, haveLike: Boolean, likeNum: Int) {
        this.businessType = businessType
        this.businessId = businessId
        currentIsLike = haveLike
        currentLikeNum = likeNum
        setCollectionState()
    }

    /**
     * 重新初始化状态
     */
    fun resetState() {
        // Makes the same two chained requests again, which drops local changes from earlier taps.
        queryCollectionInfoByUid()
    }

    /**
     * 查询点赞数和是否点赞
     */
    private fun queryCollectionInfoByUid() {
        commonCommentPresenter?.let { presenter ->
            presenter.queryBusinessBehaviorData(
                businessType,
                businessId,
                object : OnResultListener<DailyCourseCountBean> {
                    override fun onResult(entity: BaseEntity<DailyCourseCountBean>?) {
                        when {
                            entity != null && entity.rt != null && "SUCCESS" == entity.status -> {
                                val businessAllInfo = entity.rt
                                // Assumes the nested data object is present; a SUCCESS reply
                                // without it would throw here.
                                val dailyData = businessAllInfo.data
                                currentLikeNum = dailyData.likeNum
                                // The second request starts only after the first succeeds, so the
                                // redraw needs both. If this one fails, the new count is stored
                                // but not drawn until the next redraw.
                                commonCommentPresenter?.isLikeCourse(
                                    UserManager.getInstance().uid,
                                    businessType,
                                    businessId,
                                    object : OnResultListener<Map<String, Boolean>> {
                                        override fun onResult(entity: BaseEntity<Map<String, Boolean>>?) {
                                            when {
                                                entity != null && entity.rt != null && "SUCCESS" == entity.status -> {
                                                    val collectionInfo = entity.rt
                                                    val isLiked = collectionInfo["isLike"]
                                                    // A missing isLike key counts as not liked.
                                                    currentIsLike = isLiked ?: false
                                                    setCollectionState()
                                                }
                                                entity != null && entity.rt != null && "TOAST" == entity.status -> {
                                                    ToastUtils.show(mContext, entity.message, Toast.LENGTH_SHORT)
                                                }
                                            }
                                        }
                                    })
                            }
                            entity != null && entity.rt != null && "TOAST" == entity.status -> {
                                ToastUtils.show(mContext, entity.message, Toast.LENGTH_SHORT)
                            }
                        }
                    }
                })
        }

    }

    /**
     * 设置点赞状态
     */
    fun setCollectionState() {
        // Icon and text color always change together, so the label color always matches the icon.
        if (currentIsLike) {
            iv_like.setImageResource(likedDrawable)
            tv_like.setTextColor(likedColor)
        } else {
            iv_like.setImageResource(unlikedDrawable)
            tv_like.setTextColor(unlikedColor)
        }
        // e.g. 0 shows defaultText and 7 shows "7".
        if (currentLikeNum > 0) {
            tv_like.text = currentLikeNum.toString()
        } else {
            tv_like.text = defaultText
        }
    }

    /**
     * 添加点击事件
     */
    private fun addClickListener() {
        setOnClickListener {
            // A guest is sent to the login screen and no request is made.
            if (UserManager.getInstance().isLogin() == false) {
                AManager.getInstance().startLoginActivity(mContext,"1");
                return@setOnClickListener
            }
            commonCommentPresenter?.let { presenter ->
                presenter.likeBusiness(
                    UserManager.getInstance().uid,
                    if (currentIsLike) "1" else "0",
                    businessType,
                    businessId,
                    object : OnResultListener<Any> {
                        override fun onResult(entity: BaseEntity<Any>?) {
                            when {
                                entity != null && entity.rt != null && "SUCCESS" == entity.status -> {
                                    // The count moves before the flag flips, e.g. 5 while liked
                                    // becomes 4 and the view shows not liked.
                                    if (currentIsLike) {
                                        currentLikeNum--
                                    } else {
                                        currentLikeNum++
                                    }
                                    currentIsLike = !currentIsLike
                                    setCollectionState()
                                }
                                // Other statuses, or a null entity, change nothing and show no
                                // message.
                                entity != null && entity.rt != null && "TOAST" == entity.status -> {
                                    ToastUtils.show(mContext, entity.message, Toast.LENGTH_SHORT)
                                }
                            }
                        }
                    })
            }

        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the presenter on detach; a view attached again keeps the destroyed presenter,
        // since only the constructor makes one.
        commonCommentPresenter?.destroy()
    }
}
