/*
 * Signs a user in from launch extras through three chained requests: a third-party login with
 * signed headers returns a one-time ticket, the ticket login returns a uid and an account ticket,
 * and the uid fetches the user record. Each step starts only from the previous step's success
 * callback, and the error callbacks close the activity. resolveIntentInfo copies the extras into
 * fields before login reads them, and a new intent reruns the whole chain. For a user who is not
 * disabled, the record is saved, a login event is posted, and a home screen may be opened.
 */
package com.aries.common.auth

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.aries.common.bean.EduAuthInfo
import com.aries.common.bean.EduAuthLoginInfo
import com.aries.common.bean.LoginResult
import com.aries.common.service.OnResult3Listener
import com.aries.common.util.PhoneUtils
import com.aries.common.util.SaveUserInfoUtil
import com.lantalio.common.util.base.MessageEvent
import com.lantalio.common.util.cache.PreferenceHelper
import com.lantalio.net.netr.bean.BaseEntity
import org.greenrobot.eventbus.EventBus

class EduAuthActivity : FragmentActivity() {

    /**
     * Created on first use in login; all three requests go through this one presenter.
     */
    private val mPresenter : EduPresenter by lazy {
        EduPresenter(this)
    }

    /**
     * Launch extras, overwritten on each resolveIntentInfo call; a missing extra stays null and is
     * still passed on to the request.
     */
    private var userId : String? = null
    private var AppKey : String? = null
    private var Nonce : String? = null
    private var timestamp : String? = null
    private var Signature : String? = null
    private var mobile : String? = null
    private var areaCode : String? = null
    private var name : String? = null
    private var avatar : String? = null
    private var HOMEPAGE : String? = null//主页

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resolveIntentInfo()
    }

    private fun resolveIntentInfo(){
        // Without an intent there are no credentials to log in with, so the activity closes.
        if (intent == null){
            finish()
            return
        } else {
            intent.apply {
                userId = getStringExtra("userId")
                AppKey = getStringExtra("AppKey")
                Nonce = getStringExtra("Nonce")
                timestamp = getStringExtra("timestamp")
                Signature = getStringExtra("Signature")
                mobile = getStringExtra("mobile")
                areaCode = getStringExtra("areaCode")
                name = getStringExtra("name")
                avatar = getStringExtra("avatar")
                HOMEPAGE = getStringExtra("HOMEPAGE")
                login()
            }
        }
    }

    private fun login() {
        // The four signing extras become the request headers of the third-party login.
        val headerMap = mapOf(
            "App-Key" to AppKey,
            "Nonce" to Nonce,
            "Timestamp" to timestamp,
            "Signature" to Signature
        )
        mPresenter.login(headerMap, userId, areaCode, mobile,name,avatar,PhoneUtils.getDeviceId(this),object : OnResult3Listener<EduAuthInfo>(){
            override fun onSuccess(t: EduAuthInfo?) {
                // A null result or a null once_ticket ends the chain here without finishing the
                // activity.
                t.let {
                    it?.apply {
                        once_ticket?.let {
                            eduLogin(it) //一次性票据登录
                        }
                    }

                }
            }

            override fun onEmpty(entity: BaseEntity<EduAuthInfo>?) {
                super.onEmpty(entity)
                finish()
            }

            override fun onError() {
                super.onError()
                finish()
            }
        })

    }

    private fun eduLogin(once_ticket : String){
        mPresenter.eduLogin(once_ticket, PhoneUtils.getDeviceId(this),object : OnResult3Listener<EduAuthLoginInfo>(){
            override fun onSuccess(t: EduAuthLoginInfo?) {
                t.let {
                    it?.apply {
                        uid?.let {
                            // The account ticket is stored before the user lookup, so it stays
                            // stored even if that lookup fails.
                            PreferenceHelper.setString("user_info_ticket", ticket)//存储ticket
                            getUserInfo(it)
                        }
                    }
                }
            }

            override fun onError() {
                super.onError()
                finish()
            }
        })
    }

    private fun getUserInfo(uid : String){
        mPresenter.getUserInfo(uid,object : OnResult3Listener<LoginResult>(){
            override fun onSuccess(t: LoginResult?) {
                getUserInfoSuccess(t)
            }

            override fun onError() {
                super.onError()
                finish()
            }
        })
    }

    internal fun getUserInfoSuccess(loginResult: LoginResult?){
        val userInfo = loginResult?.user
        if (null != userInfo) {
            // A disabled user ("1") closes the activity without saving anything or posting an
            // event.
            if ("1" == userInfo.isDisabled) {//判断用户是否禁用
                finish()
            } else {
                //存储用户信息
                SaveUserInfoUtil.save(userInfo)
                // Subscribers on the default EventBus get USER_LOGIN_SUCCESS with flag 1 only
                // after the user has been saved.
                val messageEvent = MessageEvent<Any>("USER_LOGIN_SUCCESS")
                messageEvent.flag = 1
                EventBus.getDefault().post(messageEvent)
                // jump runs before finish so that the main screen is started from this activity; a
                // null user only finishes.
                jump()
                finish()
            }
        }else{
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes resolveIntentInfo read the new extras instead of the
        // ones from the first launch.
        setIntent(intent)
        resolveIntentInfo()
    }

    private fun jump(){
        // Maps HOMEPAGE "101" to "105" onto FromAutoHOMEPAGE 1 to 5, so "103" gives 3; a null or
        // any other value opens nothing.
        HOMEPAGE?.let {
            when(it){
                "101"-> {//判断主页
                    val intent = Intent()
                    intent.setClassName(this, "com.cyvano.aries.MainActivity")
                    intent.putExtra("FromAutoHOMEPAGE",1)
                    startActivity(intent)
                }
                "102"-> {//判断主页
                    val intent = Intent()
                    intent.setClassName(this, "com.cyvano.aries.MainActivity")
                    intent.putExtra("FromAutoHOMEPAGE",2)
                    startActivity(intent)
                }
                "103"-> {//判断主页
                    val intent = Intent()
                    intent.setClassName(this, "com.cyvano.aries.MainActivity")
                    intent.putExtra("FromAutoHOMEPAGE",3)
                    startActivity(intent)
                }
                "104"-> {//判断主页
                    val intent = Intent()
                    intent.setClassName(this, "com.cyvano.aries.MainActivity")
                    intent.putExtra("FromAutoHOMEPAGE",4)
                    startActivity(intent)
                }
                "105"-> {//判断主页
                    val intent = Intent()
                    intent.setClassName(this, "com.cyvano.aries.MainActivity")
                    intent.putExtra("FromAutoHOMEPAGE",5)
                    startActivity(intent)
                }
            }
        }
    }
}
