package com.cyvano.aries.module.message

import android.net.Uri
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.aries.chat.manager.ChatGroupUserInfoManager
import com.aries.common.base.BaseActivity
import com.aries.common.base.ui.CommonFragmentPagerAdapterPro
import com.aries.common.service.OnResult3Listener
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.HtmlFragment
import com.cyvano.aries.module.newaries.api.HomeMyToolKitPresenter
import com.cyvano.aries.utils.visible
import io.rong.imkit.conversationlist.ConversationListFragment
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import kotlinx.android.synthetic.main.activity_full_notice.*
import java.io.Serializable

class FullNoticeActivity : BaseActivity() {

    private val homeMyToolKitPresenter by lazy { HomeMyToolKitPresenter(this) }

    var unReadNum = 0

    override fun initListener() {
        back.setOnClickListener {
            finish()
        }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                tv_unread.visible(position == 1 && unReadNum > 0)
            }
        })
        tv_unread.setOnClickListener {
            homeMyToolKitPresenter.noticeRead(4, object : OnResult3Listener<Map<String, String>>() {
                override fun onSuccess(t: Map<String, String>?) {
                    unReadNum = 0
                    tabLayout.getTabAt(1)?.getmView()?.setShowNum(unReadNum)
                    val adapter = viewPager.adapter as CommonFragmentPagerAdapterPro?
                    val item = adapter?.getItem(1)
                    val fragment = item as HtmlFragment?
                    fragment?.refreshData()
                }
            })
        }
    }

    override fun initView() {
        val conversationListFragment = ConversationListFragment()
        val bundle = Bundle()
        bundle.putSerializable(
            "groupSet",
            ChatGroupUserInfoManager.getInstance().groups as Serializable
        )
        conversationListFragment.arguments = bundle
        val uri = Uri.Builder()
            .appendPath("conversationlist")
            .appendQueryParameter(
                Conversation.ConversationType.PRIVATE.getName(),
                "false"
            ) //设置私聊会话非聚合显示
            .appendQueryParameter(
                Conversation.ConversationType.GROUP.getName(),
                "false"
            ) //设置群组会话非聚合显示
            .appendQueryParameter(
                Conversation.ConversationType.PUBLIC_SERVICE.getName(),
                "true"
            ) //设置公共服务号会话聚合显示
            .appendQueryParameter(
                Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(),
                "true"
            ) //设置订阅号会话聚合显示
            .appendQueryParameter(
                Conversation.ConversationType.SYSTEM.getName(),
                "true"
            ) //设置系统会话聚合显示

        val titles = arrayOf("消息", "通知")
        val fragments = arrayOf(conversationListFragment, HtmlFragment().apply {
            setWebLoadUrl(intent.getStringExtra("serviceNoticeUrl"))
        })
        val adapter = CommonFragmentPagerAdapterPro(
            supportFragmentManager,
            titles,
            fragments.toMutableList()
        )
        viewPager.adapter = adapter

        tabLayout.setupWithViewPager(viewPager)
        getUnreadNum()
    }


    private fun getUnreadNum() {
        val conversationTypes = arrayOf<Conversation.ConversationType>(
            Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.GROUP
        )
        // 获取私聊和群组会话的未读数
        RongIMClient.getInstance().getUnreadCount(
            conversationTypes, true,
            object : RongIMClient.ResultCallback<Int?>() {
                override fun onSuccess(p0: Int?) {
                    tabLayout.getTabAt(0)?.getmView()?.setShowNum(p0 ?: 0)
                }

                override fun onError(p0: RongIMClient.ErrorCode?) {
                }
            })
        // 获取通知未读数
        homeMyToolKitPresenter.noticeNum(4, 0, object : OnResult3Listener<Map<String, String>>() {
            override fun onSuccess(t: Map<String, String>?) {
                unReadNum = t?.get("result")?.toInt()?:0
                tabLayout.getTabAt(1)?.getmView()?.setShowNum(unReadNum)
            }
        })
    }

    override fun onRestart() {
        super.onRestart()
        getUnreadNum()
    }

    override fun doGetLayoutResId(): Int {
        return R.layout.activity_full_notice
    }

    override fun initData() {

    }
}
