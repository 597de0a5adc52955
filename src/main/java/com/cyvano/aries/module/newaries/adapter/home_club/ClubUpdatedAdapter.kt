/*
 * Renders a list of club sections, where each row shows a title and a nested horizontal-less
 * vertical RecyclerView whose inner adapter is chosen by the row's contentType. For each type,
 * convert turns the untyped contentData back into JSON with the shared Gson and parses it into a
 * typed list through parseString2List and ParameterizedTypeImpl. Each branch then sets the nested
 * list's margins, background and click handlers, which mostly launch activities. The like icon in
 * the video branch goes through postDigg, which lazily creates a CommonCommentPresenter and
 * updates the tapped item's like state and count only after the server reports success.
 */
package com.cyvano.aries.module.newaries.adapter.home_club

import android.content.Intent
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ScreenUtils
import com.aries.common.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.cyvano.aries.R
import com.cyvano.aries.module.classes.bean.LiveCourseBean
import com.cyvano.aries.module.common.activity.HtmlActivity
import com.cyvano.aries.module.common.presenter.CommonCommentPresenter
import com.cyvano.aries.module.fragment.main.company.bean.DailyCourseBean
import com.cyvano.aries.module.fragment.main.company.daily.DailyCourseStudyActivity
import com.cyvano.aries.module.fragment.main.company.daily.adapter.DailyCourseTypeListAdapter
import com.cyvano.aries.module.fragment.main.discovery.activity.ListenArticleActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.ConversationBossActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.SymbioticVideoCourseActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.BossSpeakFullWidthVideoAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.CompanyLiveListAdapet
import com.cyvano.aries.module.live.util.LiveUtil
import com.cyvano.aries.module.newaries.databean.ClubCaseDataBean
import com.cyvano.aries.module.newaries.databean.ClubUpdatedOuterData
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.utils.ClickUtil
import com.lantalio.common.util.cache.PreferenceHelper
import com.lantalio.net.netr.bean.BaseEntity
import tv.danmaku.ijk.media.example.bean.WonderVideoBean
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Each outer item binds the row layout item_club_updated_list, which must contain tv_title_search
 * and the nested list rv_search_result.
 */
class ClubUpdatedAdapter : BaseQuickAdapter<ClubUpdatedOuterData, BaseViewHolder>(R.layout.item_club_updated_list) {
    /**
     * Shared by convert and parseString2List; created on first use, then reused for every row.
     */
    val mGson: Gson by lazy {
        Gson()
    }
    /**
     * Stays null until the first like tap reaches postDigg, then is reused for later likes.
     */
    private var mCommonPresenter: CommonCommentPresenter? = null


    /**
     * Runs for every bound row, including recycled views, so it reassigns the layout manager,
     * background and nested adapter each time. When item is null or contentType matches no branch,
     * adapter stays null and the nested list is left empty.
     */
    override fun convert(helper: BaseViewHolder?, item: ClubUpdatedOuterData?) {
        helper?.getView<RecyclerView>(R.id.rv_search_result)?.let {
            // A fresh LinearLayoutManager, vertical by default, is attached on each bind.
            it.layoutManager = LinearLayoutManager(mContext)
        }
        helper?.setText(R.id.tv_title_search, item?.titleName)

        var adapter: BaseQuickAdapter<*, *>? = null
        // The !! requires the row layout to contain rv_search_result; binding throws otherwise.
        helper?.getView<RecyclerView>(R.id.rv_search_result)!!.let {
            // The cast requires the nested list's parent to be a RelativeLayout; margins are
            // changed on this existing params object.
            val layoutParams = it.layoutParams as RelativeLayout.LayoutParams
            // Cleared first so a background set by case 4 or 13 does not stay on a recycled view
            // bound to another type.
            it.background = null
            when (item?.contentType) {
                //企业课
                4 -> {
                    adapter = CompanyLiveListAdapet()
                    // Whatever object contentData holds is serialized back to JSON and parsed as a
                    // list of this branch's element type; the same round trip is used in every
                    // branch.
                    val list = parseString2List<LiveCourseBean.LiveTaskOpenDtoBean>(mGson.toJson(item.contentData), LiveCourseBean.LiveTaskOpenDtoBean::class.java)
                    (adapter as CompanyLiveListAdapet).setNewData(list)
                    layoutParams.leftMargin =
                        ScreenUtils.dip2px(mContext!!, 12f)
                    layoutParams.rightMargin =
                        ScreenUtils.dip2px(mContext!!, 12f)
                    it.background =
                        mContext!!.resources.getDrawable(R.drawable.bg_white_radius4_top12)
                    // Taps are ignored unless ClickUtil.isNormalClick allows them. A live item
                    // with liveStatus 2 and haveLiveReplay 1 opens its replay by the replay's id
                    // with true; any other combination opens the item itself by its id with false.
                    adapter?.setOnItemClickListener { _, view, position ->
                        if (ClickUtil.isNormalClick()) {
                            with((adapter as CompanyLiveListAdapet).getItem(position)) {
                                this?.let { liveItem ->
                                    if (liveItem.liveStatus == 2 && liveItem.haveLiveReplay == 1) {
                                                LiveUtil.getInstance().startLiveActivty(
                                                    view.context,
                                                    liveItem.liveReplayOpenDto.id,
                                                    true
                                                )
                                    }else {
                                        LiveUtil.getInstance().startLiveActivty(
                                            view.context,
                                            liveItem.id.toString() + "",
                                            false
                                        )
                                    }
                                }
                            }
                        }

                    }
                }
                //听说
                13 -> {
                    adapter = ClubListenAdapter(true)
                    val dataList = parseString2List<HomeCourseDataBean.ClubListenList.ClubListenInfo>(
                        mGson.toJson(item.contentData),
                        HomeCourseDataBean.ClubListenList.ClubListenInfo::class.java
                    )
                    (adapter as ClubListenAdapter).setNewData(dataList)
                    // A new header view is inflated on every bind; with a null root the header's
                    // own root layout params from XML are not applied.
                    val view = LayoutInflater.from(mContext).inflate(
                        R.layout.header_search_result_listen,
                        null
                    )
                    (adapter as ClubListenAdapter).setHeaderView(view)

                    layoutParams.leftMargin =
                        ScreenUtils.dip2px(mContext!!, 12f)
                    layoutParams.rightMargin =
                        ScreenUtils.dip2px(mContext!!, 12f)
                    it.setBackgroundResource(R.drawable.bg_shadow_white)
                    // Indexes into dataList captured by this closure; the !! on id throws if the
                    // tapped element has no id.
                    adapter?.setOnItemClickListener { _, _, position ->
                        with(dataList?.get(position)) {
                            val dstIntent = Intent(mContext, ListenArticleActivity::class.java)
                            dstIntent.putExtra("link", this?.h5url)
                            dstIntent.putExtra("id", this?.id!!)
                            mContext.startActivity(dstIntent)
                        }
                    }
                }
                // Case 14 gets no click listener here and no side margins.
                14 -> {
                    adapter = ClubCareSelectAdapter()
                    val list = parseString2List<HomeCourseDataBean.RecommendCommonModulesList>(mGson.toJson(item.contentData), HomeCourseDataBean.RecommendCommonModulesList::class.java)
                    (adapter as ClubCareSelectAdapter).setNewData(list)
                    layoutParams.leftMargin =0
                    layoutParams.rightMargin =0
                }
                // 课堂
                9 -> {
                    adapter = DailyCourseTypeListAdapter()
                    val datas = parseString2List<DailyCourseBean.DailyCourseItem>(mGson.toJson(item.contentData), DailyCourseBean.DailyCourseItem::class.java)
                    (adapter as DailyCourseTypeListAdapter).setNewData(datas)
                    layoutParams.leftMargin =ScreenUtils.dip2px(mContext!!, 12f)
                    layoutParams.rightMargin =ScreenUtils.dip2px(mContext!!, 12f)
                    // If any link in the safe-call chain is null, the null result's toString()
                    // passes the text "null" as the course id.
                    adapter?.setOnItemClickListener { _, view, i ->
                        DailyCourseStudyActivity.startAction(mContext, datas?.get(i)?.courseData?.courseId?.toInt().toString(), UserManager.getInstance().companyId)
                    }
                }
                // 案例
                17 -> {
                    adapter = ClubUpdatedCaseAdapter()
                    val datas = parseString2List<ClubCaseDataBean>(mGson.toJson(item.contentData), ClubCaseDataBean::class.java)
                    (adapter as ClubUpdatedCaseAdapter).setNewData(datas)
                    layoutParams.leftMargin =ScreenUtils.dip2px(mContext!!, 12f)
                    layoutParams.rightMargin =ScreenUtils.dip2px(mContext!!, 12f)
                    // Opens HtmlActivity with the tapped case's link and title.
                    adapter?.setOnItemClickListener { _, view, i ->
                        mContext.startActivity(HtmlActivity.createIntent(mContext, datas?.get(i)?.link, datas?.get(i)?.title))
                    }
                }
                // 知行
                15 -> {
                    // This branch registers two listeners: a whole-row click that opens the video,
                    // and child clicks for the container, comment count and like icon.
                    adapter = KnowledgeVideoListAdapter(R.layout.item_knowledge_video_show_list)
                    val datas = parseString2List<WonderVideoBean>(mGson.toJson(item.contentData), WonderVideoBean::class.java)
                    (adapter as KnowledgeVideoListAdapter).setNewData(datas)
                    layoutParams.leftMargin =0
                    layoutParams.rightMargin =0
                    adapter?.setOnItemClickListener { _, view, i ->
                        SymbioticVideoCourseActivity.startAction(mContext, datas?.get(i)!!.wonderVideoId)
                    }
                    (adapter as KnowledgeVideoListAdapter).setOnItemChildClickListener { adapter, view, position ->
                        when {
                            // The container and the comment count open the same screen with the
                            // extra argument 1, which the plain row click does not pass.
                            view.id == R.id.item_ijk_water_flow_container -> SymbioticVideoCourseActivity.startAction(mContext, (adapter as KnowledgeVideoListAdapter).getItem(position)!!.wonderVideoId, 1)
                            // 评论
                            view.id == R.id.tv_video_comment_count -> SymbioticVideoCourseActivity.startAction(mContext, (adapter as KnowledgeVideoListAdapter).getItem(position)!!.wonderVideoId, 1)
                            // 点赞
                            view.id == R.id.iv_video_digg -> {
                                // Not logged in means the login screen opens and the like request
                                // is never sent.
                                if (!UserManager.getInstance().isLogin) {
                                    AManager.getInstance().startLoginActivity(mContext,"1")
                                    // The labelled return leaves only this lambda, not convert.
                                    return@setOnItemChildClickListener
                                }
                                postDigg((adapter as KnowledgeVideoListAdapter), position)
                            }
                        }
                    }
                }
                // 老板说
                16 -> {
                    // Same element type and row click as case 15, but with no child click
                    // handling.
                    adapter = BossSpeakFullWidthVideoAdapter()
                    val datas = parseString2List<WonderVideoBean>(mGson.toJson(item.contentData), WonderVideoBean::class.java)
                    (adapter as BossSpeakFullWidthVideoAdapter).setNewData(datas)
                    layoutParams.leftMargin = ScreenUtils.dip2px(mContext!!, 12f)
                    layoutParams.rightMargin =ScreenUtils.dip2px(mContext!!, 12f)
                    adapter?.setOnItemClickListener { _, view, i ->
                        SymbioticVideoCourseActivity.startAction(mContext, datas?.get(i)!!.wonderVideoId)
                    }
                }
                // 创业边角料
                12 -> {
                    adapter = ConversationBossListAdapter()
                    val datas = parseString2List<HomeCourseDataBean.EntrepreneurActivityBean>(mGson.toJson(item.contentData), HomeCourseDataBean.EntrepreneurActivityBean::class.java)
                    (adapter as ConversationBossListAdapter).setNewData(datas)
                    layoutParams.leftMargin =0
                    layoutParams.rightMargin =0
                    adapter?.setOnItemClickListener { _, view, i ->
                        mContext.startActivity(ConversationBossActivity.createIntent(mContext, datas?.get(i)?.id?.toInt().toString()))
                    }
                }
            }
            // Assigning even a null adapter replaces whatever nested adapter the recycled view
            // held before.
            it.adapter = adapter
        }
    }

    /**
     * @param adapter
     * @param poi     position
     */
    private fun postDigg(adapter: KnowledgeVideoListAdapter, poi: Int) {
        // Checks login again, so postDigg cannot send a request from any caller while logged out.
        if (!UserManager.getInstance().isLogin) {
            AManager.getInstance().startLoginActivity(mContext, "")
            return
        }
        if (mCommonPresenter == null) {
            mCommonPresenter = CommonCommentPresenter()
        }
        // The like state is read before the request; it is sent as "1" if currently liked and "0"
        // if not.
        val change = adapter.data[poi].isLike
        // The user id comes from preferences and falls back to an empty string.
        mCommonPresenter!!.likeBusiness(PreferenceHelper.getString("user_info_id", ""), if (change) "1" else "0", "8", adapter.data[poi].wonderVideoId, object : OnResultListener<Any?> {
            override fun onResult(entity: BaseEntity<Any?>?) {
                // Success needs both a non-null rt and status "SUCCESS". For example, a liked item
                // with timesLike 10 becomes unliked with 9, and an unliked one with 10 becomes
                // liked with 11. A "TOAST" status shows the server message, and any other result
                // changes nothing.
                if (entity?.rt != null && "SUCCESS" == entity.status) {
                    adapter.data[poi].isLike = !change
                    if (change) {
                        adapter.data[poi].timesLike -= 1
                    } else {
                        adapter.data[poi].timesLike += 1
                    }
                    // Refreshes the whole nested list rather than only the tapped position.
                    adapter.notifyDataSetChanged()
                } else if (entity != null && "TOAST" == entity.status) {
                    ToastUtils.show(mContext, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }


    // Parameterized type List<clazz> for Gson list deserialization
    private class ParameterizedTypeImpl(var clazz: Class<*>) : ParameterizedType {
        /**
         * The single type argument tells Gson that every element should be built as clazz.
         */
        override fun getActualTypeArguments(): Array<Type> {
            return arrayOf(clazz)
        }

        /**
         * MutableList::class.java is java.util.List, so Gson fills its default List
         * implementation.
         */
        override fun getRawType(): Type = MutableList::class.java
        override fun getOwnerType(): Type? = null
    }

    /**
     * T is not checked against clazz, so callers must pass the matching class. A null clazz throws
     * at the !!, and JSON that is null or "null" makes the result null.
     */
    fun <T> parseString2List(json: String?, clazz: Class<*>?): List<T>? {
        val type: Type = ParameterizedTypeImpl(clazz!!)
        return mGson.fromJson(json, type)
    }

    /**
     * onResume, onStop and onDestroy are empty, so calling them has no effect.
     */
    fun onResume() {

    }

    fun onStop() {

    }

    fun onDestroy() {

    }
}
