/*
 * Shows a full-screen dialog with one swipeable card per vote option, each card listing the voters
 * who picked that option. When the activity is created, the code wires the close button and the
 * ViewPager, then requests the option voters for the current uid and the groupId and voteId
 * arguments. A SUCCESS reply stores the result, inflates one card per option, installs the pager
 * adapter and jumps to the page given by the "current" argument. Cards are filled only when
 * needed: setViewPagerPage fills one card on load and again each time a page is selected, reading
 * the shared mVotersListBean and mViewsList.
 */
package com.aries.chat.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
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

import com.aries.chat.R
import com.aries.chat.adapter.DetailOptionVotersAdapter
import com.aries.chat.adapter.OneViewPagerAdapter
import com.aries.chat.adapter.ScaleTransformer
import com.aries.chat.model.OptionVotersBean
import com.aries.chat.service.ChatPresenter
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.lantalio.net.netr.bean.BaseEntity

import java.util.TreeMap

import tv.danmaku.ijk.media.example.util.DisplayUtil

class VoteOptionsListDialog : DialogFragment() {

    /**
     * Set only by a successful response, then read by setViewPagerPage and the page listener.
     */
    private lateinit var mVotersListBean: OptionVotersBean
    private lateinit var page_text: TextView
    /**
     * Holds one inflated card per option, in the same index order as mVotersListBean.list.
     */
    private var mViewsList: ArrayList<View>? = null
    /**
     * Created on first access, which is the voters request in onActivityCreated.
     */
    private val chatPresenter: ChatPresenter by lazy { ChatPresenter(null as FragmentActivity?) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        // Touches outside the dialog do not dismiss it, so the close image is the on-screen way to
        // close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.vote_result_detail_dialog)
        // Full-screen dialog
        val lp = dialog.window?.attributes!!
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = lp
        dialog.window?.setWindowAnimations(R.style.DialogAlphaIn)
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The views can be looked up here because onCreateDialog has already set the content view.
        page_text = dialog?.findViewById<View>(R.id.page_text) as TextView
        if (dialog != null) {
            val close_img = dialog!!.findViewById<View>(R.id.close_img)
            close_img?.setOnClickListener { dismiss() }
        }

        val mViewpager = dialog?.findViewById<View>(R.id.viewpager) as ViewPager
        // Keeps two pages on each side alive, and the negative margin makes neighbouring cards
        // overlap slightly under the scale transformer.
        mViewpager.offscreenPageLimit = 2
        mViewpager.pageMargin = DisplayUtil.dip2px(activity, -5f)
        mViewpager.setPageTransformer(false, ScaleTransformer())
        mViewpager.addOnPageChangeListener(MyOnPageChangeListener())

        // The TreeMap keeps the request parameters sorted by key.
        val params = TreeMap<String, String>()
        params["uid"] = UserManager.getInstance().uid
        // A missing argument is sent as an empty string.
        params["groupId"] = arguments?.getString("groupId") ?: ""
        params["voteId"] = arguments?.getString("voteId") ?: ""
        chatPresenter.requestOptionVoters(params, object : OnResultListener<OptionVotersBean> {

            override fun onResult(entity: BaseEntity<OptionVotersBean>?) {
                // Only a SUCCESS reply with a non-null rt builds the cards, and any status other
                // than SUCCESS or TOAST is ignored.
                if (entity?.rt != null && "SUCCESS" == entity.status) {
                    mVotersListBean = entity.rt
                    initResultDialogViews()
                    // The adapter is set only after initResultDialogViews has filled mViewsList,
                    // so it sees every card.
                    mViewpager.adapter = OneViewPagerAdapter(mViewsList)
                    mViewpager.setCurrentItem(arguments?.getInt("current") ?: 0)
                    // Filling the page directly covers the case where setCurrentItem does not
                    // change the item, for example 0, and so triggers no onPageSelected.
                    setViewPagerPage(arguments?.getInt("current") ?: 0, mVotersListBean.list)
                } else if (entity?.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }

        })
    }

    private fun setViewPagerPage(position: Int, list: List<OptionVotersBean.OptionLists>) {
        // Any exception while filling a card, including a failed cast, is only printed and the
        // card stays unfilled.
        try {
            // A position outside the card range returns without change; with 3 cards only 0 to 2
            // pass.
            if (position < 0 || position > mViewsList!!.size - 1) {
                return
            }
            val mItemBean = list[position]
            // For example, position 1 of 3 options shows "2/3".
            page_text!!.text = (position + 1).toString() + "/" + list.size
            val view = mViewsList!![position]
            val head_layout = view.findViewById<View>(R.id.head_layout) as RelativeLayout
            val letter_text = view.findViewById<View>(R.id.letter_text) as TextView
            letter_text.text = mItemBean.title + "选项"
            val person_text = view.findViewById<View>(R.id.person_text) as TextView
            // A null voters list counts as 0 voters.
            person_text.text = "(" + (mItemBean.voters?.size ?: 0) + " 人)"
            val listview = view.findViewById<View>(R.id.listview) as ListView
            val tvEmpty = view.findViewById<View>(R.id.tvEmpty) as TextView
            // With no voters, the empty label replaces the list.
            if (mItemBean.voters == null || mItemBean.voters.isEmpty()) {
                tvEmpty.visibility = View.VISIBLE
                listview.visibility = View.GONE
            } else {
                tvEmpty.visibility = View.GONE
                val mDetailVoterAdapter = DetailOptionVotersAdapter(activity, mItemBean.voters)
                listview.adapter = mDetailVoterAdapter
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private inner class MyOnPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(arg0: Int) {}
        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
        /**
         * Each selected page is refilled, which keeps the page counter in sync with the pager.
         */
        override fun onPageSelected(position: Int) {
            try {
                if (mVotersListBean.list != null) {
                    setViewPagerPage(position, mVotersListBean.list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Rebuilds the card list from scratch, and clearing it first avoids duplicate cards if this
     * runs again.
     */
    private fun initResultDialogViews() {
        if (mViewsList == null) {
            mViewsList = ArrayList()
        }
        mViewsList?.clear()
        (0 until mVotersListBean.list.size).forEach { i ->
            val view = layoutInflater.inflate(R.layout.vote_detail_card_layout, null)
            // Cards are added in option order, so index i matches option i.
            mViewsList?.add(view)
            val head_layout = view.findViewById<View>(R.id.head_layout) as RelativeLayout
            val drawable = GradientDrawable()
            // Every card header gets the same solid fill color.
            drawable.setColor(Color.parseColor("#FFA421"))
            head_layout.setBackgroundDrawable(drawable)
        }
    }

}
