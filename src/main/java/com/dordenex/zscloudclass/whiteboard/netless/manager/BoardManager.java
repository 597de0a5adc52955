/*
 * Wraps one WhiteSdk room for the classroom board. init starts the join, and the join callback
 * fills room; until then the settings methods only record their values in fields. After the join
 * each of them writes both its field and the room. Getters read the room's member or scene state,
 * and without a room they fall back to the fields, to 0 or to null. Page moves and PPT steps run
 * only with a room and with device inputs enabled. As the room's RoomListener it turns phase,
 * error, kick and state events into BoardEventListener calls. disconnect drops the room but keeps
 * the fields for a later init.
 */
package com.dordenex.zscloudclass.whiteboard.netless.manager;

import android.os.Handler;
import android.os.Looper;

import com.herewhite.sdk.Room;
import com.herewhite.sdk.RoomListener;
import com.herewhite.sdk.RoomParams;
import com.herewhite.sdk.WhiteSdk;
import com.herewhite.sdk.domain.MemberState;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.RoomState;
import com.herewhite.sdk.domain.SDKError;
import com.herewhite.sdk.domain.Scene;
import com.herewhite.sdk.domain.SceneState;
import com.dordenex.zscloudclass.whiteboard.netless.listener.BoardEventListener;
import com.lantalio.common.util.utils.LogCatUtil;

/**
 * Joins one whiteboard room and wraps it. Settings made before the room is joined (writable,
 * device inputs, camera transform, tool and colour) are kept and applied once it is; room events
 * go to the BoardEventListener on the main thread.
 */
public class BoardManager implements RoomListener {

    private static final String TAG = "BoardManager";
    /**
     * Used only by getRoomPhase, so that without a room the promise is still answered after the
     * call returns, on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BoardEventListener listener;
    /**
     * Null until the join succeeds and again after disconnect; each method that touches the room
     * checks it first.
     */
    private Room room;

    /**
     * Boxed so null means never set: a null writable is not pushed to the joined room, while a
     * null camera flag is read as false.
     */
    private Boolean writable;
    /**
     * Starts true: nothing is drawn or paged until disableDeviceInputs(false) is called.
     */
    private Boolean disableDeviceInputs = true;
    private Boolean disableCameraTransform;
    /**
     * Last tool and stroke colour asked for; applied to the member state when the room is joined,
     * and kept after that.
     */
    private String appliance;
    private int[] strokeColor;

    public void setListener(BoardEventListener listener) {
        this.listener = listener;
    }

    /**
     * Passes this as the RoomListener, so the room's phase and state events reach the overrides
     * below; the join result arrives in then or catchEx.
     */
    public void init(WhiteSdk sdk, RoomParams params) {
        sdk.joinRoom(params, this, new Promise<Room>() {
            @Override
            public void then(Room joined) {
                // The room is stored before the pending settings are applied and before the
                // listener hears of the join, so calls the listener makes back into this manager
                // already reach the room.
                room = joined;
                if (writable != null) {
                    room.setWritable(writable, null);
                }
                // Unlike writable, both flags are always pushed; as disableDeviceInputs starts
                // true, a room joined without an earlier disableDeviceInputs(false) comes up with
                // input off.
                room.disableDeviceInputs(isDisableDeviceInputs());
                room.disableCameraTransform(isDisableCameraTransform());
                // Tool and colour are written into one fetched member state and set back in a
                // single update; with neither set, the room keeps its own.
                if (appliance != null || strokeColor != null) {
                    MemberState state = room.getMemberState();
                    if (appliance != null) {
                        state.setCurrentApplianceName(appliance);
                    }
                    if (strokeColor != null) {
                        state.setStrokeColor(strokeColor);
                    }
                    room.setMemberState(state);
                }
                // Sends the first scene state along with the join, so a page bar can show the page
                // before any room state change arrives.
                if (listener != null) {
                    listener.onJoinSuccess(room.getGlobalState());
                    listener.onSceneStateChanged(room.getSceneState());
                }
            }

            @Override
            public void catchEx(SDKError error) {
                // The join failed: no room, so the phase stays disconnected and a later
                // initBoardWithRoomToken can try again.
                LogCatUtil.ELog(TAG, "joinRoom: " + error.getMessage());
            }
        });
    }

    public Room getRoom() {
        return room;
    }

    /**
     * Before a room is joined the phase is disconnected.
     */
    public void getRoomPhase(Promise<RoomPhase> promise) {
        if (room == null) {
            handler.post(() -> promise.then(RoomPhase.disconnected));
        } else {
            room.getRoomPhase(promise);
        }
    }

    /**
     * The field is updated even while joined, so a later init after disconnect reapplies the
     * latest tool.
     */
    public void setAppliance(String appliance) {
        this.appliance = appliance;
        if (room != null) {
            MemberState state = room.getMemberState();
            state.setCurrentApplianceName(appliance);
            room.setMemberState(state);
        }
    }

    /**
     * With a room its member state is read; otherwise the stored value, which is null if never
     * set.
     */
    public String getAppliance() {
        return room != null ? room.getMemberState().getCurrentApplianceName() : appliance;
    }

    public void setStrokeColor(int[] color) {
        this.strokeColor = color;
        if (room != null) {
            MemberState state = room.getMemberState();
            state.setStrokeColor(color);
            room.setMemberState(state);
        }
    }

    public int[] getStrokeColor() {
        return room != null ? room.getMemberState().getStrokeColor() : strokeColor;
    }

    public SceneState getSceneState() {
        return room != null ? room.getSceneState() : null;
    }

    /**
     * Without a room both this count and the index below are 0, so the pair reads as an empty
     * board; getSceneState returning null tells the two cases apart.
     */
    public int getSceneCount() {
        return room != null ? room.getSceneState().getScenes().length : 0;
    }

    public int getSceneIndex() {
        return room != null ? room.getSceneState().getIndex() : 0;
    }

    /**
     * Ignored while device inputs are disabled, like the other page changes.
     */
    public void setSceneIndex(int index) {
        if (room != null && !isDisableDeviceInputs()) {
            room.setSceneIndex(index, null);
        }
    }

    /**
     * Adds a blank page after the current one in the current directory and goes to it.
     */
    public void addPage() {
        if (room != null && !isDisableDeviceInputs()) {
            SceneState state = room.getSceneState();
            String path = state.getScenePath();
            // The directory is the scene path up to its last slash, but at least "/": "/course/3"
            // gives "/course", and "/1" (slash at 0, raised to 1) gives "/".
            String dir = path.substring(0, Math.max(1, path.lastIndexOf('/')));
            // The new scene is named by the current time in ms and inserted at the old index plus
            // one. For example, from index 2 it lands at 3. The index read before putScenes is
            // used for both calls.
            room.putScenes(dir, new Scene[]{new Scene(String.valueOf(System.currentTimeMillis()))}, state.getIndex() + 1);
            room.setSceneIndex(state.getIndex() + 1, null);
        }
    }

    public void pptPreviousStep() {
        if (room != null && !isDisableDeviceInputs()) {
            room.pptPreviousStep();
        }
    }

    public void pptNextStep() {
        if (room != null && !isDisableDeviceInputs()) {
            room.pptNextStep();
        }
    }

    /**
     * The flag is stored even without a room, because init pushes it at join and the page and PPT
     * methods check it.
     */
    public void disableDeviceInputs(boolean disable) {
        this.disableDeviceInputs = disable;
        if (room != null) {
            room.disableDeviceInputs(disable);
        }
    }

    /**
     * A null flag reads as false.
     */
    public boolean isDisableDeviceInputs() {
        return this.disableDeviceInputs == null ? false : this.disableDeviceInputs;
    }

    public void disableCameraTransform(boolean disable) {
        this.disableCameraTransform = disable;
        if (room != null) {
            room.disableCameraTransform(disable);
        }
    }

    public boolean isDisableCameraTransform() {
        return this.disableCameraTransform == null ? false : this.disableCameraTransform;
    }

    /**
     * Stored so init can apply it; without an earlier call, the joined room's writable state is
     * left as it is.
     */
    public void setWritable(boolean writable) {
        this.writable = writable;
        if (room != null) {
            room.setWritable(writable, null);
        }
    }

    public void refreshViewSize() {
        if (room != null) {
            room.refreshViewSize();
        }
    }

    /**
     * Clearing room turns the room methods into no-ops and makes getRoomPhase report disconnected;
     * the listener and stored settings stay for a later init.
     */
    public void disconnect() {
        if (room != null) {
            room.disconnect();
            room = null;
        }
    }

    @Override
    public void onPhaseChanged(RoomPhase phase) {
        if (listener != null) {
            listener.onRoomPhaseChanged(phase);
        }
    }

    @Override
    public void onDisconnectWithError(Exception e) {
        if (listener != null) {
            listener.onDisconnectWithError(e);
        }
    }

    /**
     * A kick reaches the listener as an error whose message is the reason, through the same method
     * as a dropped connection.
     */
    @Override
    public void onKickedWithReason(String reason) {
        if (listener != null) {
            listener.onDisconnectWithError(new Exception(reason));
        }
    }

    @Override
    public void onRoomStateChanged(RoomState modifyState) {
        // Without a listener the change is dropped, not queued.
        if (listener == null) {
            return;
        }
        // Only the non-null parts of the change are passed on, each by its own listener call, in
        // the order global, member, scene.
        if (modifyState.getGlobalState() != null) {
            listener.onGlobalStateChanged(modifyState.getGlobalState());
        }
        if (modifyState.getMemberState() != null) {
            listener.onMemberStateChanged(modifyState.getMemberState());
        }
        if (modifyState.getSceneState() != null) {
            listener.onSceneStateChanged(modifyState.getSceneState());
        }
    }
}
