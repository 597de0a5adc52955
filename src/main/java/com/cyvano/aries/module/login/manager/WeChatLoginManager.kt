/*
 * Runs WeChat authorization through UMShareAPI and then either logs the user in or binds the
 * WeChat account to the current user, depending on mode. weChatLogin or saveOpenUser starts
 * getPlatformInfo. authListener.onComplete stores openid, unionid and iconurl and calls
 * loginPresenter. Its replies arrive in loginListener, which reads those stored fields. context
 * must be an Activity, because it is cast when authorization starts.
 */
package com.cyvano.aries.module.login.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.aries.common.base.BaseActivity
import com.aries.common.base.ui.CommonBaseActivity
import com.aries.common.bean.LoginResult
import com.aries.common.manager.UserManager
import com.aries.common.util.ToastUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import com.cyvano.aries.R
import com.cyvano.aries.module.login.ValidateCodeLoginActivity
import com.cyvano.aries.module.login.contract.AbstractLoginContract
import com.cyvano.aries.module.login.contract.LoginContract
import com.cyvano.aries.module.login.presenter.LoginPresenter
import com.cyvano.aries.utils.putDataToIntent
import com.lantalio.common.util.cache.PreferenceHelper
import com.lantalio.common.util.utils.AppUtils
import com.lantalio.common.util.utils.LogCatUtil
import com.lantalio.net.netr.bean.BaseEntity

class WeChatLoginManager(private val context: Context, private val mode: Int = 0) {

    /**
     * mode is compared only with loginMode, so any mode other than 0, not just bindingMode, takes
     * the binding path.
     */
    val loginMode = 0
    val bindingMode = 1
    private var openid: String? = ""
    private var unionid: String? = ""
    private var iconurl: String? = ""
    private var mListener:OnWeChatBindSuccessListener? = null
    /**
     * lazy defers building the presenter until first use, after construction, so loginListener,
     * declared further down, is already initialized when it is passed in.
     */
    private val loginPresenter: LoginContract.IPresenter by lazy { LoginPresenter(loginListener) }
    private val authListener = object : UMAuthListener {
        override fun onStart(p0: SHARE_MEDIA?) {

        }

        override fun onComplete(platform: SHARE_MEDIA?, p1: Int, data: MutableMap<String, String>?) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                // The SDK's "uid" entry is what gets stored as openid and later sent as the open
                // id.
                openid = data?.get("uid")
                unionid = data?.get("unionid")
                iconurl = data?.get("iconurl")
                val name = data?.get("name")
                //登录模式下检查绑定状态，否则绑定到当前用户
                if (mode == loginMode) {
                    loginPresenter.checkUserBindStatusByOpenId(openid, unionid, "1")
                } else {
                    loginPresenter.saveOpenUser(openid, unionid, UserManager.getInstance().uid, "1", iconurl)
                }
            }
        }

        override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
            ToastUtils.show(this@WeChatLoginManager.context, R.string.login_cancel_authorize, Toast.LENGTH_SHORT)
        }

        override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {
            ToastUtils.show(this@WeChatLoginManager.context, R.string.login_authorize_fail, Toast.LENGTH_SHORT)
        }

    }

    /**
     * Applies the config to the UMShareAPI instance before any request, so fetching user info
     * requires an authorization step.
     */
    init {
        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(context).shareConfig = config
    }

    fun weChatLogin() {
        if (AppUtils.isInstalled(context, "com.tencent.mm")) {
            // isAuth is only logged; the flow continues to getOpenUserInfo whatever its value.
            val isAuth = UMShareAPI.get(this@WeChatLoginManager.context).isAuthorize(this@WeChatLoginManager.context as Activity, SHARE_MEDIA.WEIXIN)
            LogCatUtil.DLog("aries-tag","isAuth= $isAuth")
            //获取微信信息
            getOpenUserInfo()
        }else{
            ToastUtils.show(context, R.string.login_un_install_weixin, Toast.LENGTH_SHORT)
        }
    }

    private fun getOpenUserInfo() {
        // Casting context to Activity throws ClassCastException if the manager was built with a
        // non-Activity context.
        UMShareAPI.get(this@WeChatLoginManager.context).getPlatformInfo(this@WeChatLoginManager.context as Activity, SHARE_MEDIA.WEIXIN, authListener)
    }

    /**
     * Used for binding: the stored listener receives onSuccess or onError from onSaveOpenUser.
     */
    fun saveOpenUser(listener: OnWeChatBindSuccessListener){
        this.mListener = listener
        getOpenUserInfo()
    }

    private val loginListener = object : AbstractLoginContract() {
        override fun onCheckUserBindStatusByOpenId(it: BaseEntity<LoginResult>?, error: String?) {
            if (it?.rt != null && "SUCCESS" == it.status) {
                // "1" means the WeChat account is already linked and login proceeds; "0" means it
                // is unlinked and the user is sent to ValidateCodeLoginActivity; any other value
                // does nothing.
                when (it.rt.resultStatus) {
                    "1" -> {
                        //登录成功
                        //保存ticket
                        PreferenceHelper.setString("user_info_ticket", it.rt.ticket)
                        // This cast to BaseActivity is stricter than the Activity cast used
                        // earlier and throws for other activities.
                        LoginManager(this@WeChatLoginManager.context as BaseActivity).getUserInfo(it.rt.uid)
                        LoginManager(this@WeChatLoginManager.context).onAutoLogin(it.rt.uid)
                    }
                    "0" -> {
                        //跳转絮叨绑定
                        (context as? CommonBaseActivity)?.let { activity ->
                            val intent = Intent(activity, ValidateCodeLoginActivity::class.java)
                            // openid!! throws if the authorization data had no "uid" entry;
                            // missing unionid and iconurl become empty strings.
                            putDataToIntent(intent, "weChatLogin" to true
                                    , "openId" to openid!!, "unionId" to (unionid ?: ""), "iconurl" to (iconurl ?: ""))
                            activity.startActivity(intent)
                        }
                    }
                    else -> {
                    }
                }
            } else if (it?.rt != null && "TOAST" == it.status) {
                ToastUtils.show(this@WeChatLoginManager.context, it.message, Toast.LENGTH_SHORT)
            }
        }

        override fun onSaveOpenUser(it: BaseEntity<LoginResult>?, error: String?) {
            // A "SUCCESS" response with a resultStatus other than "1" notifies neither listener
            // callback.
            if (it?.rt != null && "SUCCESS" == it.status) {
                if("1" == it.rt.resultStatus){
                    mListener?.onSuccess(unionid ?: "")
                }
            }else if (it?.rt != null && "TOAST" == it.status) {
                // Only the "TOAST" status reaches onError; a null entity or any other status
                // leaves the listener without a callback.
                ToastUtils.show(this@WeChatLoginManager.context, it.message, Toast.LENGTH_SHORT)
                mListener?.onError(it.message)
            }
        }

        override fun onLogin(bean: BaseEntity<LoginResult>?, error: String?) {

        }

    }

    interface OnWeChatBindSuccessListener{
        fun onSuccess(unionid:String)
        fun onError(mes:String)
    }
}
