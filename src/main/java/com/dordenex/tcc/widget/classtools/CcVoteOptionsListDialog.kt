/*
 * Shows the voters of each option of a vote as a swipeable set of cards in a fixed-width dialog.
 * The pager is set up first, then a request sends the user id and the "groupId" and "voteId"
 * arguments; only a successful reply builds the cards and the adapter, then opens the page named
 * by the "current" argument. Each card is inflated empty and filled with its title, count and
 * voter list only when its page is shown, either by that first call or by the page-change
 * listener. mVotersListBean and mViewsList are the state both paths share.
 */
package com.dordenex.tcc.widget.classtools

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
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
import com.dordenex.tcc.R
import com.lantalio.net.netr.bean.BaseEntity
import java.util.TreeMap

class CcVoteOptionsListDialog:DialogFragment() {

    private lateinit var page_text:TextView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // `activity!!` throws if the fragment has no host activity when the dialog is built.
        return Dialog(activity!!).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(R.color.transparent)
            //点击空白处不消失
            setCanceledOnTouchOutside(false)
            setContentView(R.layout.dialog_cc_vote_result_detail)
            // Width is 300 dp turned into pixels and height fills the screen; the changed
            // attributes are assigned back to the window so they take effect.
            window?.attributes!!.apply {
                width = ConvertUtils.dp2px(300f)
                height = ViewGroup.LayoutParams.MATCH_PARENT
                window?.attributes = this
            }
            window?.setWindowAnimations(R.style.DialogAlphaIn)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must be assigned before any call to setViewPagerPage, which writes to this lateinit
        // view.
        page_text = dialog?.findViewById<TextView>(R.id.page_text)!!
        dialog?.findViewById<View>(R.id.close_img)?.setOnClickListener { dismiss() }

        dialog?.findViewById<ViewPager>(R.id.viewpager)!!.apply {
            // Keeps up to two cards on each side of the shown one attached, so their filled
            // content stays in place.
            offscreenPageLimit = 2
            setPageTransformer(false, ScaleTransformer())
            addOnPageChangeListener(MyOnPageChangeListener())
            // A TreeMap keeps the request parameters in key order; a missing "groupId" or "voteId"
            // argument is sent as an empty string.
            val hashMap = TreeMap<String,String>()
            hashMap["uid"] = UserManager.getInstance().getUid()
            hashMap["groupId"] = arguments?.getString("groupId")?:""
            hashMap["voteId"] = arguments?.getString("voteId")?:""
            chatPresenter.requestOptionVoters(hashMap,object : OnResultListener<OptionVotersBean>{
                override fun onResult(entity: BaseEntity<OptionVotersBean>?) {
                    entity?.apply {
                        // Cards are built only for a "SUCCESS" status with a non-null payload;
                        // "TOAST" only shows the message, and any other status leaves the pager
                        // empty.
                        if (rt != null && "SUCCESS" == status) {
                            mVotersListBean = rt
                            // Order matters: the bean is stored before initResultDialogViews reads
                            // it, and the views exist before the adapter wraps the list.
                            initResultDialogViews()
                            adapter =OneViewPagerAdapter(mViewsList)
                            currentItem = arguments?.getInt("current")?:0
                            val current = arguments?.getInt("current")?:0
                            // Fills the opening card directly, because the listener fills a card
                            // only when its page is selected.
                            setViewPagerPage(current,mVotersListBean.list)
                        } else if (rt != null && "TOAST" == status) {
                            ToastUtils.show(activity,message,Toast.LENGTH_SHORT)
                        }
                    }
                }
            })
        }
    }

    private val chatPresenter by lazy { ChatPresenter(null as FragmentActivity?) }
    private lateinit var mVotersListBean: OptionVotersBean

    /**
     * 创建要循环的view数据
     *
     */
    private var mViewsList: ArrayList<View>? = null
    /**
     * Inflates one blank card per option, ignoring the element itself; clearing on a repeat call
     * keeps the card count equal to the option count.
     */
    private fun initResultDialogViews() {
        if (mViewsList == null)
            mViewsList = ArrayList()
          else
            mViewsList?.clear()

        val votersBean = mVotersListBean.list
        votersBean.forEachIndexed { index, _ ->
            val view = layoutInflater.inflate(R.layout.card_cc_vote_detail,null)
            mViewsList?.add(view)
            view.findViewById<RelativeLayout>(R.id.head_layout).apply{
                val drawable = GradientDrawable()
                drawable.setColor(Color.parseColor("#FFA421"))
                setBackgroundDrawable(drawable)
            }
        }
    }

    /**
     * Fills the card at position from the option at the same index. Positions outside the card
     * list do nothing. For example, with 3 cards, position 3 is skipped, and position 1 shows
     * "2/3".
     */
    private fun setViewPagerPage(position: Int, votersListBean: List<OptionVotersBean.OptionLists>) {
        try {
            if (position < 0 || position > mViewsList!!.size - 1) {

            } else {
                val votersBean = votersListBean[position]
                page_text.text = ((position + 1).toString() + "/" + votersListBean!!.size)
                val layout = mViewsList!![position].findViewById<View>(R.id.head_layout) as RelativeLayout
                val optionLetter = mViewsList!![position].findViewById<View>(R.id.letter_text) as TextView
                optionLetter.text = votersBean!!.title + "选项"
                val personCount = mViewsList!![position].findViewById<View>(R.id.person_text) as TextView
                personCount.text = "(" + (votersBean?.voters?.size ?: 0) + " 人)"
                val listView = mViewsList!![position].findViewById<View>(R.id.listview) as ListView
                val emptyTv = mViewsList!![position].findViewById<View>(R.id.tvEmpty) as TextView
                val emptyIv = mViewsList!![position].findViewById<View>(R.id.ivEmpty)
                // An option with null or no voters shows the empty text and image and hides the
                // list.
                if (votersBean == null || votersBean!!.voters == null || votersBean!!.voters.isEmpty()) {
                    emptyTv.visibility = View.VISIBLE
                    emptyIv.visibility = View.VISIBLE
                    listView.visibility = View.GONE
                } else {
                    emptyTv.visibility = View.GONE
                    emptyIv.visibility = View.GONE
                    // A new adapter is set each time the page is selected, replacing the one set
                    // before.
                    val adapter = DetailOptionVotersAdapter(activity, votersBean!!.voters)
                    listView.adapter = adapter
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Only onPageSelected acts; it refills the newly selected card from the stored reply.
     */
    private inner class MyOnPageChangeListener : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            try {
                // Skips filling when the reply has no option list.
                if (mVotersListBean.list != null) {
                    val votersListBean = mVotersListBean.list
                    setViewPagerPage(position, votersListBean)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        override fun onPageScrollStateChanged(i: Int) {

        }
    }

}
