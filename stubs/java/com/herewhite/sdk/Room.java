// Stand-in for the Netless/Herewhite whiteboard SDK (com.github.netless-io:whiteboard-android, not served):
// a joined room, kept locally as for its one user: the writable flag, the local tool (MemberState),
// the shared global state, the scene directories with their pages and the current page, the PPT step
// (each page is one step). Changes are reported to the RoomListener on the main thread.
package com.herewhite.sdk;

import android.os.Handler;

import com.herewhite.sdk.domain.GlobalState;
import com.herewhite.sdk.domain.MemberState;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.RoomState;
import com.herewhite.sdk.domain.SDKError;
import com.herewhite.sdk.domain.Scene;
import com.herewhite.sdk.domain.SceneState;
import com.herewhite.sdk.domain.WhiteDisplayerState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Room {

    private final RoomParams params;
    private final RoomListener listener;
    private final Handler handler;
    private RoomPhase phase = RoomPhase.disconnected;
    private boolean writable = true;
    private boolean disableDeviceInputs;
    private boolean disableCameraTransform;
    private MemberState memberState = new MemberState();
    private GlobalState globalState;
    private final Map<String, List<Scene>> directories = new LinkedHashMap<>();
    private String directory = "/";
    private int index;

    Room(RoomParams params, RoomListener listener, Handler handler) {
        this.params = params;
        this.listener = listener;
        this.handler = handler;
        try {
            globalState = WhiteDisplayerState.getCustomGlobalStateClass().newInstance();
        } catch (Exception e) {
            globalState = new GlobalState();
        }
        directories.put(directory, new ArrayList<>(Arrays.asList(new Scene("init"))));
    }

    void setPhase(final RoomPhase phase) {
        this.phase = phase;
        if (listener != null) {
            handler.post(() -> listener.onPhaseChanged(phase));
        }
    }

    private void stateChanged(final RoomState state) {
        if (listener != null) {
            handler.post(() -> listener.onRoomStateChanged(state));
        }
    }

    public RoomParams getRoomParams() {
        return params;
    }

    public RoomPhase getRoomPhase() {
        return phase;
    }

    public void getRoomPhase(Promise<RoomPhase> promise) {
        final RoomPhase current = phase;
        handler.post(() -> promise.then(current));
    }

    public void disconnect() {
        if (phase == RoomPhase.disconnected) {
            return;
        }
        setPhase(RoomPhase.disconnecting);
        setPhase(RoomPhase.disconnected);
    }

    public void setWritable(final boolean writable, final Promise<Boolean> promise) {
        this.writable = writable;
        if (promise != null) {
            handler.post(() -> promise.then(writable));
        }
    }

    public boolean getWritable() {
        return writable;
    }

    public void disableDeviceInputs(boolean disable) {
        disableDeviceInputs = disable;
    }

    public boolean isDisableDeviceInputs() {
        return disableDeviceInputs;
    }

    public void disableCameraTransform(boolean disable) {
        disableCameraTransform = disable;
    }

    public boolean isDisableCameraTransform() {
        return disableCameraTransform;
    }

    public MemberState getMemberState() {
        return memberState;
    }

    public void setMemberState(MemberState state) {
        // The new MemberState replaces the whole old one here, while the whiteboard SDK merges
        // only the fields that were set into the room's tool state.
        memberState = state;
        stateChanged(new RoomState(null, state, null));
    }

    public GlobalState getGlobalState() {
        return globalState;
    }

    public void setGlobalState(GlobalState state) {
        // The global state is replaced as a whole here, while the SDK merges the given fields into
        // the shared state that every member of the room sees.
        globalState = state;
        stateChanged(new RoomState(state, null, null));
    }

    private String pathOf(int i) {
        List<Scene> scenes = directories.get(directory);
        String name = scenes.isEmpty() ? "" : scenes.get(i).getName();
        return (directory.endsWith("/") ? directory : directory + "/") + name;
    }

    public SceneState getSceneState() {
        List<Scene> scenes = directories.get(directory);
        return new SceneState(scenes.toArray(new Scene[0]), pathOf(index), index);
    }

    private void sceneChanged() {
        stateChanged(new RoomState(null, null, getSceneState()));
    }

    /** Adds the scenes to a directory at index (clamped to its end). */
    public void putScenes(String dir, Scene[] scenes, int index) {
        List<Scene> list = directories.get(dir);
        if (list == null) {
            list = new ArrayList<>();
            directories.put(dir, list);
        }
        list.addAll(Math.max(0, Math.min(index, list.size())), Arrays.asList(scenes));
        if (dir.equals(directory)) {
            sceneChanged();
        }
    }

    /** Goes to a page ("/dir/page") or to the first page of a directory. */
    public void setScenePath(String path, Promise<Boolean> promise) {
        String dir = path;
        int i = 0;
        if (!directories.containsKey(path)) {
            int slash = path.lastIndexOf('/');
            dir = slash <= 0 ? "/" : path.substring(0, slash);
            List<Scene> scenes = directories.get(dir);
            i = -1;
            if (scenes != null) {
                for (int k = 0; k < scenes.size(); k++) {
                    if (scenes.get(k).getName().equals(path.substring(slash + 1))) {
                        i = k;
                    }
                }
            }
        }
        if (i < 0 || directories.get(dir).isEmpty()) {
            if (promise != null) {
                handler.post(() -> promise.catchEx(new SDKError("scene not found: " + path)));
            }
            return;
        }
        directory = dir;
        index = i;
        sceneChanged();
        if (promise != null) {
            handler.post(() -> promise.then(true));
        }
    }

    public void setSceneIndex(int index, Promise<Boolean> promise) {
        List<Scene> scenes = directories.get(directory);
        if (index < 0 || index >= scenes.size()) {
            if (promise != null) {
                handler.post(() -> promise.catchEx(new SDKError("scene index out of range: " + index)));
            }
            return;
        }
        this.index = index;
        sceneChanged();
        if (promise != null) {
            handler.post(() -> promise.then(true));
        }
    }

    public void pptNextStep() {
        // Each call moves a whole page. The SDK first plays the current PPT page's animation steps
        // and turns the page only after the last one.
        if (index + 1 < directories.get(directory).size()) {
            index++;
            sceneChanged();
        }
    }

    public void pptPreviousStep() {
        if (index > 0) {
            index--;
            sceneChanged();
        }
    }

    /** The view's size is read when drawing; nothing to keep here. */
    public void refreshViewSize() {
    }
}
