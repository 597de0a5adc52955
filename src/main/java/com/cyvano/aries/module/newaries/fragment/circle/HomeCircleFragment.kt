/*
 * Hosts a lazily loaded two-tab pager of CircleMeetFragment pages, with busiType 1 and busiType 2,
 * plus a publish button. initData creates fragments and fragmentPagerAdapter, and refreshData
 * reads both, so refreshing relies on initData having run first. The publish button sends users
 * who are not logged in to login. Non-coach users go straight to CircleMeetPublishActivity with
 * teacher false. Coaches get a popup whose two choices open that screen with teacher false or
 * teacher true.
 */
package com.cyvano.aries.module.newaries.fragment.circle

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.aries.common.base.BaseFragment
import com.aries.common.base.ui.CommonBaseActivity
import com.aries.common.base.ui.CommonFragmentPagerAdapterPro
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.util.DensityUtil
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.activity.CircleMeetPublishActivity
import com.cyvano.aries.module.newaries.widget.CirclePublishPopupWindow
import com.cyvano.aries.utils.MeasureTempViewUtils
import com.cyvano.aries.utils.putDataToIntent
import kotlinx.android.synthetic.main.fragment_circle.*
import tv.danmaku.ijk.media.example.util.CollectionsUtil
import java.io.Serializable

class HomeCircleFragment : BaseFragment() {

    /**
     * Stays null until initData runs; refreshData checks it with CollectionsUtil.isListEmpty
     * before it touches the adapter.
     */
    var fragments:List<CircleMeetFragment>? = null

    var fragmentPagerAdapter: CommonFragmentPagerAdapterPro? = null

    var circlePublishPopupWindow: CirclePublishPopupWindow? = null

    /**
     * Holds the measured popup content; showPop uses index 0 to compute the popup's horizontal
     * offset.
     */
    var measureView: IntArray = IntArray(2)

    override fun doGetLayoutResId() = R.layout.fragment_circle

    override fun setLazyMode(): Boolean {
       return true
    }

    override fun initView() {

    }

    /**
     * Only wires the publish button here; the pager and tabs are filled later in initData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        addListener()
    }

    override fun initData() {
        val titleList = listOf("全部", "关注")
        fragments = mutableListOf(CircleMeetFragment().apply { arguments = argumentsOf("busiType" to 1) },CircleMeetFragment().apply { arguments = argumentsOf("busiType" to 2) })
        fragmentPagerAdapter = CommonFragmentPagerAdapterPro(childFragmentManager, titleList.toTypedArray(), fragments)
        viewpager.adapter = fragmentPagerAdapter

        tab_layout.setupWithViewPager(viewpager)
        // With two titles this evaluates to 1, but the last statement of initData overrides it
        // with 2.
        viewpager.offscreenPageLimit = titleList.size-1

        // Clears the tabs that setupWithViewPager created and re-adds them with the custom tab
        // layout. They are added in title order, so each tab keeps the index of its page.
        tab_layout.removeAllTabs()
        for (i in 0 until titleList.size) {
            val tab = tab_layout.newTab()
                .setText(titleList[i])
                .setCustomView(R.layout.tab_edu_home_circle)
            tab_layout.addTab(tab)

        }
        viewpager.offscreenPageLimit = 2
    }


    private fun addListener() {
        btn_publish.setOnClickListener {
            // The publish button checks login and offers coaches the teacher publish choice.
            showPop()
        }
    }

    override fun refreshData() {
        if (!CollectionsUtil.isListEmpty(fragments)) {
            // Refreshes only the visible page. The cast requires each adapter item to be a
            // CircleMeetFragment, which holds for both pages built in initData.
            val fragment = fragmentPagerAdapter?.getItem(viewpager.currentItem) as CircleMeetFragment
            fragment.onRefresh()
        }
    }

    private fun showPop(){
        // Opens login and returns early, so neither the popup nor the publish screen appears.
        if(!UserManager.getInstance().isLogin){
            AManager.getInstance().startLoginActivity(activity,"1")
            return
        }
        // Non-coaches skip the popup and open the publish screen directly with teacher false.
        if(!UserManager.getInstance().isCoach){//不是教师不显示这个
            val baseActivity = activity as CommonBaseActivity
            val intent = Intent(baseActivity, CircleMeetPublishActivity::class.java)
            intent.putDataToIntent("teacher" to false)
            baseActivity.startActivity(intent)
            return
        }
        // A new popup is built on every tap and stored in the field so the click callback can
        // dismiss it. The dismiss runs after either choice, and also after a click on any other
        // view id.
        circlePublishPopupWindow = CirclePublishPopupWindow(activity){
            when(it.id){
                R.id.tv_normal_publish->{
                    val baseActivity = activity as CommonBaseActivity
                    val intent = Intent(baseActivity, CircleMeetPublishActivity::class.java)
                    intent.putDataToIntent("teacher" to false)
                    baseActivity.startActivity(intent)
                }
                R.id.tv_teacher_publish->{
                    val baseActivity = activity as CommonBaseActivity
                    val intent = Intent(baseActivity, CircleMeetPublishActivity::class.java)
                    intent.putDataToIntent("teacher" to true)
                    baseActivity.startActivity(intent)
                }
            }
            circlePublishPopupWindow?.dismiss()
        }

        // Measures the content before showing so the popup can be shifted left of the button.
        // Example: a measured value of 300 at index 0, with dip2px returning 6, gives xoff 294,
        // and the popup drops down 294px left of the anchor's left edge.
        measureView=MeasureTempViewUtils.measureView(circlePublishPopupWindow?.contentView)
        val xoff=measureView[0]-DensityUtil.dip2px(3f)
        circlePublishPopupWindow?.showAsDropDown(btn_publish,-xoff,0)
    }

}

// Builds a Bundle from key/value pairs; only base types, Parcelable and Serializable values are accepted
private fun argumentsOf(vararg pairs: Pair<String, Any?>): Bundle {
    val bundle = Bundle()
    for (pair in pairs) {
        // Same typed dispatch as the pager setup in CircleLevelFragment. Here it is applied to the
        // busiType values 1 and 2, and a null value still reaches else and throws.
        when (val value = pair.second) {
            is Short -> bundle.putShort(pair.first, value)
            is Float -> bundle.putFloat(pair.first, value)
            is Double -> bundle.putDouble(pair.first, value)
            is Int -> bundle.putInt(pair.first, value)
            is Long -> bundle.putLong(pair.first, value)
            is Char -> bundle.putChar(pair.first, value)
            is String -> bundle.putString(pair.first, value)
            is Boolean -> bundle.putBoolean(pair.first, value)
            is Parcelable -> bundle.putParcelable(pair.first, value)
            is Serializable -> bundle.putSerializable(pair.first, value)
            else -> throw IllegalArgumentException("the second value of pair must be one of eight base data type or parcelable or serializable")
        }
    }
    return bundle
}
