/*
 * Takes text the user types into a bottom sheet, checks that it is not blank, and submits it with
 * the course id and type through CourseStudyPresenter. initData reads the arguments and creates
 * the presenter, then initView binds the widgets and routes both the keyboard search action and
 * the create button to one submit routine. A SUCCESS reply opens GoldwordCardFragment with the id
 * the server returned, and a TOAST reply shows the server's message. The sheet gets a transparent
 * background and screen-relative height caps, and the presenter is destroyed with the view.
 */
package com.cyvano.aries.module.fragment.main.study.bottomsheet

import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.InputUtils
import com.aries.common.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter
import com.cyvano.aries.module.fragment.main.study.video.video.GoldwordCardFragment
import com.cyvano.aries.module.live.fragment.bottomsheet.BaseBottomSheetDialogFragment
import com.lantalio.net.netr.bean.BaseEntity

class GoldwordCardBottomFragment : BaseBottomSheetDialogFragment() {

    lateinit var mCourseId: String
    var mCourseType: Int = 0

    lateinit var mPresenter: CourseStudyPresenter
    lateinit var edit: EditText
    lateinit var ivClose: ImageView
    lateinit var tvCreate: TextView
    lateinit var popupWindow: PopupWindow

    override fun getContentView(): Int = R.layout.bottom_fragment_glodword_card
    override fun measureWrapHeight(): Boolean = true

    override fun initData() {
        mPresenter = CourseStudyPresenter()
        // Falls back to an empty string when there is no courseId, so the lateinit property is
        // always assigned once initData has run.
        mCourseId = if (arguments?.getString("courseId") != null) arguments?.getString("courseId").toString() else ""
        // Bundle.getInt yields 0 for a missing key, so this is null only when there are no
        // arguments at all, and both cases give 0.
        mCourseType = if (arguments?.getInt("courseType") != null) arguments?.getInt("courseType")!! else 0
    }

    override fun initView(view: View) {
        // Clears padding on the root and on its first child so the content sits flush with the
        // sheet edges.
        view.setPadding(0,0,0,0)
        (view as ViewGroup).getChildAt(0).setPadding(0, 0, 0, 0)
        edit = view.findViewById(R.id.editText)
        ivClose = view.findViewById(R.id.close_img)
        tvCreate = view.findViewById(R.id.tv_create)
        initListener()
    }

    private fun initListener(){
        // Only the search action submits, and returning false for any other action leaves it to
        // the default IME handling.
        edit.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                createGoldword()
                true
            }else{
                false
            }
        }
        ivClose.setOnClickListener { dismiss() }
        tvCreate.setOnClickListener { createGoldword() }
    }

    private fun createGoldword(){
        val s = edit.text.toString()
        // Trims both ends by hand, treating every char at or below the space code as blank; for
        // example "  ab " stops with start 2 and end 3, giving "ab".
        var start =0
        var end = s.length - 1
        var flag =false
        while (start <= end) {
            val c = s[if (!flag) start else end].toInt()
            if (!flag) {
                if (c <= ' '.toInt())
                  start ++
                else
                    flag =true
            } else {
                if (c <= ' '.toInt())
                    end -- //when空格
                else
                    break
            }
        }
        // For empty or all-blank input start passes end, e.g. "   " ends with start 3 and end 2,
        // so the range is empty and the toast shows without calling the server.
        if (TextUtils.isEmpty(s.subSequence(start,end+1).toString())) {
            ToastUtils.show(context, "请输入金句卡内容", Toast.LENGTH_SHORT)
            return
        }
        val uid = UserManager.getInstance().uid
        // The untrimmed text is what gets sent, not the checked substring.
        val content = edit.text.toString()
        mPresenter.commitFlowerCard(uid, content, mCourseId, mCourseType,object : OnResultListener<Map<String,String>> {
            override fun onResult(entity: BaseEntity<Map<String,String>>?) {
                // Only SUCCESS and TOAST replies with a non-null rt are handled; a null entity or
                // any other status does nothing.
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    //展示金句卡
                    val rt = entity.rt
                    // The map's "result" value is passed to the new screen as goldwordCardId.
                    AssembleFragmentActivity.startForJava(requireActivity(), "金句卡", GoldwordCardFragment::class.java, Pair.create("goldwordCardId", rt["result"]))
                }else if(entity != null && entity.rt != null && "TOAST" == entity.status){
                    ToastUtils.show(activity,entity.message, Toast.LENGTH_SHORT)
                }
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The isInitialized checks avoid the exception a lateinit property throws when it is read
        // before being assigned.
        if(this::mPresenter.isInitialized){
            mPresenter.destroy()
        }
        if(this::popupWindow.isInitialized){
            if(popupWindow.isShowing){
                popupWindow.dismiss()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Transparent sheet background, limited peek height and content height
        val window: Window? = dialog?.window
        if (window != null) {
            val layout = window.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            layout.setBackgroundResource(android.R.color.transparent)
            val params = view?.layoutParams
            val behavior = BottomSheetBehavior.from(layout)
            // When restrictMaxHeight is larger, a 2000 px screen gives a peek height of 1500 and a
            // content height of 1200.
            behavior.peekHeight = Math.min(restrictMaxHeight(), (screenHeight * 0.75).toInt())
            params?.height = Math.min(restrictMaxHeight(), (screenHeight * 0.6).toInt())
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the keyboard request until the EditText is attached and laid out.
        edit.post { InputUtils.showSoftInputWindow(activity,edit) }
    }
}
