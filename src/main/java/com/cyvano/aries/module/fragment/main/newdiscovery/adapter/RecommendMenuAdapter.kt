/*
 * Renders the discovery menu grid and routes taps. Each item's actionType picks a bundled
 * placeholder icon while iconUrl loads, redVisible drives a red dot, and clickEvent decides
 * between opening a screen and showing a toast. Opening a screen also stores the item's lastId
 * under a key built from actionType and hides the dot, so a later check can tell the item has been
 * seen. startActivity maps actionId to a destination; two of them open AssembleFragmentActivity
 * with a fragment class and a title.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter

import android.content.Intent
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.aries.common.bean.recommd.RecommendMenuBean
import com.aries.common.manager.AManager
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity
import com.cyvano.aries.module.fragment.main.company.daily.DailyCourseListActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.ArticleFragment
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.LiveListFragment
import com.cyvano.aries.utils.visible
import com.lantalio.common.util.cache.PreferenceHelper
import com.lantalio.common.util.utils.LogCatUtil

class RecommendMenuAdapter : BaseQuickAdapter<RecommendMenuBean.JingangItemBean, BaseViewHolder>(R.layout.item_menu) {
    /**
     * Maps actionType 1 to 4 to placeholder images; for any other type, SparseIntArray.get returns
     * 0.
     */
    val placeholderIma = SparseIntArray()

    init {
        placeholderIma.put(1, R.mipmap.good_daily)
        placeholderIma.put(2, R.mipmap.daily_lesson)
        placeholderIma.put(3, R.mipmap.zhishi_sound)
        placeholderIma.put(4, R.mipmap.live_event)
    }

    override fun convert(helper: BaseViewHolder?, item: RecommendMenuBean.JingangItemBean?) {
        helper?.setText(R.id.title, item?.moduleName)
        val ima = helper?.getView<ImageView>(R.id.img)
        val pointView = helper?.getView<View>(R.id.point)
        ViewUtils.intoImageDefault(item?.iconUrl, ima, placeholderIma[item?.actionType!!])
        pointView?.visible(item?.redVisible!!)
        helper?.itemView?.setOnClickListener {
            // clickEvent 0 navigates, and 1 shows the item's msg as a short toast; any other value
            // does nothing.
            when (item.clickEvent) {
                0 -> {
                    startActivity(item.actionId, item.moduleName)
                    // Example: actionType 3 with lastId 57 stores 57 under sp_key_discovery_red3.
                    PreferenceHelper.setInt("sp_key_discovery_red" + item.actionType, item.lastId)
                    pointView?.visible(false)
                }

                1 -> {
                    ToastUtils.show(mContext, item.msg, Toast.LENGTH_SHORT)
                }
            }
        }
    }

    private fun startActivity(actionId: Int, moduleName: String) {
        // actionId values outside 1 to 4 start nothing.
        when (actionId) {
            1 -> {
                LogCatUtil.DLog("AssembleFragmentActivity", ArticleFragment::class.java.simpleName)
                val intent = Intent(mContext, AssembleFragmentActivity::class.java)
                // The fragment class goes in as a Serializable extra, with the title, for
                // AssembleFragmentActivity to read.
                intent.putExtra("fragment", ArticleFragment::class.java)
                intent.putExtra("title", moduleName)
                intent.putExtras(Bundle())
                mContext.startActivity(intent)
            }
            2 -> DailyCourseListActivity.startAction(mContext)
            3 -> AManager.getInstance().startSoundListActivity(mContext)
            //直播
            4 -> {
                LogCatUtil.DLog("AssembleFragmentActivity", LiveListFragment::class.java.simpleName)
                val intent = Intent(mContext, AssembleFragmentActivity::class.java)
                intent.putExtra("fragment", LiveListFragment::class.java)
                intent.putExtra("title", moduleName)
                intent.putExtras(Bundle())
                mContext.startActivity(intent)
            }
        }
    }
}
