/*
 * Wraps BaseVideoView as a ready-made player. The constructors turn on gestures and gravity
 * sensing, seed the shared group values, register the covers and listeners, and add the
 * orientation and video-info event producers. Playback starts either from a plain URI
 * (startPlayByPath, startPlayByUrl) or from a video ID, which setDataSourceByVideoId turns into a
 * line-aware data provider. The setVideoUri and setVideoInfo overrides first run clearVideoInfo,
 * which resets the line, subtitle, speed and statistics state shared through the group value, so
 * state that must survive has to be written after those calls. Choosing a line in the controller
 * swaps the provider through the superclass directly, which keeps that state, and then resumes at
 * the previous position.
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
import tv.danmaku.ijk.media.example.custom.ui.AriesMobileNetMiddleCover;
import tv.danmaku.ijk.media.example.custom.ui.ControllerCover;
import tv.danmaku.ijk.media.example.custom.ui.GestureCover;
import tv.danmaku.ijk.media.example.custom.ui.LoadingCover;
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
import tv.danmaku.ijk.media.example.ui.UiEventListener;
import tv.danmaku.ijk.media.example.util.CollectionsUtil;
import tv.danmaku.ijk.media.example.util.StaticsHelper;
import tv.danmaku.ijk.media.example.util.SubtitleHelper;

public class IjkPlayerVideoView extends BaseVideoView {
    private OrientationEventProducer mVideoViewOrientationEventProducer;
    /**
     * Index into the parallel arrays rateArr and rateArrS. It only grows on each speed click and
     * is always read modulo the array length, so 0, 1, 2, 3 map to 1.0, 1.25, 1.5 and then 1.0
     * again.
     */
    private int rateIndex = 0;
    private float[] rateArr = {1.0F, 1.25F, 1.5F};
    /**
     * Labels shown in the controller for rateArr. Both arrays have the same length and order, so
     * one index selects a matching speed and label.
     */
    private String[] rateArrS = {"1.0x", "1.25x", "1.5x"};
    /**
     * Converter saved by setDataSourceByVideoId. A line switch reuses it to choose between the
     * unencrypted and the converting line-change provider.
     */
    private LineUrlConvert mLineChangeConvert;

    public IjkPlayerVideoView(Context context) {
        super(context);
        initIjkPlayerVideoView();
    }

    public IjkPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIjkPlayerVideoView();
    }

    public IjkPlayerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initIjkPlayerVideoView();
    }

    /**
     * Shared by all three constructors. Java runs the field initializers before the constructor
     * body, so the anonymous listener fields are already non-null when initCustomListener
     * registers them.
     */
    private void initIjkPlayerVideoView() {
        setGestureBrightnessEnable(true);
        setGestureSeekEnable(true);
        setGestureVolumeEnable(true);
        setGestureDoubleEnable(true);

        setGravitySensorEnable(true);
        // Gravity orientation changes still respect the system rotation lock.
        setGravitySensorEnableIgnoreSystemLock(false);

        setRenderType(VideoViewConfig.RENDER_TEXTURE_VIEW);
        setHighCoverContainerEnableInteruptTouch(true);
        // Seeds the group values before the covers are added, so each cover finds its flags
        // already set.
        initCustomGroupValue();
        initCustomReceiver();
        initCustomListener();
        mVideoViewOrientationEventProducer = new OrientationEventProducer();
        addCustomEventProducer(mVideoViewOrientationEventProducer);
        // clearVideoInfo dereferences this producer. The setVideoUri and setVideoInfo overrides
        // call clearVideoInfo, so they can only run after this assignment.
        mVideoInfoEventProducer = new VideoInfoEventProducer();
        addCustomEventProducer(mVideoInfoEventProducer);
    }

    private void initCustomGroupValue() {
        // Starts unlocked. mGravitySensorInteruptListener reads this flag to decide whether
        // gravity sensing is interrupted.
        getGroupValue().putBoolean("value_ui_is_lock", false);
        // Matches rateArr[0], the speed that rateIndex 0 selects.
        getGroupValue().putString("value_ui_controller_rate", "1.0x");
        getGroupValue().putBoolean("value_ui_controller_has_rate", true);
        getGroupValue().putBoolean("value_ui_controller_has_line", true);
        getGroupValue().putBoolean("value_ui_controller_has_videolist", true);
        getGroupValue().putBoolean("value_ui_controller_has_next", true);
        getGroupValue().putBoolean("value_ui_controller_has_share", false);
        getGroupValue().putBoolean("value_ui_controller_has_shot_cut", false);
        getGroupValue().putBoolean("value_ui_controller_has_subtitle", true);
    }

    private void initCustomReceiver() {
        // These keys are how covers are looked up later. initVideoSubtitleByVideoId and
        // clearVideoInfo fetch "cover_subtitle" by name, so renaming a key here breaks those
        // lookups.
        getReceiverGroup().addReceiver("cover_replay", new ReplayCover(getContext()));
        getReceiverGroup().addReceiver("cover_unknow_error", new UnknowErrorCover(getContext()));
        getReceiverGroup().addReceiver("cover_net_error", new NetErrorCover(getContext()));
        // Unlike the other covers, this one also gets a reference to the view.
        getReceiverGroup().addReceiver("cover_moblienet_middle", new AriesMobileNetMiddleCover(getContext(), this));
        getReceiverGroup().addReceiver("cover_controller", new ControllerCover(getContext()));
        getReceiverGroup().addReceiver("cover_gesture", new GestureCover(getContext()));
        getReceiverGroup().addReceiver("cover_subtitle", new SubtitleCover(getContext()));
        getReceiverGroup().addReceiver("cover_loading", new LoadingCover(getContext()));
    }

    private void initCustomListener() {
        // Each listener is an anonymous field declared further down.
        addVideoEventListener(mVideoEventListener);
        addUiEventListener(mUiEventListener);
        addGravitySensorInteruptListener(mGravitySensorInteruptListener);
        // The listener's filterKeys limits its callbacks to the orientation state key.
        getGroupValue().registerOnGroupValueUpdateListener(mInternalGroupValueUpdataListener);
    }

    private VideoInfoEventProducer mVideoInfoEventProducer;

    /**
     * These fields are saved by setDataSourceByVideoId and read back when a line is switched.
     * clearVideoInfo nulls staticsUuid and staticsCourseId.
     */
    private String videoId;
    private String mTitle = "";
    private String mSuffix = "";
    private String staticsUuid = null;
    private String staticsCourseId = null;
    private String staticsClientType = null;

    /**
     * Plays a URI without the service flag, for example a local path. The second argument is in
     * seconds, so 90 gives start(90000) ms. Line and subtitle buttons are hidden because no video
     * ID exists to look them up.
     */
    public void startPlayByPath(String url, CharSequence title, int second) {
        setTitle(title);
        // The override clears the previous video's line, subtitle and speed state before the new
        // URI is set.
        setVideoUri(Uri.parse(url), false, false);
        start(second * 1000);
        IReceiverGroup mReceiverGroup = getReceiverGroup();
        mReceiverGroup.getGroupValue().putBoolean("value_ui_controller_has_subtitle", false);
        mReceiverGroup.getGroupValue().putBoolean("value_ui_controller_has_line", false);
        StaticsHelper.getInstance().submitVideoLineRequest(null);
    }


    /**
     * Same as startPlayByPath, except that useService is true and isLive is passed through.
     */
    public void startPlayByUrl(String url, CharSequence title, int second, boolean isLive) {
        setTitle(title);
        setVideoUri(Uri.parse(url), true, isLive);
        start(second * 1000);
        IReceiverGroup mReceiverGroup = getReceiverGroup();
        mReceiverGroup.getGroupValue().putBoolean("value_ui_controller_has_subtitle", false);
        mReceiverGroup.getGroupValue().putBoolean("value_ui_controller_has_line", false);
        StaticsHelper.getInstance().submitVideoLineRequest(null);
    }

    /**
     * Plays by video ID. A non-null convert is wrapped in a params map under "Line_Convert", the
     * key that setDataSourceByVideoId reads. A null convert selects the unencrypted provider.
     */
    public void startPlayByVideoId(String videoId, CharSequence title, LineUrlConvert convert, int second) {
        setTitle(title);
        HashMap<String, Object> map = null;
        if (convert != null) {
            map = new HashMap<>();
            map.put("Line_Convert", convert);
        }
        setDataSourceByVideoId(videoId, map);
        // Must follow setDataSourceByVideoId. That call goes through setVideoInfo, whose
        // clearVideoInfo clears the subtitle cover and its group values, so loading subtitles
        // earlier would be wiped.
        initVideoSubtitleByVideoId(videoId);
        start(second * 1000);
        IReceiverGroup mReceiverGroup = getReceiverGroup();
        mReceiverGroup.getGroupValue().putBoolean("value_ui_controller_has_line", true);
        mReceiverGroup.getGroupValue().putBoolean("value_ui_controller_has_subtitle", true);
    }


    /**
     * "Track" holds the start position in seconds. Only an Integer is used, and anything else
     * starts at 0, so Track=30 gives start(30000).
     */
    public void startPlayByVideoId(String videoId, HashMap<String, Object> params) {
        int second = 0;
        if (params != null) {
            Object objSencond = params.get("Track");
            if (objSencond != null && objSencond instanceof Integer) {
                second = (int) objSencond;
            }
        }
        preparePlayByVideoId(videoId, params);
        start(second * 1000);
    }

    /**
     * Does everything startPlayByVideoId does except call start. It reads the title from "Title";
     * a missing or non-String title becomes the empty string through setTitle. The full params
     * map, including "Sharpness_Type", "Course_Id", "Client_Type" and "Uuid", goes on to
     * setDataSourceByVideoId.
     */
    public void preparePlayByVideoId(String videoId, HashMap<String, Object> params) {
        String title = null;
        if (params != null) {
            Object objTitle = params.get("Title");
            Object objSencond = params.get("Track");
            if (objTitle != null && objTitle instanceof String) {
                title = (String) objTitle;
            }
            if (objSencond != null && objSencond instanceof Integer) {
                int second = (int) objSencond;
            }
        }

        setTitle(title);

        setDataSourceByVideoId(videoId, params);
        initVideoSubtitleByVideoId(videoId);
        IReceiverGroup mReceiverGroup = getReceiverGroup();
        mReceiverGroup.getGroupValue().putBoolean("value_ui_controller_has_line", true);
        mReceiverGroup.getGroupValue().putBoolean("value_ui_controller_has_subtitle", true);

    }

    /**
     * Like startPlayByVideoId but skips initVideoSubtitleByVideoId and hides the subtitle button.
     * Title and Track are read with the same type checks.
     */
    public void startPlayByVideoIdNoSubtitle(String videoId, HashMap<String, Object> params) {
        String title = null;
        int second = 0;
        if (params != null) {
            Object objTitle = params.get("Title");
            Object objSencond = params.get("Track");
            if (objTitle != null && objTitle instanceof String) {
                title = (String) objTitle;
            }
            if (objSencond != null && objSencond instanceof Integer) {
                second = (int) objSencond;
            }
        }

        setTitle(title);

        setDataSourceByVideoId(videoId, params);
        start(second * 1000);
        IReceiverGroup mReceiverGroup = getReceiverGroup();
        mReceiverGroup.getGroupValue().putBoolean("value_ui_controller_has_line", true);
        mReceiverGroup.getGroupValue().putBoolean("value_ui_controller_has_subtitle", false);
    }

    /**
     * Convert-based form of startPlayByVideoIdNoSubtitle. A null mCovert passes a null map, which
     * selects the unencrypted provider.
     */
    public void startPlayByVideoIdNoSubtitle(String videoId, CharSequence title, LineUrlConvert mCovert, int second) {
        setTitle(title);
        HashMap<String, Object> map = null;
        if (mCovert != null) {
            map = new HashMap<>();
            map.put("Line_Convert", mCovert);
        }
        setDataSourceByVideoId(videoId, map);
        start(second * 1000);
        IReceiverGroup mReceiverGroup = getReceiverGroup();
        mReceiverGroup.getGroupValue().putBoolean("value_ui_controller_has_line", true);
        mReceiverGroup.getGroupValue().putBoolean("value_ui_controller_has_subtitle", false);
    }

    /**
     * Asks the subtitle cover to load subtitles for this video, with mSubtitleListResultListener
     * as the callback. It resets the subtitle name list and selection to -1 and shows the button
     * optimistically. The listener hides the button again on error or an empty list.
     */
    public void initVideoSubtitleByVideoId(String videoId) {
        BaseReciver baseReciver = (BaseReciver) getReceiverGroup().getReceiver("cover_subtitle");
        if (baseReciver != null && baseReciver instanceof SubtitleCover) {
            SubtitleCover mSubCover = (SubtitleCover) baseReciver;
            mSubCover.initSubtitleListByVideoId(videoId, null, mSubtitleListResultListener);
        }
        getGroupValue().putObject("value_subtitle_name_list", null);
        getGroupValue().putInt("value_subtitle_select_index", -1);
        getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_subtitle", true);
    }


    public void setTitle(CharSequence title) {
        // Any CharSequence is stored as its text, and null becomes an empty title. The suffix from
        // setTitleSuffix is appended to the displayed title.
        mTitle = title == null ? "" : title.toString();
        getGroupValue().putCharSequence("value_ui_controller_title", mTitle + mSuffix);
    }

    public void setTitleSuffix(CharSequence title) {
        // Only a String or null is accepted here. The current title is kept and only the
        // suffix changes.
        mSuffix = (String) title;
        getGroupValue().putCharSequence("value_ui_controller_title", mTitle + mSuffix);
    }

    @Override
    public <T> void setVideoInfo(T mDataSource, BaseDataProvider<T> mProvider, boolean useService, boolean isLive) {
        // Clearing comes before the superclass call, so state left by the previous source is gone
        // before the new provider starts.
        clearVideoInfo();
        super.setVideoInfo(mDataSource, mProvider, useService, isLive);
    }

    @Override
    public void setVideoUri(Uri uri, boolean useService, boolean isLive) {
        clearVideoInfo();
        super.setVideoUri(uri, useService, isLive);
    }

    /**
     * Swaps the URI but keeps the line list, subtitle state, speed and statistics fields, because
     * clearVideoInfo is skipped.
     */
    public void setVideoUriWithoutClearVideoInfo(Uri uri, boolean useService, boolean isLive) {
        super.setVideoUri(uri, useService, isLive);
    }


    /**
     * Builds the initial data provider from the optional params. Each entry is used only when it
     * has the expected type and is otherwise treated as absent. Both providers get the group value
     * and a VideoLineStaticInfo built from courseId, uuid and clientType, and the source is set
     * with useService true and isLive false.
     */
    private void setDataSourceByVideoId(String videoId, HashMap<String, Object> params) {
        String mSharpManagerType = null;
        LineUrlConvert mConvert = null;
        String courseId = null;
        String clientType = null;
        String uuid = null;
        if (params != null) {
            Object sharpnessTypeObj = params.get("Sharpness_Type");
            Object lineConvertObj = params.get("Line_Convert");
            Object courseIdObj = params.get("Course_Id");
            Object clientTypeObj = params.get("Client_Type");
            Object uuidObj = params.get("Uuid");

            if (sharpnessTypeObj instanceof String) {
                mSharpManagerType = (String) sharpnessTypeObj;
            }
            if (lineConvertObj instanceof LineUrlConvert) {
                mConvert = (LineUrlConvert) lineConvertObj;
            }
            if (courseIdObj instanceof String) {
                courseId = (String) courseIdObj;
            }
            if (clientTypeObj instanceof String) {
                clientType = (String) clientTypeObj;
            }
            if (uuidObj instanceof String) {
                uuid = (String) uuidObj;
            }

        }
        if (mConvert == null) {
            // With no converter, the unencrypted provider is built with a null converter.
            LineInitDataUnEncryptProvider mProvider = new LineInitDataUnEncryptProvider(null, mSharpManagerType);
            mProvider.setGroupValue(getGroupValue());
            VideoLineStaticInfo staticInfo = new VideoLineStaticInfo();
            staticInfo.courseId = courseId;
            staticInfo.uuid = uuid;
            staticInfo.clientType = clientType;
            mProvider.setVideoStaticsInfo(staticInfo);
            setVideoInfo(videoId, mProvider, true, false);
        } else {
            LineInitDataProvider mProvider = new LineInitDataProvider(mConvert, mSharpManagerType);
            mProvider.setGroupValue(getGroupValue());
            VideoLineStaticInfo staticInfo = new VideoLineStaticInfo();
            staticInfo.courseId = courseId;
            staticInfo.uuid = uuid;
            staticInfo.clientType = clientType;
            mProvider.setVideoStaticsInfo(staticInfo);
            setVideoInfo(videoId, mProvider, true, false);
        }
        // These assignments must come after setVideoInfo. Its clearVideoInfo nulls staticsUuid and
        // staticsCourseId, so saving them earlier would lose them. They are read back when a line
        // is switched.
        this.videoId = videoId;
        this.mLineChangeConvert = mConvert;
        this.staticsCourseId = courseId;
        this.staticsClientType = clientType;
        this.staticsUuid = uuid;
    }

    /**
     * Current speed, using the same modulo index that the rate click and clearVideoInfo use.
     */
    public float getRate() {
        return rateArr[rateIndex % rateArr.length];
    }

    private IPlayer.VideoEventListener mVideoEventListener = new IPlayer.VideoEventListener() {
        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            // Reapplies the selected speed once the player reaches STATE_INITIALIZED. This is how
            // a speed chosen before or during a line switch carries over to the new player source.
            if (eventCode == IPlayer.STATE_INITIALIZED) {
                setRate(rateArr[rateIndex % rateArr.length]);
            }
        }
    };

    private UiEventListener mUiEventListener = new UiEventListener() {
        @Override
        public void onUiEvent(int eventCode, Bundle bundle) {
            if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Screen_Click) {
                toggleScreen();
            } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Rate_Choose_Click) {
                // Advances to the next speed and wraps around. For example, index 2 (1.5x) becomes
                // 3, and 3 % 3 = 0 gives 1.0x with the label "1.0x".
                rateIndex++;
                setRate(rateArr[rateIndex % rateArr.length]);
                getGroupValue().putString("value_ui_controller_rate", rateArrS[rateIndex % rateArrS.length]);
            } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Line_Select) {
                // The chosen position in the line list shown by the popup. It is checked against
                // the line list stored in the group value, and an empty list, missing info or
                // out-of-range index does nothing.
                int position = bundle.getInt("int_arg1");
                LineListGetResponse.RT rt = (LineListGetResponse.RT) getGroupValue().get("value_service_line_list_info");
                if (rt == null || CollectionsUtil.isListEmpty(rt.lines) || (position < 0 || position >= rt.lines.size())) {
                    return;
                }

                // Read before the source changes, so playback can resume at the same point on the
                // new line.
                long currentPostion = getCurrentPosition();
                // Uses the same provider family as the initial load: unencrypted when no converter
                // was given, otherwise the converting provider. The statistics come from the
                // fields saved at load time, plus the chosen line's name.
                if (mLineChangeConvert == null) {
                    LineChangeDataUnEncryptProvider.LineChangeInfo info = new LineChangeDataUnEncryptProvider.LineChangeInfo();
                    info.lineId = rt.lines.get(position).lineID;
                    info.videoId = videoId;
                    info.uuid = rt.uuid;
                    LineChangeDataUnEncryptProvider provider = new LineChangeDataUnEncryptProvider(null);
                    VideoLineStaticInfo staticInfo = new VideoLineStaticInfo();
                    staticInfo.courseId = staticsCourseId;
                    staticInfo.uuid = staticsUuid;
                    staticInfo.clientType = staticsClientType;
                    staticInfo.lineName = rt.lines.get(position).lineName;
                    provider.setVideoStaticsInfo(staticInfo);
                    // Calls the superclass directly to skip clearVideoInfo. The line list,
                    // subtitles and speed survive the switch, and the STATE_INITIALIZED listener
                    // reapplies the speed.
                    IjkPlayerVideoView.super.setVideoInfo(info, provider, true, false);
                } else {
                    LineChangeDataProvider.LineChangeInfo info = new LineChangeDataProvider.LineChangeInfo();
                    info.lineId = rt.lines.get(position).lineID;
                    info.videoId = videoId;
                    info.uuid = rt.uuid;
                    LineChangeDataProvider provider = new LineChangeDataProvider(mLineChangeConvert);
                    VideoLineStaticInfo staticInfo = new VideoLineStaticInfo();
                    staticInfo.courseId = staticsCourseId;
                    staticInfo.uuid = staticsUuid;
                    staticInfo.clientType = staticsClientType;
                    staticInfo.lineName = rt.lines.get(position).lineName;
                    provider.setVideoStaticsInfo(staticInfo);
                    IjkPlayerVideoView.super.setVideoInfo(info, provider, true, false);
                }
                start(currentPostion);
                // Marks the new line as selected only after the switch succeeded past validation.
                getGroupValue().putInt("value_service_line_select_index", position);
            }
        }
    };
    private SubtitleHelper.OnSubtitleListResultListener mSubtitleListResultListener = new SubtitleHelper.OnSubtitleListResultListener() {
        @Override
        public void onSubtitleListRequestStart() {

        }

        // A failed subtitle request hides the subtitle button that initVideoSubtitleByVideoId
        // turned on.
        @Override
        public void onSubtitleListError() {
            IReceiverGroup mReceiverGroup = getReceiverGroup();
            mReceiverGroup.getGroupValue().putBoolean("value_ui_controller_has_subtitle", false);
        }

        @Override
        public void onSubtitleListResult(List<SubtitleHelper.SubtitleInfo> subtitleList, DefaultJson rootJson) {
            // A null or empty subtitle list also hides the button. A non-empty list leaves it
            // shown.
            if (CollectionsUtil.isListEmpty(subtitleList)) {
                IReceiverGroup mReceiverGroup = getReceiverGroup();
                mReceiverGroup.getGroupValue().putBoolean("value_ui_controller_has_subtitle", false);
            }
        }
    };

    /**
     * Resets the per-video state before a new source. The line list and selection go back to null
     * and -1, subtitles are cleared in both the group value and the cover, and the speed returns
     * to index 0 (1.0x) with its label. The statistics uuid and course ID are nulled, and the
     * video-info producer is notified.
     */
    private void clearVideoInfo() {
        getGroupValue().putObject("value_service_line_name_list", null);
        getGroupValue().putObject("value_service_line_list_info", null);
        getGroupValue().putInt("value_service_line_select_index", -1);

        getGroupValue().putInt("value_subtitle_select_index", -1);
        getGroupValue().putObject("value_subtitle_name_list", null);

        rateIndex = 0;
        // Applies the reset speed to the player right away, not only on the next STATE_INITIALIZED
        // event.
        setRate(rateArr[rateIndex % rateArr.length]);
        getGroupValue().putString("value_ui_controller_rate", "1.0x");

        BaseReciver baseReciver = (BaseReciver) getReceiverGroup().getReceiver("cover_subtitle");
        if (baseReciver != null && baseReciver instanceof SubtitleCover) {
            SubtitleCover mSubCover = (SubtitleCover) baseReciver;
            mSubCover.clear();
        }
        staticsUuid = null;
        staticsCourseId = null;
        mVideoInfoEventProducer.notifyVideoInfoClear();
    }

    private IReceiverGroup.OnGroupValueUpdateListener mInternalGroupValueUpdataListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{
                    "value_videoview_orientation_state"
            };
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if (TextUtils.equals(key, "value_videoview_orientation_state")) {
                // The value must be a non-null Integer, because the cast unboxes it. 0 is
                // forwarded as 0, and any other value is forwarded as 1.
                if ((int) value == 0) {
                    mVideoViewOrientationEventProducer.notifyOrientationConfigChanged(0);
                } else {
                    mVideoViewOrientationEventProducer.notifyOrientationConfigChanged(1);
                }
            }
        }
    };

    private GravitySensorInteruptListener mGravitySensorInteruptListener = new GravitySensorInteruptListener() {
        @Override
        public boolean isInteruptGravitySeneor(int gravityOrientation) {
            if (getGroupValue() != null) {
                return getGroupValue().getBoolean("value_ui_is_lock");
            }
            return false;
        }
    };

}
