/*
 * Shows a modal prompt that names a discussion and offers to enter it now or later. The button
 * pressed is reported through IccDiscussionDialogAction, and then the dialog dismisses itself.
 * Callers set anchorX and discussionName before the dialog is first shown, because onCreate reads
 * them only once while it builds the window and views.
 */
package com.dordenex.tcc.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.dordenex.applib.util.ConvertUtils
import com.dordenex.applib.util.ScreenUtils
import com.dordenex.tcc.R

class CcDiscussionEnterDialog(context: Context) : Dialog(context, R.style.common_transparent_dialog_anim_style) {

    /**
     * Horizontal offset in pixels from the window's start edge. It is applied as the window x with
     * gravity START.
     */
    var anchorX: Int = 0
    var discussionName: String = ""
    private var ccDiscussionDialogAction: IccDiscussionDialogAction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        setContentView(R.layout.dialog_cc_enter)

        val attr = this.window?.attributes
        // The width is fixed at 548dp, and the height is 85% of the screen height, truncated to an
        // integer.
        attr?.width = ConvertUtils.dp2px(548f)
        attr?.height = (ScreenUtils.getScreenHeight() * 0.85f).toInt()
        attr?.gravity = Gravity.START
        attr?.x = anchorX
        this.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
        this.window?.attributes = attr

        initViewListener()
    }

    private fun initViewListener(){
        val tv_name = findViewById<TextView>(R.id.tv_name)
        tv_name.text = this.discussionName

        // The action runs before dismiss. If no action was registered, the buttons only close the
        // dialog.
        findViewById<TextView>(R.id.tv_delay).setOnClickListener {
            ccDiscussionDialogAction?.onDelay()
            this.dismiss()
        }
        findViewById<TextView>(R.id.tv_enter).setOnClickListener {
            ccDiscussionDialogAction?.onEnter()
            this.dismiss()
        }
    }

    /**
     * The action is read when a button is clicked, so it can be registered at any time before the
     * user presses a button.
     */
    fun setItemViewOnClickListener(iccDiscussionDialogAction: IccDiscussionDialogAction) {
        this.ccDiscussionDialogAction = iccDiscussionDialogAction
    }

    public interface IccDiscussionDialogAction {
        fun onEnter()
        fun onDelay()
    }
}
