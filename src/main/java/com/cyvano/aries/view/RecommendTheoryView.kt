/*
 * Shows a row of tab titles and a detail card for the selected item of a recommendation list.
 * addData rebuilds one TextView per item in title_container and tags each one with its index, so
 * the shared click listener can pass that index to selectIndex. selectIndex restyles every tab,
 * fills the image, type icon, time, read count and title from the chosen bean, and rebinds the
 * card click to that bean. globalIndex remembers the current tab, so a click on the selected tab
 * does nothing.
 */
package com.cyvano.aries.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aries.common.bean.DiscoveryShareDailyParams
import com.aries.common.bean.recommd.RecommendTheoryList
import com.aries.common.util.DateUtils
import com.aries.common.util.DensityUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.discovery.activity.DiscoveryDailyArticleActivity
import com.lantalio.common.util.utils.StringUtils
import kotlinx.android.synthetic.main.recommend_theory.view.*
import java.io.Serializable
import java.util.Date

/**
 * @Description 左右选择器
 **/
class RecommendTheoryView : ConstraintLayout {
    /**
     * -1 means no tab is highlighted, so the next valid selectIndex call always goes ahead.
     */
    private var globalIndex = 0
    private var mTabList: List<RecommendTheoryList.RecommendTheoryBean>? = null
    /**
     * Reads the Int tag set in addData, so every child of title_container must carry one.
     */
    private val listener: OnClickListener = OnClickListener { selectIndex(it.tag as Int) }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
                                                                                   attrs,
                                                                                   defStyleAttr) {
        initView()
        globalIndex = -1
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    private fun initView() {
        //加载布局
        LayoutInflater.from(context).inflate(R.layout.recommend_theory, this)
    }

    /**
     * A null list leaves the tabs and the content unchanged; an empty list clears the tabs and
     * selects nothing, because selectIndex(0) fails its bounds check.
     */
    fun addData(list: List<RecommendTheoryList.RecommendTheoryBean>?) {
        if (list == null) {
            return
        }
        mTabList = list
        title_container.removeAllViews()
        for (index in list.indices) {
            val tv = TextView(context)
            tv.setTextColor(Color.parseColor("#333333"))
            tv.textSize = 14f
            tv.tag = index
            tv.text = list[index].moduleName
            tv.setOnClickListener(listener)
            tv.gravity = Gravity.CENTER
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // 20 dp gap before every tab except the first.
            lp.marginStart = if (index > 0) DensityUtil.dip2px(20f) else 0
            title_container.addView(tv, lp)
        }
        // Reset so that selectIndex(0) is not skipped when tab 0 was already selected before the
        // reload.
        globalIndex = -1
        selectIndex(0)
    }

    private fun selectIndex(index: Int) {
        if (globalIndex == index) {
            return
        }
        val childCount = title_container.childCount
        // Out-of-range indexes are ignored without changing globalIndex.
        if (index < 0 || childCount <= index) {
            return
        }
        globalIndex = index
        for (i in 0 until title_container.childCount) {
            val child = title_container.getChildAt(i) as TextView
            if (i == index) {
                child.setTextColor(Color.parseColor("#28D9A1"))
                child.setBackgroundResource(R.mipmap.theory_bg)
                child.typeface = Typeface.DEFAULT_BOLD
            } else {
                child.setTextColor(Color.parseColor("#333333"))
                child.setBackgroundResource(0)
                child.typeface = Typeface.DEFAULT
            }
        }

        // Relies on mTabList having an item for every child, which addData ensures by building
        // both from one list.
        val bean = mTabList?.get(index)!!
        tv_content.text = bean.title
        iv_photo.scaleType = ImageView.ScaleType.FIT_XY
        if (!StringUtils.isEmpty(bean.imageURL)) {
            Glide.with(context).load(bean.imageURL).placeholder(R.mipmap.common_ic_default_vertical).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_photo)
        } else {
            iv_photo.setImageResource(R.mipmap.common_ic_default_vertical)
        }
        // Made visible first because an earlier type "1" selection hides it; any type other than
        // "1", "2" or "3" keeps the icon that was last set.
        tv_show_type.visibility = View.VISIBLE
        when (bean.type) {
            "1" -> {
                tv_show_type.visibility = View.GONE
            }
            "2" -> {
                tv_show_type.setImageResource(R.mipmap.iv_discovery_video)
            }
            "3" -> {
                tv_show_type.setImageResource(R.mipmap.iv_discovery_audio)
            }
        }
        // pushTime must be a numeric string of epoch milliseconds; when it is empty, tv_time keeps
        // the text from the previous selection.
        if (!StringUtils.isEmpty(bean.pushTime)) {
            tv_time.text = DateUtils.generateTimeExculdeDay(Date(bean.pushTime.toLong()))
        }
        tv_follow.text = bean.readNumber + context.getString(R.string.discovery_read_count)

        if (!StringUtils.isEmpty(bean.title)) {
            tv_content.text = bean.title
        }

        // Replaced on each selection, so a click always opens the bean now shown.
        fl_content.setOnClickListener {
            val intent = Intent(context, DiscoveryDailyArticleActivity::class.java)
            val params = DiscoveryShareDailyParams()
            // bId is sent both as a string and as an Int, e.g. 42 gives "42" and 42.
            params.dailySplendId = "" + bean.bId.toString()
            params.shareLink = bean.pageURL
            params.id = bean.bId.toInt()
            params.sharePic = bean.imageURL
            params.shareTitle = bean.title
            intent.putExtra("share_info", params as Serializable)
            context.startActivity(intent)
        }
    }
}
