/*
 * Provides the floating window's content for a cloud class: it inflates the layout, finds the
 * teacher video, whiteboard and CC player views, and sets up the whiteboard if one was opened. It
 * then starts the RTC engine and joins the channel as audience on a background thread. Engine
 * callbacks post their UI changes to a main-looper handler. The close button calls exitCloudClass,
 * which tears down the window, whiteboard and engine and stops the service. mExited, guarded by
 * the adapter's monitor, lets an early exit stop the background setup.
 */
package com.dordenex.zscloudclass.floatview

import android.app.Service
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dordenex.zscloudclass.R
import com.dordenex.zscloudclass.ui.WhiteBoardShowView
import com.dordenex.zscloudclass.widget.CCPlayerViewGroup
import com.dordenex.zscloudclass.widget.CloudClassTeacherVideoView
import com.lantalio.common.util.utils.LogCatUtil
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoEncoderConfiguration
import org.json.JSONObject

class FloatViewAdapter(
    val mService: Service?,
    val hasWhiteBoardOpened: Boolean,
    val whiteBoardAppId: String,
    val roomUuid: String,
    val roomToken: String,
    val mTeacherUid: Int,
    val mLocalUid: Int,
    val mAppId: String,
    val mUToken: String,
    val mChannelName: String) : FloatView.FloatViewAdapter {


    val TAG = "SimpleAdapter"


    /**
     * Created on the setup thread inside the adapter's monitor and released under the same monitor
     * in exitCloudClass.
     */
    private var mRtcEngine: RtcEngine? = null
    private var teacherVideoView: CloudClassTeacherVideoView? = null
    private var whiteBoardView: WhiteBoardShowView? = null
    private var ccPlayerViewGroup: CCPlayerViewGroup? = null
    /**
     * Bound to the service's main looper, so work posted from engine callbacks runs on the UI
     * thread.
     */
    private var mHandler: Handler? = null
    /**
     * Once true, the setup thread returns before creating the engine, so an exit that wins the
     * lock prevents a later join.
     */
    private var mExited = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Passing container as root attaches the inflated layout to it, and the container is what
        // gets returned.
        return inflater.inflate(R.layout.layout_float_cloudclass, container)
    }

    /**
     * The views are found before whiteboard and engine setup because both use teacherVideoView;
     * initializeEngine dereferences it with !!, so the layout must contain that id.
     */
    override fun onBindView(itemView: View) {
        this.teacherVideoView =itemView.findViewById(R.id.remote_video_view_container)
        whiteBoardView = itemView.findViewById(R.id.layout_whiteboard)
        ccPlayerViewGroup = itemView.findViewById(R.id.ccPlayerView)
        ccPlayerViewGroup?.fullScreen()
        initWhiteBoardFragment(whiteBoardView)
        initEngineAndJoinChannel()
        itemView.findViewById<ImageView>(R.id.iv_close).setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View) {
                exitCloudClass()
            }
        })
    }

    private fun initEngineAndJoinChannel() {
        //init engine first
        val runnable= object:Runnable{
            override fun run() {
                // Locks the adapter rather than the Runnable, which is the same monitor
                // exitCloudClass uses, so setup and teardown never interleave.
                synchronized(this@FloatViewAdapter) {
                    if (mExited) return
                    initializeEngine()
                    setChannelProfile()
                    setupVideoConfig()
                    joinChannel()
                }
            }
        }
        // Engine creation and joining run off the main thread; a failure is thrown on this thread,
        // not to the caller.
        Thread(runnable).start()

    }


    private fun joinChannel() {
        // Relies on initializeEngine having set mRtcEngine; if creation failed, it threw before
        // this point.
        mRtcEngine!!.joinChannel(mUToken, mChannelName, "Extra Optional Data", mLocalUid)
    }

    private fun setupVideoConfig() {
        // The audience role makes this client receive the teacher's streams without publishing its
        // own.
        mRtcEngine?.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE)

        mRtcEngine?.enableVideo()

        mRtcEngine?.setVideoEncoderConfiguration(VideoEncoderConfiguration(
            VideoEncoderConfiguration.VD_640x360,
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                                                                VideoEncoderConfiguration.STANDARD_BITRATE,
                                                                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE))
    }

    private fun setChannelProfile() {
        // channel profile 1, audio profile 0 with scenario 8
        mRtcEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
        mRtcEngine?.setAudioProfile(0, 8)
    }


    private fun initializeEngine() {
        val mainLooper = mService?.baseContext?.mainLooper
        // The !! throws if the service or its context is null; that happens outside the try, so it
        // is not wrapped.
        mHandler = Handler(mainLooper!!)
        try {
            mRtcEngine = RtcEngine.create(mService?.baseContext, mAppId, object:IRtcEngineEventHandler(){

                override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
                    LogCatUtil.ELog("===" + TAG,"onJoinChannelSuccess")
                }

                override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
                    // Only the teacher's stream is shown. The callback arrives off the UI thread,
                    // so the view changes are posted to mHandler.
                    if (uid == mTeacherUid) {
                        mHandler?.post(object :Runnable{
                            override fun run() {
                                LogCatUtil.ELog("===" + TAG,"onFirstRemoteVideoDecoded="+uid)
                                // When a whiteboard is open, the teacher view stays hidden as
                                // initWhiteBoardFragment left it.
                                if(!hasWhiteBoardOpened) {
                                    teacherVideoView?.setVisibility(View.VISIBLE)
                                    teacherVideoView?.setTeacherVideoPublished(true)
                                    teacherVideoView?.setupTeacherAudio(mTeacherUid, true)
                                    teacherVideoView?.setupTeacherVideo(uid,true)
                                }
                            }
                        })

                    }
                }
            })
            mRtcEngine?.setParameters("{\"che.audio.live_for_comm\": true}")
            mRtcEngine?.enableDualStreamMode(true)

            // Gives the teacher view the engine it needs for its setupTeacherAudio and
            // setupTeacherVideo calls.
            teacherVideoView!!.setRtcEngine(mRtcEngine)

        } catch (e: Exception) {
            Log.e(TAG, Log.getStackTraceString(e))
            // Any setup error is rethrown as a RuntimeException whose message includes the stack
            // trace.
            throw RuntimeException(("NEED TO check rtc sdk init fatal error"
                                   + Log.getStackTraceString(e)).trimIndent())
        }

    }
    private fun  initWhiteBoardFragment(whiteBoardView: WhiteBoardShowView?){
        // Runs only for an opened whiteboard. It hides the teacher video, follows the room without
        // camera changes and turns off device input, so the board is display-only. The local uid
        // is passed as its string form.
        if(hasWhiteBoardOpened){
            teacherVideoView?.setVisibility(View.GONE)
            whiteBoardView?.disableCameraTransform(true)
            whiteBoardView?.setWhiteBoardAppId(whiteBoardAppId)
            whiteBoardView?.setInputWhileFollow(true)
            whiteBoardView?.initBoardWithRoomToken(roomUuid,  roomToken,mLocalUid.toString())
            whiteBoardView?.disableDeviceInputs(true)
        }
    }

    fun closeCCVideo(){
        // Restores the teacher surface hidden by updateCCVideo, but only if the teacher view is
        // visible.
        if(teacherVideoView?.getVisibility() == View.VISIBLE){teacherVideoView?.showSurfaceView()}
        ccPlayerViewGroup?.setVisibility(View.GONE)
        ccPlayerViewGroup?.destroy()
    }
    fun updateCCVideo(msgType: Int, data: JSONObject){
        // Hides the teacher surface while the CC player is shown over it; closeCCVideo reverses
        // this.
        if(teacherVideoView?.getVisibility() == View.VISIBLE){teacherVideoView?.hideSurfaceView()}
        ccPlayerViewGroup?.setVisibility(View.VISIBLE)
        ccPlayerViewGroup?.onPlayerChangeEvent(msgType, data)
    }
    fun exitCloudClass(){
        // The window is removed and the board released first. The engine is left and destroyed
        // under the lock so the setup thread sees mExited; stopSelf runs last.
        mService?.let { FloatWindow.getInstance(it).removeView() }
        whiteBoardView?.releaseBoard()
        synchronized(this) {
            mExited = true
            mRtcEngine?.leaveChannel()
            RtcEngine.destroy()
        }
        mService?.stopSelf()
    }

    fun showTeacherVideo(){

    }

}
