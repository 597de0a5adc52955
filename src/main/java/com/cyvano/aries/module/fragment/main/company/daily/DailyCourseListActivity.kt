/*
 * Shows every daily course of a company, with one tab per course type. initData reads the company
 * id from the launching intent, and initView uses it to request the per-type course counts. A
 * successful reply builds one DailyCourseListFragment per type inside a ViewPager that is linked
 * to a TabLayout, and each tab is titled with its type's categoryName. The search icon opens
 * DailyCourseSearchActivity for the same company, and the shared presenter is destroyed in
 * onDestroy.
 */
package com.cyvano.aries.module.fragment.main.company.daily

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.aries.common.base.BaseActivity
import com.aries.common.base.ui.CommonFragmentPagerAdapter
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.company.daily.api.DailyCoursePresenter
import com.cyvano.aries.module.fragment.main.company.daily.bean.DailyTypeInfo
import com.cyvano.aries.utils.putDataToIntent
import com.lantalio.net.netr.bean.BaseEntity

import tv.danmaku.ijk.media.example.util.CollectionsUtil

/**
 * 日课全部课程列表
 */
class DailyCourseListActivity : BaseActivity(){

    override fun doGetLayoutResId(): Int {
        return R.layout.activity_daily_list
    }

    /**
     * Nullable even though it starts as "", because getStringExtra returns null when the launching
     * intent has no "companyId" extra.
     */
    var companyId:String?=""

    lateinit var common_tv_title: TextView
    lateinit var img_add: ImageView
    lateinit var common_rl_back: View

    /**
     * Created lazily on first use in initView and released in onDestroy, so one instance serves
     * this screen's whole life.
     */
    private val mPresenter: DailyCoursePresenter by lazy{
        DailyCoursePresenter()
    }

    companion object {
        /**
         * Stores the id under the "companyId" key that initData reads back; an omitted id is sent
         * as the empty string rather than left out.
         */
        fun startAction(context: Context, companyId: String = "") {
            val intent = Intent(context, DailyCourseListActivity::class.java)
            intent.putExtra("companyId", companyId)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        companyId = intent?.getStringExtra("companyId")
    }

    override fun initView() {
        common_tv_title = findViewById(R.id.common_tv_title)
        img_add = findViewById(R.id.img_add)
        common_rl_back = findViewById(R.id.common_rl_back)
        common_tv_title.text = "全部课程"
        // The header's right icon is turned into a search button; its click handler is set in
        // initListener.
        img_add.setBackgroundResource(R.mipmap.live_search)

        // Tabs are built only when the status is SUCCESS, rt is present and the type list is
        // non-empty. TOAST shows the server message. Any other outcome, null included, leaves the
        // pager with no pages.
        mPresenter.countCourseByTypeV2(companyId,object :
            OnResultListener<DailyTypeInfo> {
            override fun onResult(entity: BaseEntity<DailyTypeInfo>?) {
                if (entity != null && entity.rt != null && "SUCCESS".equals(entity.status)){
                    if (!CollectionsUtil.isListEmpty(entity.rt.dailyCourseTypeNumOpenDtos)){
                        createTabsAndFragments(entity.rt.dailyCourseTypeNumOpenDtos)
                    }
                }else if (entity != null && "TOAST".equals(entity.status)){
                    ToastUtils.show(this@DailyCourseListActivity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    /**
     * Each fragment gets the type id and company id as arguments, which DailyCourseListFragment
     * reads for every page request.
     */
    private fun createTabsAndFragments(dailyCourseTypeNumOpenDtos: List<DailyTypeInfo.DailyType>?) {
        var fragments = ArrayList<Fragment>()
        dailyCourseTypeNumOpenDtos?.let {
            for(it in dailyCourseTypeNumOpenDtos.iterator()){
                var fragment = DailyCourseListFragment()
                val bundle = Bundle()
                bundle.putString("typeId",it.id)
                bundle.putString("companyId",companyId)
                fragment.setArguments(bundle)
                fragments.add(fragment)
            }
        }

        var adapter = CommonFragmentPagerAdapter(supportFragmentManager,null,fragments)

        findViewById<ViewPager>(R.id.viewpager).adapter = adapter

        // setupWithViewPager rebuilds the tabs from the adapter, giving one tab per fragment, in
        // the same order as the type list.
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))

        // Titles are set after setupWithViewPager because that call removes and recreates all
        // tabs, so earlier text would be lost. Tab j takes the j-th type's name; for example, the
        // third tab shows the third type's categoryName.
        for (j in 0 until findViewById<TabLayout>(R.id.tab_layout).tabCount){
            val tab = findViewById<TabLayout>(R.id.tab_layout).getTabAt(j)
            if (tab != null) {
                tab.text = dailyCourseTypeNumOpenDtos?.get(j)?.categoryName
            }
        }

    }

    override fun initListener() {
        common_rl_back.setOnClickListener {
            finish()
        }
        img_add.setOnClickListener {
            val intent = Intent(this, DailyCourseSearchActivity::class.java)
            // Passes the same company id so the search covers only this company's courses.
            intent.putDataToIntent("companyId" to companyId)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.destroy()
    }

}
