/*
 * Builds a discovery page out of a banner and four header sections, each filled by its own request
 * started in refreshData. A section is inflated only when its response has status SUCCESS and a
 * non-empty record list. A TOAST status shows the server message instead. Each callback touches
 * only its own section, so the order in which results arrive does not matter. After starting the
 * requests, refreshData resets the base class paging counters and calls loadData. loadData hands
 * null to fillLoadData instead of fetched items. The presenters created here are released, and a
 * static presenter field is cleared, in onDestroyView.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment.sub

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.common.bean.BannerBean
import com.aries.common.bean.DiscoverySort
import com.aries.common.bean.recommd.RecommendActivityList
import com.aries.common.bean.recommd.RecommendCoachBean
import com.aries.common.bean.recommd.RecommendVideoList
import com.aries.common.bean.recommd.SymbioticAlbumList
import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.DensityUtil
import com.aries.common.util.ToastUtils
import com.aries.common.widget.CommonBannerView
import com.aries.common.widget.decoration.SpaceTopItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumPresenter
import com.cyvano.aries.module.fragment.main.company.question.GodReplyDetailActivity
import com.cyvano.aries.module.fragment.main.company.question.QuestionGodReplyMoreActivity
import com.cyvano.aries.module.fragment.main.company.question.adapter.CompanyGodReplyAdapter
import com.cyvano.aries.module.fragment.main.company.question.api.CompanyQuestionPresenter
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyQuestionListInfo
import com.cyvano.aries.module.fragment.main.newdiscovery.CommonBannerListener
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisActivityAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisAlbum2Adapter
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisCoachAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisVideoAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.SymbiosisAlbumListFragment
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.SymbiosisVideoListFragment
import com.cyvano.aries.module.study.util.BannerClickUtils
import com.cyvano.aries.utils.visible
import com.lantalio.common.util.utils.LogCatUtil
import com.lantalio.net.netr.bean.BaseEntity
import java.io.Serializable

/**
 * The main list holds coach info items shown through SymbiosisCoachAdapter, with the sections
 * built in refreshData placed above it.
 */
class DiscoveryHolismFragment : SymbiosisBaseFragment<RecommendCoachBean.RecommendCoachInfo, BaseQuickAdapter<RecommendCoachBean.RecommendCoachInfo, BaseViewHolder>>() {

    /**
     * Fallback section titles, indexed 0 to 3 by getName. In this file only indexes 0, 1 and 2 are
     * requested, because the album section takes its title from its own response.
     */
    var localNameList = listOf("活动报名", "企业家学员分享", "林老师现场答疑", "学习瞬间")

    val companyPresenter: CompanyQuestionPresenter by lazy { CompanyQuestionPresenter() }
    val companyForumPresenter: CompanyForumPresenter by lazy { CompanyForumPresenter() }
    var currentPos = 0

    /**
     * Called by the base class to get the adapter for the main list.
     */
    override fun createAdapter(): BaseQuickAdapter<RecommendCoachBean.RecommendCoachInfo, BaseViewHolder> {
        return SymbiosisCoachAdapter()
    }

    /**
     * Layout of the header that holds the section containers and the tv_review view hidden in
     * loadData.
     */
    override fun getHeaderId(): Int {
        return R.layout.header_discovery_coach_4
    }

    /**
     * It is not assigned in this file. Reading an unassigned lateinit throws, so getName checks
     * isInitialized before touching it.
     */
    lateinit var coachName: List<DiscoverySort.SortBean>

    /**
     * Falls back to localNameList until coachName has been assigned, or when coachName has no
     * entry at the index. The index must be 0 to 3, within the local names.
     */
    fun getName(index: Int): String {
        return if (this::coachName.isInitialized) coachName.getOrNull(index)?.moduleName ?: localNameList[index] else localNameList[index]
    }

    override fun refreshData() {
        // The banner request appears first, but nothing waits for it. The banner view is sized
        // with initBannerHeight before setData fills it, and each click runs the base listener
        // before BannerClickUtils opens the target.
        mPresenter.getBanner("18", object : OnResultListener<BannerBean> {
            override fun onResult(entity: BaseEntity<BannerBean>?) {
                // Every section follows the same rule. A null entity, a null rt, or any other
                // status leaves the section untouched. SUCCESS with a null or empty list also
                // leaves its container uninflated.
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    if (entity.rt.bannerList != null && entity.rt.bannerList.isNotEmpty()) {
                        val bannerView = inflateView(R.id.vs_banner).findViewById<CommonBannerView<BannerBean.Banner>>(R.id.banner_view)
                        bannerView.initBannerHeight(2.5f)
                        bannerView.setData(entity.rt.bannerList, object : CommonBannerListener() {
                            override fun onBannerClick(position: Int, banner: BannerBean.Banner) {
                                super.onBannerClick(position, banner)
                                BannerClickUtils.startBannerActivity(activity, banner)
                            }
                        })
                    }
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
        //活动报名
        mPresenter.activityList("holism", listener = object : OnResultListener<RecommendActivityList> {
            override fun onResult(entity: BaseEntity<RecommendActivityList>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    if (entity.rt.records != null && entity.rt.records.isNotEmpty()) {
                        val vs = inflateView(R.id.vs_1)
                        val tv_shareholder_name = vs.findViewById<TextView>(R.id.id_module_name)
                        val tv_more = vs.findViewById<TextView>(R.id.id_more)
                        tv_more.visible(false)

                        val common_recycleView = vs.findViewById<RecyclerView>(R.id.common_recycleView)
                        tv_shareholder_name.text = getName(0)
                        val mAdapter = SymbiosisActivityAdapter()
                        common_recycleView.layoutManager = LinearLayoutManager(activity)
                        // With a single record no spacing is added. With 2 or more records, 12dp
                        // spacing is added once, and only if the RecyclerView has no decoration
                        // yet. Without the count check, each later refreshData would stack another
                        // decoration onto a reused view.
                        if (entity.rt.records.size > 1) {
                            if (common_recycleView.itemDecorationCount == 0) {
                                common_recycleView.addItemDecoration(SpaceTopItemDecoration(DensityUtil.dip2px(12f)))
                            }
                        }
                        mAdapter.mIndex = 5
                        mAdapter.setNewData(entity.rt.records)
                        common_recycleView.adapter = mAdapter
                    }
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
        //企业家分享
        mPresenter.getWonderVideoList("holism/entrepreneurSharing", listener = object : OnResultListener<RecommendVideoList> {
            override fun onResult(entity: BaseEntity<RecommendVideoList>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    if (entity.rt.records != null && entity.rt.records.isNotEmpty()) {
                        val vs = inflateView(R.id.vs_2)
                        val tv_shareholder_name = vs.findViewById<TextView>(R.id.id_module_name)
                        val tv_more = vs.findViewById<TextView>(R.id.id_more)
                        tv_more.setOnClickListener {
                            // The title is read when the link is tapped, not when the listener is
                            // set. So it picks up the getName(1) text assigned a few lines later.
                            startAssembleActivity(SymbiosisVideoListFragment::class.java, tv_shareholder_name.text.toString(),
                                    "path" to "holism/entrepreneurSharing")
                        }
                        val common_recycleView = vs.findViewById<RecyclerView>(R.id.common_recycleView)
                        tv_shareholder_name.text = getName(1)
                        common_recycleView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                        // Same guard as in the activity section, so that repeated refreshes add
                        // the 6dp spacing only once.
                        if (common_recycleView.itemDecorationCount == 0) {
                            common_recycleView.addItemDecoration(SpacesItemDecoration(DensityUtil.dip2px(6f), 0, 0, 1))
                        }
                        val mAdapter = SymbiosisVideoAdapter()
                        mAdapter.setNewData(entity.rt.records)
                        common_recycleView.adapter = mAdapter
                    }
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
        //现场答疑
        val userManager = UserManager.getInstance()
        // Section 2 lists question records for the current user id. Both its more link and its row
        // child clicks send a logged-out user to the login screen first.
        companyPresenter.godquestionlistIndex(userManager.uid, "", object : OnResultListener<CompanyQuestionListInfo> {
            override fun onResult(entity: BaseEntity<CompanyQuestionListInfo>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    if (entity.rt.records != null && entity.rt.records.isNotEmpty()) {
                        val vs = inflateView(R.id.vs_3)
                        val tv_shareholder_name = vs.findViewById<TextView>(R.id.id_module_name)
                        val tv_more = vs.findViewById<TextView>(R.id.id_more)
                        tv_more.setOnClickListener {
                            if (!UserManager.getInstance().isLogin) {
                                AManager.getInstance().startLoginActivity(context, "")
                                return@setOnClickListener
                            }
                            QuestionGodReplyMoreActivity.startAction(activity, "", "林老师现场答疑")
                        }
                        val common_recycleView = vs.findViewById<RecyclerView>(R.id.common_recycleView)
                        tv_shareholder_name.text = getName(2)
                        if (common_recycleView.itemDecorationCount == 0) {
                            common_recycleView.addItemDecoration(SpaceTopItemDecoration(DensityUtil.dip2px(12f)))
                        }
                        common_recycleView.layoutManager = LinearLayoutManager(activity)
                        val mAdapter = CompanyGodReplyAdapter()
                        mAdapter.setNewData(entity.rt.records)
                        common_recycleView.adapter = mAdapter
                        // A row tap casts the item to CompanyGodQuestionBean and passes its
                        // topicId, turned into a string, to the detail screen.
                        mAdapter.setOnItemClickListener { adapter, view, position ->
                            val itemData = mAdapter.data[position]
                            val resolveQuestion = itemData as CompanyGodQuestionBean
                            GodReplyDetailActivity.startAction(activity, null, "" + resolveQuestion.topicId, null)
                        }
                        mAdapter.setOnItemChildClickListener { adapter, v, position ->
                            if (!UserManager.getInstance().isLogin) {
                                AManager.getInstance().startLoginActivity(context, "")
                                return@setOnItemChildClickListener
                            }
                            // This is one field shared by every tap. The favorite reply below
                            // uses the position of its own tap, so it updates the row that was
                            // tapped.
                            currentPos = position
                            val itemData = mAdapter.data[position]
                            val resolveQuestion = itemData as CompanyGodQuestionBean
                            // Only taps on the iv_collection child are handled. Any other child
                            // view does nothing after the login check.
                            if (v.id == com.dordenex.college.R.id.iv_collection) {
                                // The type sent depends on the row's current local state: "0" when
                                // it is already a favorite, "1" otherwise.
                                val type = if (resolveQuestion.favorite) "0" else "1"
                                val userManager = UserManager.getInstance()
                                companyForumPresenter.topicFavorite(userManager.uid, "${resolveQuestion.topicId}", type, "1", object : OnResultListener<Map<String, Int>> {
                                    override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                                        // This check does not require rt, unlike the other
                                        // sections. On SUCCESS, the local flag is flipped and only
                                        // that row is redrawn, without re-reading server state.
                                        // For example, a favorite row at position 3 becomes
                                        // non-favorite, and notifyItemChanged(3) repaints it.
                                        if (entity != null && "SUCCESS" == entity.status) {
                                            val mBean = mAdapter.data[position] as CompanyGodQuestionBean
                                            mBean.favorite = !mBean.favorite
                                            mAdapter.notifyItemChanged(position)
                                        } else if (entity != null && "TOAST" == entity.status) {
                                            ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                                        }
                                    }
                                })
                            }
                        }
                    }
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
        //相册
        mPresenter.getHolismAlbum(listener = object : OnResultListener<SymbioticAlbumList> {
            override fun onResult(entity: BaseEntity<SymbioticAlbumList>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    if (entity.rt.records != null && entity.rt.records.isNotEmpty()) {
                        val records = entity.rt.records
                        val vs = inflateView(R.id.vs_4)
                        val tv_shareholder_name = vs.findViewById<TextView>(R.id.id_module_name)
                        val tv_more = vs.findViewById<TextView>(R.id.id_more)
                        // The more label shows the server's total count, which can exceed the
                        // records loaded here. For example, totalRecords 48 with 10 records still
                        // shows 48. Tapping it passes the loaded records list as the "data" extra.
                        tv_more.text = "全部${entity.rt.totalRecords}张"
                        tv_more.setOnClickListener {
                            startAssembleActivity(SymbiosisAlbumListFragment::class.java, tv_shareholder_name.text.toString(),
                                    "data" to records)
                        }
                        val common_recycleView = vs.findViewById<RecyclerView>(R.id.common_recycleView)
                        tv_shareholder_name.text = entity.rt.moduleName
                        common_recycleView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                        if (common_recycleView.itemDecorationCount == 0) {
                            common_recycleView.addItemDecoration(SpacesItemDecoration(DensityUtil.dip2px(6f), 0, 0, 1))
                        }
                        val mAdapter = SymbiosisAlbum2Adapter()
                        mAdapter.setNewData(entity.rt.records)
                        // The adapter is bound to the RecyclerView and then also set as its
                        // adapter.
                        mAdapter.bindToRecyclerView(common_recycleView)
                        common_recycleView.adapter = mAdapter
                    }
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
        // Paging restarts from the first page on every refresh before loadData runs.
        currPageNum = 1
        pageNum = 0
        loadData()
    }

    // Opens the given fragment inside AssembleFragmentActivity, passing the pairs as extras
    private fun startAssembleActivity(fragmentClass: Class<*>, title: String, vararg params: Pair<String, Any?>) {
        // The fragment must be attached. When activity is null, this cast throws.
        val context = activity as Context
        LogCatUtil.DLog("AssembleFragmentActivity", fragmentClass.simpleName)
        val intent = Intent(context, AssembleFragmentActivity::class.java)
        // Class implements Serializable, so the fragment class itself travels as an extra.
        intent.putExtra("fragment", fragmentClass as Serializable)
        intent.putExtra("title", title)
        val bundle = Bundle()
        // Strings go in with putString and other Serializable values with putSerializable. A null
        // value, or one that is neither, is skipped without error. For example, "path" to
        // "holism/entrepreneurSharing" takes the String branch, while a records list takes the
        // Serializable branch only if its runtime type is Serializable.
        for (param in params) {
            val second = param.second
            if (second is String) {
                bundle.putString(param.first, second)
            } else if (second is Serializable) {
                bundle.putSerializable(param.first, second)
            }
        }
        // All pairs end up as intent extras next to "fragment" and "title".
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * Used for both the first load and load-more, so each call hides tv_review again and passes
     * null to fillLoadData.
     */
    private fun loadData() {
        header.findViewById<View>(R.id.tv_review).visible(false)
        fillLoadData(null)
    }

    /**
     * It does not advance any page number itself. It simply repeats loadData.
     */
    override fun loadMoreData() {
        loadData()
    }

    /**
     * Both presenters are lazy. Touching them here creates them if no request ever used them, and
     * then destroys them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        companyPresenter.destroy()
        companyForumPresenter.destroy()
        // TYPE is a static field, shared by every CompanyQuestionPresenter. It is cleared to an
        // empty string when this view goes away.
        CompanyQuestionPresenter.TYPE = ""
    }
}
