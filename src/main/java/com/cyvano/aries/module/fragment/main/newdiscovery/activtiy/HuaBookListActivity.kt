/*
 * Shows a tabbed list of book categories and the books in each one. The activity asks its
 * presenter for the category types. On success it builds one HuaBookListFragment per type inside
 * the ViewPager, links the pager to the TabLayout, and selects the tab whose type matches the
 * "type" extra. Each fragment pages through its category with a nextId cursor that starts at "0".
 * Loading more stops once the server returns "-1". The nested adapter binds each book row and
 * builds a styled title that enlarges the brackets and main title and can highlight keyWords.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.aries.common.base.BaseActivity
import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.bean.recommd.HuaBookBean
import com.aries.common.bean.recommd.HuaBookTypeList
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.DensityUtil
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.aries.common.widget.decoration.SpaceTopItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.company.daily.api.DailyCoursePresenter
import com.cyvano.aries.utils.putDataToIntent
import com.lantalio.net.netr.bean.BaseEntity
import kotlinx.android.synthetic.main.activity_daily_list.*
import tv.danmaku.ijk.media.example.util.CollectionsUtil

class HuaBookListActivity : BaseActivity() {
    private val mPresenter: DailyCoursePresenter by lazy {
        DailyCoursePresenter()
    }

    lateinit var common_rl_back: View
    lateinit var common_tv_title: TextView
    lateinit var img_add: ImageView
    /**
     * Starts as the raw type code read from the intent and is then replaced by the tab position of
     * the matching type. If no type matches, it keeps the incoming value.
     */
    var selectIndex = 0

    companion object {
        @JvmStatic
        fun startAction(context: Context,type :Int? = null){
            val intent = Intent(context, HuaBookListActivity::class.java)
            if (type != null){
                intent.putExtra("type",type)
            }
            context.startActivity(intent)
        }
    }

    override fun doGetLayoutResId(): Int {
        return R.layout.activity_daily_list
    }


    override fun initData() {
        selectIndex = intent.getIntExtra("type",0)
    }

    override fun initView() {
        common_tv_title = findViewById(R.id.common_tv_title)
        img_add = findViewById(R.id.img_add)
        common_rl_back = findViewById(com.necer.R.id.common_rl_back)
        common_tv_title.text = "花体系"
        img_add.setBackgroundResource(R.mipmap.live_search)
        // A SUCCESS reply with a non-empty list builds the tabs. A TOAST reply shows the server
        // message. Any other reply, or null, changes nothing, so the pager stays empty.
        mPresenter.allFlowersSystemType(mUid,object :OnResultListener<HuaBookTypeList>{
            override fun onResult(entity: BaseEntity<HuaBookTypeList>?) {
                when{
                    entity != null && entity.rt!=null && "SUCCESS" == entity.status -> {
                        if (!CollectionsUtil.isListEmpty(entity.rt.list)) {
                            createTabsAndFragments(entity.rt.list)
                        }
                    }
                    entity != null && entity.rt!=null && "TOAST" == entity.status -> {
                        ToastUtils.show(this@HuaBookListActivity, entity.message, Toast.LENGTH_SHORT)
                    }
                }
            }
        })
    }

    /**
     * Fragments are added in list order, so pager position i, tab i and list element i all refer
     * to the same type.
     */
    private fun createTabsAndFragments(dailyCourseTypeNumOpenDtos: List<HuaBookTypeList.HuaBookType>?) {
        val fragments = mutableListOf<Fragment>()
        dailyCourseTypeNumOpenDtos?.forEach{
            val fragment = HuaBookListFragment()
            val bundle = Bundle()
            bundle.putInt("type",it.type)
            fragment.arguments = bundle
            fragments.add(fragment)
        }

        // Maps the type code to its position. For example, with types [3, 5, 7] and an extra of 5,
        // selectIndex becomes 1. The loop stops at the first match, so a duplicate type code
        // selects its earliest tab.
        dailyCourseTypeNumOpenDtos!!.indices.let {
            for (index in it) {
                if (dailyCourseTypeNumOpenDtos[index].type == selectIndex) {
                    selectIndex = index
                    break
                }
            }
        }

        val mainPagerAdapter = com.aries.common.base.ui.CommonFragmentPagerAdapter(supportFragmentManager, null, fragments)
        viewpager.adapter = mainPagerAdapter
        viewpager.currentItem = selectIndex
        // Keeps every other page alive. With 4 types the limit is 3, so each fragment keeps its
        // loaded list while the user switches tabs.
        viewpager.offscreenPageLimit = dailyCourseTypeNumOpenDtos!!.size - 1
        tab_layout.setupWithViewPager(viewpager)
        // Titles are set after setupWithViewPager, which builds the tabs from the adapter. The
        // adapter was given null as its titles argument, so the names come from typeName here.
        for (index in 0 until tab_layout.tabCount) {
            val tab = tab_layout.getTabAt(index)
            //这里也可以自定义TabItem
            tab?.text = dailyCourseTypeNumOpenDtos?.get(index)?.typeName
        }

    }


    class HuaBookListFragment : CommBaseListFragment<HuaBookBean.HuaBookItem,HuaBookTypeListAdapter >() {
        /**
         * The paging cursor sent with each request: "0" for the first page, then the server's
         * nextId, with "-1" meaning there is nothing more to load.
         */
        var nextId = "0"

        private val mPresenter: DailyCoursePresenter by lazy {
            DailyCoursePresenter()
        }

        override fun configListFragment(): ListConfig {
            return ListConfig.Builder().create()
        }

        override fun createAdapter(): HuaBookTypeListAdapter = HuaBookTypeListAdapter()


        override fun initView() {
            // Adds 12dp of space between items and 12dp of horizontal padding on the list. The top
            // and bottom padding are set to zero.
            mRecyclerView.addItemDecoration(SpaceTopItemDecoration(-1, DensityUtil.dip2px(12f)))
            val paddingSize: Int = DensityUtil.dip2px(12f)
            mRecyclerView.setPadding(paddingSize, 0, paddingSize, 0)
        }

        /**
         * Both the cursor and the page number must be reset before loading, or a refresh would
         * continue from the last page.
         */
        override fun refreshData(){
            nextId = "0"
            currPageNum = 1
            loadData()
        }

        private fun loadData(){
            // The "type" argument is required. If arguments is null, the !! throws.
            mPresenter.listByType(UserManager.getInstance().uid,arguments?.getInt("type")!!,nextId,object :OnResultListener<HuaBookBean>{
                override fun onResult(entity: BaseEntity<HuaBookBean>?) {
                    when{
                        entity != null && entity.rt!=null && "SUCCESS" == entity.status -> {
                            // The server value is stored as a string, so the "-1" check below
                            // compares text, not numbers.
                            nextId = "${entity.rt.nextId}"
                            fillLoadData(entity.rt.records)
                            // Load-more is disabled only after this last page's records have been
                            // handed to fillLoadData.
                            if ("-1" == nextId){
                                mAdapter.setEnableLoadMore(false)
                            }
                        }
                        entity != null && entity.rt!=null && "TOAST" == entity.status -> {
                            ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                        }
                    }
                }
            })
        }

        /**
         * Uses the same request as refresh, but with the current cursor, so it fetches the next
         * page.
         */
        override fun loadMoreData() {
            loadData()
        }

        override fun initListener() {
            super.initListener()
            // Builds the page address from the clicked item's id and opens it through AManager.
            mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener{ adapter, view, position ->
                AManager.getInstance().startHtmlActivity(activity,"https://h5.example/appH5/bookPage/bookPage.html?id=${mAdapter.data[position].id}","",true)
            }
        }



        override fun onDestroyView() {
            super.onDestroyView()
            // The fragment has its own presenter, separate from the activity's, and releases it
            // when its view is destroyed.
            mPresenter.destroy()
        }

        override fun setLazyMode(): Boolean {
            return true
        }

    }


    /**
     * Back closes the activity. The search icon opens HuaBookSearchActivity with an intent
     * prepared by putDataToIntent.
     */
    override fun initListener() {
        common_rl_back.setOnClickListener {
            finish()
        }
        img_add.setOnClickListener {
            val intent = Intent(this, HuaBookSearchActivity::class.java)
            intent.putDataToIntent()
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter that loaded the category types.
        mPresenter.destroy()
    }





    /**
     * Binds one book item per row: cover image, author (from literature), description (from
     * recommend), publisher and the styled title.
     */
    class HuaBookTypeListAdapter : BaseQuickAdapter<HuaBookBean.HuaBookItem, BaseViewHolder>(
            R.layout.item_hua_book_list
    ){
        /**
         * An empty value turns highlighting off. Any other value colours its first match in the
         * title.
         */
        var keyWords :String = ""
        override fun convert(helper: BaseViewHolder?, item: HuaBookBean.HuaBookItem?) {
            val mCourseLogo: ImageView? = helper?.getView(R.id.iv_logo)
            val mTitle: TextView? = helper?.getView(com.necer.R.id.tv_title)
            ViewUtils.intoListIvHorizontal(item?.verticalImg,mCourseLogo)
            helper?.setText(R.id.tv_author,item?.literature)
            helper?.setText(R.id.tv_desc,item?.recommend)
            helper?.setText(R.id.tv_publisher,item?.publisher)
            mTitle?.let {
                it.text = getNormalTitleSpan(item?.title,item?.smallTitle)
            }
        }

        /**
         * Builds "《title：smallTitle》". The "：" is added only when both parts are non-empty, for
         * example "AB" and "C" give "《AB：C》". The defaults apply only when an argument is omitted,
         * and a passed null is treated as empty.
         */
        private fun getNormalTitleSpan(title: String? = "",smallTitle: String? = ""): CharSequence {
            val formatTitle = SpannableStringBuilder("《")
            if (title?.isNotEmpty() == true) {
                formatTitle.append(title)
                if (smallTitle?.isNotEmpty() == true){
                    formatTitle.append("：")
                }
            }
            // A null smallTitle is appended as empty text, so the result always starts with 《 and
            // ends with 》.
            formatTitle.append(smallTitle ?: "").append("》")

            // Only the first occurrence is coloured. For example, in "《AB：C》" the keyword "B"
            // spans indexes 2 to 3.
            if (keyWords != ""){
                val res: CharSequence = formatTitle
                if (res.contains(keyWords)){
                    val indexNum = res.indexOf(keyWords)
                    formatTitle.setSpan(
                            ForegroundColorSpan(Color.parseColor("#28D9A1")),
                            indexNum,
                            indexNum + keyWords.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            //放大开头的《与主标题，以及结尾的》
            val foregroundColorSpan = RelativeSizeSpan(1.3f)
            val foregroundColorSpan1 = RelativeSizeSpan(1.3f)
            // Covers 《 plus the main title. For "《AB：C》" the range is 0 to 3. With a null or empty
            // title it covers only 《.
            formatTitle.setSpan(
                    foregroundColorSpan,
                    0,
                    (title?.length ?: 0)+1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Enlarges only the closing 》, which is always the last character.
            formatTitle.setSpan(
                    foregroundColorSpan1,
                    formatTitle.length-1,
                    formatTitle.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return formatTitle
        }

    }

}
