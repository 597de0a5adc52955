/*
 * Shows and toggles whether the current user has collected a business item, drawing an icon and a
 * count or a fallback label. Callers pass the item's type, id and source through
 * setBusinessTypeAndId, which fetches the current state through CommonCommentPresenter into
 * isCollection and collectNumber, and setCollectionState then redraws the icon and text. A tap
 * first checks the login, then sends a collect or uncollect request and, on success, flips the
 * flag, changes the count by one, posts an event bus message and sets the hosting activity's
 * result. The presenter is tied to the hosting activity's lifecycle and destroyed when the view
 * leaves the window.
 */
package com.cyvano.aries.module.common.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.aries.common.base.ui.CommonBaseActivity
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.cyvano.aries.R
import com.cyvano.aries.module.common.presenter.CommonCommentPresenter
import com.lantalio.common.util.base.MessageEvent
import com.lantalio.net.netr.bean.BaseEntity

import kotlinx.android.synthetic.main.view_compose_collection.view.*

import org.greenrobot.eventbus.EventBus

class CommonCollectionView : LinearLayout {

    val mContext: Context
    /**
     * The three keys start empty, so a tap or resetState before setBusinessTypeAndId sends empty
     * strings to the presenter.
     */
    private var businessType = ""
    private var businessId = ""
    private var sourceType = ""
    /**
     * Kept locally after the first query: a toggle changes it by one instead of querying again, so
     * it can drift from the server count.
     */
    private var collectNumber = 0
    private var isCollection = false
    private var commonCommentPresenter: CommonCommentPresenter? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        mContext,
        attrs,
        defStyleAttr
    ) {
        this.mContext = mContext
        orientation = VERTICAL
        gravity = Gravity.CENTER
        LayoutInflater.from(mContext).inflate(R.layout.view_compose_collection, this)
        commonCommentPresenter = CommonCommentPresenter()
        // The constructor casts its context, so the view must be inflated with a FragmentActivity
        // context or it throws ClassCastException.
        commonCommentPresenter?.bindLifecycle(mContext as FragmentActivity)
        addClickListener()
    }

    fun setBusinessTypeAndId(businessType: String, businessId: String, sourceType: String?) {
        this.businessType = businessType
        this.businessId = businessId
        // A null sourceType keeps whatever value was stored before, which starts as an empty
        // string.
        sourceType?.let {
            this.sourceType = it
        }
        queryCollectionInfoByUid()
    }

    /**
     * 重新初始化状态
     */
    fun resetState(){
        queryCollectionInfoByUid()
    }

    /**
     * 查询是否收藏
     */
    private fun queryCollectionInfoByUid() {
        commonCommentPresenter?.let {presenter->
            presenter.isCollect(UserManager.getInstance().uid, businessType,businessId,sourceType,object : OnResultListener<Map<String,Int>> {
                override fun onResult(entity: BaseEntity<Map<String,Int>>?) {
                    when {
                        // Only SUCCESS and TOAST with a non-null rt are handled; any other status,
                        // or a null entity, leaves the view as it was.
                        entity != null && entity.rt != null && "SUCCESS" == entity.status -> {
                            val collectionInfo = entity.rt
                            val isCollect = collectionInfo["isCollect"]
                            // A missing key or any value other than 1 counts as not collected,
                            // e.g. 0 or 2 give false and 1 gives true.
                            isCollection = if (isCollect == null) {
                                false
                            } else {
                                isCollect == 1
                            }
                            // A missing count becomes 0, which setCollectionState shows as the
                            // label text instead of a number.
                            collectNumber = collectionInfo["collectNumber"] ?: 0
                            setCollectionState()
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
     * 设置收藏状态
     */
    fun setCollectionState() {
        if (isCollection) {
            iv_collection.setImageResource(R.mipmap.iv_collection)
        } else {
            iv_collection.setImageResource(R.mipmap.iv_un_collection)
        }
        // Zero or a negative count shows the label, e.g. 0 shows "收藏" and 3 shows "3".
        if (collectNumber > 0) {
            tv_collection.text = collectNumber.toString()
        } else {
            tv_collection.text = "收藏"
        }
    }

    /**
     * 添加点击事件
     */
    private fun addClickListener() {
        setOnClickListener {
            // A guest is sent to the login screen and no request is made.
            if (UserManager.getInstance().isLogin == false) {
                AManager.getInstance().startLoginActivity(mContext,"1");
                return@setOnClickListener
            }
            commonCommentPresenter?.let {presenter->
                presenter.collectionBusiness(UserManager.getInstance().uid, if (isCollection) "2" else "1", businessType,businessId,sourceType,object : OnResultListener<Any> {
                    override fun onResult(entity: BaseEntity<Any>?) {
                        when {
                            entity != null && entity.rt != null && "SUCCESS" == entity.status -> {
                                if (isCollection) {
                                    // The count moves before the flag flips, e.g. 4 while
                                    // collected becomes 3 and the view shows not collected.
                                    collectNumber--
                                } else {
                                    collectNumber++
                                }
                                isCollection = !isCollection
                                setCollectionState()
                                // The event is posted only on SUCCESS, after the view has already
                                // been redrawn.
                                EventBus.getDefault().post(MessageEvent<Any>("collect_listen_sucess"))
                                // The flag here has already been flipped, so a new collect sets
                                // RESULT_CANCELED and an uncollect sets RESULT_OK; the host must
                                // be a CommonBaseActivity or the cast throws.
                                if (isCollection){
                                    (mContext as CommonBaseActivity).setResult(Activity.RESULT_CANCELED)
                                }else{
                                    (mContext as CommonBaseActivity).setResult(Activity.RESULT_OK)
                                }
                            }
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
        // Destroys the presenter when the view leaves the window; it is made only in the
        // constructor.
        commonCommentPresenter?.destroy()
    }
}
