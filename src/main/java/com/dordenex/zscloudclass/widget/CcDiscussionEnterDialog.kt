/*
 * Shows a modal prompt with a discussion name and two buttons, delay and enter. Each button tells
 * the optional callback which one was pressed and then closes the dialog. anchorX and
 * discussionName are read only in onCreate, so they must be set before the dialog is first shown.
 */
package com.dordenex.zscloudclass.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

import com.dordenex.applib.util.ConvertUtils
import com.dordenex.applib.util.ScreenUtils
import com.dordenex.zscloudclass.R

class CcDiscussionEnterDialog(context: Context) :
    Dialog(context, R.style.common_transparent_dialog_anim_style) {

    var anchorX = 0

    var discussionName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog can't be cancelled by back or an outside touch, so only the two buttons close
        // it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_cc_enter)
        val params = window?.attributes
        // The width is fixed at 548dp and the height is 85% of the screen height, for example
        // 918px on a 1080px screen.
        params?.width = ConvertUtils.dp2px(548f)
        params?.height = (ScreenUtils.getScreenHeight() * 0.85f).toInt()
        // With START gravity, x is an offset from the left edge of the screen, so anchorX sets how
        // far the dialog sits from that edge.
        params?.gravity = Gravity.START
        params?.x = anchorX
        window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
        window?.attributes = params
        initViewListener()

    }

    private fun initViewListener() {
        findViewById<TextView>(R.id.tv_name).text = discussionName
        findViewById<TextView>(R.id.tv_delay).setOnClickListener {
            ccDiscussionDialogAction?.onDelay()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_enter).setOnClickListener {
            ccDiscussionDialogAction?.onEnter()
            dismiss()
        }
    }

    /**
     * If no callback is set, the buttons only dismiss the dialog.
     */
    private var ccDiscussionDialogAction: IccDiscussionDialogAction? = null
    fun setItemViewOnClickListener(iccDiscussionDialogAction: IccDiscussionDialogAction) {
        this.ccDiscussionDialogAction = iccDiscussionDialogAction
    }

    interface IccDiscussionDialogAction {
        fun onDelay()
        fun onEnter()
    }

}
