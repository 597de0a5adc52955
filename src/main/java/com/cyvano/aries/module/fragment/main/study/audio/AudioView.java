/*
 * Hosts an audio chapter page: it inflates a layout, shows the chapter's text fetched through
 * AudioPresenter, and drives the shared PlayManager playlist. Callers first build the playlist
 * with initCourseList, which turns each course into a Song. They then call initData or reLoad,
 * which store the ids, ask for the chapter text and, while PlayManager is not playing, seek and
 * dispatch the song at the given index through initSong. The text reply arrives in
 * onAudioContentByChapterId, which builds HTML and fills the application-wide imgPositions list
 * that AudioHandler reads when an image span is clicked. Scroll changes toggle the header chapter
 * name and the bottom player, and getPlayInfo reports the current progress from PlayManager.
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
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.cyvano.aries.view.audio.AudioTextView;
import com.cyvano.aries.view.audio.ImgPosition;
import com.cyvano.aries.view.audio.LinkMovementMethodExt;
import com.cyvano.aries.view.audio.MessageSpan;
import com.lantalio.audio.adapter.CourseBookSoundExpansion;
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

/**
 * Implements AudioContract.IView so that AudioPresenter can hand chapter text back through
 * onAudioContentByChapterId, and handles the clicks of its own back, jump and reload views.
 */
public class AudioView extends FrameLayout implements View.OnClickListener, AudioContract.IView {
    /**
     * May stay null; onClick checks it before each callback.
     */
    private onEventListener mListener;
    private BottomControlView bottomControlView;
    private RelativeLayout rlBack;
    private TextView tvChapterName;
    private AudioContract.IPresenter presenter;
    private AudioTextView tvContent;
    private TextView tvTitle;
    /**
     * Only loadChapterContent stores this, and the reload button passes it back into that same
     * method.
     */
    private String audioId;
    //课程ID
    private String mCourseId;
    //班级ID
    private String classId;

    private String recruitId;

    private String courseName, courseImage;
    private ImageView ivToVideoView;
    private NestedScrollView scrollView;
    private RelativeLayout rlContent;
    /**
     * Set by initCourseList or by the chapter-list callback; initSong does nothing while this is
     * null or empty.
     */
    private List<ChapterInfo.CoursesBean> mCourseList;
    private StudyDetailsContract.IPresenter studyPresenter;

    /**
     * Cleared, refilled and handed to PlayManager.setTotalList by initAudioList.
     */
    private List<Song> mSongs = new ArrayList<>();
    private ArrayList<Integer> mTotalTime = new ArrayList<>();
    /**
     * Index into PlayManager's total list; the chapter-list callback dispatches the song at this
     * index, so it must be within that list's bounds.
     */
    private int songIndex = 0;
    /**
     * Progress in seconds as passed by the caller, stored before initSong's three-second rewind
     * and millisecond conversion.
     */
    private int mCurrentTime;
    private String uid;
    private String type, targetId;
    //启动来源
    private FromType mCurrentFromType;

    /**
     * Passed to tvContent.setHtmlFromString so that span clicks in the rendered text reach
     * AudioHandler as messages.
     */
    private final AudioHandler handler = new AudioHandler();

    public void setCouseName(String couseName) {
        this.courseName = couseName;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so init runs exactly once per instance.
     */
    public AudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setonEventListener(onEventListener listener) {
        mListener = listener;
    }

    /**
     * Marks the view as opened from the video page, stores the ids and course list, then rebuilds
     * the PlayManager playlist from the courses.
     */
    public void initCourseList(String courseId, String classId, String recruitId, List<ChapterInfo.CoursesBean> courses, int skipTime) {
        mCurrentFromType = FromType.FROM_VIDEO;
        mCourseList = courses;
        mCourseId = courseId;
        this.classId = classId;
        this.recruitId = recruitId;
        initAudioList(courses, skipTime);

    }

    /**
     * Inflates the layout and looks up its views, some through R classes of other modules. It
     * wires the click and scroll listeners and creates both presenters. Since this runs from the
     * constructor, the null checks always find the presenters unset.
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
        // Views are added only after their listeners are attached, so the inflated tree is
        // complete when it becomes a child.
        addView(view);
        if (presenter == null) {
            presenter = new AudioPresenter(this);
        }
        if (studyPresenter == null) {
            studyPresenter = new StudyDetailsPresenter(new AbstractStudyDetailsContract() {
                @Override
                public void onChapterList(BaseEntity<ChapterInfo> response, String errorMsg) {
                    // A null response or a null rt shows the scroll view. A status other than
                    // SUCCESS leaves visibility unchanged, and an empty course list hides it.
                    super.onChapterList(response, errorMsg);
                    LogCatUtil.DLog("college-tag", "error= " + errorMsg);
                    if (response != null) {
                        if ("SUCCESS".equals(response.status)) {
                            ChapterInfo rt = response.getRt();
                            if (rt != null) {
                                List<ChapterInfo.CoursesBean> courses = rt.getCourses();
                                if (!CollectionsUtil.isListEmpty(courses)) {
                                    scrollView.setVisibility(View.VISIBLE);
                                    mCourseList = courses;
                                    //如果不是从视频页进入并且当前音频未播放,那么播放音频列表音频
                                    if (mCurrentFromType != FromType.FROM_VIDEO) {
                                        // Autoplays only when nothing is playing and the playlist
                                        // has at least one song; the song picked is the one at
                                        // songIndex.
                                        if (!PlayManager.getInstance(getContext()).isPlaying() && PlayManager.getInstance(getContext()).getTotalList() != null && PlayManager.getInstance(getContext()).getTotalList().size() > 0) {
                                            PlayManager.getInstance(getContext()).getTotalList().get(songIndex);
                                            PlayManager.getInstance(getContext()).dispatch(PlayManager.getInstance(getContext()).getTotalList().get(songIndex), null);
                                        }
                                    }
                                } else {
                                    scrollView.setVisibility(View.GONE);
                                    LogCatUtil.DLog("college-tag", "暂时没有数据");
                                }
                            } else {
                                scrollView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        scrollView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        // Reacts to every scroll: the header chapter name depends on the absolute offset, while
        // the bottom player depends on direction.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogCatUtil.DLog("college-tag", "getScrollView= " + scrollView.getScrollY());
                // The threshold is 50dp in pixels, e.g. 150px at density 3, so a scroll offset of
                // 160 shows the chapter name and 100 hides it.
                if (scrollView.getScrollY() >= DensityUtil.dip2px(50)) {
                    LogCatUtil.DLog("college-tag", "=--true");
                    tvChapterName.setVisibility(VISIBLE);
                } else {
                    LogCatUtil.DLog("college-tag", "=--false");
                    tvChapterName.setVisibility(INVISIBLE);
                }
                // When scrollY equals oldScrollY (a horizontal-only change), neither branch runs
                // and the player keeps its state.
                if (scrollY > oldScrollY) {
                    //滑动底部播放器也消失
                    bottomControlView.hide();

                }
                if (scrollY < oldScrollY) {
                    //上拉滑动到顶部时，底部播放器也显示
                    bottomControlView.show();
                }
            }
        });
    }


    /**
     * 设置是否显示跳转视频界面按钮
     *
     * @param value
     */
    public void setJumpBtnVisiable(int value) {
        // value is a View visibility constant, but when PlayManager's type expansion is a
        // CourseBookSoundExpansion the button is forced to GONE whatever was passed.
        ivToVideoView.setVisibility(value);
        //专辑课文件不显示第一个按钮
        if (PlayManager.getInstance(getContext()).getTypeExpansion() instanceof CourseBookSoundExpansion) {
            ivToVideoView.setVisibility(View.GONE);
        }
    }


    /**
     * 加载章节的文字内容
     *
     * @param audioId   音频id
     * @param courseId  课id
     * @param classId   班级id
     * @param recruitId
     * @param type
     * @param targetId
     */
    public void loadChapterContent(String audioId, String courseId, String classId, String recruitId, String type, String targetId) {
        // An empty courseId, type or targetId returns before any field is stored, so a later
        // reload retries with the previous values.
        if (StringUtils.isEmpty(courseId) || StringUtils.isEmpty(type) || StringUtils.isEmpty(targetId)) {
            return;
        }
        this.audioId = audioId;
        mCourseId = courseId;
        this.classId = classId;
        this.recruitId = recruitId;
        this.type = type;
        this.targetId = targetId;
        // The presenter's reply comes back through onAudioContentByChapterId.
        presenter.getAudioContentByChapterId(courseId, type, targetId);

    }

    /**
     * 初始化音频列表
     *
     * @param coursesBeans
     */
    private void initAudioList(List<ChapterInfo.CoursesBean> coursesBeans, int skipTime) {
        // A null or empty list leaves mSongs and PlayManager's current playlist untouched.
        if (coursesBeans != null && coursesBeans.size() > 0) {
            mSongs.clear();
            mTotalTime.clear();

            for (int i = 0; i < coursesBeans.size(); i++) {
                Song song = coursesBeans.get(i).convert2Song();
                mSongs.add(song);
            }
            PlayManager.getInstance(getContext()).setTotalList(mSongs);
        } else {
            LogCatUtil.DLog("college-tag", "无音频列表");
        }

    }

    /**
     * @param isUserAction true 说明用户主动点击了列表 或切换了音频
     * @param currentTime  音频播放的进度  单位秒
     * @param index        音频的下标
     * @param courseId     课程ID
     */
    public void initData(boolean isUserAction, String courseId, String classId, String recruitId, String uid, int currentTime, int index, String type, String targetId) {

        // Besides storing state, this resets PlayManager's auto-play-next flag and the bottom
        // player's static close flag, so the player shows again after having been closed.
        LogCatUtil.DLog("college-tag", "audio initData currentTime= " + currentTime);
        mCurrentTime = currentTime;
        songIndex = index;
        mCourseId = courseId;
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

        // initSong runs only while PlayManager is not playing, so a song already playing keeps its
        // position and is not re-dispatched.
        if (PlayManager.getInstance(getContext()).getTotalList() != null && PlayManager.getInstance(getContext()).getTotalList().size() >= 0 && !PlayManager.getInstance(getContext()).isPlaying()) {
            initSong(isUserAction, currentTime, index);
        }

    }

    /**
     * Same setup as initData, except that it always treats the call as a user action, needs a
     * non-empty playlist and leaves mCurrentTime to initSong.
     */
    public void reLoad(String uid, int currentPosition, int audioIndex, String courseId, String classId, String recruitId, String currentType, String targetId) {
        songIndex = audioIndex;
        mCourseId = courseId;
        this.classId = classId;
        this.recruitId = recruitId;
        this.uid = uid;
        PlayManager.getInstance(getContext()).mAutoPlayNext = true;
        PlayManager.getInstance(getContext()).setUid(uid);
        BottomControlView.mCloseClicked = false;
        bottomControlView.show();
        this.type = currentType;
        this.targetId = targetId;
        presenter.getAudioContentByChapterId(mCourseId, currentType, targetId);

        if (PlayManager.getInstance(getContext()).getTotalList() != null && PlayManager.getInstance(getContext()).getTotalList().size() > 0 && !PlayManager.getInstance(getContext()).isPlaying()) {
            initSong(true, currentPosition, audioIndex);
        }

    }

    /**
     * A negative index returns at once, and an empty mCourseList skips both the seek and the
     * dispatch.
     */
    private void initSong(boolean isUserAction, int currentTime, int index) {
        if (index < 0) {
            return;
        }
        mCurrentTime = currentTime;
        if (mCourseList != null && mCourseList.size() > 0) {
            // Rewinds three seconds and converts to milliseconds, e.g. 10 becomes 7 and then 7000.
            // Values of 3 or less are passed on as they are.
            if (currentTime != 0 && currentTime > 3) {
                currentTime = currentTime - 3;
                currentTime *= 1000;  //进度条回退三秒(毫秒)
            }

            PlayManager.getInstance(getContext()).setCurrentTime(currentTime);
            // Only user actions save progress under the selected song's audio id and dispatch that
            // song; index must be a valid position in the total list.
            if (isUserAction && PlayManager.getInstance(getContext()).getTotalList() != null && PlayManager.getInstance(getContext()).getTotalList().size() > 0) {
                //如果是点击音频列表条目或切换音频
                AudioSPUtils.saveAudioProgress(PlayManager.getInstance(getContext()).getTotalList().get(index).getAudioId(), currentTime);
                PlayManager.getInstance(getContext()).dispatch(PlayManager.getInstance(getContext()).getTotalList().get(index), null);
                //发送切换音频事件
                EventBus.getDefault().post(new SwitchAudioEvent());
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_jump_to_videoView) {
            if (mListener != null) mListener.onJumpVideo();
        } else if (id == com.dordenex.college.R.id.rl_back) {
            if (mListener != null) mListener.onFinish();
        } else if (id == R.id.tv_reload) {
            // Re-requests the chapter text using the values stored by the last initData, reLoad or
            // loadChapterContent.
            loadChapterContent(audioId, mCourseId, classId, recruitId, type, targetId);
        }
    }

    @Override
    public void onAudioContentByChapterId(Object audioContent) {
        // Collects the chapter as one HTML string: text blocks with line breaks and image tags for
        // pictures.
        StringBuilder sb = new StringBuilder();
        if (audioContent instanceof AudioTextContent) {
            AudioTextContent textContent = (AudioTextContent) audioContent;
            // Cleared before rt is checked, so a reply without rt leaves no stale image positions
            // from the previous chapter.
            AriesApplication.imgPositions.clear();
            if (textContent != null && textContent.rt != null) {
                String sort = "";
                if (!StringUtils.isEmpty(textContent.rt.sort)) {
                    sort = textContent.rt.sort;
                }
                // With an empty sort the title starts with a single space; a null title is
                // concatenated as the text "null".
                tvTitle.setText(sort + " " + textContent.rt.title);
                tvChapterName.setText(sort + " " + textContent.rt.title);
                if (textContent.rt.chapterContent != null && textContent.rt.chapterContent.size() > 0) {
                    List<AudioTextContent.RT.ChapterContent> conList = textContent.rt.chapterContent;
                    int pos = 0;
                    for (int i = 0; i < conList.size(); i++) {
                        AudioTextContent.RT.ChapterContent chapterContent = conList.get(i);
                        // Type "1" is text and type "2" is an image; any other type adds nothing
                        // to the HTML.
                        if (chapterContent.type.equals("1")) {
                            // CRLF is replaced before bare LF so that no carriage return is left
                            // in front of the inserted break.
                            String s = chapterContent.text.replaceAll("\\r\\n", "<br/>").replaceAll("\\n", "<br/>");
                            sb.append("").append((s + "<br/>"));
                        } else if (chapterContent.type.equals("2")) {
                            if (chapterContent.scaleXY != null) {

                                // An image is added only when scaleXY is non-empty and is not the
                                // literal string "null"; otherwise it is skipped and pos does not
                                // advance.
                                if (!TextUtils.isEmpty(chapterContent.scaleXY) && !chapterContent.scaleXY.equals("null")) {
                                    //加载图片
                                    sb.append("").append("<img src='").append(chapterContent.image).append("'/>").append("<br>");
                                    ImgPosition imgPosition = new ImgPosition();
                                    imgPosition.url = chapterContent.image;
                                    // pos counts added images only, so it is the image's order
                                    // among images, not its index in conList.
                                    imgPosition.position = pos;
                                    // The height is the screen width minus 50dp, divided by
                                    // scaleXY; e.g. 1080 − 150 = 930 and scaleXY "1.5" give 620. A
                                    // non-numeric scaleXY throws NumberFormatException.
                                    imgPosition.height = (int) (1.0f * (DensityUtil.getScreenWidth() - DisplayUtil.getInstance().dip2px(50)) / Float.valueOf(chapterContent.scaleXY));
                                    // Entries are appended to the application-wide list, which is
                                    // cleared when new content arrives.
                                    AriesApplication.imgPositions.add(imgPosition);
                                    pos++;
                                }
                            }
                        }
                    }
                }
            }
            LogCatUtil.DLog("college-tag", "sb1= " + sb.toString());
            // Renders the HTML with the handler for span clicks; the movement method makes spans
            // in the text respond to touches.
            tvContent.setHtmlFromString(handler, sb.toString());
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());

            // Each new chapter starts at the top, since the content is replaced in the same scroll
            // view.
            scrollView.scrollTo(0, 0);

            // Height is reset to WRAP_CONTENT so that the layout pass below measures the new
            // content and not a height forced for an earlier chapter.
            FrameLayout.LayoutParams contentParams = (LayoutParams) rlContent.getLayoutParams();
            contentParams.height = LayoutParams.WRAP_CONTENT;
            rlContent.setLayoutParams(contentParams);

            // A one-shot listener that removes itself first, since the setLayoutParams call below
            // causes another layout pass that would otherwise call it again.
            rlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    rlContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    int h = rlContent.getHeight();
                    int screenHeight = DensityUtil.getScreenHeight();
                    LogCatUtil.DLog("college-tag", "height = " + h + "  screenHeight= " + screenHeight);
                    // Short content is stretched to the full screen height: with a 1920 screen and
                    // 60dp = 180px, a 1200 high block is raised to 1920, while 1800 is left as it
                    // is.
                    if (h < screenHeight - DensityUtil.dip2px(60)) {
                        FrameLayout.LayoutParams layoutParams = (LayoutParams) rlContent.getLayoutParams();
                        layoutParams.height = screenHeight;
                        rlContent.setLayoutParams(layoutParams);
                    }

                }
            });
        }
    }


    /**
     * Implemented by the hosting screen; each method is called only from onClick and only when a
     * listener is set.
     */
    public interface onEventListener {
        //跳转到视频播放界面
        void onJumpVideo();

        void onFinish();
    }


    /**
     * Static, so it keeps no reference to the enclosing view and reads image data only from
     * AriesApplication.imgPositions.
     */
    private static final class AudioHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            int position = 0;
            // The handler only looks at what == WHAT_SPAN_CLICK. position ends as the last imgPositions index
            // whose url matches, or 0 if none match.
            if (msg.what == LinkMovementMethodExt.WHAT_SPAN_CLICK) {
                // For span-click messages msg.obj must be a MessageSpan; any other object makes
                // this cast throw.
                MessageSpan messageSpan = (MessageSpan) msg.obj;
                Object[] spans = messageSpan.getObj();
                ArrayList<String> mImageList = new ArrayList<>();//用来存放所有的 imageUrl
                mImageList.clear();
                for (Object span : spans) {
                    if (span instanceof ImageSpan) {
                        ImageSpan imageSpan = (ImageSpan) span;
                        // Each image span's source is compared with the urls recorded in
                        // onAudioContentByChapterId, so only images built from that HTML can
                        // match.
                        String url = imageSpan.getSource();//获取 imageUrl
                        for (int i = 0; i < AriesApplication.imgPositions.size(); i++) {
                            ImgPosition imgPosition = AriesApplication.imgPositions.get(i);
                            if (url.equals(imgPosition.url)) {
                                //记录与当前url匹配的图片下标
                                position = i;
                            }
                            mImageList.add(imgPosition.url);


                        }
                        LogCatUtil.DLog("pwd", "position= " + position + "  " + url);
                    }
                }
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogCatUtil.DLog("college-tag", "onDetachedFromWindow");
        // Releases the presenter when the view leaves the window.
        presenter.destory();
    }

    /**
     * Returns null when PlayManager has no current song or when that song is not in the total
     * list. Progress is milliseconds divided by 1000 with truncation, e.g. 65432 gives 65.
     */
    public PlayInfo getPlayInfo() {
        if (PlayManager.getInstance(getContext()).getCurrentSong() == null) return null;
        PlayInfo info = new PlayInfo();
        LogCatUtil.DLog("college-tag", "currentTime= " + PlayManager.getInstance(getContext()).getCurrentPosition() / 1000);
        info.setCurrentProgressTime(PlayManager.getInstance(getContext()).getCurrentPosition() / 1000);
        info.setClassId(PlayManager.getInstance(getContext()).getCurrentSong().getClassId());
        info.setRecruitId(PlayManager.getInstance(getContext()).getCurrentSong().getRecruitId());
        info.setTargetId(PlayManager.getInstance(getContext()).getCurrentSong().getTargetId());
        int position = getPosition();
        if (position == -1) return null;
        info.setPosition(position);
        return info;
    }

    /**
     * Uses List.indexOf, so the result is -1 when the playlist is null or does not contain the
     * current song by equals.
     */
    public int getPosition() {
        List<Song> songs = PlayManager.getInstance(getContext()).getTotalList();
        if (songs == null) return -1;
        return songs.indexOf(PlayManager.getInstance(getContext()).getCurrentSong());
    }

    /**
     * 隐藏底部播放控制view
     */
    public void hideBottomView() {
        // bottomControlView is set in init, so the null check matters only if that lookup found no
        // view.
        if (bottomControlView != null) bottomControlView.hide();
    }

    /**
     * Only FROM_VIDEO is ever assigned within this view; the other constants take part only in
     * comparisons against it.
     */
    private enum FromType {
        FROM_VIDEO,
        FROM_AUDIO,
        FROM_AUDIO_TEXT,
    }

}
