package com.dordenex.tcc.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.teduboard.TEduBoardController;
import com.dordenex.tcc.listener.CCPlayerViewClickListener;
import com.dordenex.tcc.manager.CloudClassManager;
import com.dordenex.tcc.whiteboard.netless.manager.OldBoardManager;
import com.lantalio.common.util.utils.LogCatUtil;

/**
 * The classroom's TEduBoard whiteboard. initBoardWithRoomToken logs in to the board room (app id,
 * room, user and signature from the classroom's intent) and publishes the controller as
 * CloudClassManager.tBoardController for the document and background windows. Writing follows
 * disableDeviceInputs, i.e. the teacher's grant. Its full-screen button is reported to the
 * CCPlayerViewClickListener, as the class video's is.
 */
public class WhiteBoardFragment extends Fragment {
    private static final String TAG = "WhiteBoardFragment";

    /**
     * Board events with empty defaults; going to a board also gives the board's directory
     * ("/" + file id), the whiteboard itself being the file "#DEFAULT".
     */
    public abstract static class MyAbsBoardCallback implements TEduBoardController.TEduBoardCallback {
        @Override
        public void onTEBError(int code, String msg) {
        }

        @Override
        public void onTEBInit() {
        }

        @Override
        public void onTEBHistroyDataSyncCompleted() {
        }

        @Override
        public void onTEBGotoBoard(String boardId, String fileId) {
            onTEBGotoBoard(boardId, fileId, "/" + fileId);
        }

        public void onTEBGotoBoard(String boardId, String fileId, String pageSceneDir) {
        }

        @Override
        public void onTEBAddImagesFile(String fileId) {
        }

        @Override
        public void onTEBAddTranscodeFile(String fileId) {
        }
    }

    private final OldBoardManager boardManager = new OldBoardManager();
    private TEduBoardController boardController;
    private FrameLayout boardContainer;
    private ProgressBar pbLoading;
    private TextView tvFullScreen;
    private CCPlayerViewClickListener mClickListener;
    private boolean fullScreen;
    private String whiteBoardAppId;
    private boolean inputWhileFollow;
    private boolean disableDeviceInputs = true;
    private boolean hasShowCCVideo;
    private boolean hasShowUserFullScreen;
    /**
     * The document file shown before the teacher switched to the whiteboard.
     */
    private String lastDocumentFile;

    public void setWhiteBoardAppId(String whiteBoardAppId) {
        this.whiteBoardAppId = whiteBoardAppId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.WHITE);
        boardContainer = new FrameLayout(inflater.getContext());
        root.addView(boardContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pbLoading = new ProgressBar(inflater.getContext());
        pbLoading.setVisibility(View.GONE);
        root.addView(pbLoading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tvFullScreen = new TextView(inflater.getContext());
        tvFullScreen.setText("全屏");
        tvFullScreen.setTextColor(Color.DKGRAY);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        tvFullScreen.setPadding(padding, padding, padding, padding);
        tvFullScreen.setOnClickListener(v -> setFullScreen(!fullScreen));
        root.addView(tvFullScreen, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }

    public void setMClickListener(CCPlayerViewClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    private void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (tvFullScreen != null) {
            tvFullScreen.setText(fullScreen ? "退出全屏" : "全屏");
        }
        if (mClickListener != null) {
            mClickListener.onFullScreenClick(fullScreen);
        }
    }

    public void setInputWhileFollow(boolean inputWhileFollow) {
        this.inputWhileFollow = inputWhileFollow;
    }

    /**
     * Logs in to the board room once. appId is the board's numeric app id and roomUuid its numeric
     * room id; roomToken is the user's signature. callback may be null.
     */
    public void initBoardWithRoomToken(String appId, String roomUuid, String roomToken, String uid, @Nullable MyAbsBoardCallback callback) {
        if (boardController != null || getContext() == null || TextUtils.isEmpty(roomToken)) {
            return;
        }
        int sdkAppId = parseInt(TextUtils.isEmpty(appId) ? whiteBoardAppId : appId);
        int roomId = parseInt(roomUuid);
        boardController = new TEduBoardController(getContext());
        boardController.addCallback(new MyAbsBoardCallback() {
            @Override
            public void onTEBError(int code, String msg) {
                LogCatUtil.ELog(TAG, "onTEBError " + code + " " + msg);
            }

            @Override
            public void onTEBHistroyDataSyncCompleted() {
                if (pbLoading != null) {
                    pbLoading.setVisibility(View.GONE);
                }
            }
        });
        if (callback != null) {
            boardController.addCallback(callback);
        }
        View renderView = boardController.getBoardRenderView();
        // Touches stop at the board while the local user may not write.
        renderView.setOnTouchListener((v, event) -> disableDeviceInputs);
        boardContainer.addView(renderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pbLoading.setVisibility(View.VISIBLE);
        boardManager.init(boardController);
        boardManager.disableDeviceInputs(disableDeviceInputs);
        boardManager.setWritable(!disableDeviceInputs);
        CloudClassManager.Companion.setTBoardController(boardController);
        boardController.init(new TEduBoardController.TEduBoardAuthParam(sdkAppId, uid, roomToken), roomId, new TEduBoardController.TEduBoardInitParam());
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void disableDeviceInputs(boolean disable) {
        disableDeviceInputs = disable;
        boardManager.disableDeviceInputs(disable);
        boardManager.setWritable(!disable);
    }

    public void disableCameraTransform(boolean disable) {
        boardManager.disableCameraTransform(disable);
    }

    /**
     * The teacher's whiteboard button: on shows the whiteboard ("#DEFAULT"), off goes back to the
     * document that was shown before.
     */
    public void setOwnerScenePath(boolean on) {
        if (boardController == null) {
            return;
        }
        String current = boardController.getCurrentFile();
        if (on) {
            if (!TEduBoardController.DEFAULT_FILE_ID.equals(current)) {
                lastDocumentFile = current;
                boardController.switchFile(TEduBoardController.DEFAULT_FILE_ID);
            }
        } else if (lastDocumentFile != null && TEduBoardController.DEFAULT_FILE_ID.equals(current)) {
            boardController.switchFile(lastDocumentFile);
        }
    }

    /**
     * Leaves full screen, so a shared screen or class video can be seen.
     */
    public void forceShrink() {
        if (fullScreen) {
            setFullScreen(false);
        }
    }

    /**
     * Class rest: a new blank board is shown in place of the current one.
     */
    public void setBgScenePath() {
        boardManager.setScenePath("bg");
    }

    public void setShowCCVideo(boolean show) {
        hasShowCCVideo = show;
    }

    public void setShowUserFullScreen(boolean show) {
        hasShowUserFullScreen = show;
    }

    public void releaseBoard() {
        if (boardController != null) {
            boardController.uninit();
            boardController = null;
        }
        boardManager.disconnect();
    }

    @Override
    public void onDestroyView() {
        releaseBoard();
        super.onDestroyView();
    }
}
