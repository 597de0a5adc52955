/*
 * Binds the home page shortcut buttons: each row shows the module name, an optional tip badge and
 * an icon whose fallback image depends on the item's code. A tap opens h5Url in the HTML activity
 * whenever h5Url is non-empty, whatever the code. Otherwise the code picks the target. Codes 3 and
 * 4 start AssembleFragmentActivity with a fragment class and a title in the intent, while codes 1
 * and 2 still go to the HTML activity.
 */
package com.cyvano.aries.edupage.adapter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.aries.common.manager.AManager
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.LiveListFragment
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.module.newaries.fragment.homeclub.ConversationBossListFragment
import com.cyvano.aries.utils.isNotNullOrEmpty
import com.lantalio.common.util.utils.LogCatUtil

/**
 * 新金刚按钮Adapter
 */
class EduHomeJingangButtonAdapter : BaseQuickAdapter<HomeCourseDataBean.SchoolBagConfigBean, BaseViewHolder>(R.layout.item_eduhome_jingang_button) {
    override fun convert(helper: BaseViewHolder?, item: HomeCourseDataBean.SchoolBagConfigBean?) {
        helper?.setText(R.id.tv_main_newcourse, item?.moduleName)
        // The badge is shown and loaded only when tipsIcon is non-empty; otherwise it is removed
        // from the layout.
        if (item?.tipsIcon.isNotNullOrEmpty()) {
            helper?.setGone(R.id.iv_newcourse_remind, true);
            ViewUtils.intoIv(item?.tipsIcon, helper?.getView(R.id.iv_newcourse_remind))
        } else {
            helper?.setGone(R.id.iv_newcourse_remind, false);
        }

        // Codes 1 to 4 each pass their own default resource, together with the icon URL, to
        // ViewUtils.intoImageDefault. Any other code loads no icon in this method.
        if (item?.code == 1) {
            ViewUtils.intoImageDefault(item?.icon, helper?.getView(R.id.iv_icon), R.mipmap.btn_edu_home_newcourse)
        } else if (item?.code == 2) {
            ViewUtils.intoImageDefault(item?.icon, helper?.getView(R.id.iv_icon), R.mipmap.btn_edu_home_mingshi)
        } else if (item?.code == 3) {
            ViewUtils.intoImageDefault(item?.icon, helper?.getView(R.id.iv_icon), R.mipmap.btn_edu_home_conversation)
        } else if (item?.code == 4) {
            ViewUtils.intoImageDefault(item?.icon, helper?.getView(R.id.iv_icon), R.mipmap.btn_edu_home_live)
        }
        helper?.itemView?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                // A non-empty h5Url overrides the code-based routing below for every button.
                if (!TextUtils.isEmpty(item?.h5Url)) {
                    AManager.getInstance().startHtmlActivity(mContext, item?.h5Url, item?.moduleName, false)
                } else {
                    when (item?.code) {
                        // 新课上线
                        1 -> {
                            // 打开新课上线页面
                            AManager.getInstance().startHtmlActivity(mContext, item?.h5Url, item?.moduleName, false)
                        }

                        // 名师学术讲座
                        2 -> {
                            // 打开名师讲座页面
                            AManager.getInstance().startHtmlActivity(mContext, item?.h5Url, item?.moduleName, false)
                        }
                        3 -> {
                            // mContext must be set when the row is tapped, or the !! throws.
                            val context = mContext!!
                            LogCatUtil.DLog("AssembleFragmentActivity", ConversationBossListFragment::class.java.simpleName)
                            val intent = Intent(context, AssembleFragmentActivity::class.java)
                            // Class implements Serializable, so the cast selects the putExtra
                            // overload that stores the fragment class itself under the "fragment"
                            // key.
                            intent.putExtra("fragment", ConversationBossListFragment::class.java as java.io.Serializable)
                            intent.putExtra("title", item?.moduleName)
                            // Merging an empty Bundle adds no extras, so only the fragment and the
                            // title reach the started activity.
                            intent.putExtras(Bundle())
                            context.startActivity(intent)
                        }
                        // Same launch as code 3, but with LiveListFragment as the hosted fragment.
                        4 -> {
                            val context = mContext!!
                            LogCatUtil.DLog("AssembleFragmentActivity", LiveListFragment::class.java.simpleName)
                            val intent = Intent(context, AssembleFragmentActivity::class.java)
                            intent.putExtra("fragment", LiveListFragment::class.java as java.io.Serializable)
                            intent.putExtra("title", item?.moduleName)
                            intent.putExtras(Bundle())
                            context.startActivity(intent)
                        }
                    }
                }
            }
        })
    }
}
