/*
 * Shows a full-height dialog that lists the group members who have not voted on a given vote.
 * onCreateDialog builds a bare, untitled window, and onActivityCreated then reads groupId and
 * voteId from the arguments and asks ChatPresenter for the non-voters. On success it fills in the
 * person count, the empty-state view and a list whose rows come from convertList, which wraps each
 * user in a Voters object for DetailOptionVotersAdapter.
 */
package com.aries.chat.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.aries.chat.R
import com.aries.chat.adapter.DetailOptionVotersAdapter
import com.aries.chat.model.OptionVotersBean
import com.aries.chat.model.UnVotersBean
import com.aries.chat.service.ChatPresenter
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.dordenex.applib.util.ConvertUtils
import com.lantalio.net.netr.bean.BaseEntity
import java.util.ArrayList
import java.util.TreeMap

class VoteNoOptionsListDialog : DialogFragment() {

    private val chatPresenter by lazy { ChatPresenter(null as FragmentActivity?) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment is not attached to an activity when the dialog is built.
        val mActivity: Context = activity!!
        val builder = Dialog(mActivity)
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        builder.window?.setBackgroundDrawableResource(android.R.color.transparent)
        builder.setCanceledOnTouchOutside(false)

        builder.setContentView(R.layout.chat_vote_detail_unvoters_layout)

        // Assumes the window exists once the content view is set. The width is 380 passed through
        // ConvertUtils.dp2px, and the height fills the screen.
        val wlp = builder.window?.attributes!!
        wlp.width = ConvertUtils.dp2px(380f)
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT
        builder.window?.attributes = wlp
        builder.window?.setWindowAnimations(R.style.DialogAlphaIn)
        return builder
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val no_data = dialog?.findViewById<View>(R.id.no_data)
        dialog?.findViewById<View>(R.id.close_img)?.setOnClickListener {
            dismiss()
        }

        // TreeMap keeps the request parameters sorted by key. Missing arguments are sent as empty
        // strings, and the request asks for one page of up to 1000 records starting at page 0.
        val map = TreeMap<String, String>()
        map["uid"] = UserManager.getInstance().uid
        map["groupId"] = arguments?.getString("groupId") ?: ""
        map["voteId"] = arguments?.getString("voteId") ?: ""
        map["pageSize"] = "1000"
        map["pageNum"] = "0"
        chatPresenter.requestUnvoters(map, object : OnResultListener<UnVotersBean> {
            override fun onResult(entity: BaseEntity<UnVotersBean>?) {
                // If the entity or its result is null, or the status is anything other than
                // SUCCESS or TOAST, the dialog is left unchanged.
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    dialog?.findViewById<TextView>(R.id.person_text)?.text = "(${entity.rt.records.size} 人)"

                    // no_data is shown only when the result has zero records, so an empty list
                    // still gets an adapter but shows the placeholder.
                    if (entity.rt.records.size == 0) {
                        no_data?.visibility = View.VISIBLE
                    } else {
                        no_data?.visibility = View.GONE
                    }

                    val adapter = DetailOptionVotersAdapter(activity, convertList(entity.rt.records))
                    dialog?.findViewById<ListView>(R.id.listview)?.adapter = adapter
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    /**
     * Keeps order and length: a list of three users, some possibly null, gives three Voters whose
     * user fields match the input by index.
     */
    fun convertList(list: List<OptionVotersBean.UserInfo?>): List<OptionVotersBean.Voters?> {
        val voters = ArrayList<OptionVotersBean.Voters?>()
        for (i in list.indices) {
            val voters1 = OptionVotersBean.Voters()
            voters1.user = list[i]
            voters.add(voters1)
        }
        return voters
    }
}
