/*
 * Connects a whiteboard view to a WhiteSdk and a BoardManager. onCreateView binds the widgets, and
 * onViewCreated builds the SDK from the app id set earlier, wires the tool, colour and page
 * widgets, and replays any join asked for earlier. The input and camera flags and the last room
 * are held in fields, so they can be set before the view exists. BoardManager callbacks drive the
 * loading bar, the page bar and the tool selection. onDestroyView disconnects and drops the SDK,
 * so joins wait for a new view.
 */
package com.dordenex.zscloudclass.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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
import com.dordenex.zscloudclass.widget.whiteboard.ApplianceView;
import com.dordenex.zscloudclass.widget.whiteboard.ColorPicker;
import com.dordenex.zscloudclass.widget.whiteboard.PageControlView;
import com.lantalio.common.util.utils.LogCatUtil;

import org.json.JSONObject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The classroom's whiteboard: joins the room through BoardManager, with the tool column, the
 * colour row and the page bar. Writing needs device inputs enabled (the grant); room changes go
 * to the activity when it is a GlobalStateChangeListener.
 */
public class WhiteBoardFragment extends Fragment implements BoardEventListener, CommonCallbacks,
        PageControlView.PageControlListener, ApplianceView.OnApplianceListener, ColorPicker.OnColorPickListener {
    private static final String TAG = "WhiteBoardFragment";

    /**
     * These are null until onCreateView binds them, which is why methods that can run earlier
     * check them first.
     */
    WhiteboardView white_board_view;
    ApplianceView appliance_view;
    ColorPicker color_select_view;
    PageControlView page_control_view;
    ProgressBar pb_loading;

    private Unbinder unbinder;
    /**
     * Runs reconnect attempts on the main thread, whatever thread reports the disconnect.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BoardManager boardManager = new BoardManager();
    private WhiteSdk whiteSdk;
    /**
     * This is read only in onViewCreated, when WhiteSdkConfiguration is built. A call to
     * setWhiteBoardAppId after that does not change the current SDK.
     */
    private String whiteBoardAppId = "";

    /**
     * Lower and upper camera scale, passed to CameraBound on every join.
     */
    private final double miniScale = 0.1;
    private final double maxScale = 10;

    /**
     * The last room requested. onViewCreated and onDisconnectWithError reuse it, and
     * ensureApplianceAddShow matches localUserUuid against the scene path.
     */
    private String curLocalUuid;
    private String curLocalToken;
    private String localUserUuid;

    private boolean inputWhileFollow;
    /**
     * Starts true, so a new board is read-only until disableDeviceInputs(false) is called.
     * onViewCreated applies whatever value was set before the view existed.
     */
    private boolean disableDeviceInputs = true;
    private boolean disableCameraTransform;
    private boolean hasShowCCVideo;
    private boolean hasShowUserFullScreen;

    public void setWhiteBoardAppId(String whiteBoardAppId) {
        this.whiteBoardAppId = whiteBoardAppId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_white_board, container, false);
        // The Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ensureBackGroundWhiteColor();
        // Set before the SDK and room exist, so the room's global state is built as BoardState
        // from the first join.
        WhiteDisplayerState.setCustomGlobalStateClass(BoardState.class);
        // Once whiteSdk is non-null, initBoardWithRoomToken gets past its early return. Passing
        // this registers the fragment's CommonCallbacks.
        whiteSdk = new WhiteSdk(white_board_view, getContext(), new WhiteSdkConfiguration(whiteBoardAppId, true), this);
        boardManager.setListener(this);
        boardManager.disableDeviceInputs(disableDeviceInputs);
        boardManager.disableCameraTransform(disableCameraTransform);
        // Every layout change of the board view asks BoardManager to refresh the board size.
        white_board_view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> boardManager.refreshViewSize());
        appliance_view.setListener(this);
        color_select_view.setListener(this);
        page_control_view.setListener(this);
        ensureApplianceAddShow();
        // A join asked for before the view existed runs now.
        if (curLocalUuid != null) {
            initBoardWithRoomToken(curLocalUuid, curLocalToken, localUserUuid);
        }
    }

    public void setInputWhileFollow(boolean inputWhileFollow) {
        this.inputWhileFollow = inputWhileFollow;
    }

    /**
     * Joins the room with its uuid and token, unless it is already connected. Empty input is
     * ignored and the last room is kept for reconnecting.
     */
    public void initBoardWithRoomToken(String uuid, String token, String mUid) {
        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(token)) {
            return;
        }
        // Stored before the SDK check, so a call made before onViewCreated runs there later.
        curLocalUuid = uuid;
        curLocalToken = token;
        localUserUuid = mUid;
        // whiteSdk is null both before onViewCreated and after onDestroyView.
        if (whiteSdk == null) {
            return;
        }
        // The phase arrives through a Promise, so then tests whiteSdk again in case the view was
        // destroyed in between.
        boardManager.getRoomPhase(new Promise<RoomPhase>() {
            @Override
            public void then(RoomPhase roomPhase) {
                if (roomPhase != RoomPhase.connected && whiteSdk != null) {
                    if (pb_loading != null) {
                        pb_loading.setVisibility(View.VISIBLE);
                    }
                    // The room is joined with UserManager's uid. mUid is kept only for matching
                    // scene paths.
                    RoomParams params = new RoomParams(uuid, token, UserManager.getInstance().getUid());
                    params.setCameraBound(new CameraBound(miniScale, maxScale));
                    // onRoomPhaseChanged hides the loading bar once the phase reaches connected.
                    boardManager.init(whiteSdk, params);
                }
            }

            @Override
            public void catchEx(SDKError error) {
                // A failed phase query is only logged, and no join is tried.
                LogCatUtil.ELog(TAG, "getRoomPhase: " + error.getMessage());
            }
        });
    }

    /**
     * Writing, paging and the tools follow this: disabled until the local user is granted the
     * board.
     */
    public void disableDeviceInputs(boolean disable) {
        disableDeviceInputs = disable;
        boardManager.disableDeviceInputs(disable);
        // Before the view exists, only the flag and BoardManager are updated. Disabling also hides
        // the colour row, and enabling leaves it hidden until the colour button is pressed.
        if (appliance_view != null) {
            appliance_view.setVisibility(disable ? View.GONE : View.VISIBLE);
            if (disable) {
                color_select_view.setVisibility(View.GONE);
            }
        }
    }

    public void disableCameraTransform(boolean disable) {
        disableCameraTransform = disable;
        boardManager.disableCameraTransform(disable);
    }

    public void setWritable(boolean writable) {
        // Passed straight to BoardManager. The input flag and the tool column are not changed.
        boardManager.setWritable(writable);
    }

    /**
     * Folds the colour row away, so the board does not cover a shared screen or class video.
     */
    public void forceShrink() {
        if (color_select_view != null) {
            color_select_view.setVisibility(View.GONE);
        }
    }

    public void ensureBackGroundWhiteColor() {
        if (white_board_view != null) {
            white_board_view.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * The tools show while the local user may write; adding a page only on the user's own pages
     * (a scene path holding the user's id).
     */
    public void ensureApplianceAddShow() {
        if (appliance_view == null) {
            return;
        }
        appliance_view.setVisibility(disableDeviceInputs ? View.GONE : View.VISIBLE);
        // The scene state may be null before a join, which hides the add button. For example, with
        // localUserUuid "u1", the path "/u1/p2" shows the button and "/shared/1" hides it.
        SceneState state = boardManager.getSceneState();
        appliance_view.setAddPageVisible(!disableDeviceInputs && state != null && localUserUuid != null
                && state.getScenePath().contains(localUserUuid));
    }

    public void setShowCCVideo(boolean show) {
        hasShowCCVideo = show;
    }

    public void setShowUserFullScreen(boolean show) {
        hasShowUserFullScreen = show;
    }

    public void releaseBoard() {
        // Only the room is disconnected. whiteSdk and the remembered room stay, so
        // initBoardWithRoomToken can rejoin.
        boardManager.disconnect();
    }

    /**
     * Touches reach the board only while the local user may write.
     */
    public boolean onTouch(View view, MotionEvent event) {
        return disableDeviceInputs;
    }

    private GlobalStateChangeListener stateListener() {
        // The activity is used only when it implements the interface. While the fragment is
        // detached, getActivity is null and callbacks to the activity are dropped.
        return getActivity() instanceof GlobalStateChangeListener ? (GlobalStateChangeListener) getActivity() : null;
    }

    private void showPage() {
        if (page_control_view != null) {
            // Shows the current scene index and the scene count. It runs after a join and on every
            // scene change.
            page_control_view.setPage(boardManager.getSceneIndex(), boardManager.getSceneCount());
        }
    }

    @Override
    public void onJoinSuccess(GlobalState globalState) {
        GlobalStateChangeListener listener = stateListener();
        if (listener != null) {
            // The activity gets the initial global state before it is told the join succeeded.
            listener.onGlobalStateChanged(globalState);
            listener.onJoinWhiteboardSuccess();
        }
        showPage();
    }

    @Override
    public void onRoomPhaseChanged(RoomPhase phase) {
        if (pb_loading != null) {
            // Any phase other than connected shows the loading bar again.
            pb_loading.setVisibility(phase == RoomPhase.connected ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onGlobalStateChanged(GlobalState globalState) {
        GlobalStateChangeListener listener = stateListener();
        if (listener != null) {
            listener.onGlobalStateChanged(globalState);
        }
    }

    @Override
    public void onSceneStateChanged(SceneState sceneState) {
        showPage();
        GlobalStateChangeListener listener = stateListener();
        if (listener != null) {
            listener.onSceneStateChanged(sceneState);
        }
    }

    @Override
    public void onDisconnectWithError(Exception e) {
        // String.valueOf turns a null message into text.
        LogCatUtil.ELog(TAG, String.valueOf(e.getMessage()));
        // Rejoins the remembered room. If no room was stored, or whiteSdk is null because the view
        // is gone, the call returns without effect.
        handler.post(() -> initBoardWithRoomToken(curLocalUuid, curLocalToken, localUserUuid));
    }

    @Override
    public void onMemberStateChanged(MemberState memberState) {
        if (appliance_view != null) {
            // Keeps the tool column's selection in step with the tool the room reports.
            appliance_view.setAppliance(memberState.getCurrentApplianceName());
        }
    }

    @Override
    public void onApplianceSelected(String appliance) {
        boardManager.setAppliance(appliance);
        // Choosing a tool also folds the colour row away.
        color_select_view.setVisibility(View.GONE);
    }

    @Override
    public void onColorClick() {
        // The colour button toggles the colour row.
        color_select_view.setVisibility(color_select_view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAddPageClick() {
        boardManager.addPage();
    }

    @Override
    public void onColorPicked(int[] color) {
        // The picked colour becomes the stroke colour, and the row closes.
        boardManager.setStrokeColor(color);
        color_select_view.setVisibility(View.GONE);
    }

    @Override
    public void toStart() {
        // Start goes to the first scene index. Previous and next step through BoardManager's PPT
        // steps instead.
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
        // The last index is count minus 1. For example, 5 scenes give index 4, and 0 scenes give
        // -1.
        boardManager.setSceneIndex(boardManager.getSceneCount() - 1);
    }

    @Override
    public String urlInterrupter(String sourceUrl) {
        // URLs pass through unchanged.
        return sourceUrl;
    }

    /**
     * PPT media events and room messages are ignored.
     */
    @Override
    public void onPPTMediaPlay() {
    }

    @Override
    public void onPPTMediaPause() {
    }

    @Override
    public void onMessage(JSONObject message) {
    }

    @Override
    public void sdkSetupFail(SDKError error) {
        // SDK setup failures and thrown errors are only logged.
        LogCatUtil.ELog(TAG, error.toString());
    }

    @Override
    public void throwError(Object args) {
        LogCatUtil.ELog(TAG, String.valueOf(args));
    }

    @Override
    public void onDestroyView() {
        // Disconnects before whiteSdk is dropped. After this, joins return early until a new view
        // is created, while the remembered room is kept for onViewCreated.
        boardManager.disconnect();
        whiteSdk = null;
        if (unbinder != null) {
            // Releases the view bindings and drops the Unbinder, so the next onCreateView creates
            // a fresh one.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
