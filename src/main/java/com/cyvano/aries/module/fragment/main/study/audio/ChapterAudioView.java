/*
 * Hosts a chapter audio screen: the scrollable chapter text sits above a bottom playback control.
 * It turns course entries into a playlist of Song objects for the PlayManager singleton and
 * renders chapter text and images that AudioPresenter returns through onAudioContentByChapterId.
 * Callers set the course name and image first, then call initCourseList to build the playlist,
 * then initData or reLoad to choose a track index and start time. Image heights computed while
 * rendering go into the static list AriesApplication.imgPositions, which AudioHandler reads when a
 * span is clicked. getPlayInfo and getPosition read the current progress back from PlayManager.
 */
package com.cyvano.aries.module.fragment.main.study.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.aries.common.event.SwitchAudioEvent;
import com.cyvano.aries.AriesApplication;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.audio.bean.AudioTextContent;
import com.cyvano.aries.module.fragment.main.study.audio.mvp.AudioContract;
import com.cyvano.aries.module.fragment.main.study.audio.mvp.AudioPresenter;
import com.cyvano.aries.module.fragment.main.study.video.bean.PlayInfo;
import com.cyvano.aries.module.fragment.main.study.video.mvp.AbstractStudyDetailsContract;
import com.cyvano.aries.module.fragment.main.study.video.mvp.StudyDetailsContract;
import com.cyvano.aries.module.fragment.main.study.video.mvp.StudyDetailsPresenter;
import com.cyvano.aries.module.fragment.main.study.video.util.ProgressUtil;
import com.cyvano.aries.view.audio.AudioTextView;
import com.cyvano.aries.view.audio.ImgPosition;
import com.cyvano.aries.view.audio.LinkMovementMethodExt;
import com.cyvano.aries.view.audio.MessageSpan;
import com.lantalio.audio.adapter.CourseSoundExpansion;
import com.lantalio.audio.bean.ChapterInfo;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.manager.AudioSPUtils;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.audio.view.BottomControlView;
import com.lantalio.common.util.utils.DisplayUtil;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.DensityUtil;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class ChapterAudioView extends FrameLayout implements View.OnClickListener, AudioContract.IView {

    private NestedScrollView scrollView;
    private TextView tvChapterName;
    private RelativeLayout rlContent;
    private RelativeLayout rlBack;
    private BottomControlView bottomControlView;
    private TextView tvTitle;
    private ImageView ivToVideoView;
    private AudioTextView tvContent;
    private List<Song> mSongs = new ArrayList<>();
    /**
     * Cleared together with mSongs each time the playlist is rebuilt.
     */
    private ArrayList<Integer> mTotalTime = new ArrayList<>();
    private String courseImage;
    private String courseName;
    private String mCourseId, classId, recruitId;
    /**
     * Set to FROM_VIDEO by initCourseList; the chapter-list callback starts playback only when the
     * value differs from FROM_VIDEO.
     */
    private FromType mCurrentFromType;
    /**
     * Start time in seconds as passed in, kept before initSong converts its own copy to
     * milliseconds.
     */
    private int mCurrentTime;
    /**
     * Kept so the reload button can repeat the last chapter request.
     */
    private String audioId;
    private AudioContract.IPresenter presenter;
    private StudyDetailsContract.IPresenter studyPresenter;
    private String uid;
    /**
     * Filled by initCourseList or by a successful chapter-list response; initSong does nothing
     * while it is null or empty.
     */
    private List<ChapterInfo.CoursesBean> mCourseList;
    /**
     * Index into PlayManager's total list, used by the chapter-list callback and by initData; it
     * must be below the list size when a dispatch happens.
     */
    private int songIndex = 0;
    private String type, targetId;

    /**
     * Must be called before initCourseList, because initAudioList copies courseName into each Song
     * it builds; songs built earlier keep the old value.
     */
    public void setCouseName(String couseName) {
        this.courseName = couseName;
    }

    /**
     * Like the course name, the image is copied into each Song only when the playlist is built.
     */
    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }


    public ChapterAudioView(@NonNull Context context) {
        this(context, null);
    }

    public ChapterAudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here, so init always runs and the child views and presenters
     * exist once construction returns.
     */
    public ChapterAudioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Tells the audio presenter to tear down when the view leaves its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogCatUtil.DLog("aries-tag", "onDetachedFromWindow");
        presenter.destory();
    }

    private onEventListener mListener;

    /**
     * Records how this screen was entered.
     */
    private enum FromType {
        FROM_VIDEO, FROM_AUDIO, FROM_AUDIO_TEXT
    }

    public void setonEventListener(onEventListener listener) {
        this.mListener = listener;
    }

    /**
     * A null listener makes the back and jump-to-video clicks do nothing.
     */
    public interface onEventListener {
        void onFinish();

        void onJumpVideo();
    }

    /**
     * Entry from the video screen: stores the ids, keeps the course list for initSong and rebuilds
     * the playlist, copying skipTime into every Song.
     */
    public void initCourseList(String courseId, String classId, String recruitId, List<ChapterInfo.CoursesBean> courseList, int skipTime) {
        this.mCurrentFromType = FromType.FROM_VIDEO;
        this.mCourseList = courseList;
        mCourseId = courseId;
        this.classId = classId;
        this.recruitId = recruitId;
        initAudioList(courseList, skipTime);
    }


    /**
     * Inflates the layout, attaches it as the only child, wires the click listeners and creates
     * each presenter if it is still null.
     */
    private void init() {
        View view = View.inflate(getContext(), R.layout.activity_audio_details, null);
        scrollView = view.findViewById(R.id.scrollView);
        rlContent = view.findViewById(R.id.rl_content);

        bottomControlView = view.findViewById(R.id.controlView);
        tvContent = view.findViewById(com.necer.R.id.tv_content);
        ivToVideoView = view.findViewById(R.id.iv_jump_to_videoView);
        tvTitle = view.findViewById(R.id.tv_audio_title);
        rlBack = view.findViewById(com.dordenex.college.R.id.rl_back);
        tvChapterName = view.findViewById(com.dordenex.college.R.id.tv_chapter_name);


        ivToVideoView.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        view.findViewById(R.id.tv_reload).setOnClickListener(this);
        this.addView(view);
        if (presenter == null) {
            presenter = new AudioPresenter(this);
        }
        if (studyPresenter == null) {
            // The chapter-list callback sets the text area's visibility: it is shown for a null
            // entity, for a null rt and for a non-empty course list, and hidden for an empty list;
            // a status other than SUCCESS leaves it unchanged.
            studyPresenter = new StudyDetailsPresenter(new AbstractStudyDetailsContract() {

                @Override
                public void onChapterList(BaseEntity<ChapterInfo> entity, String error) {
                    super.onChapterList(entity, error);
                    LogCatUtil.DLog("aries-tag", "error= " + error);
                    if (entity == null) {
                        scrollView.setVisibility(View.VISIBLE);
                    } else {
                        if ("SUCCESS".equals(entity.status)) {
                            final ChapterInfo rt = entity.getRt();
                            if (rt != null) {
                                List<ChapterInfo.CoursesBean> courses = rt.getCourses();
                                if (CollectionsUtil.isListEmpty(courses)) {
                                    scrollView.setVisibility(View.GONE);
                                    LogCatUtil.DLog("aries-tag", "暂时没有数据");
                                } else {
                                    scrollView.setVisibility(View.VISIBLE);
                                    mCourseList = courses;
                                    // Starts the track at songIndex only when the view was not
                                    // entered from video, nothing is playing and PlayManager
                                    // already holds a non-empty playlist.
                                    if (mCurrentFromType != FromType.FROM_VIDEO && !PlayManager.getInstance(ChapterAudioView.this.getContext()).isPlaying() && PlayManager.getInstance(ChapterAudioView.this.getContext()).getTotalList() != null && PlayManager.getInstance(ChapterAudioView.this.getContext()).getTotalList().size() > 0) {
                                        PlayManager.getInstance(ChapterAudioView.this.getContext()).getTotalList().get(songIndex);


                                        PlayManager.getInstance(ChapterAudioView.this.getContext()).dispatch(PlayManager.getInstance(ChapterAudioView.this.getContext()).getTotalList().get(songIndex), null);

                                    }
                                }
                            } else {
                                scrollView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }


        // The chapter name header appears once the text is scrolled 50dp or more. The control
        // hides while scrollY grows and shows while it shrinks; an unchanged scrollY leaves it as
        // it is.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogCatUtil.DLog("aries-tag", "getScrollView= " + scrollView.getScrollY());
                if (scrollView.getScrollY() >= DensityUtil.dip2px(50)) {
                    LogCatUtil.DLog("aries-tag", "=--true");
                    tvChapterName.setVisibility(View.VISIBLE);
                } else {
                    LogCatUtil.DLog("aries-tag", "=--false");
                    tvChapterName.setVisibility(View.INVISIBLE);
                }


                if (scrollY > oldScrollY) {
                    bottomControlView.hide();
                }
                if (scrollY < oldScrollY) {

                    bottomControlView.show();

                }

            }
        });
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setJumpBtnVisiable(int value) {
        ivToVideoView.setVisibility(value);
    }

    /**
     * Returns early without storing anything when courseId, type or targetId is empty, so a later
     * reload reuses the previous values. The text arrives later through onAudioContentByChapterId.
     */
    public void loadChapterContent(String audioId, String courseId, String classId, String recruitId, String type, String targetId) {

        if (StringUtils.isEmpty(courseId) || StringUtils.isEmpty(type) || StringUtils.isEmpty(targetId)) {
            return;
        }
        this.audioId = audioId;
        mCourseId = courseId;
        this.classId = classId;
        this.recruitId = recruitId;
        this.type = type;
        this.targetId = targetId;

        presenter.getAudioContentByChapterId(courseId, type, targetId);


    }

    /**
     * Builds one Song per course entry in the same order, so a playlist index matches a course
     * index. A null or empty list leaves both mSongs and PlayManager's list untouched.
     */
    private void initAudioList(List<ChapterInfo.CoursesBean> coursesBeanList, int skipTime) {
        if (coursesBeanList != null && coursesBeanList.size() > 0) {
            mSongs.clear();
            mTotalTime.clear();
            for (int i = 0; i < coursesBeanList.size(); i++) {
                ChapterInfo.CoursesBean coursesBean = coursesBeanList.get(i);
                Song song = new Song();
                song.setArtist("");
                song.setCourseName(courseName);
                song.setTitle(coursesBean.getTitle());
                song.setAlbum("");
                // An empty audio id falls back to "0".
                song.setAudioId(StringUtils.isEmpty(coursesBean.getAudioId()) ? "0" : coursesBean.getAudioId());
                song.setVideoId(coursesBean.getVideoId());
                song.setSize(124);
                song.setCourseType(coursesBean.getCourseCategory());

                song.setChapterId(coursesBean.getChapterId());//章节Id
                song.setLessonId(coursesBean.getLessonId());//小节Id
                song.setLessonVideoId(coursesBean.getLessonVideoId());//小节视频Id
                song.setType(coursesBean.getType() + "");
                song.setChapterSort(coursesBean.getChapterSort());
                song.setLessonSort(coursesBean.getLessonSort());
                song.setLessonVideoSort(coursesBean.getLessonVideoSort());
                song.setImage(courseImage);
                song.setNotification(true);
                song.setCourseId(mCourseId);
                // The progress target for each track is the lesson id that ProgressUtil derives
                // from the course entry.
                song.setTargetId(ProgressUtil.getLessonId(coursesBean));


                song.setClassId(coursesBean.getClassId());
                song.setRecruitId(coursesBean.getRecruitId());
                song.setSkipTime(skipTime);

                // The first video entry's URLs become the song's defaults before the clarity
                // search below.
                if (coursesBean.getVideoInfoList() != null && coursesBean.getVideoInfoList().size() > 0) {
                    song.setVideoUrl(coursesBean.getVideoInfoList().get(0).getVideoUrl());
                    song.setAudioUrl(coursesBean.getVideoInfoList().get(0).getAudioUrl());
                }


                // Prefer the audio URL of the "流畅" or "标准" clarity, falling back to its video URL
                if (coursesBean.getVideoInfoList() != null && coursesBean.getVideoInfoList().size() > 0) {
                    // The first entry named with either clarity wins, and within it the audio URL
                    // beats the video URL. Falling back to the video URL also switches audioId to
                    // the video id, or "0" when it is empty. An entry with neither URL is skipped
                    // and the search goes on; if nothing matches, path and duration stay unset.
                    // Duration is in milliseconds, for example 125 seconds gives 125000.
                    for (int j = 0; j < coursesBean.getVideoInfoList().size(); j++) {

                        ChapterInfo.CoursesBean.VideoInfoBean videoInfoBean = coursesBean.getVideoInfoList().get(j);

                        if (!StringUtils.isEmpty(videoInfoBean.getClarityName()) && videoInfoBean.getClarityName().equals("流畅")) {
                            if (!StringUtils.isEmpty(videoInfoBean.getAudioUrl())) {
                                song.setPath(coursesBean.getVideoInfoList().get(j).getAudioUrl());
                                song.setDuration(coursesBean.getTotalVideoSec() * 1000);
                                break;
                            } else if (!StringUtils.isEmpty(videoInfoBean.getVideoUrl())) {
                                song.setPath(coursesBean.getVideoInfoList().get(j).getVideoUrl());
                                song.setDuration(coursesBean.getTotalVideoSec() * 1000);
                                song.setAudioId(StringUtils.isEmpty(coursesBean.getVideoId()) ? "0" : coursesBean.getVideoId());

                                break;
                            }

                        } else if (!StringUtils.isEmpty(videoInfoBean.getClarityName()) && videoInfoBean.getClarityName().equals("标准")) {
                            if (!StringUtils.isEmpty(videoInfoBean.getAudioUrl())) {
                                song.setPath(coursesBean.getVideoInfoList().get(j).getAudioUrl());
                                song.setDuration(coursesBean.getTotalVideoSec() * 1000);
                                break;
                            } else if (!StringUtils.isEmpty(videoInfoBean.getVideoUrl())) {
                                song.setPath(coursesBean.getVideoInfoList().get(j).getVideoUrl());
                                song.setDuration(coursesBean.getTotalVideoSec() * 1000);
                                song.setAudioId(StringUtils.isEmpty(coursesBean.getVideoId()) ? "0" : coursesBean.getVideoId());
                                break;
                            }
                        }
                    }
                }

                song.setHearerCount(1);
                mSongs.add(song);
            }

            // The finished list and the course expansion are handed to the shared PlayManager,
            // which the rest of this view reads from.
            PlayManager.getInstance(getContext()).setTotalList(mSongs);
            PlayManager.getInstance(getContext()).setTypeExpansion(new CourseSoundExpansion());
        } else {
            LogCatUtil.DLog("aries-tag", "无音频列表");
        }


    }


    /**
     * Stores the ids, turns on auto-play of the next track and clears the static close flag so the
     * control shows again. It then requests the chapter text and prepares the chosen track only
     * while PlayManager is not playing, so playback already in progress is not restarted.
     */
    public void initData(boolean isUserAction, String courseId, String classId, String recruitId, String uid, int currentTime, int index, String type, String targetId) {
        LogCatUtil.DLog("aries-tag", "audio initData currentTime= " + currentTime);
        mCurrentTime = currentTime;
        songIndex = index;
        this.mCourseId = courseId;
        this.classId = classId;
        this.recruitId = recruitId;
        this.uid = uid;
        PlayManager.getInstance(getContext()).mAutoPlayNext = true;
        PlayManager.getInstance(getContext()).setUid(uid);
        BottomControlView.mCloseClicked = false;
        bottomControlView.show();

        this.type = type;
        this.targetId = targetId;
        presenter.getAudioContentByChapterId(courseId, type, targetId);

        if (PlayManager.getInstance(getContext()).getTotalList() != null && PlayManager.getInstance(getContext()).getTotalList().size() >= 0 && !PlayManager.getInstance(getContext()).isPlaying()) {
            initSong(isUserAction, currentTime, index);
        }

    }

    /**
     * Like initData, but the track is always treated as a user action, and PlayManager's playlist
     * must be non-empty.
     */
    public void reLoad(String uid, int currentPosition, int audioIndex, String courseId, String classId, String recruitId, String currentType, String currentTargetId) {
        this.songIndex = audioIndex;
        this.mCourseId = courseId;
        this.classId = classId;
        this.recruitId = recruitId;
        this.uid = uid;
        PlayManager.getInstance(getContext()).mAutoPlayNext = true;
        PlayManager.getInstance(getContext()).setUid(uid);
        PlayManager.getInstance(getContext()).mAutoPlayNext = true;
        PlayManager.getInstance(getContext()).setUid(uid);
        BottomControlView.mCloseClicked = false;
        bottomControlView.show();

        this.type = currentType;
        this.targetId = currentTargetId;
        presenter.getAudioContentByChapterId(mCourseId, currentType, targetId);

        if (PlayManager.getInstance(getContext()).getTotalList() != null && PlayManager.getInstance(getContext()).getTotalList().size() > 0 && !PlayManager.getInstance(getContext()).isPlaying()) {
            initSong(true, currentPosition, audioIndex);
        }
    }

    /**
     * currentTime is in seconds; a negative index returns at once. Nothing is prepared until
     * mCourseList holds entries.
     */
    private void initSong(boolean isUserAction, int currentTime, int index) {
        if (index < 0) {
            return;
        }
        mCurrentTime = currentTime;
        if (mCourseList != null && mCourseList.size() > 0) {
            // 0 stays 0. Values above 3 move back 3 seconds and become milliseconds, for example
            // 65 becomes 62 and then 62000. Values from 1 to 3, and negative values, pass through
            // unchanged.
            if (currentTime == 0) {
                currentTime = 0;
            } else if (currentTime > 3) {
                currentTime = currentTime - 3;
                currentTime = currentTime * 1000;
            }
            PlayManager.getInstance(getContext()).setCurrentTime(currentTime);

            // Only for a user action: the start time is saved under the track's audio id before
            // the dispatch, and SwitchAudioEvent is posted afterwards. index must be below the
            // playlist size.
            if (isUserAction && PlayManager.getInstance(getContext()).getTotalList() != null && PlayManager.getInstance(getContext()).getTotalList().size() > 0) {


                AudioSPUtils.saveAudioProgress(PlayManager.getInstance(getContext()).getTotalList().get(index).getAudioId(), currentTime);
                PlayManager.getInstance(getContext()).dispatch(PlayManager.getInstance(getContext()).getTotalList().get(index), null);

                EventBus.getDefault().post(new SwitchAudioEvent());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_jump_to_videoView:
                if (mListener != null) mListener.onJumpVideo();
                break;
            case com.dordenex.college.R.id.rl_back:
                if (mListener != null) {
                    mListener.onFinish();
                }

                break;
            // Repeats the chapter request with the last stored ids.
            case R.id.tv_reload:
                loadChapterContent(audioId, mCourseId, classId, recruitId, type, targetId);
                break;
        }
    }

    /**
     * Anything other than an AudioTextContent is ignored. The shared image list is cleared first,
     * so it only ever describes the chapter being rendered.
     */
    @Override
    public void onAudioContentByChapterId(Object object) {
        String sort = "";
        StringBuilder sb1 = new StringBuilder();
        if (object instanceof AudioTextContent) {
            AudioTextContent mEntity = (AudioTextContent) object;
            AriesApplication.imgPositions.clear();
            if (mEntity != null && mEntity.rt != null) {

                if (!StringUtils.isEmpty(mEntity.rt.sort)) {
                    sort = mEntity.rt.sort;
                }
                // With an empty sort the title starts with a single space.
                tvTitle.setText(sort + " " + mEntity.rt.title);
                tvChapterName.setText(sort + " " + mEntity.rt.title);

                if (mEntity.rt.chapterContent != null && mEntity.rt.chapterContent.size() > 0) {
                    List<AudioTextContent.RT.ChapterContent> mList = mEntity.rt.chapterContent;
                    int position = 0;
                    for (int i = 0; i < mList.size(); i++) {
                        AudioTextContent.RT.ChapterContent mModel = mList.get(i);
                        // Text blocks: CRLF is replaced before a lone LF so each Windows line
                        // break becomes one <br/> rather than a stray carriage return before one.
                        // Each block ends with its own break.
                        if (mModel.type.equals("1")) {
                            String content = mModel.text;
                            content = content.replaceAll("\\r\\n", "<br/>");
                            content = content.replaceAll("\\n", "<br/>");
                            sb1.append("").append(content).append("<br/>");

                        } else if (mModel.type.equals("2")) {
                            // An image is included only when scaleXY is present and is not the
                            // literal "null". position counts only included images, so it matches
                            // the order of the img tags.
                            if (mModel.scaleXY != null && !TextUtils.isEmpty(mModel.scaleXY) && !mModel.scaleXY.equals("null")) {
                                sb1.append("").append("<img src='").append(mModel.image).append("'/>").append("<br>");

                                ImgPosition imgPositon = new ImgPosition();
                                imgPositon.url = mModel.image;
                                imgPositon.position = position;
                                // Height keeps the aspect ratio across the screen width minus
                                // 50dp. For example, with a 1080px screen at 3x density, 1080
                                // minus 150 is 930, divided by a scaleXY of 1.5 gives 620. A
                                // scaleXY that is not a number makes Float.valueOf throw
                                // NumberFormatException.
                                imgPositon.height = (int) (1.0f * (DensityUtil.getScreenWidth() - DisplayUtil.getInstance().dip2px(50)) / Float.valueOf(mModel.scaleXY));
                                AriesApplication.imgPositions.add(imgPositon);

                                position++;
                            }
                        }
                    }
                }
            }

            LogCatUtil.DLog("aries-tag", "sb1= " + sb1.toString());
            // The handler is handed to the text view along with the HTML.
            tvContent.setHtmlFromString(handler, sb1.toString());


            // LinkMovementMethod makes the spans in the text respond to taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());

            // A newly loaded chapter starts at the top.
            scrollView.scrollTo(0, 0);

            // Resets the height to wrap_content before measuring, so a height stretched for an
            // earlier short chapter does not carry over.
            FrameLayout.LayoutParams contentParams = (LayoutParams) rlContent.getLayoutParams();
            contentParams.height = LayoutParams.WRAP_CONTENT;
            rlContent.setLayoutParams(contentParams);

            // One-shot listener: it removes itself, then stretches content shorter than the screen
            // height minus 60dp to the full screen height. For example, with a 2000px screen and
            // 60dp equal to 180px, the threshold is 1820, so 1500px of content is set to 2000.
            rlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    rlContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    int height = rlContent.getHeight();
                    int screenHeight = DensityUtil.getScreenHeight();
                    LogCatUtil.DLog("aries-tag", "height = " + height + "  screenHeight= " + screenHeight);

                    if (height < (screenHeight - DensityUtil.dip2px(60))) {
                        ViewGroup.LayoutParams layoutParams = rlContent.getLayoutParams();
                        FrameLayout.LayoutParams params = (LayoutParams) layoutParams;
                        params.height = screenHeight;
                        rlContent.setLayoutParams(params);
                    }

                }
            });


        }


    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view.
     */
    private final AudioHandler handler = new AudioHandler();


    /**
     * Static, so a pending message holds no reference to the view.
     */
    private static final class AudioHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Message WHAT_SPAN_CLICK carries the spans of the rendered text. position ends as the index of
            // the last recorded image whose URL matches the span's source.
            if (msg.what == LinkMovementMethodExt.WHAT_SPAN_CLICK) {
                MessageSpan messageSpan = (MessageSpan) msg.obj;
                Object[] targetSpans = messageSpan.getObj();
                // Stays 0 when no recorded URL matches the clicked image.
                int position = 0;

                ArrayList<String> imgUrls = new ArrayList<>();
                imgUrls.clear();


                for (int i = 0; i < targetSpans.length; i++) {
                    if (targetSpans[i] instanceof ImageSpan) {
                        String img = ((ImageSpan) targetSpans[i]).getSource();
                        // Find the index of this image among the recorded image positions
                        for (int j = 0; j < AriesApplication.imgPositions.size(); j++) {
                            ImgPosition imgPositon = AriesApplication.imgPositions.get(j);
                            if (img.equals(imgPositon.url)) {
                                position = j;
                            }
                            imgUrls.add(imgPositon.url);
                        }
                        LogCatUtil.DLog("pwd", "position= " + position + "  " + img);

                    }
                }


            }


        }
    }

    /**
     * Returns null when nothing is current or the current song is not in the playlist. Progress is
     * converted from milliseconds to whole seconds, for example 62500 gives 62.
     */
    public PlayInfo getPlayInfo() {

        if (PlayManager.getInstance(getContext()).getCurrentSong() == null) {
            return null;
        }

        PlayInfo playInfo = new PlayInfo();
        LogCatUtil.DLog("aries-tag", "currentTime= " + PlayManager.getInstance(getContext()).getCurrentPosition() / 1000);
        playInfo.setCurrentProgressTime(PlayManager.getInstance(getContext()).getCurrentPosition() / 1000);
        playInfo.setClassId(PlayManager.getInstance(getContext()).getCurrentSong().getClassId());
        playInfo.setRecruitId(PlayManager.getInstance(getContext()).getCurrentSong().getRecruitId());
        playInfo.setTargetId(PlayManager.getInstance(getContext()).getCurrentSong().getTargetId());

        int position = getPosition();
        if (position == -1) {
            return null;
        }
        playInfo.setPosition(position);
        return playInfo;
    }


    /**
     * 获取位置
     */
    public int getPosition() {
        // Returns -1 when there is no playlist or when indexOf, which compares with equals, does
        // not find the current song.
        if (PlayManager.getInstance(getContext()).getTotalList() == null) {
            return -1;
        }
        final int position = PlayManager.getInstance(getContext()).getTotalList().indexOf(PlayManager.getInstance(getContext()).getCurrentSong());
        return position;
    }

    /**
     * The null check only matters if this is called before init has assigned the control.
     */
    public void hideBottomView() {
        if (bottomControlView != null) {
            bottomControlView.hide();
        }
    }
}
