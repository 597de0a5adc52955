/*
 * Shows a high-level overlay inflated from a caller-chosen layout and routes two buttons to
 * caller-supplied actions. The host stores the actions with presentCapability, and onReceiverBind
 * attaches click listeners. Each listener reads its action field when clicked, so actions set
 * before or after binding both take effect. show and hide toggle the rl_root view, and player
 * events are ignored.
 */
package com.aries.videoplayer.cover

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button

import com.dou361.ijkplayer.R

import tv.danmaku.ijk.media.example.ui.cover.BaseCover
import tv.danmaku.ijk.media.example.ui.cover.ICover

/**
 * Mask cover inflated from [coverViewId], with two buttons bound to the actions given in [presentCapability].
 */
class TryMaskFlexibleCover(val context: Context, val coverViewId: Int) : BaseCover(context) {

    /**
     * Without a layout argument the cover uses R.layout.layout_try_see_none.
     */
    constructor(context: Context) : this(context, R.layout.layout_try_see_none)

    private var action1: (() -> Unit)? = null
    private var action2: (() -> Unit)? = null

    override fun onCreateCoverView(context: Context): View {
        val rootView = View.inflate(context, coverViewId, null)
        return rootView
    }

    /**
     * Either action may be null, and a null action makes its button click do nothing.
     */
    fun presentCapability(
            fun1: (() -> Unit)?,
            fun2: (() -> Unit)?
    ){
        this.action1 = fun1
        this.action2 = fun2

    }

    override fun onReceiverBind() {
        super.onReceiverBind()
        // The buttons are looked up as nullable, so a layout without btn_1 or btn_2 leaves that
        // action unwired.
        val btn1: Button? = findViewById(R.id.btn_1)
        val btn2: Button? = findViewById(R.id.btn_2)
        btn1?.setOnClickListener {
            action1?.invoke()
        }
        btn2?.setOnClickListener {
            action2?.invoke()
        }
    }

    override fun getCoverLevel(): Int {
        return ICover.COVER_LEVEL_HIGH
    }

    override fun onCustomEvent(eventCode: Int, bundle: Bundle?) {
    }

    override fun onGestureEvent(eventCode: Int, bundle: Bundle?) {
    }

    override fun onUiReceiverEvent(eventCode: Int, bundle: Bundle?) {
    }

    override fun onVideoEvent(eventCode: Int, bundle: Bundle?) {
    }

    fun show() {
        val rootLayout: View = findViewById(R.id.rl_root)
        rootLayout.visibility = View.VISIBLE
    }

    fun hide() {
        val rootLayout: View = findViewById(R.id.rl_root)
        rootLayout.visibility = View.GONE
    }
}
