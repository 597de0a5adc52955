/*
 * Builds an about screen from three presenter requests: a horizontal banner list, a map of text
 * and link values, and a column of photo sections parsed from raw JSON. The info map from one
 * request is kept in a field, and the click handlers that fillInfo installs read from it when
 * tapped. Pull-to-refresh calls initLoad again, which repeats all three requests. Only the
 * photo-section callback turns the refresh indicator off. The map icon hands navigation to an
 * installed map app, trying Baidu first and then Gaode.
 */
package com.cyvano.aries.module.fragment.main.about.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.aries.common.base.BaseFragment
import com.aries.common.bean.BannerBean
import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.manager.AManager
import com.aries.common.manager.LoginStatusManager
import com.aries.common.service.OnResult3Listener
import com.aries.common.util.BarUtils
import com.aries.common.util.ViewUtils
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.ImagePageActivity
import com.cyvano.aries.module.study.util.BannerClickUtils
import com.cyvano.aries.utils.ClickUtil
import com.cyvano.aries.utils.MapUtil
import com.dordenex.applib.util.ConvertUtils
import com.lantalio.net.netr.GsonFactory

/**
 * @ClassName AboutZhiShiFragment
 * @Description 关于智适
 */
class AboutZhiShiFragment : BaseFragment() {

    /**
     * Set by the info callback and null until then, so the lookups below use ?. and pass null for
     * a missing map or key.
     */
    private var globalInfoMap: Map<String, String>? = null
    var bannerView: RecyclerView? = null
    /**
     * Created on first use, which is the first initLoad call, and reused by every refresh.
     */
    private val aboutPresenter: AboutPresenter by lazy { AboutPresenter(this) }
    private var ll_photo: LinearLayout? = null

    override fun doGetLayoutResId(): Int = R.layout.fragment_about_zhshi

    override fun initView() {
        // Top padding equal to the status bar height keeps the content below the bar.
        mContentView.setPadding(0, BarUtils.getStatusBarHeight(activity), 0, 0)
        bannerView = mContentView.findViewById(R.id.banner_view)
        bannerView?.addItemDecoration(SpacesItemDecoration(ConvertUtils.dp2px(10f), 0, 0, 1))
        ll_photo = mContentView.findViewById(R.id.ll_photo)
    }

    /**
     * Runs on first load and on each pull-to-refresh. The three requests are independent, so their
     * callbacks may arrive in any order.
     */
    override fun initLoad() {
        aboutPresenter.getBanner(object : OnResult3Listener<AboutZhiShiBannerList>() {
            override fun onSuccess(t: AboutZhiShiBannerList?) {
                // Each success builds a new adapter and layout manager, so a refresh replaces the
                // list instead of appending to it; a null response hands null to setNewData.
                val mAdapter = AboutZhiShiBannerAdapter()
                mAdapter.setNewData(t?.result)
                bannerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                bannerView?.adapter = mAdapter
                mAdapter.setOnItemClickListener { _, view, position ->
                    val banner = mAdapter.data[position] as BannerBean.Banner
                    // Type "15" banners open their image in the pager with a bitmap taken from the
                    // tapped thumbnail and typeId under "imageIds". Every other type is passed
                    // whole to BannerClickUtils.
                    if (banner.type == "15") {
                        // 获取缩略图的截图
                        val bitmap = ClickUtil.getBitmap(0, view.findViewById(com.necer.R.id.iv_photo))
                        ImagePageActivity.startImagePagerActivity(this@AboutZhiShiFragment.activity, arrayListOf(banner.img), 0, true, bitmap, mapOf("imageIds" to banner.typeId))
                    } else {
                        BannerClickUtils.startBannerActivity(activity, banner)
                    }
                }
            }
        })
        aboutPresenter.getAboutZhiShiInfo(object : OnResult3Listener<Map<String, String>>() {
            override fun onSuccess(t: Map<String, String>?) {
                // Stored before fillInfo runs so that it and later taps read this response; a null
                // response clears the map.
                globalInfoMap = t
                fillInfo()
            }
        })
        aboutPresenter.getImageSectionList(object : OnResult3Listener<JsonElement>() {
            override fun onSuccess(jsonElement: JsonElement?) {
                // Earlier sections are removed first, so either early return below leaves the
                // container empty.
                ll_photo?.removeAllViews()
                // A response that is not an object stops the indicator and shows nothing. A null
                // response passes this check and stops at the next one, because dataArr is then
                // null.
                if (jsonElement != null && !jsonElement.isJsonObject) {
                    mContentView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
                    return
                }
                val dataArr = jsonElement?.asJsonObject?.getAsJsonArray("data")
                if (dataArr == null || dataArr.count() == 0) {
                    mContentView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
                    return
                }
                // Each element is read as an object with string "title" and "type" and a
                // "tPageRecords" object holding a "records" array. For example, a data array of
                // two elements adds two sections in array order.
                for (ele in dataArr) {
                    val eleObj = ele.asJsonObject
                    val title = eleObj.get("title").asString
                    val type = eleObj["type"].asString
                    val recordsArr = eleObj.getAsJsonObject("tPageRecords").getAsJsonArray("records")
                    // The TypeToken keeps the List element type, so Gson builds AboutPhotosInfo
                    // objects and not plain maps.
                    val photos = GsonFactory.DEFAULT.fromJson<List<AboutPhotosList.AboutPhotosInfo>>(recordsArr, object : TypeToken<List<AboutPhotosList.AboutPhotosInfo>>() {}.type)
                    PhotoSectionComposeView(activity as Context).apply {
                        bindData(AboutPhotosSectionList(title, type, photos))
                        // Each section fills the width and wraps its height inside the container.
                        ll_photo?.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    }
                }
                // With sections present, the refresh indicator is stopped after every section is
                // added; onError stops it as well.
                mContentView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
            }

            // A failed request also stops the indicator, so the spinner does not stay on.
            override fun onError() {
                super.onError()
                mContentView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
            }
        })
    }

    /**
     * Runs after each info response. It sets the address and icon again and replaces each click
     * listener, and every handler reads globalInfoMap only when tapped.
     */
    private fun fillInfo() {
        mContentView.findViewById<TextView>(R.id.tv_address).text = globalInfoMap?.get("address")
        ViewUtils.intoImageDefault(globalInfoMap?.get("zhishiIcon")
            , mContentView.findViewById(com.dordenex.college.R.id.iv_pic)
            , R.drawable.ic_about_college)
        // 停车指引
        mContentView.findViewById<TextView>(R.id.tv_p).setOnClickListener {
            AManager.getInstance().startHtmlActivity(activity, globalInfoMap?.get("parkingGuidance"), "")
        }
        // 智适简介
        mContentView.findViewById<TextView>(R.id.tv_desc).setOnClickListener {
            AManager.getInstance().startHtmlActivity(activity, globalInfoMap?.get("zhishiDetail"), "")
        }
        // 分享智适
        mContentView.findViewById<TextView>(com.dordenex.college.R.id.tv_share).setOnClickListener {
            AManager.getInstance().startHtmlActivity(activity, globalInfoMap?.get("share"), "")
        }
        // 教室（需先登录）
        mContentView.findViewById<TextView>(R.id.tv_room).setOnClickListener {
            // The classroom page opens only after ensureAutoLogin calls onLogin.
            LoginStatusManager.getInstance().ensureAutoLogin(object: LoginStatusManager.AbstractLoginStatusListener() {
                override fun onLogin() {
                    AManager.getInstance().startHtmlActivity(activity, globalInfoMap?.get("classRoom"), "")
                }
            })
        }
        // 访客
        mContentView.findViewById<TextView>(R.id.tv_visitor).setOnClickListener {
            AManager.getInstance().startHtmlActivity(activity, globalInfoMap?.get("visitors"), "")
        }
    }

    override fun initListener() {
        super.initListener()
        val bdLat = "31.182266"//智适的坐标：百度地图
        val bdLon = "121.467519"//智适的坐标：百度地图
        // Refresh repeats all three requests; the banner and info callbacks do not touch the
        // indicator.
        mContentView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener { initLoad() }
        mContentView.findViewById<View>(R.id.iv_map).setOnClickListener {
            // 优先使用百度地图导航
            if (MapUtil.isBaiduMapInstalled()) {
                val intent = Intent()
                intent.data = Uri.parse("baidumap://map/navi?location=$bdLat, $bdLon&src=com.dordenex.college")
                startActivity(intent)
            } else if (MapUtil.isGdMapInstalled()) {//高德有特殊的转换方法
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // div[0] goes into the URI as lat and div[1] as lon.
                val div = MapUtil.bdToGaoDe(bdLat.toDouble(), bdLon.toDouble())
                intent.data =
                    Uri.parse("androidamap://navi?sourceApplication=com.dordenex.college" + "&lat=" + div[0] + "&lon=" + div[1] + "&dev=1&style=2")
                startActivity(intent)
            } else {
                Toast.makeText(activity, "请先安装第三方导航软件", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
