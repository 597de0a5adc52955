/*
 * Plays one daily course video and shows its description and comments on two pager tabs, with
 * like, share and download actions. initData loads the course by id, then builds the fragments and
 * starts playback. In parallel it loads like and view counts and records a view. Once the counts
 * succeed, it fetches this user's like state. The fields currentIsLike, currentLikeNum and
 * currentViewNum hold those counts, and the like button updates them locally after the server
 * confirms. Study time is tracked through the lifecycle: recording starts in onStart/onRestart, a
 * timer uploads periodically, and a final upload happens in onStop, onDestroy and refreshCourse.
 */
package com.cyvano.aries.module.fragment.main.company.daily;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.base.ui.CommonFragmentPagerAdapter;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.BarUtils;
import com.aries.common.util.RxTimerProUtil;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.videoplayer.widget.AriesVideoView;
import com.umeng.socialize.UMShareAPI;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.daily.api.DailyCoursePresenter;
import com.cyvano.aries.module.fragment.main.company.daily.bean.DailyCourseCountBean;
import com.cyvano.aries.module.fragment.main.company.daily.bean.DailyCourseInfo;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.SymbiosisDownloadProgressFragment;
import com.cyvano.aries.module.fragment.main.newdiscovery.viewmodel.SymbiocVideoActivityViewModel;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.cyvano.aries.module.live.activity.UpLoadStudyVideoTimeClass;
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.view.LiveTabLayout;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.utils.ConnectionUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.custom.ui.AriesMobileNetMiddleCover;
import tv.danmaku.ijk.media.example.custom.ui.NetErrorCover;
import tv.danmaku.ijk.media.example.receiver.GroupValue;
import tv.danmaku.ijk.media.example.ui.UiEventListener;

public class DailyCourseStudyActivity extends BaseActivity {

    @BindView(R.id.player)
    AriesVideoView player;
    @BindView(R.id.tab)
    LiveTabLayout tab;
    @BindView(R.id.btn_share)
    TextView btnShare;
    @BindView(R.id.btn_like)
    TextView btnLike;
    @BindView(com.lantalio.audio.R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.id_chat_edit_port)
    EditText editText;
    @BindView(R.id.btn_download)
    TextView btn_download;
    @BindView(com.lantalio.audio.R.id.tv_count)
    TextView tv_count;

    /**
     * Null until the course query succeeds; startPlayVideo, addFragments and the download click
     * dereference it, so they only run after that point.
     */
    private DailyCourseInfo dailyCourseInfo;
    private DailyCourseDescribeFragment dailyCourseDescribeFragment;
    private DailyCourseCommentFragment dailyCourseCommentFragment;
    private DailyCoursePresenter mPresenter;
    private AriesMobileNetMiddleCover mobileNetMiddleCover;
    private NetErrorCover netErrorCover;
    /**
     * Guards the one-time player setup, because refreshCourse re-enters initData and therefore
     * startPlayVideo on the same player.
     */
    private boolean playerInitialized = false;

    /**
     * Rebuilt on every successful share query, so it always carries the latest linkUrl, title,
     * imageUrl and desc.
     */
    private ShareUtil shareUtil;
    private String linkUrl;
    private String title;
    private String imageUrl;
    private String desc;
    /**
     * Comes from the launching intent or from refreshCourse. The timer callbacks read it, so ticks
     * after a refresh report the new course.
     */
    private String courseId;
    private String companyId;
    private SymbiocVideoActivityViewModel symbiocVideoActivityViewModel;


    private boolean currentIsLike;//当前的点赞状态
    private int currentLikeNum;//累积点赞数量
    private int currentViewNum;//累积阅读数量

    @Override
    protected int doGetLayoutResId() {
        // Runs before the base class inflates the returned layout.
        skipStatusBarTransparent();
        return R.layout.activity_daily_course;
    }

    @Override
    public void initData() {
        if (mPresenter == null) {
            mPresenter = new DailyCoursePresenter();
        }

        Intent intent = getIntent();
        if (intent != null) {
            // The intent is only read while courseId is empty, so a courseId set by refreshCourse
            // is not overwritten by the original extra. companyId therefore stays the one from the
            // intent.
            if (TextUtils.isEmpty(courseId)) {
                courseId = intent.getStringExtra("courseId");
                companyId = intent.getStringExtra("companyId");
            }
        }
        mPresenter.queryCourseByCourseId(companyId, courseId, new OnResultListener<DailyCourseInfo>() {
            @Override
            public void onResult(BaseEntity<DailyCourseInfo> entity) {
                // A response counts only when status is "SUCCESS" and rt is non-null. "TOAST"
                // shows the server message, and any other status is ignored silently.
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    dailyCourseInfo = entity.getRt();
                    if (dailyCourseInfo != null) {
                        // The download button is shown only when isDownload equals 1; every other
                        // value hides it.
                        btn_download.setVisibility(dailyCourseInfo.isDownload == 1 ? View.VISIBLE : View.GONE);
                        // Fragments must exist before the view count can be shown, because
                        // setViewCount skips the update while the describe fragment is null.
                        addFragments();
                        startPlayVideo();
                    }
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(DailyCourseStudyActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });

        // The counts query is not chained to the course query, so its result can arrive before
        // addFragments has run.
        queryCourseBehaviorData();
        // Reports the view to the server; the result is ignored.
        mPresenter.viewCourse(courseId, UserManager.getInstance().getUid(), new OnResultListener<Object>() {
            @Override
            public void onResult(BaseEntity entity) {

            }
        });
    }

    //查询点赞以及阅读数量数据
    private void queryCourseBehaviorData() {
        mPresenter.queryCourseBehaviorData(courseId, new OnResultListener<DailyCourseCountBean>() {
            @Override
            public void onResult(BaseEntity<DailyCourseCountBean> entity) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    // data is taken without a null check, so a successful response is expected to
                    // carry it.
                    DailyCourseCountBean.DailyCountInfo data = entity.getRt().data;
                    currentLikeNum = data.likeNum;
                    currentViewNum = data.viewNum;

                    //获取到阅读数和点赞数，赋值
                    setViewCount();

                    //查询点赞状态
                    mPresenter.isLikeCourse(courseId, UserManager.getInstance().getUid(), new OnResultListener<Map<String, Boolean>>() {
                        @Override
                        public void onResult(BaseEntity<Map<String, Boolean>> entity) {
                            if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                                Map<String, Boolean> isLike = entity.getRt();
                                // Unboxes the Boolean stored under "isLike" in the response map.
                                currentIsLike = isLike.get("isLike");
                            } else if (entity != null && "TOAST".equals(entity.status)) {
                                ToastUtils.show(DailyCourseStudyActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                            }

                            //设置点赞状态和数量
                            setLikeState();
                        }
                    });
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(DailyCourseStudyActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    //设置阅读数量
    private void setViewCount() {
        if (dailyCourseDescribeFragment != null) {
            // The pre-increment counts this visit, so a server viewNum of 41 displays as 42.
            // getViewCount returns the stored count without changing it.
            dailyCourseDescribeFragment.setViewCount(++currentViewNum);
        }
    }

    public int getViewCount() {
        return currentViewNum;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent event) {
        // 登录成功后重新查询点赞以及阅读数据
        String message = event.getMessage();
        // Only "USER_LOGIN_SUCCESS" triggers a reload, so the like state reflects the newly
        // logged-in uid; all other messages fall through.
        switch (message) {
            case "USER_LOGIN_SUCCESS":
                queryCourseBehaviorData();
                break;
            default:
                break;
        }
    }

    //设置点赞状态和数量
    private void setLikeState() {

        BitmapDrawable drawable;

        if (currentIsLike) {
            drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.iv_course_like));
            btnLike.setTextColor(Color.parseColor("#FF740C"));
        } else {
            drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.iv_course_unlike));
            btnLike.setTextColor(Color.parseColor("#333333"));
        }

        // A count of zero or less shows the text label instead of a number; for example 0 shows
        // the label and 3 shows "3".
        if (currentLikeNum > 0) {
            btnLike.setText(String.valueOf(currentLikeNum));
        } else {
            btnLike.setText("点赞");
        }

        // setCompoundDrawables uses the drawable's own bounds, so without setting them to the
        // intrinsic size the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        btnLike.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 播放视频
     */
    private void startPlayVideo() {
        GroupValue groupValue = player.getReceiverGroup().getGroupValue();
        // Both the UI flags and the cached covers are set up once; later calls only change the
        // title, URI and start behaviour.
        if (!playerInitialized && groupValue != null) {
            groupValue.putBoolean("value_ui_controller_has_videolist", false);
            groupValue.putBoolean("value_ui_controller_has_rate", false);
            groupValue.putBoolean("value_ui_controller_has_next", false);
            groupValue.putBoolean("value_ui_controller_has_line", false);
            groupValue.putBoolean("value_ui_controller_has_subtitle", false);
            // The covers are cached so the network branches below can drive them directly; either
            // may be null if the receiver group lacks that key.
            mobileNetMiddleCover = (AriesMobileNetMiddleCover) player.getReceiverGroup().getReceiver("cover_moblienet_middle");
            netErrorCover = (NetErrorCover) player.getReceiverGroup().getReceiver("cover_net_error");
            playerInitialized = true;
        }

        player.setTitle(ViewUtils.getContent(dailyCourseInfo.courseName));
        // With no mp4 entry no URI is set, but the network branch below still runs.
        if (dailyCourseInfo.videoMap != null && dailyCourseInfo.videoMap.mp4 != null) {
            // Takes the first entry of the mp4 line list and passes its URL through DecodeUtil
            // before parsing it.
            player.setVideoUri(Uri.parse(DecodeUtil.getDecodeUrl(dailyCourseInfo.videoMap.mp4.initVideoOpenDto.lines.get(0).lineUrl)), true, false);
        }
        ConnectionUtil.Type connectedType = ConnectionUtil.getInstance().getConnectedType();
        // Playback starts automatically only on a connection type other than MOBILE or NO. On
        // mobile data the mobile-network cover is refreshed with 0L, and with no connection the
        // error cover is shown.
        if (connectedType == ConnectionUtil.Type.MOBILE) {
            //流量
            if (mobileNetMiddleCover != null) {
                mobileNetMiddleCover.refreshData(0L);
            }
        } else if (connectedType == ConnectionUtil.Type.NO) {
            if (netErrorCover != null) {
                netErrorCover.setCoverVisibility(View.VISIBLE);
            }
        } else {
            player.start();
        }
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        player.addUiEventListener(new UiEventListener() {
            @Override
            public void onUiEvent(int eventCode, Bundle bundle) {
                // The player UI reports its back event, which is handled like the system back
                // key.
                if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back) {
                    onBackPressed();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Handles only the keyboard send action; other actions return false so the default
        // handling still applies.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // A guest is sent to login instead of sending, and the event is still
                    // consumed.
                    if (!UserManager.getInstance().isLogin()) {
                        AManager.getInstance().startLoginActivity(DailyCourseStudyActivity.this, "1");
                        return true;
                    }
                    sendChat();
                    return true;

                }
                return false;
            }

        });
        SoftKeyBoardChangeListener.setListener(this, new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard lets the comment fragment reset its edit state.
                if (dailyCourseCommentFragment != null) {
                    dailyCourseCommentFragment.resetEdit();
                }
                editText.getText().toString().trim();
            }
        });

        // The ViewModel is scoped to this activity; a non-empty download URL from it opens the
        // download progress dialog under the tag "download".
        symbiocVideoActivityViewModel = ViewModelProviders.of(this).get(SymbiocVideoActivityViewModel.class);
        symbiocVideoActivityViewModel.getGetDownUrlLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                if (!TextUtils.isEmpty(url)) {
                    SymbiosisDownloadProgressFragment fragment = new SymbiosisDownloadProgressFragment();
                    fragment.show(getSupportFragmentManager(), "download");
                }
            }
        });
    }

    private void sendChat() {
        String s = editText.getText().toString();
        // Whitespace-only input is ignored, but the untrimmed text is what gets sent.
        if (s.trim().length() > 0) {
            // Index 1 is the comment page, as fixed by the order in addFragments, so the user sees
            // the comment they just sent.
            if (mViewpager.getCurrentItem() != 1) {
                mViewpager.setCurrentItem(1);
            }
            if (dailyCourseCommentFragment != null) {
                dailyCourseCommentFragment.sendComment(s);
            }
        }
    }

    private void addFragments() {
        // Page order sets the tab indices: 0 is the description and 1 is the comments. sendChat
        // depends on index 1.
        List fragments = new ArrayList<>();
        dailyCourseDescribeFragment = new DailyCourseDescribeFragment();
        dailyCourseCommentFragment = DailyCourseCommentFragment.getInstance("7");
        dailyCourseDescribeFragment.setInfo(dailyCourseInfo);
        dailyCourseCommentFragment.setCourseId(dailyCourseInfo.courseId);
        fragments.add(dailyCourseDescribeFragment);
        fragments.add(dailyCourseCommentFragment);
        CommonFragmentPagerAdapter commonFragmentPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), null, fragments);
        mViewpager.setAdapter(commonFragmentPagerAdapter);
        mViewpager.setCurrentItem(0);
        // Tab titles are added in the same order as the pages so bindViewPager pairs each title
        // with its page.
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("简介");
        tabTitles.add("评论");
        tab.setTypes(tabTitles);
        tab.bindViewPager(mViewpager);

    }

    /**
     * The extra keys here must match the ones initData reads.
     */
    public static void startAction(Context context, String courseId, String companyId) {
        Intent intent = new Intent(context, DailyCourseStudyActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    @OnClick({R.id.btn_share, R.id.btn_like, R.id.btn_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                // Share data is fetched from the server on every click rather than reused from an
                // earlier share.
                mPresenter.queryShareCourseByCourseId(courseId, companyId, new OnResultListener<Map<String, String>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, String>> entity) {
                        if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                            Map<String, String> shareData = entity.getRt();
                            linkUrl = shareData.get("linkUrl");
                            title = shareData.get("title");
                            imageUrl = shareData.get("imageUrl");
                            desc = shareData.get("desc");


                            checkShareUtil();
                            // The share dialog is given btnLike as its anchor view.
                            shareUtil.showShareDialog(btnLike);
                        } else if (entity != null && "TOAST".equals(entity.status)) {
                            ToastUtils.show(DailyCourseStudyActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
                break;
            case R.id.btn_like:
                if (!UserManager.getInstance().isLogin()) {
                    AManager.getInstance().startLoginActivity(DailyCourseStudyActivity.this, "1");
                    return;
                }
                // The flag is "0" when not currently liked and "1" when liked. For example, with
                // liked false and a count of 5, "0" is sent; on success the count becomes 6 and
                // liked becomes true, with no re-query.
                mPresenter.likeCourse(courseId, UserManager.getInstance().getUid(), !currentIsLike ? "0" : "1", new OnResultListener<Object>() {
                    @Override
                    public void onResult(BaseEntity<Object> entity) {
                        if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                            if(currentIsLike){
                                currentLikeNum -= 1;
                            }else{
                                currentLikeNum += 1;
                            }
                            currentIsLike = !currentIsLike;
                            setLikeState();
                        } else if (entity != null && "TOAST".equals(entity.status)) {
                            ToastUtils.show(DailyCourseStudyActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
                break;

            case R.id.btn_download:
                // Reads the mp4 video id directly, so this path expects the course and its mp4
                // entry to be loaded.
                String videoId = dailyCourseInfo.videoMap.mp4.videoId;
                symbiocVideoActivityViewModel.downDailyCourse(dailyCourseInfo.courseId, videoId);
                break;
        }
    }

    private void checkShareUtil() {
        // courseId and companyId are appended to linkUrl as a query string.
        shareUtil = new ShareUtil(this, linkUrl + "?courseId=" + courseId + "&companyId=" + companyId, title, imageUrl, desc);
        shareUtil.setShowType("5,6");
        shareUtil.setOnShareListener(new ShareUtil.OnShareClickStateListener() {
            @Override
            public void onShareClick(int which) {

            }

            @Override
            public void onShareSuccess() {
                // Only a completed share is reported to the server; the result is ignored.
                mPresenter.shareCourse(courseId, UserManager.getInstance().getUid(), new OnResultListener<Object>() {
                    @Override
                    public void onResult(BaseEntity entity) {

                    }
                });
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The status bar is reset to black with light mode on every resume.
        BarUtils.setColor(this, Color.BLACK, 0);
        BarUtils.StatusBarLightMode(this);

        if (player != null) {
            player.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (shareUtil != null) {
            shareUtil.onPause();
        }
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //分享结果回调交给友盟处理
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only leaves full screen and the activity stays. Otherwise the player
        // is destroyed before the activity finishes.
        if (player.isLandscape()) {
            player.toggleScreen();
        } else {
            if (player != null) {
                player.destroy();
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart and onRestart both call startRecordTime; the cancel inside it keeps only one
        // timer running.
        startRecordTime();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        startRecordTime();
    }

    private void startRecordTime() {
        //记录学习时间
        UpLoadStudyVideoTimeClass.INSTANCE.recordTimeStart(this, "3");
        // The old timer is cancelled first, so repeated calls (onRestart followed by onStart)
        // never stack intervals.
        RxTimerProUtil.cancel(this);
        // 600 is used as both the initial delay and the period. Each tick uploads with true, while
        // the final uploads in onStop, onDestroy and refreshCourse pass false.
        RxTimerProUtil.interval(this, 600, 600, new RxTimerProUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                UpLoadStudyVideoTimeClass.INSTANCE.recordTimeEnd(DailyCourseStudyActivity.this, "3", true, courseId, getVideoId());
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            player.onStop();
        }
        // The timer is cancelled before the final upload so no tick fires after it.
        RxTimerProUtil.cancel(this);
        UpLoadStudyVideoTimeClass.INSTANCE.recordTimeEnd(this, "3", false, courseId, getVideoId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.destroy();
        }
        if (mPresenter != null) {
            mPresenter.destroy();
        }

        // This final upload and cancel run even after onStop has already done the same.
        UpLoadStudyVideoTimeClass.INSTANCE.recordTimeEnd(this, "3", false, courseId, getVideoId());
        RxTimerProUtil.cancel(this);
    }

    public void setCommentCount(int commentCount) {
        // Zero hides the badge; any other value, including a negative one, is shown as text.
        if (commentCount == 0) {
            tv_count.setVisibility(View.GONE);
        } else {
            tv_count.setVisibility(View.VISIBLE);
            tv_count.setText(String.valueOf(commentCount));
        }

    }

    public void refreshCourse(String courseId) {
        // Time is closed under the old courseId before it is replaced, so the earlier course is
        // credited with its own study time.
        UpLoadStudyVideoTimeClass.INSTANCE.recordTimeEnd(this, "3", false, this.courseId, getVideoId());
        this.courseId = courseId;
        // Reloads everything for the new id: course, fragments, playback, counts, like state and
        // view record. The intent is not re-read because courseId is now non-empty.
        initData();
    }

    public EditText getEdit() {
        return this.editText;
    }

    private String getVideoId() {
        // Returns an empty string until the course with an mp4 entry has loaded, for example when
        // onStop runs before the course query returns.
        if (dailyCourseInfo != null && dailyCourseInfo.videoMap != null && dailyCourseInfo.videoMap.mp4 != null) {
            return dailyCourseInfo.videoMap.mp4.videoId;
        }
        return "";
    }
}
