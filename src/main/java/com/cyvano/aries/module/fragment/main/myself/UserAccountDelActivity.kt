/*
 * Lets the user apply to delete their account. initView builds styled text listing the conditions
 * and an agreement radio button with a clickable link. On confirm, the request goes out only if
 * that button is checked. It is sent through HttpExplorer with NoticeService.saveUserLogoutApply
 * for mUid. When the reply's "result" reads "true", the session is torn down: IM logout, stored
 * user data cleared, navigation to main, and two logout events posted. tv_desc is assigned in
 * initView and read in initListener, so initView has to run first.
 */
package com.cyvano.aries.module.fragment.main.myself

import android.graphics.Color
import android.widget.Button
import android.widget.RadioButton

import com.aries.common.base.BaseActivity
import com.aries.common.manager.AManager
import com.aries.common.service.HttpExplorer
import com.aries.common.service.OnResult3Listener
import com.aries.common.util.SaveUserInfoUtil
import com.aries.common.widget.TitleView
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.myself.mvp.NoticeService
import com.cyvano.aries.utils.AppInfoUtils
import com.dordenex.applib.util.ConvertUtils
import com.dordenex.applib.util.SpanUtils
import com.dordenex.applib.util.ToastUtils
import com.lantalio.common.util.base.MessageEvent

import io.rong.imlib.RongIMClient

import org.greenrobot.eventbus.EventBus

class UserAccountDelActivity : BaseActivity() {
    /**
     * Lateinit, so reading it before initView assigns it throws.
     */
    lateinit var tv_desc :RadioButton
    override fun doGetLayoutResId(): Int {
        return R.layout.activity_user_account_del
    }

    override fun initView() {
        findViewById<TitleView>(R.id.title).setTitle("申请注销账号")
        tv_desc = findViewById(R.id.tv_desc)
        // Each setForegroundColor, setFontSize or setBold styles the segment appended just before
        // it. Headings get 16sp, bold and the darker colour; body text gets 14sp and the lighter
        // colour.
        SpanUtils.with(findViewById(R.id.tv_content))
            .append("\n为保证你的账号安全，在你提交的注销申请生效前，需同时满足以下条件:\n\n1.账号处于安全状态\n\n")
            .setForegroundColor(Color.parseColor("#333333"))
            .setFontSize(ConvertUtils.sp2px(16F))
            .setBold()
            .append("账号为你本人拥有，处于正常使用状态，无被盗、违规、封禁风险。\n\n")
            .setForegroundColor(Color.parseColor("#666666"))
            .setFontSize(ConvertUtils.sp2px(14F))
            .append("2.账号财产已结清，交易已完成\n\n")
            .setForegroundColor(Color.parseColor("#333333"))
            .setFontSize(ConvertUtils.sp2px(16F))
            .setBold()
            .append("账号下所有关联业务的资产(包括知果等)和权益(包括视频书等)均已结清、退款、清空或自愿放弃，所有交易已完成或已自愿放弃。")
            .setForegroundColor(Color.parseColor("#666666"))
            .setFontSize(ConvertUtils.sp2px(14F))
            .create()

        // The click span is attached only to the second appended segment, the agreement title. The
        // first segment stays plain text.
        SpanUtils.with(tv_desc)
            .append("我已阅读并同意")
            .append("《注销协议》")
            .setClickSpan(Color.parseColor("#48ACDC"),true){
                // Opens the agreement page through startHtmlActivity, with an empty third
                // argument.
                AManager.getInstance().startHtmlActivity(this,"https://h5.example/uploadH5/page/resultPage.html?uid=GEKQVNnB&ndl=0&isShare=false","")
            }
            .create()
    }

    override fun initData() {

    }

    override fun initListener() {

        findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            // Without the check, a toast prompts the user to agree first and no request is sent.
            if (!tv_desc.isChecked){
                ToastUtils.showShort("请勾选已阅读并同意《注销协议》")
                return@setOnClickListener
            }

            HttpExplorer()
                .getApiService(this, NoticeService::class.java, object : OnResult3Listener<Map<String, String>>(){
                    override fun onSuccess(data: Map<String, String>?) {
                        // If data is null or has no "result" key, result is null and toString()
                        // yields "null". That fails the comparison below, so nothing happens.
                        val result = data?.get("result")
                        // There is no else branch, so a "false" result shows no message.
                        if (result.toString() == "true" )
                        {
                            ToastUtils.showShort("注销申请成功")
                            // Local session state is cleared before moving to main with -1 and
                            // posting the logout events.
                            RongIMClient.getInstance().logout()
                            SaveUserInfoUtil.clear()
                            AppInfoUtils.clear()
                            AManager.getInstance().startMain(this@UserAccountDelActivity, -1)
                            // Two events with different keys are posted one after the other, so
                            // listeners for either key are notified.
                            EventBus.getDefault().post(MessageEvent<Any>("USER_LOGIN_OUT"))
                            EventBus.getDefault().post(MessageEvent<Any>("user_click_login_out"))
                        }

                    }

                })
                .saveUserLogoutApply(mUid)
        }
    }
}
