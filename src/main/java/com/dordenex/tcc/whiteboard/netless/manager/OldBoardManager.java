/*
 * Wraps a TEduBoardController handed in through init and forwards tool, colour, page navigation
 * and permission calls to it. Most methods do nothing, or return null or an empty string, while no
 * controller is set, and getBoardCount and getBoardList dereference it directly. Page and step
 * navigation and adding boards are also gated on the device-input flag. That flag starts true, so
 * these calls are ignored until disableDeviceInputs(false) is called.
 */
package com.dordenex.tcc.whiteboard.netless.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.teduboard.TEduBoardController;
import com.dordenex.tcc.util.ColorUtil;
import com.dordenex.tcc.whiteboard.netless.listener.BoardEventListener;

import java.util.Collections;
import java.util.List;

public class OldBoardManager {


    private static final String TAG = "BoardManager";
    private Handler handler = new Handler(Looper.getMainLooper());
    private BoardEventListener listener;
    private TEduBoardController boardController;


    //记录本地用户可以和不可以操作白板
    private Boolean writable;


    /**
     * Starting at true means setSceneIndex, setScenePath, pptPreviousStep and pptNextStep have no
     * effect until this flag is cleared.
     */
    private Boolean disableDeviceInputs = true;//现在默认是禁用的
    private Boolean disableCameraTransform;
    private String appliance;
    private int[] strokeColor;
    private boolean joinSuccess = false;

    public void setListener(BoardEventListener listener) {
        this.listener = listener;
    }

    /**
     * Must run before the other methods act, because until then boardController is null.
     */
    public void init(TEduBoardController sdk) {
        Log.e(TAG, "init");
        boardController = sdk;
    }

    public void setAppliance(int appliance) {
        if (boardController == null) {
            return;
        }
        // The style is rebuilt on every call, so a fill from an earlier tool never carries over.
        // For example, setAppliance(8) sends fillType 2, and a later setAppliance(1) sends
        // fillType 1 again.
        TEduBoardController.TEduBoardGraphStyle style = new TEduBoardController.TEduBoardGraphStyle();
        style.fillType = 1;
        style.lineType = 1;
        style.startArrowType = 1;
        style.endArrowType = 1;

        // these tool types are drawn filled
        if (appliance == 7 ||
                appliance == 8 ||
                appliance == 14 ||
                appliance == 16) {
            style.fillType = 2;
        }
        // The graph style is applied before the tool type is switched.
        boardController.setGraphStyle(style);

        boardController.setToolType(appliance);
    }

    /**
     * The int array is converted once by ColorUtil, and the same colour is used for both brush and
     * text so the two stay matched. Without a controller the call does nothing.
     */
    public void setStrokeColor(int[] color) {
        if (this.boardController != null) {
            TEduBoardController.TEduBoardColor temp = new TEduBoardController.TEduBoardColor(ColorUtil.arrayToColor(color));
            this.boardController.setBrushColor(temp);
            this.boardController.setTextColor(temp);
        }
    }


    /**
     * Reads back only the brush colour and converts it to the array form; returns null before
     * init.
     */
    public int[] getStrokeColor() {
        if (boardController != null) {
            TEduBoardController.TEduBoardColor color = boardController.getBrushColor();
            return ColorUtil.colorToArray(color.toInt());
        }
        return null;
    }


    /**
     * The index must lie in [0, count) of the current file's boards, and anything else is ignored
     * silently. With 3 boards, index 2 goes to the last board and index 3 does nothing. The board
     * list is fetched from the controller again for the lookup.
     */
    public void setSceneIndex(int index) {
        if (this.boardController != null && !isDisableDeviceInputs()) {
            int count = getBoardList().size();
            if (index >= 0 && index < count) {
                String boardId = getBoardList().get(index);
                boardController.gotoBoard(boardId);
            }
        }
    }

    private List<String> getBoardList() {
        return boardController.getFileBoardList(boardController.getCurrentFile());
    }
    /**
     * Needs init first, since the controller is used without a null check. The count comes from
     * the current file's info rather than from the board list.
     */
    public int getBoardCount() {
        return boardController.getFileInfo(boardController.getCurrentFile()).pageCount;
    }


    public String getAppliance() {
        return null;
    }

    /**
     * Returns the current board's id string from the controller, not a numeric index, and an empty
     * string before init.
     */
    public String getCurrentSceneIndex() {
        if (this.boardController != null) {
            return boardController.getCurrentBoard();
        }
        return "";

    }

    /**
     * Gated like the step methods: it adds a board through the controller only when one is set and
     * device inputs are enabled.
     */
    public void setScenePath(String path) {
        if (this.boardController != null && !isDisableDeviceInputs()) {
            boardController.addBoard(null, 0, 0, true);
        }
    }

    /**
     * Steps back within the current file, gated on the controller and the device-input flag.
     */
    public void pptPreviousStep() {
        if (this.boardController != null && !isDisableDeviceInputs()) {
            boardController.prevStep();
        }
    }

    public void pptNextStep() {
        if (this.boardController != null && !isDisableDeviceInputs()) {
            boardController.nextStep();
        }
    }

    public void disableDeviceInputsTemporary(boolean disable) {
    }

    public void disableDeviceInputs(boolean disable) {
        this.disableDeviceInputs = disable;
    }

    /**
     * Unboxes null-safely, so a null flag reads as false.
     */
    public boolean isDisableDeviceInputs() {
        return this.disableDeviceInputs == null ? false : this.disableDeviceInputs;
    }

    public void disableCameraTransform(boolean disable) {
        this.disableCameraTransform = disable;
    }

    /**
     * disableCameraTransform starts null, so this returns false until the setter is called.
     */
    public boolean isDisableCameraTransform() {
        return this.disableCameraTransform == null ? false : this.disableCameraTransform;
    }

    /**
     * Both branches enable the permission checker with the same first list and differ only in the
     * second entry. The flag is stored even without a controller, but in that case no checker is
     * set.
     */
    public void setWritable(boolean writable) {
        if (this.boardController != null) {
            if (writable) {
                boardController.enablePermissionChecker(Collections.singletonList("*::*::*"), Collections.singletonList("operator/*"));
            } else {
                boardController.enablePermissionChecker(Collections.singletonList("*::*::*"), Collections.singletonList("operator/"));
            }
        }
        this.writable = writable;
    }

    public void refreshViewSize() {
    }

    public void disconnect() {

    }


}
