// Stand-in for Tencent's TEduBoard whiteboard SDK (com.tencent.edu:TEduBoardSdk, not served). It keeps
// the board as for one local user: files, each with its boards (pages), the current file and board,
// the tool, colours and graph style, the permission rules. init() succeeds (onTEBInit, then
// onTEBHistroyDataSyncCompleted); going to a board or switching file reports onTEBGotoBoard; adding a
// file reports onTEBAddImagesFile / onTEBAddTranscodeFile. The default file "#DEFAULT" holds one
// blank board. Callbacks run on the main thread. The render view is a plain FrameLayout.
package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TEduBoardController {

    public static final String DEFAULT_FILE_ID = "#DEFAULT";

    /** Who logs in, and with which app. */
    public static class TEduBoardAuthParam {
        public int sdkAppId;
        public String userId;
        public String userSig;

        public TEduBoardAuthParam(int sdkAppId, String userId, String userSig) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
        }
    }

    public static class TEduBoardInitParam {
        public boolean drawEnable = true;
    }

    public static class TEduBoardColor {
        public int red;
        public int green;
        public int blue;
        public int alpha;

        public TEduBoardColor(int color) {
            red = Color.red(color);
            green = Color.green(color);
            blue = Color.blue(color);
            alpha = Color.alpha(color);
        }

        public int toInt() {
            return Color.argb(alpha, red, green, blue);
        }
    }

    public static class TEduBoardGraphStyle {
        public int lineType;
        public int fillType;
        public int startArrowType;
        public int endArrowType;
    }

    /** A document turned into pages by the transcode service. */
    public static class TEduBoardTranscodeFileResult {
        public String title;
        public String url;
        public int pages;
        public String resolution;

        public TEduBoardTranscodeFileResult(String title, String url, int pages, String resolution) {
            this.title = title;
            this.url = url;
            this.pages = pages;
            this.resolution = resolution;
        }
    }

    public static class TEduBoardFileInfo {
        public String fileId;
        public String title;
        public int pageCount;
        public int pageIndex;
        public List<String> boardIdList = new ArrayList<>();
        public List<String> urls = new ArrayList<>();
    }

    /** Board events; the app implements what it needs. */
    public interface TEduBoardCallback {
        void onTEBError(int code, String msg);

        void onTEBInit();

        void onTEBHistroyDataSyncCompleted();

        void onTEBGotoBoard(String boardId, String fileId);

        void onTEBAddImagesFile(String fileId);

        void onTEBAddTranscodeFile(String fileId);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TEduBoardCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Map<String, TEduBoardFileInfo> files = new LinkedHashMap<>();
    private FrameLayout renderView;
    private TEduBoardAuthParam authParam;
    private int roomId;
    private boolean initialized;
    private String currentFile = DEFAULT_FILE_ID;
    private int toolType = 1;
    private TEduBoardColor brushColor = new TEduBoardColor(Color.RED);
    private TEduBoardColor textColor = new TEduBoardColor(Color.RED);
    private TEduBoardGraphStyle graphStyle = new TEduBoardGraphStyle();
    private List<String> permissionResources = new ArrayList<>();
    private List<String> permissionOperations = new ArrayList<>();
    private int nextId = 1;

    public TEduBoardController(Context context) {
        this.context = context;
        TEduBoardFileInfo defaultFile = new TEduBoardFileInfo();
        defaultFile.fileId = DEFAULT_FILE_ID;
        defaultFile.title = DEFAULT_FILE_ID;
        defaultFile.boardIdList.add(DEFAULT_FILE_ID);
        defaultFile.pageCount = 1;
        files.put(DEFAULT_FILE_ID, defaultFile);
    }

    private interface Event {
        void fire(TEduBoardCallback callback);
    }

    private void post(final Event event) {
        handler.post(() -> {
            for (TEduBoardCallback callback : callbacks) {
                event.fire(callback);
            }
        });
    }

    public void addCallback(TEduBoardCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(TEduBoardCallback callback) {
        callbacks.remove(callback);
    }

    public void init(TEduBoardAuthParam authParam, int roomId, TEduBoardInitParam initParam) {
        if (authParam == null || authParam.userId == null || authParam.userId.isEmpty()) {
            post(c -> c.onTEBError(1, "invalid auth param"));
            return;
        }
        this.authParam = authParam;
        this.roomId = roomId;
        initialized = true;
        post(TEduBoardCallback::onTEBInit);
        post(TEduBoardCallback::onTEBHistroyDataSyncCompleted);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void uninit() {
        initialized = false;
        callbacks.clear();
        handler.removeCallbacksAndMessages(null);
        if (renderView != null && renderView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) renderView.getParent()).removeView(renderView);
        }
    }

    public View getBoardRenderView() {
        if (renderView == null) {
            renderView = new FrameLayout(context);
            renderView.setBackgroundColor(Color.WHITE);
        }
        return renderView;
    }

    public void setToolType(int type) {
        toolType = type;
    }

    public int getToolType() {
        return toolType;
    }

    public void setBrushColor(TEduBoardColor color) {
        brushColor = color;
    }

    public TEduBoardColor getBrushColor() {
        return brushColor;
    }

    public void setTextColor(TEduBoardColor color) {
        textColor = color;
    }

    public TEduBoardColor getTextColor() {
        return textColor;
    }

    public void setGraphStyle(TEduBoardGraphStyle style) {
        graphStyle = style;
    }

    public TEduBoardGraphStyle getGraphStyle() {
        return graphStyle;
    }

    /** Only the listed operations on the listed resources are allowed to this user. */
    public void enablePermissionChecker(List<String> resources, List<String> operations) {
        permissionResources = new ArrayList<>(resources);
        permissionOperations = new ArrayList<>(operations);
    }

    public List<String> getPermissionOperations() {
        return permissionOperations;
    }

    public String getCurrentFile() {
        return currentFile;
    }

    public TEduBoardFileInfo getFileInfo(String fileId) {
        return files.get(fileId);
    }

    public List<TEduBoardFileInfo> getFileInfoList() {
        return new ArrayList<>(files.values());
    }

    public List<String> getFileBoardList(String fileId) {
        TEduBoardFileInfo file = files.get(fileId);
        return file == null ? new ArrayList<>() : new ArrayList<>(file.boardIdList);
    }

    public String getCurrentBoard() {
        TEduBoardFileInfo file = files.get(currentFile);
        return file.boardIdList.get(file.pageIndex);
    }

    private void gotoIndex(TEduBoardFileInfo file, int index) {
        file.pageIndex = index;
        final String boardId = file.boardIdList.get(index);
        final String fileId = file.fileId;
        post(c -> c.onTEBGotoBoard(boardId, fileId));
    }

    public void gotoBoard(String boardId) {
        for (TEduBoardFileInfo file : files.values()) {
            int index = file.boardIdList.indexOf(boardId);
            if (index >= 0) {
                currentFile = file.fileId;
                gotoIndex(file, index);
                return;
            }
        }
        post(c -> c.onTEBError(2, "board not found: " + boardId));
    }

    /** Adds a blank (or background url) board after the current one of the current file. */
    public String addBoard(String url, int width, int height, boolean needSwitch) {
        TEduBoardFileInfo file = files.get(currentFile);
        String boardId = file.fileId + "#" + (nextId++);
        int index = file.pageIndex + 1;
        file.boardIdList.add(index, boardId);
        file.urls.add(Math.min(index, file.urls.size()), url);
        file.pageCount = file.boardIdList.size();
        if (needSwitch) {
            gotoIndex(file, index);
        }
        return boardId;
    }

    public void prevStep() {
        TEduBoardFileInfo file = files.get(currentFile);
        if (file.pageIndex > 0) {
            gotoIndex(file, file.pageIndex - 1);
        }
    }

    public void nextStep() {
        TEduBoardFileInfo file = files.get(currentFile);
        if (file.pageIndex + 1 < file.boardIdList.size()) {
            gotoIndex(file, file.pageIndex + 1);
        }
    }

    private TEduBoardFileInfo newFile(String title) {
        TEduBoardFileInfo file = new TEduBoardFileInfo();
        file.fileId = "file" + (nextId++);
        file.title = title;
        files.put(file.fileId, file);
        return file;
    }

    /** A file with one board per image; returns its id. */
    public String addImagesFile(List<String> urls, String title, boolean needSwitch) {
        TEduBoardFileInfo file = newFile(title);
        for (String url : urls) {
            file.boardIdList.add(file.fileId + "#" + (nextId++));
            file.urls.add(url);
        }
        file.pageCount = file.boardIdList.size();
        final String fileId = file.fileId;
        post(c -> c.onTEBAddImagesFile(fileId));
        if (needSwitch) {
            switchFile(fileId);
        }
        return fileId;
    }

    /** A file with one board per transcoded page; returns its id. */
    public String addTranscodeFile(TEduBoardTranscodeFileResult result, boolean needSwitch) {
        TEduBoardFileInfo file = newFile(result.title);
        for (int i = 1; i <= Math.max(1, result.pages); i++) {
            file.boardIdList.add(file.fileId + "#" + (nextId++));
            file.urls.add(result.url == null ? null : result.url + i);
        }
        file.pageCount = file.boardIdList.size();
        final String fileId = file.fileId;
        post(c -> c.onTEBAddTranscodeFile(fileId));
        if (needSwitch) {
            switchFile(fileId);
        }
        return fileId;
    }

    public void switchFile(String fileId) {
        TEduBoardFileInfo file = fileId == null ? null : files.get(fileId);
        if (file == null || file.boardIdList.isEmpty()) {
            post(c -> c.onTEBError(3, "file not found: " + fileId));
            return;
        }
        currentFile = fileId;
        gotoIndex(file, file.pageIndex);
    }
}
