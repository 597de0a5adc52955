/*
 * Wraps BaseVideoView as a player that installs its own covers, gesture and sensor options, then
 * starts playback from a local path, a network URL or a video id resolved through line data
 * providers. The group-value store is the shared state. The start methods write title, line and
 * subtitle flags into it, the UI listener reads the line list from it, and clearVideoInfo resets
 * it before each new source. Playback rate cycles through three presets and is reapplied whenever
 * the player reports initialization. A line switch builds a new provider and resumes from the
 * position captured just before it.
 */
package tv.danmaku.ijk.media.example.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lantalio.net.DefaultJson;

import java.util.HashMap;
import java.util.List;

import tv.danmaku.ijk.media.example.bean.LineListGetResponse;
import tv.danmaku.ijk.media.example.bean.VideoLineStaticInfo;
import tv.danmaku.ijk.media.example.config.VideoViewConfig;
import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.custom.dataprovider.LineChangeDataProvider;
import tv.danmaku.ijk.media.example.custom.dataprovider.LineChangeDataUnEncryptProvider;
import tv.danmaku.ijk.media.example.custom.dataprovider.LineInitDataProvider;
import tv.danmaku.ijk.media.example.custom.dataprovider.LineInitDataUnEncryptProvider;
import tv.danmaku.ijk.media.example.custom.dataprovider.LineUrlConvert;
import tv.danmaku.ijk.media.example.custom.ui.GestureCover;
import tv.danmaku.ijk.media.example.custom.ui.LoadingCover;
import tv.danmaku.ijk.media.example.custom.ui.MobileNetMiddleCover;
import tv.danmaku.ijk.media.example.custom.ui.NetErrorCover;
import tv.danmaku.ijk.media.example.custom.ui.ReplayCover;
import tv.danmaku.ijk.media.example.custom.ui.SubtitleCover;
import tv.danmaku.ijk.media.example.custom.ui.UnknowErrorCover;
import tv.danmaku.ijk.media.example.datahandle.BaseDataProvider;
import tv.danmaku.ijk.media.example.listener.GravitySensorInteruptListener;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.producer.OrientationEventProducer;
import tv.danmaku.ijk.media.example.producer.VideoInfoEventProducer;
import tv.danmaku.ijk.media.example.receiver.BaseReciver;
import tv.danmaku.ijk.media.example.receiver.IReceiverGroup;
import tv.danmaku.ijk.media.example.render.AspectRatio;
import tv.danmaku.ijk.media.example.ui.UiEventListener;
import tv.danmaku.ijk.media.example.util.CollectionsUtil;
import tv.danmaku.ijk.media.example.util.StaticsHelper;
import tv.danmaku.ijk.media.example.util.SubtitleHelper;

public class IjkPlayerHideControlVideoView extends BaseVideoView {

    /**
     * Counts rate-button presses and is always read modulo the array length, so it may grow past
     * 2. clearVideoInfo sets it back to 0.
     */
    private int rateIndex = 0;
    /**
     * rateArr and rateArrS are parallel: the same index gives the speed passed to setRate and the
     * label shown in "value_ui_controller_rate".
     */
    private float[] rateArr = new float[]{1f, 1.25f, 1.5f};
    private String[] rateArrS = new String[]{"1.0x", "1.25x", "1.5x"};


    private IPlayer.VideoEventListener mVideoEventListener = new IPlayer.VideoEventListener() {
        @Override
        public void onPlayerEvent(int code, Bundle bundle) {
            switch (code) {
                // re-apply the selected playback rate
                case IPlayer.STATE_INITIALIZED:
                    // Uses the stored index, so a rate chosen earlier carries over each time
                    // STATE_INITIALIZED arrives. After clearVideoInfo this applies 1f.
                    setRate(rateArr[rateIndex % rateArr.length]);
                    break;
            }
        }
    };

    /**
     * Holds the convert taken from the last setDataSourceByVideoId call. Null selects the
     * unencrypted line-change provider on a line switch.
     */
    private LineUrlConvert mLineChangeConvert;//线路切换处理

    public IjkPlayerHideControlVideoView(Context context) {
        super(context);
        init();
    }

    public IjkPlayerHideControlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IjkPlayerHideControlVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private OrientationEventProducer mVideoViewOrientationEventProducer;

    private VideoInfoEventProducer mVideoInfoEventProducer;

    /**
     * The listeners registered here are field initializers, which run after super() and before
     * this body, so they are non-null.
     */
    private void init() {
        setAspectRatio(AspectRatio.AspectRatio_16_9);
        setGestureBrightnessEnable(true);
        setGestureSeekEnable(true);
        setGestureVolumeEnable(true);
        setGestureDoubleEnable(true);
        setGravitySensorEnable(true);
        setGravitySensorEnableIgnoreSystemLock(false);
        setRenderType(VideoViewConfig.RENDER_TEXTURE_VIEW);
        setHighCoverContainerEnableInteruptTouch(true);
        initCustomGroupValue();
        initCustomReceiver();
        initCustomListener();
        // Both producers must exist before any setVideoUri or setVideoInfo call, because
        // clearVideoInfo notifies mVideoInfoEventProducer and the orientation listener uses
        // mVideoViewOrientationEventProducer.
        addCustomEventProducer(mVideoViewOrientationEventProducer = new OrientationEventProducer());
        addCustomEventProducer(mVideoInfoEventProducer = new VideoInfoEventProducer());
    }

    /**
     * Seeds the flags and labels the covers read. The start methods later overwrite the line and
     * subtitle flags for each source.
     */
    private void initCustomGroupValue() {
        getGroupValue().putBoolean("value_ui_is_lock", false);
        getGroupValue().putString("value_ui_controller_rate", "1.0x");
        getGroupValue().putBoolean("value_ui_controller_has_rate", true);
        getGroupValue().putBoolean("value_ui_controller_has_line", true);
        getGroupValue().putBoolean("value_ui_controller_has_videolist", true);
        getGroupValue().putBoolean("value_ui_controller_has_next", true);
        getGroupValue().putBoolean("value_ui_controller_has_share", false);
        getGroupValue().putBoolean("value_ui_controller_has_shot_cut", false);
        getGroupValue().putBoolean("value_ui_controller_has_subtitle", true);
    }

    /**
     * Each cover is registered under a string key. The subtitle cover is fetched again by
     * "cover_subtitle" in initVideoSubtitleByVideoId and clearVideoInfo, so that key must stay in
     * step.
     */
    private void initCustomReceiver() {
        getReceiverGroup().addReceiver("cover_replay", new ReplayCover(getContext()));
        getReceiverGroup().addReceiver("cover_unknow_error", new UnknowErrorCover(getContext()));
        getReceiverGroup().addReceiver("cover_net_error", new NetErrorCover(getContext()));
        getReceiverGroup().addReceiver("cover_moblienet_middle", new MobileNetMiddleCover(getContext()));
        getReceiverGroup().addReceiver("cover_gesture", new GestureCover(getContext()));
        getReceiverGroup().addReceiver("cover_subtitle", new SubtitleCover(getContext()));
        getReceiverGroup().addReceiver("cover_loading", new LoadingCover(getContext()));
    }

    private void initCustomListener() {
        addVideoEventListener(mVideoEventListener);
        addUiEventListener(mUiEventListener);
        addGravitySensorInteruptListener(mGravitySensorInteruptListener);
        getGroupValue().registerOnGroupValueUpdateListener(mInternalGroupValueUpdataListener);
    }

    /**
     * Handles three UI event codes and ignores all others.
     */
    private UiEventListener mUiEventListener = new UiEventListener() {
        @Override
        public void onUiEvent(int eventCode, Bundle bundle) {
            if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Screen_Click) {
                toggleScreen();
            } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Rate_Choose_Click) {
                // cycle to the next playback rate
                rateIndex++;
                // The index is incremented first, then wrapped. From 0, presses give 1.25f, 1.5f,
                // then 1f again, with labels "1.25x", "1.5x", "1.0x".
                setRate(rateArr[rateIndex % rateArr.length]);
                getGroupValue().putString("value_ui_controller_rate", rateArrS[rateIndex % rateArrS.length]);
            } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Line_Select) {
                // switch to the line at the given index, keeping the play position
                int newLineIndex = bundle.getInt("int_arg1");
                // The line list is read from the group values, so a switch is only possible after
                // a line provider has stored it. clearVideoInfo sets it to null.
                LineListGetResponse.RT lineListInfo = (LineListGetResponse.RT) getGroupValue().get("value_service_line_list_info");
                // Rejects a missing list, an empty list, or an index out of range. With 3 lines,
                // indexes 0 to 2 pass and 3 or -1 do nothing.
                if (lineListInfo != null && !CollectionsUtil.isListEmpty(lineListInfo.lines) && newLineIndex >= 0 && newLineIndex < lineListInfo.lines.size()) {
                    // The position is captured before the source changes, because the new source
                    // would report its own position.
                    long currentPosition = getCurrentPosition();
                    // The two branches build the same LineChangeInfo and statistics. They differ
                    // only in the provider class and whether mLineChangeConvert is passed to it.
                    if (mLineChangeConvert == null) {
                        LineChangeDataUnEncryptProvider.LineChangeInfo lineChangeInfo = new LineChangeDataUnEncryptProvider.LineChangeInfo();
                        lineChangeInfo.lineId = lineListInfo.lines.get(newLineIndex).lineID;
                        lineChangeInfo.videoId = videoId;
                        LineChangeDataUnEncryptProvider lineChangeDataUnEncryptProvider = new LineChangeDataUnEncryptProvider(null);
                        lineChangeInfo.uuid = lineListInfo.uuid;
                        VideoLineStaticInfo videoLineStaticInfo = new VideoLineStaticInfo();
                        videoLineStaticInfo.courseId = staticsCourseId;
                        videoLineStaticInfo.uuid = staticsUuid;
                        videoLineStaticInfo.clientType = staticsClientType;
                        videoLineStaticInfo.lineName = lineListInfo.lines.get(newLineIndex).lineName;
                        lineChangeDataUnEncryptProvider.setVideoStaticsInfo(videoLineStaticInfo);
                        // Calls super.setVideoInfo directly to skip this class's override. That
                        // keeps the line list, chosen rate, subtitle state and statistics fields
                        // instead of running clearVideoInfo.
                        IjkPlayerHideControlVideoView.super.setVideoInfo(lineChangeInfo, lineChangeDataUnEncryptProvider, true, false);
                    } else {
                        LineChangeDataProvider.LineChangeInfo lineChangeInfo = new LineChangeDataProvider.LineChangeInfo();
                        lineChangeInfo.lineId = lineListInfo.lines.get(newLineIndex).lineID;
                        lineChangeInfo.videoId = videoId;
                        LineChangeDataProvider lineChangeDataProvider = new LineChangeDataProvider(mLineChangeConvert);
                        lineChangeInfo.uuid = lineListInfo.uuid;
                        VideoLineStaticInfo videoLineStaticInfo = new VideoLineStaticInfo();
                        videoLineStaticInfo.courseId = staticsCourseId;
                        videoLineStaticInfo.uuid = staticsUuid;
                        videoLineStaticInfo.clientType = staticsClientType;
                        videoLineStaticInfo.lineName = lineListInfo.lines.get(newLineIndex).lineName;
                        lineChangeDataProvider.setVideoStaticsInfo(videoLineStaticInfo);
                        IjkPlayerHideControlVideoView.super.setVideoInfo(lineChangeInfo, lineChangeDataProvider, true, false);
                    }
                    // Resumes the new line at the captured position in milliseconds. The selected
                    // index is stored only after start is called.
                    start(currentPosition);
                    getGroupValue().putInt("value_service_line_select_index", newLineIndex);
                }
            }
        }
    };

    /**
     * Only turns the subtitle flag off. A non-empty list leaves the flag as
     * initVideoSubtitleByVideoId set it.
     */
    private SubtitleHelper.OnSubtitleListResultListener mSubtitleListResultListener = new SubtitleHelper.OnSubtitleListResultListener() {
        @Override
        public void onSubtitleListResult(List<SubtitleHelper.SubtitleInfo> subtitleList, DefaultJson result) {
            // An empty list hides the subtitle control just as a request error does.
            if (CollectionsUtil.isListEmpty(subtitleList)) {
                getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_subtitle", false);
            }
        }

        @Override
        public void onSubtitleListError() {
            getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_subtitle", false);
        }

        @Override
        public void onSubtitleListRequestStart() {

        }
    };

    /**
     * Maps the stored orientation state to the producer's two values. 0 stays 0 and any other
     * value, for example 2, is sent as 1.
     */
    private IReceiverGroup.OnGroupValueUpdateListener mInternalGroupValueUpdataListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{"value_videoview_orientation_state"};
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if (TextUtils.equals(key, "value_videoview_orientation_state")) {
                // Unboxes the stored value, so the entry under this key must hold an Integer.
                int orientationState = (int) value;
                if (orientationState == 0) {
                    mVideoViewOrientationEventProducer.notifyOrientationConfigChanged(0);
                } else {
                    mVideoViewOrientationEventProducer.notifyOrientationConfigChanged(1);
                }
            }
        }
    };

    /**
     * Ignores sensorOrientaion. Sensor rotation is blocked whenever the UI lock flag is true.
     */
    private GravitySensorInteruptListener mGravitySensorInteruptListener = new GravitySensorInteruptListener() {
        @Override
        public boolean isInteruptGravitySeneor(int sensorOrientaion) {
            return getGroupValue() != null && getGroupValue().getBoolean("value_ui_is_lock");
        }
    };

    /**
     * Plays a local path, passed to setVideoUri as not from the network and not live. The line and
     * subtitle controls are hidden here, because no video id is available for line or subtitle
     * lookup.
     */
    public void startPlayByPath(String uri, CharSequence title, int track) {
        setTitle(title);
        setVideoUri(Uri.parse(uri), false, false);
        // track is in seconds and is converted to milliseconds. For example, 90 becomes
        // start(90000).
        start(track * 1000);
        getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_subtitle", false);
        getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_line", false);

        // Passes null, as no VideoLineStaticInfo is built on the path and URL routes.
        StaticsHelper.getInstance().submitVideoLineRequest(null);
    }

    /**
     * Same as startPlayByPath, except the Uri is marked as from the network and the caller chooses
     * live or on-demand.
     */
    public void startPlayByUrl(String uri, CharSequence title, int track, boolean isLive) {
        setTitle(title);
        setVideoUri(Uri.parse(uri), true, isLive);
        start(track * 1000);
        getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_subtitle", false);
        getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_line", false);

        StaticsHelper.getInstance().submitVideoLineRequest(null);
    }

    /**
     * Resolves the video id through line providers. Line_Convert is put into params only when
     * given, so setDataSourceByVideoId picks the encrypted provider only then.
     */
    public void startPlayByVideoId(String videoId, CharSequence title, LineUrlConvert lineUrlConvert, int track) {
        setTitle(title);
        HashMap<String, Object> params = null;
        if (lineUrlConvert != null) {
            params = new HashMap<>();
            params.put("Line_Convert", lineUrlConvert);
        }
        setDataSourceByVideoId(videoId, params);
        initVideoSubtitleByVideoId(videoId);
        start(track * 1000);
        getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_line", true);
        getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_subtitle", true);

    }

    /**
     * Track must be an Integer. A missing value or one of another type, such as a Long, leaves the
     * start position at 0.
     */
    public void startPlayByVideoId(String videoId, HashMap<String, Object> params) {
        int track = 0;
        if (params != null) {
            Object track_obj = params.get("Track");
            if (track_obj != null && track_obj instanceof Integer) {
                track = (int) track_obj;
            }
        }
        preparePlayByVideoId(videoId, params);
        start(track * 1000);
    }

    /**
     * Sets up the source without starting it. startPlayByVideoId calls this and then start. A
     * missing or non-String Title sets the title to null.
     */
    public void preparePlayByVideoId(String videoId, HashMap<String, Object> params) {
        String title = null;
        if (params != null) {
            Object title_obj = params.get("Title");
            Object track_obj = params.get("Track");
            if (title_obj != null && title_obj instanceof String) {
                title = (String) title_obj;
            }
            if (track_obj != null && track_obj instanceof Integer) {
                int track = (int) track_obj;
            }
        }
        setTitle(title);
        setDataSourceByVideoId(videoId, params);
        initVideoSubtitleByVideoId(videoId);
        getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_line", true);
        getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_subtitle", true);
    }

    /**
     * Like startPlayByVideoId with a params map, but it skips the subtitle request and hides the
     * subtitle control.
     */
    public void startPlayByVideoIdNoSubtitle(String videoId, HashMap<String, Object> params) {
        int track = 0;
        String title = null;
        if (params != null) {
            Object title_obj = params.get("Title");
            Object track_obj = params.get("Track");
            if (title_obj != null && title_obj instanceof String) {
                title = (String) title_obj;
            }
            if (track_obj != null && track_obj instanceof Integer) {
                track = (int) track_obj;
            }
        }
        setTitle(title);
        setDataSourceByVideoId(videoId, params);
        start(track * 1000);
        getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_line", true);
        getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_subtitle", false);
    }

    /**
     * Like the four-argument startPlayByVideoId, but it skips the subtitle request and hides the
     * subtitle control.
     */
    public void startPlayByVideoIdNoSubtitle(String videoId, CharSequence title, LineUrlConvert lineUrlConvert, int track) {
        setTitle(title);
        HashMap<String, Object> params = null;
        if (lineUrlConvert != null) {
            params = new HashMap<>();
            params.put("Line_Convert", lineUrlConvert);
        }
        setDataSourceByVideoId(videoId, params);
        start(track * 1000);
        getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_line", true);
        getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_subtitle", false);
    }

    /**
     * Asks the subtitle cover for this video's list, with mSubtitleListResultListener as the
     * callback. If "cover_subtitle" is missing or is another type, no request is made.
     */
    public void initVideoSubtitleByVideoId(String videoId) {
        BaseReciver receiver = (BaseReciver) getReceiverGroup().getReceiver("cover_subtitle");
        if (receiver != null && receiver instanceof SubtitleCover) {
            ((SubtitleCover) receiver).initSubtitleListByVideoId(videoId, null, mSubtitleListResultListener);
        }
        // The name list and selection are reset here, because the list now comes from the new
        // request.
        getGroupValue().putObject("value_subtitle_name_list", null);
        getGroupValue().putInt("value_subtitle_select_index", -1);
        getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_subtitle", true);
    }

    /**
     * Stored only as a group value, so covers read the title from there. A null title is stored
     * as-is.
     */
    public void setTitle(CharSequence title) {
        getGroupValue().putCharSequence("value_ui_controller_title", title);
    }

    /**
     * These fields are filled by setDataSourceByVideoId and read back when a line switch builds
     * its provider.
     */
    private String videoId;
    private String staticsCourseId;
    private String staticsClientType;
    private String staticsUuid;

    /**
     * Every source set through this override first resets per-video state. Line switches avoid the
     * reset by calling super directly.
     */
    @Override
    public <T> void setVideoInfo(T info, BaseDataProvider<T> dataProvider, boolean fromNet, boolean needRequest) {
        clearVideoInfo();
        super.setVideoInfo(info, dataProvider, fromNet, needRequest);
    }

    @Override
    public void setVideoUri(Uri uri, boolean fromNet, boolean isLive) {
        clearVideoInfo();
        super.setVideoUri(uri, fromNet, isLive);
    }

    /**
     * Changes the source but keeps the line, subtitle, rate and statistics state that setVideoUri
     * would reset.
     */
    public void setVideoUriWithoutClearVideoInfo(Uri uri, boolean fromNet, boolean isLive) {
        super.setVideoUri(uri, fromNet, isLive);
    }

    /**
     * Reads optional params by key. A missing value, or one of the wrong type, fails instanceof
     * and stays null.
     */
    private void setDataSourceByVideoId(String videoId, HashMap<String, Object> params) {
        String sharpessType = null;
        LineUrlConvert lineUrlConvert = null;
        String courseId = null;
        String clientType = null;
        String uuid = null;
        if (params != null) {
            Object sharpessType_obj = params.get("Sharpness_Type");
            Object lineUrlConvert_obj = params.get("Line_Convert");
            Object courseId_obj = params.get("Course_Id");
            Object clientType_obj = params.get("Client_Type");
            Object uuid_obj = params.get("Uuid");
            if (sharpessType_obj instanceof String) {
                sharpessType = (String) sharpessType_obj;
            }
            if (lineUrlConvert_obj instanceof LineUrlConvert) {
                lineUrlConvert = (LineUrlConvert) lineUrlConvert_obj;
            }
            if (courseId_obj instanceof String) {
                courseId = (String) courseId_obj;
            }
            if (clientType_obj instanceof String) {
                clientType = (String) clientType_obj;
            }
            if (uuid_obj instanceof String) {
                uuid = (String) uuid_obj;
            }
        }
        // With no convert, the unencrypted provider gets null. Otherwise LineInitDataProvider gets
        // the convert. Both receive the group values and the same statistics, and take videoId as
        // their info.
        if (lineUrlConvert == null) {
            LineInitDataUnEncryptProvider lineInitDataProvider = new LineInitDataUnEncryptProvider(null, sharpessType);
            lineInitDataProvider.setGroupValue(getGroupValue());
            VideoLineStaticInfo videoLineStaticInfo = new VideoLineStaticInfo();
            videoLineStaticInfo.courseId = courseId;
            videoLineStaticInfo.uuid = uuid;
            videoLineStaticInfo.clientType = clientType;
            lineInitDataProvider.setVideoStaticsInfo(videoLineStaticInfo);
            setVideoInfo(videoId, lineInitDataProvider, true, false);
        } else {
            LineInitDataProvider lineInitDataProvider = new LineInitDataProvider(lineUrlConvert, sharpessType);
            lineInitDataProvider.setGroupValue(getGroupValue());
            VideoLineStaticInfo videoLineStaticInfo = new VideoLineStaticInfo();
            videoLineStaticInfo.courseId = courseId;
            videoLineStaticInfo.uuid = uuid;
            videoLineStaticInfo.clientType = clientType;
            lineInitDataProvider.setVideoStaticsInfo(videoLineStaticInfo);
            setVideoInfo(videoId, lineInitDataProvider, true, false);
        }
        // These assignments must come after setVideoInfo, because its clearVideoInfo sets
        // staticsUuid and staticsCourseId to null.
        this.videoId = videoId;
        mLineChangeConvert = lineUrlConvert;
        this.staticsCourseId = courseId;
        this.staticsClientType = clientType;
        this.staticsUuid = uuid;
    }

    /**
     * Resets per-video state before a new source: line list and selection, subtitle list and
     * selection, the subtitle cover and two statistics fields.
     */
    private void clearVideoInfo() {
        getGroupValue().putObject("value_service_line_name_list", null);
        getGroupValue().putObject("value_service_line_list_info", null);
        getGroupValue().putInt("value_service_line_select_index", -1);
        getGroupValue().putInt("value_subtitle_select_index", -1);
        getGroupValue().putObject("value_subtitle_name_list", null);
        // Puts the rate back to index 0, which applies 1f and shows "1.0x", so each new video
        // starts at normal speed.
        rateIndex = 0;
        setRate(rateArr[rateIndex % rateArr.length]);
        getGroupValue().putString("value_ui_controller_rate", rateArrS[rateIndex % rateArrS.length]);
        BaseReciver receiver = (BaseReciver) getReceiverGroup().getReceiver("cover_subtitle");
        if (receiver != null && receiver instanceof SubtitleCover) {
            ((SubtitleCover) receiver).clear();
        }
        staticsUuid = null;
        staticsCourseId = null;
        // Notifies mVideoInfoEventProducer after every field is reset, so the clear event arrives
        // when the reset has finished.
        mVideoInfoEventProducer.notifyVideoInfoClear();
    }

}
