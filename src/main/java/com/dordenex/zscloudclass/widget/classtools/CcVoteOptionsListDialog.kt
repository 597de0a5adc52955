/*
 * Shows a side dialog in which the voters of each option of a vote can be paged through, one card
 * per option. Once the activity is created, it reads the group id, vote id and starting page from
 * the fragment arguments and requests the option voters through ChatPresenter. A successful
 * response is stored, one empty card is inflated per option, and the cards go into a ViewPager. A
 * card's title, count and voter list are filled only when its page is selected, by the page-change
 * listener or by the explicit call for the starting page.
 */
package com.dordenex.zscloudclass.widget.classtools

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.aries.chat.adapter.DetailOptionVotersAdapter
import com.aries.chat.adapter.OneViewPagerAdapter
import com.aries.chat.adapter.ScaleTransformer
import com.aries.chat.model.OptionVotersBean
import com.aries.chat.service.ChatPresenter
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.dordenex.applib.util.ConvertUtils
import com.dordenex.applib.util.ScreenUtils
import com.dordenex.zscloudclass.R
import com.lantalio.net.netr.bean.BaseEntity
import java.util.TreeMap

class CcVoteOptionsListDialog : DialogFragment() {

    private lateinit var page_text: TextView
    /**
     * One inflated card per option, in the same order as the response's option list, so a page
     * index addresses both.
     */
    private var mViewsList: ArrayList<View>? = null
    /**
     * Set only after a successful response; reading it earlier throws, which the try in
     * onPageSelected catches.
     */
    private lateinit var mVotersListBean: OptionVotersBean
    private val chatPresenter: ChatPresenter by lazy { ChatPresenter(null as FragmentActivity?) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.dialog_cc_vote_result_detail)
        // The window is 300dp wide and full height, anchored to the start edge. With START
        // gravity, x is an offset from that edge: on a 1920px screen where 460dp is 920px, x =
        // (1920 - 920) / 2 = 500px.
        val lp = dialog.window?.attributes!!
        lp.width = ConvertUtils.dp2px(300f)
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.START
        lp.x = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(460f)) / 2
        dialog.window?.attributes = lp
        dialog.window?.setWindowAnimations(R.style.DialogAlphaIn)
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        page_text = dialog?.findViewById<TextView>(R.id.page_text) as TextView
        dialog?.findViewById<View>(R.id.close_img)?.setOnClickListener { dismiss() }

        val mViewpager = dialog?.findViewById<ViewPager>(R.id.viewpager) as ViewPager
        mViewpager.offscreenPageLimit = 2
        mViewpager.setPageTransformer(false, ScaleTransformer())
        mViewpager.addOnPageChangeListener(MyOnPageChangeListener())
        val param = TreeMap<String, String>()
        param["uid"] = UserManager.getInstance().uid
        // Missing arguments are sent as empty strings rather than left out of the request.
        param["groupId"] = arguments?.getString("groupId") ?: ""
        param["voteId"] = arguments?.getString("voteId") ?: ""
        chatPresenter.requestOptionVoters(param, object : OnResultListener<OptionVotersBean> {
            override fun onResult(entity: BaseEntity<OptionVotersBean>?) {
                // Only a SUCCESS status with a non-null payload builds the pages. A TOAST status
                // shows the server message, and any other result leaves the dialog empty.
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    mVotersListBean = entity.rt as OptionVotersBean
                    initResultDialogViews()
                    mViewpager.adapter = OneViewPagerAdapter(mViewsList)
                    // The starting page defaults to 0 when there is no "current" argument.
                    mViewpager.currentItem = arguments?.getInt("current") ?: 0
                    // Fills the starting page directly, because cards are inflated empty and are
                    // only filled by setViewPagerPage.
                    setViewPagerPage(arguments?.getInt("current") ?: 0, mVotersListBean.list)
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    private fun setViewPagerPage(current: Int, list: List<OptionVotersBean.OptionLists>) {
        try {
            // Indexes outside the inflated cards are ignored. The option list is indexed with the
            // same value, so both lists are expected to have the same length.
            if (current >= 0 && current <= mViewsList!!.size - 1) {
                val selecteds = list[current]
                // The page label is 1-based: index 2 of 5 options shows "3/5".
                val s = StringBuffer().append(current + 1).append("/").append(list.size)
                page_text.text = s.toString()
                val view = mViewsList!![current]
                view.findViewById<View>(R.id.head_layout) as RelativeLayout
                view.findViewById<TextView>(R.id.letter_text)
                        .text = selecteds.title + "选项"
                view.findViewById<TextView>(R.id.person_text)
                        .text = "(" + (selecteds.voters?.size ?: 0) + " 人)"
                val lv = view.findViewById<ListView>(R.id.listview)
                val tvEmpty = view.findViewById<TextView>(R.id.tvEmpty)
                val ivEmpty = view.findViewById<View>(R.id.ivEmpty)
                // A null or empty voter list shows the empty-state views and hides the list.
                // Otherwise the empty-state views are hidden and a new adapter is set on each
                // selection.
                if (selecteds.voters == null || selecteds.voters.isEmpty()) {
                    tvEmpty.visibility = View.VISIBLE
                    ivEmpty.visibility = View.VISIBLE
                    lv.visibility = View.GONE
                } else {
                    tvEmpty.visibility = View.GONE
                    ivEmpty.visibility = View.GONE
                    lv.adapter = DetailOptionVotersAdapter(activity, selecteds.voters)
                }
            }
        } catch (e: Exception) {
            // Any failure while filling a page is printed and otherwise ignored, leaving that card
            // as it was.
            e.printStackTrace()
        }

    }

    private fun initResultDialogViews() {
        if (mViewsList == null) {
            mViewsList = ArrayList()
        }
        // Clears any earlier cards so that repeated responses do not append duplicate pages.
        mViewsList!!.clear()
        val list = mVotersListBean.list
        for (i in 0 until list.size) {
            val view = layoutInflater.inflate(R.layout.card_cc_vote_detail, null)
            mViewsList!!.add(view)
            val head_layout = view.findViewById<View>(R.id.head_layout) as RelativeLayout
            // Each card header gets its own solid-color drawable. Only the header background is
            // set here; the text and list wait for page selection.
            val bg = GradientDrawable()
            bg.setColor(Color.parseColor("#FFA421"))
            head_layout.setBackgroundDrawable(bg)
        }
    }

    /**
     * Only page selection does work: it refills the newly selected card, so revisiting a page
     * rebuilds its contents.
     */
    private inner class MyOnPageChangeListener : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(arg0: Int) {
        }

        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
        }

        override fun onPageSelected(arg0: Int) {
            try {
                // Skips filling when the response carried no option list.
                if (mVotersListBean.list != null) {
                    setViewPagerPage(arg0, mVotersListBean.list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

}
