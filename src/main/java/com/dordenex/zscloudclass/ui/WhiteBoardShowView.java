/*
 * Shows a live whiteboard room inside a constraint layout and keeps the loading spinner in step
 * with the room's connection. The constructor inflates the layout and builds a WhiteSdk on the
 * embedded WhiteboardView, so the SDK exists before any join. initBoardWithRoomToken asks
 * BoardManager for the current phase and joins only when not connected. BoardManager then reports
 * room events back through the BoardEventListener methods here. Phase changes drive the spinner,
 * global state and join success go to a GlobalStateChangeListener, and an error disconnect rejoins
 * with the stored uuid and token; page-control callbacks become scene or PPT-step moves.
 */
package com.dordenex.zscloudclass.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aries.common.manager.UserManager;
import com.herewhite.sdk.CommonCallbacks;
import com.herewhite.sdk.RoomParams;
import com.herewhite.sdk.WhiteSdk;
import com.herewhite.sdk.WhiteSdkConfiguration;
import com.herewhite.sdk.WhiteboardView;
import com.herewhite.sdk.domain.CameraBound;
import com.herewhite.sdk.domain.GlobalState;
import com.herewhite.sdk.domain.MemberState;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.SDKError;
import com.herewhite.sdk.domain.SceneState;
import com.herewhite.sdk.domain.WhiteDisplayerState;
import com.dordenex.zscloudclass.R;
import com.dordenex.zscloudclass.board.BoardState;
import com.dordenex.zscloudclass.whiteboard.netless.listener.BoardEventListener;
import com.dordenex.zscloudclass.whiteboard.netless.listener.GlobalStateChangeListener;
import com.dordenex.zscloudclass.whiteboard.netless.manager.BoardManager;
import com.dordenex.zscloudclass.widget.whiteboard.PageControlView;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.GsonFactory;

import org.json.JSONObject;

public class WhiteBoardShowView extends ConstraintLayout
        implements RadioGroup.OnCheckedChangeListener, PageControlView.PageControlListener, BoardEventListener, CommonCallbacks {
    private static final String TAG = "WhiteBoardShowView";
    /**
     * 白板appid
     */
    private  String whiteBoardAppId = "YOUR_WHITEBOARD_APP_ID";

    private GlobalStateChangeListener listener;

    /**
     * Created at field initialisation so initData, which runs inside the constructor, can already
     * register this view as its listener.
     */
    private BoardManager boardManager = new BoardManager();

    /**
     * Zoom limits for the room's CameraBound: the camera can scale from one tenth up to ten times.
     */
    private final double miniScale = 0.1;
    private final double maxScale = 10;


    protected WhiteboardView white_board_view;
    protected ProgressBar pb_loading;

    /**
     * Bound to the main looper, so work posted through runOnUiThread runs on the UI thread
     * whatever thread the SDK callback came from.
     */
    private Handler handler;

    private WhiteSdk whiteSdk;

    /**
     * Kept with the token and user id so onDisconnectWithError can call initBoardWithRoomToken
     * again with the same values.
     */
    private String curLocalUuid; // 本地白板房间信息
    private String curLocalToken; // 本地白板房间信息
    private String localUserUuid;

    public WhiteBoardShowView(Context context) {
        this(context, null);
    }

    public WhiteBoardShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhiteBoardShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must come before the findViewById calls; the inflated layout has to contain
        // white_board_view and pb_loading.
        inflate(getContext(), R.layout.layout_white_board_view, this);
        white_board_view = findViewById(R.id.white_board_view);
        pb_loading = findViewById(R.id.pb_loading);
        handler = new Handler(getContext().getMainLooper());
        // Runs during construction with whatever app id the field holds at this moment;
        // setWhiteBoardAppId runs it again with the new id.
        initData();
        initView();
    }

    public void setWhiteBoardAppId(String whiteBoardAppId) {
        this.whiteBoardAppId = whiteBoardAppId;
        initData();
    }

    /**
     * Registers BoardState as the SDK's custom global state class, then builds a new WhiteSdk on
     * the same view and replaces the field. A join started later uses whichever instance is
     * current.
     */
    private void initData() {
        WhiteDisplayerState.setCustomGlobalStateClass(BoardState.class);
        WhiteSdkConfiguration configuration = new WhiteSdkConfiguration(whiteBoardAppId, true);
        whiteSdk = new WhiteSdk(white_board_view, getContext(), configuration, this);
        boardManager.setListener(this);
    }

    private void initView() {
        white_board_view.setBackgroundColor(Color.parseColor("#fafafa"));
        // Any change in the view's bounds makes the board refresh its size, so drawing follows
        // rotation or relayout.
        white_board_view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> boardManager.refreshViewSize());
    }

    //跟随主画面的情况下监听变化
    private boolean inputWhileFollow;//监听画面是否

    public void setInputWhileFollow(boolean inputWhileFollow) {
        this.inputWhileFollow = inputWhileFollow;
    }

    /**
     * 使用房间Token加入白板房间
     *
     * @param uuid 白板房间的uuid
     * @param token 白板房间的Token
     */
    public void initBoardWithRoomToken(String uuid, String token, String mUid) {
        // Returns before storing anything, so an empty uuid or token leaves the earlier room
        // values in place for a later rejoin.
        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(token)) {
            return;
        }
        curLocalUuid = uuid;
        curLocalToken = token;
        localUserUuid = mUid;
        // The join happens only inside the phase callback, so calling this while already connected
        // does nothing. On failure the error is only logged and the spinner is not shown.
        boardManager.getRoomPhase(new Promise<RoomPhase>() {
            @Override
            public void then(RoomPhase roomPhase) {
                if (roomPhase != RoomPhase.connected) {
                    runOnUiThread(() -> pb_loading.setVisibility(View.VISIBLE));
                    // The room's user id is read from UserManager; mUid is only stored in
                    // localUserUuid.
                    RoomParams params = new RoomParams(uuid, token, UserManager.getInstance().getUid());
                    params.setCameraBound(new CameraBound(miniScale, maxScale));
                    boardManager.init(whiteSdk, params);
                }
            }

            @Override
            public void catchEx(SDKError error) {
                LogCatUtil.ELog(TAG, "WhiteBoardShowView:catchEx->" + error.getMessage());

            }
        });
    }

    /**
     * Always posts, so even on the main thread the runnable runs on a later loop pass rather than
     * immediately.
     */
    private void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    public void disableDeviceInputs(boolean disable) {
        boardManager.disableDeviceInputs(disable);
    }

    private boolean inputTips = false;//是否有请送讲提醒
    private boolean transform = false;//是否在变换中
    private boolean hasShowCCVideo = false;//辅视频是否在大屏

    /**
     * The transform flag becomes true when the requested state turns camera transform off while
     * the manager still has it on. BoardManager receives the request either way.
     */
    public void disableCameraTransform(boolean disable) {
        if (disable != boardManager.isDisableCameraTransform()) {
            if (disable && !transform) {
                transform = true;
            }
        }
        boardManager.disableCameraTransform(disable);
    }

    public void setWritable(boolean writable){
        boardManager.setWritable(writable);
    }

    private boolean hasShowUserFullScreen = false;//学生是否在大屏


    public void releaseBoard() {
        boardManager.disconnect();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false never intercepts, so touches reach the WhiteboardView child.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Touches no child consumed are reported as not handled, so they pass on to the parent.
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
    }

    @Override
    public void throwError(Object o) {
        LogCatUtil.ELog(TAG, o.toString());
    }

    @Override
    public void sdkSetupFail(SDKError sdkError) {
        LogCatUtil.ELog(TAG, sdkError.toString());
    }

    @Override
    public void onMessage(JSONObject jsonObject) {
    }

    @Override
    public String urlInterrupter(String s) {
        return null;
    }

    @Override
    public void onMemberStateChanged(MemberState memberState) {
        //TODO 关于课堂同学的信息 displayer 、writable等发生的变化和回调
    }

    @Override
    public void onRoomPhaseChanged(RoomPhase phase) {
        LogCatUtil.ELog(TAG, "WhiteBoardShowView:onRoomPhaseChanged->" + phase.name());
        // The spinner is hidden only for the connected phase and shown for every other phase.
        pb_loading.setVisibility(phase == RoomPhase.connected ? GONE : VISIBLE);
    }

    @Override
    public void onGlobalStateChanged(GlobalState globalState) {
        if (listener != null) {
            listener.onGlobalStateChanged(globalState);
        }
    }

    @Override
    public void onJoinSuccess(GlobalState globalState) {
        // Global state is forwarded before the join notice, so the listener already has the room
        // state when onJoinWhiteboardSuccess fires.
        LogCatUtil.ELog(TAG, "WhiteBoardShowView:onJoinSuccess->" + GsonFactory.DEFAULT.toJson(globalState));
        if (listener != null) {
            listener.onGlobalStateChanged(globalState);
        }
        if (listener != null) {
            listener.onJoinWhiteboardSuccess();
        }
    }

    @Override
    public void onSceneStateChanged(SceneState sceneState) {
        LogCatUtil.ELog(TAG, "WhiteBoardShowView:onSceneStateChanged");
    }

    @Override
    public void onDisconnectWithError(Exception e) {
        LogCatUtil.ELog(TAG, e.getMessage());
        // If no join was ever attempted the stored uuid and token are null, and
        // initBoardWithRoomToken returns at its empty check.
        initBoardWithRoomToken(curLocalUuid, curLocalToken, localUserUuid);
    }

    @Override
    public void onPPTMediaPlay() {
    }

    @Override
    public void onPPTMediaPause() {

    }

    @Override
    public void toStart() {
        boardManager.setSceneIndex(0);
    }

    @Override
    public void toPrevious() {
        boardManager.pptPreviousStep();
    }

    @Override
    public void toNext() {
        boardManager.pptNextStep();
    }

    @Override
    public void toEnd() {
        // The last scene is count minus one, e.g. 5 scenes gives index 4.
        boardManager.setSceneIndex(boardManager.getSceneCount() - 1);
    }

    public void setShowCCVideo(boolean show) {
        // Stored for setShowUserFullScreen, which branches on it.
        this.hasShowCCVideo = show;
    }

    public void setShowUserFullScreen(boolean show) {
        this.hasShowUserFullScreen = show;
        if (hasShowCCVideo) {

        } else {
        }

    }
}
