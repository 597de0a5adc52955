/*
 * Reads a queue of article ids aloud through a text-to-speech engine and keeps a draggable
 * floating player in sync with it. init stores the activity and creates a SystemSpeechEngine; list
 * loads the ids; playByPosition checks overlay permission and then asks the presenter for the
 * article. Long text is cut into chunks held in a queue, and the progress listener plays them one
 * after another. When the last chunk ends, next moves to the following id, and after the last id
 * destory tears everything down. All state lives in this singleton, so after destory, init must
 * run again before anything can play.
 */
package com.cyvano.aries.service.speech

import android.app.AlertDialog
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.aries.common.util.DensityUtil
import com.aries.common.util.RxTimerProUtil
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.AppFloatDefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.discovery.activity.ListenArticleActivity
import com.cyvano.aries.module.live.activity.UpLoadStudyVideoTimeClass
import com.cyvano.aries.module.newaries.api.HomeClubPresenter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.lantalio.common.util.utils.LogCatUtil
import java.util.LinkedList

object SpeechTextManager{

    /**
     * Held as a plain reference and set to null only by destory; setEngine and the permission
     * dialog dereference it with !!, so init must run first.
     */
    private var activityWr: FragmentActivity? = null
    // 当前播放的文章位置
    var currentPos: Int = 0
    // 初始化状态
    var initializeState: Boolean = false
    // 暂停状态
    var pause: Boolean = false
    /**
     * Counts failed engine starts; start resets it, so each article gets one automatic retry.
     */
    var errorCount: Int = 0

    fun init(activity: FragmentActivity): SpeechTextManager {
        activityWr = activity
        // Skips creating an engine once one has started successfully; destory clears
        // initializeState so the next init builds a new one.
        if (!initializeState) setEngine(SystemSpeechEngine())
        return this
    }

    private var engine: ISpeechEngine? = null

    fun setEngine(engine: ISpeechEngine) {
        this.engine = engine
        // The callback may run later; until it reports SUCCESS, speak only forwards onSpeakError.
        engine.init(activityWr!!, object : OnInitListener {
            override fun onInit(status: Int) {
                if (status == TextToSpeech.SUCCESS) {
                    LogCatUtil.DLog("WindowListenManager", "语音引擎启动成功，可以正常播放")
                    initializeState = true
                    // When a play request arrived before the engine was ready, the current
                    // article's content is replayed once and the flag is cleared.
                    if (startRetry) {
                        ensureSegmentsPlay(currentPlayInfo?.book?.content?:"")
                        startRetry = false
                    }
                } else {
                    errorCount += 1
                    // Example: the first failure makes errorCount 1 and retries with
                    // SystemSpeechEngine; a second failure makes it 2 and stops, leaving
                    // initializeState false.
                    if (errorCount <= 1) {
                        LogCatUtil.DLog("WindowListenManager", "语音引擎启动失败, 自动切换SystemSpeechEngine中。。。。。。")
                        setEngine(SystemSpeechEngine())
                    }
                }
            }
        })
    }

    private val mPresenter: HomeClubPresenter by lazy { HomeClubPresenter() }

    var startRetry = false

    var first: Int? = null

    /**
     * Splits by UTF-8 byte size but cuts by character count. Example: 20000 bytes in 10000 chars
     * gives segments 20000/8192+1 = 3 and preSize 3333, so chunked yields pieces of 3333, 3333,
     * 3333 and 1 chars.
     */
    internal fun ensureSegmentsPlay(content: String?) {
        // Drops chunks left from an earlier article so onSpeakCompleted cannot continue it.
        stack.clear()
        if (content?.toByteArray(charset("utf-8"))!!.size > 8192) {
            val segments = content.toByteArray(charset("utf-8")).size / 8192 + 1
            val preSize = content.length / segments
            val chunked = content.chunked(preSize)
            stack.addAll(chunked)
            // Only the first chunk is spoken now; the rest are polled in order by
            // onSpeakCompleted.
            speak(stack.poll() ?: "", onSpeechProgressListener)
        } else {
            speak(content, onSpeechProgressListener)
        }
    }

    private val stack = LinkedList<String>()

    private val onSpeechProgressListener = object : onSpeechProgressListener {
        override fun onSpeakBegin() {
            // Reports the id stored by playByPosition, or -1 when there is none; this runs at the
            // start of every chunk, so listeners may get the same id several times.
            notifyChangeListener(first ?: -1)
        }

        override fun onSpeakPaused() {
        }

        override fun onSpeakResumed() {
        }

        override fun onSpeakError() {
        }

        // Plays the remaining chunks first-in first-out, and moves to the next article only when
        // the queue is empty.
        override fun onSpeakCompleted() {
            if (!stack.isEmpty()) {
                speak(stack.poll() ?: "", this)
            } else {
                next()
            }
        }
    }

    internal fun speak(text: String?, listener: onSpeechProgressListener?) {
        if (initializeState) {
            // The engine's return value is only logged.
            LogCatUtil.DLog("SpeechTextManager - speak", engine?.speak(text ?: "", listener).toString())
            // Clearing pause keeps the float's play/pause toggle in step with a fresh utterance.
            pause = false
        } else {
            listener?.onSpeakError()
        }
    }

    fun stop() {
        pause = false
        engine?.stop()
        // Cancels the periodic report started by startRecordTime, then records the end time with
        // the flag false.
        RxTimerProUtil.cancel(this)
        UpLoadStudyVideoTimeClass.recordTimeEnd(this, "7", false, "${currentPlayInfo?.book?.id}", "-1", "${currentPlayInfo?.book?.audioId}")
    }

    fun pause() {
        pause = true
        engine?.pause()
    }

    fun resume() {
        pause = false
        engine?.resume()
    }

    /**
     * Full teardown: it closes the dialog, engine and presenter, tells listeners playback stopped,
     * removes the happyListen float, cancels the timer and drops the activity.
     */
    fun destory() {
        if (permissionDialog?.isShowing == true) {
            permissionDialog?.dismiss()
        }
        pause = false
        engine?.destory()
        mPresenter.destroy()
        initializeState = false
        notifyStopListener()
        first = null
        activityWr = null
        EasyFloat.dismissAppFloat("happyListen")
        RxTimerProUtil.cancel(this)
        UpLoadStudyVideoTimeClass.recordTimeEnd(this, "7", false, "${currentPlayInfo?.book?.id}", "-1", "${currentPlayInfo?.book?.audioId}")
    }

    // 当前正在播放的收听信息
    var currentPlayInfo: HomeCourseDataBean.ClubListenBean? = null

    /**
     * Resets errorCount and hands the fetched result to StartResultListener.
     */
    private fun start(pos: Int, id: Int) {
        errorCount = 0
        mPresenter.getClubListenInfo(id = id, listener = StartResultListener)
    }

    // 音频上传记录开始时间
    internal fun startRecordTime() {
        UpLoadStudyVideoTimeClass.recordTimeStart(this, "7")
        RxTimerProUtil.cancel(this)
        // Tagged with this object so that cancel(this) in stop, destory or a later call stops it;
        // each tick reports elapsed time with the flag true.
        RxTimerProUtil.interval(this, 600, 600, object : RxTimerProUtil.IRxNext {
            override fun doNext(number: Long) {
                UpLoadStudyVideoTimeClass.recordTimeEnd(this@SpeechTextManager, "7", true, "${currentPlayInfo?.book?.id}", "-1", "${currentPlayInfo?.book?.audioId}")
            }
        })
    }

    /**
     * Ids to play in order; a null entry ends playback when playByPosition reaches it.
     */
    var mList = LinkedList<Int?>()

    fun list(list: List<Int?>): SpeechTextManager {
        mList.clear()
        mList.addAll(list)
        return this
    }

    /**
     * With an empty list, size - 1 is -1, so this increments and playByPosition then returns at
     * its bound check.
     */
    fun next() {
        if (currentPos == mList.size - 1) {
            destory()
            return
        }
        currentPos++
        playByPosition(currentPos)
    }

    fun pre() {
        if (currentPos == 0) {
            ToastUtils.show(activityWr, "已经最前了", Toast.LENGTH_SHORT)
            return
        }
        currentPos--
        playByPosition(currentPos)
    }

    /**
     * Checks run in order: permission, then upper bound, then null id. Example: with 3 ids, pos 3
     * gives 4 > 3 and returns. currentPos is updated only after start is requested.
     */
    fun playByPosition(pos: Int = 0) {
        if (!ensurePermission()) {
            return
        }
        if (pos + 1 > mList.size) {
            return
        }
        val id = mList[pos]
        // Stored before the null check; destory then resets it to null.
        first = id
        if (id == null) {
            destory()
            return
        }
        start(pos, id)
        currentPos = pos
    }

    var permissionDialog: AlertDialog? = null

    /**
     * Returns true only when overlay permission is held. Otherwise it shows a dialog and returns
     * false. The positive button requests permission and then calls playByPosition again whatever
     * isOpen is, and that call checks the permission again. A call made while the dialog is
     * showing just dismisses it.
     */
    private fun ensurePermission(): Boolean {
        val activity = activityWr
        if (activity != null && !activity.isDestroyed) {
            if (PermissionUtils.checkPermission(activity)) {
                return true
            } else {
                if (permissionDialog != null && permissionDialog!!.isShowing) {
                    permissionDialog?.dismiss()
                    return false
                }
                permissionDialog = AlertDialog.Builder(activity)
                        .setMessage("音频播放需要使用浮窗功能，需要您授权悬浮窗权限。经授权，我们会在您音频听课等对应服务时显示浮窗等功能。")
                        .setPositiveButton("去开启") { _, _ ->
                            PermissionUtils.requestPermission(activityWr!!, object : OnPermissionResult {
                                override fun permissionResult(isOpen: Boolean) {
                                    playByPosition(currentPos)
                                }
                            })
                        }
                        .setNegativeButton("取消") { _, _ -> }
                        .create()
                permissionDialog?.show()
            }
        }
        return false
    }

    /**
     * Unlike ensurePermission, a call made while the dialog is showing leaves it open, and the
     * positive button shows the float without asking for permission.
     */
    private fun checkPermission(tag: String? = null) {
        val activity = activityWr
        if (activity != null && !activity.isDestroyed) {
            if (PermissionUtils.checkPermission(activity)) {
                showAppFloat(tag)
            } else {
                if (permissionDialog != null && permissionDialog!!.isShowing) {
                    return
                }
                permissionDialog = AlertDialog.Builder(activity)
                        .setMessage("音频播放需要使用浮窗功能，需要您授权悬浮窗权限。经授权，我们会在您音频听课等对应服务时显示浮窗等功能。")
                        .setPositiveButton("去开启") { _, _ -> showAppFloat(tag) }
                        .setNegativeButton("取消") { _, _ -> }
                        .create()
                permissionDialog?.show()
            }
        }
    }

    internal fun showAppWindowListen(tag: String?) {
        showAppFloat(tag)
    }

    /**
     * An existing float is looked up by the fixed tag happyListen, so a float created here is
     * refreshed instead of rebuilt only when tag has that value.
     */
    internal fun showAppFloat(tag: String?) {
        if (activityWr == null) {
            return
        }
        val floatIsShow = EasyFloat.appFloatIsShow("happyListen")
        if (floatIsShow){
            EasyFloat.getAppFloatView("happyListen")?.findViewById<ImageView>(R.id.iv_logo)?.let {
                ViewUtils.intoListIvHorizontal(currentPlayInfo?.book?.img,it)
            }
            // On refresh the control shows the pause icon, matching the playing state that follows
            // a new article.
            EasyFloat.getAppFloatView("happyListen")?.findViewById<ImageView>(R.id.iv_ctrl)?.setImageResource(R.mipmap.listen_pause)
            EasyFloat.getAppFloatView("happyListen")?.findViewById<ImageView>(R.id.iv_close)
            val titleView = EasyFloat.getAppFloatView("happyListen")?.findViewById<TextView>(com.necer.R.id.tv_title)
            val tvAuthor = EasyFloat.getAppFloatView("happyListen")?.findViewById<TextView>(R.id.tv_author)

            tvAuthor?.text = currentPlayInfo?.book?.speaker
            titleView?.text = currentPlayInfo?.book?.title
            return
        }
        // A new float appears only while the app is in the foreground. It sits centred 60dp above
        // the bottom, spans the full width, can be dragged and snaps back to the bottom.
        EasyFloat
                .with(activityWr!!)
                .setTag(tag)
                .setShowPattern(ShowPattern.FOREGROUND)
                .setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM, 0,
                        -DensityUtil.dip2px(60f)
                )
                .setDragEnable(true)
                .setSidePattern(SidePattern.RESULT_BOTTOM)
                .setMatchParent(true)
                .setAppFloatAnimator(AppFloatDefaultAnimator())
                .setLayout(R.layout.layout_window_listen) { view ->
                    val logoIv = view.findViewById<ImageView>(R.id.iv_logo)
                    val ctrlIv = view.findViewById<ImageView>(R.id.iv_ctrl)
                    val closeIv = view.findViewById<ImageView>(R.id.iv_close)
                    val titleView = view.findViewById<TextView>(com.necer.R.id.tv_title)
                    val tvAuthor = view.findViewById<TextView>(R.id.tv_author)

                    ViewUtils.intoListIvHorizontal(currentPlayInfo?.book?.img,logoIv)
                    tvAuthor?.text = currentPlayInfo?.book?.speaker
                    titleView?.text = currentPlayInfo?.book?.title

                    ctrlIv.setOnClickListener {
                        // pause holds the current state, so the icon is swapped to the opposite
                        // action before resuming or pausing.
                        if (pause) {
                            it.findViewById<ImageView>(R.id.iv_ctrl).setImageResource(R.mipmap.listen_pause)
                            resume()
                        } else {
                            it.findViewById<ImageView>(R.id.iv_ctrl).setImageResource(R.mipmap.listen_play)
                            pause()
                        }
                    }
                    closeIv.setOnClickListener {
                        destory()
                    }
                    // Tapping the float opens the article page with the current h5url and id.
                    view.findViewById<View>(com.lantalio.audio.R.id.rootView).setOnClickListener {
                        var intent = Intent(activityWr,ListenArticleActivity::class.java)
                        intent.putExtra("link",currentPlayInfo?.book?.h5url)
                        intent.putExtra("id",currentPlayInfo?.book?.id!!)
                        activityWr?.startActivity(intent)
                    }
                }.registerCallback {
                    createResult { b, msg, view ->
                        LogCatUtil.DLog("showAppFloat", "$b---$msg---$view")
                    }
                    show {
                        LogCatUtil.DLog("showAppFloat", "show--$it")
                    }
                }.show()
    }

    /**** listener ****/

    private val mOnSpeechChangeListenerList: MutableList<OnSpeechChangeListener> by lazy { mutableListOf<OnSpeechChangeListener>() }


    /**
     * Each listener is added once; a duplicate is found by equality and ignored.
     */
    fun addOnSpeechChangeListen(onSpeechChangeListener: OnSpeechChangeListener) {
        if (!mOnSpeechChangeListenerList.contains(onSpeechChangeListener)) {
            mOnSpeechChangeListenerList.add(onSpeechChangeListener)
        }
    }

    fun removeOnSpeechChangeListen(onSpeechChangeListener: OnSpeechChangeListener) {
        mOnSpeechChangeListenerList.remove(onSpeechChangeListener)
    }

    fun clearOnSpeechChangeListen() {
        mOnSpeechChangeListenerList.clear()
    }

    /**
     * Runs on each chunk start, through onSpeakBegin.
     */
    private fun notifyChangeListener(id: Int) {
        mOnSpeechChangeListenerList.forEach {
            it.onSpeechPos(id)
        }
    }

    /**
     * Called only from destory, after the engine is released.
     */
    private fun notifyStopListener() {
        mOnSpeechChangeListenerList.forEach {
            it.onSpeechStop()
        }
    }

}
