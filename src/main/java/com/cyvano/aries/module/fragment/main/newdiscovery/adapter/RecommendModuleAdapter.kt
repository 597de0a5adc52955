/*
 * Binds each recommended module to an image row and decides on tap where that module leads.
 * convert loads backgroundImagURL into the image view and attaches a click listener. The listener
 * turns moduleType into an Int and uses it to pick a destination. Type 0 opens h5url in a web
 * page, and 1, 2 and 4 go through AssembleFragmentActivity.startForJava with a title and a
 * fragment class. Type 3 starts SymbioticClassroomActivity, and 8, 9 and 10 build the
 * AssembleFragmentActivity intent by hand; any other type opens h5url only when it is non-empty.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter

import android.content.Intent
import android.os.Bundle

import com.aries.common.bean.recommd.RecommendTheoryList
import com.aries.common.manager.AManager
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.SymbioticClassroomActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.sub.DiscoveryCoachFragment
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.sub.DiscoveryHolismFragment
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.sub.DiscoveryNatureFragment
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.sub.DiscoveryPublicClassFragment
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.sub.DiscoveryReadingPartyFragment
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.sub.DiscoveryStudyClubFragment
import com.lantalio.common.util.utils.LogCatUtil

class RecommendModuleAdapter : BaseQuickAdapter<RecommendTheoryList.RecommendModuleBean, BaseViewHolder>(R.layout.item_recommd_image) {
    override fun convert(helper: BaseViewHolder?, item: RecommendTheoryList.RecommendModuleBean?) {
        ViewUtils.intoListIv(item?.backgroundImagURL, helper?.getView(R.id.image))
        helper?.itemView?.setOnClickListener {
            // The type is read when the row is tapped, not when it is bound. A null item or null
            // moduleType gives a null key, which matches no branch and falls to else; there the
            // length check sees 0 and nothing happens.
            when (item?.moduleType?.toInt()) {
                0 -> {
                    // This branch runs only when the key was 0, so item was non-null and this !!
                    // cannot throw.
                    AManager.getInstance().startHtmlActivity(mContext, item!!.h5url, "", true)
                }
                1 -> {
                    //知识教练课程
                    AssembleFragmentActivity.startForJava(mContext,
                        "知识教练课程",
                        DiscoveryCoachFragment::class.java)
                }
                2 -> {
                    //共生公开课
                    AssembleFragmentActivity.startForJava(
                        mContext,
                        "共生公开课",
                        DiscoveryPublicClassFragment::class.java
                    )
                }
                3 -> {
                    mContext.startActivity(
                        SymbioticClassroomActivity.createIntent(
                            mContext,
                            ""
                        )
                    )
                }
                4 -> {
                    //共生读书会
                    AssembleFragmentActivity.startForJava(
                        mContext,
                        "共生读书会",
                        DiscoveryReadingPartyFragment::class.java
                    )

                }
                8 -> {
                    // hosts the fragment class in AssembleFragmentActivity
                    LogCatUtil.DLog("AssembleFragmentActivity", DiscoveryHolismFragment::class.java.simpleName)
                    // This builds the intent by hand rather than through startForJava. The
                    // fragment class goes in as a Serializable extra under "fragment" and the
                    // title under "title", and these keys have to match the ones the receiving
                    // activity reads.
                    val intent = Intent(mContext, AssembleFragmentActivity::class.java)
                    intent.putExtra("fragment", DiscoveryHolismFragment::class.java)
                    intent.putExtra("title", "陈春花·整体论领袖成长营")
                    intent.putExtras(Bundle())
                    mContext.startActivity(intent)
                }
                10 -> {
                    //Study
                    LogCatUtil.DLog("AssembleFragmentActivity", DiscoveryStudyClubFragment::class.java.simpleName)
                    val intent = Intent(mContext, AssembleFragmentActivity::class.java)
                    intent.putExtra("fragment", DiscoveryStudyClubFragment::class.java)
                    intent.putExtra("title", "共生研习社")
                    intent.putExtras(Bundle())
                    mContext.startActivity(intent)
                }
                // Case 9 comes after case 10 here. That has no effect, because when compares each
                // constant exactly.
                9 -> {
                    LogCatUtil.DLog("AssembleFragmentActivity", DiscoveryNatureFragment::class.java.simpleName)
                    val intent = Intent(mContext, AssembleFragmentActivity::class.java)
                    intent.putExtra("fragment", DiscoveryNatureFragment::class.java)
                    intent.putExtra("title", "陈春花·本质论企业特训营")
                    intent.putExtras(Bundle())
                    mContext.startActivity(intent)
                }
                else -> {
                    // Elvis binds tighter than >, so this reads (length ?: 0) > 0. If h5url is
                    // null or "", the check becomes 0 > 0, which is false, and the tap does
                    // nothing. A type such as 5 with a non-empty URL opens the page just as type 0
                    // does.
                    if (item?.h5url?.length ?: 0 > 0) {
                        AManager.getInstance().startHtmlActivity(mContext, item!!.h5url, "", true)
                    }
                }
            }

        }
    }
}
