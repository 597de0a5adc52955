/*
 * Binds each school-bag module config to a grid button: the module name as label, an optional tip
 * badge, an icon loaded from its URL with a fallback image chosen by code 1 to 4, and a click
 * handler. On click, a non-empty h5Url takes priority and opens an HTML page after a login check.
 * Otherwise the code picks a native screen, and codes it does not match do nothing.
 */
package com.cyvano.aries.edupage.adapter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView

import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.edupage.fragment.sub.EduHomeListenArticleFragment
import com.cyvano.aries.module.common.activity.AssembleListenFragmentActivity
import com.cyvano.aries.module.newaries.activity.ToolkitActivity
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.module.schedule.activity.ScheduleActivity
import com.cyvano.aries.utils.isNotNullOrEmpty
import com.lantalio.common.util.utils.LogCatUtil

class schoolbagJingangButtonAdapter : BaseQuickAdapter<HomeCourseDataBean.SchoolBagConfigBean?, BaseViewHolder>(R.layout.item_eduhome_jingang_button) {

    override fun convert(helper: BaseViewHolder?, item: HomeCourseDataBean.SchoolBagConfigBean?) {

        helper?.setText(R.id.tv_main_newcourse, item?.moduleName)

        //显示提醒角标
        if (item?.tipsIcon.isNotNullOrEmpty()) {
            // In this library setGone(id, true) makes the badge visible and false hides it, so the
            // badge shows only when tipsIcon is set.
            helper?.setGone(R.id.iv_newcourse_remind, true)
            ViewUtils.intoImageDefault(item?.tipsIcon, helper?.getView<ImageView>(R.id.iv_newcourse_remind), R.mipmap.icon_hot_tip)
        } else {
            helper?.setGone(R.id.iv_newcourse_remind, false)
        }
        if (item?.code == 1) {
            ViewUtils.intoImageDefault(item?.icon, helper?.getView<ImageView>(R.id.iv_icon), R.mipmap.schoobag_study_plan)
        } else if (item?.code == 2) {
            ViewUtils.intoImageDefault(item?.icon, helper?.getView<ImageView>(R.id.iv_icon), R.mipmap.schoolbag_daily_plan)
        }else if (item?.code == 3) {
            ViewUtils.intoImageDefault(item?.icon, helper?.getView<ImageView>(R.id.iv_icon), R.mipmap.schoolbag_work_platform)
        }else if (item?.code == 4) {
            ViewUtils.intoImageDefault(item?.icon, helper?.getView<ImageView>(R.id.iv_icon), R.mipmap.schoolbag_alumni)
        } else {
            // Codes outside 1 to 4 load the icon URL with no code-specific default image.
            ViewUtils.intoIv(item?.icon, helper?.getView<ImageView>(R.id.iv_icon))
        }

        // The listener is replaced on every bind, so a recycled view always acts on the item it
        // currently shows.
        helper?.itemView?.setOnClickListener {
            //优先取H5跳转,
            if (TextUtils.isEmpty(item?.h5Url)) {
                if (item?.code == 1) {
                    // When the user is not logged in, login opens with argument "1" instead of the
                    // target; the same check guards codes 2 and 4 and the H5 path.
                    if (!UserManager.getInstance().isLogin) {
                        AManager.getInstance().startLoginActivity(mContext, "1")
                    } else {
                        LogCatUtil.DLog("AssembleFragmentActivity", EduHomeListenArticleFragment::class.java.simpleName)
                        val intent = Intent(mContext, AssembleListenFragmentActivity::class.java);
                        // The host activity receives the fragment class to show and the module
                        // name as its title.
                        intent.putExtra("fragment", EduHomeListenArticleFragment::class.java);
                        intent.putExtra("title", item?.moduleName)
                        intent.putExtras(Bundle())
                        mContext.startActivity(intent);
                    }

                } else if (item?.code == 2) {
                    if (!UserManager.getInstance().isLogin) {
                        AManager.getInstance().startLoginActivity(mContext, "1")
                    } else {
                        ScheduleActivity.startAction(mContext)
                    }
                } else if (item?.code == 3) {
                    // The toolkit screen is the only destination opened without a login check.
                    mContext.startActivity(ToolkitActivity.createIntent(mContext))
                } else if (item?.code == 4){
                    if (!UserManager.getInstance().isLogin) {
                        AManager.getInstance().startLoginActivity(mContext, "1")
                    } else {
                        AManager.getInstance().startHtmlActivity(mContext, item?.h5Url, item?.moduleName, false);
                    }
                }
            } else {
                // A non-empty h5Url overrides the code, so any module with a link opens the HTML
                // page rather than its native screen.
                if (!UserManager.getInstance().isLogin) {
                    AManager.getInstance().startLoginActivity(mContext, "1")
                } else {
                    AManager.getInstance().startHtmlActivity(mContext, item?.h5Url, item?.moduleName, false);
                }

            }

        }
    }
}
