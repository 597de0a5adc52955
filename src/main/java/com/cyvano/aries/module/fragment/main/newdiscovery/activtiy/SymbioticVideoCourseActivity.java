/*
 * Plays one course video and hosts its description and comment tabs, along with like, share,
 * collection and download controls. initData reads the course id and optional types from the
 * launching Intent and loads the video record. On success it builds the two tabs and starts
 * playback, while a separate request chain loads the like count and like state for setLikeState to
 * draw. Like toggles are kept in currentLikeNum and currentIsLike, which change locally only after
 * the server reports success. Watch time starts being recorded in onStart and onRestart with a
 * repeating timer, and is closed in onStop, onDestroy and refreshCourse.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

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

import com.aries.chat.manager.ChatManager;
import com.aries.common.base.BaseActivity;
import com.aries.common.base.ui.CommonFragmentPagerAdapter;
import com.aries.common.bean.CommonOnlyResult;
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
import com.cyvano.aries.module.common.presenter.CommonCommentPresenter;
import com.cyvano.aries.module.common.view.CommonCollectionView;
import com.cyvano.aries.module.fragment.main.company.daily.DailyCourseCommentFragment;
import com.cyvano.aries.module.fragment.main.company.daily.VideoCourseDescribeFragment;
import com.cyvano.aries.module.fragment.main.company.daily.api.DailyCoursePresenter;
import com.cyvano.aries.module.fragment.main.company.daily.bean.DailyCourseCountBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.bean.WonderVideoBean;
import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.custom.ui.AriesMobileNetMiddleCover;
import tv.danmaku.ijk.media.example.custom.ui.NetErrorCover;
import tv.danmaku.ijk.media.example.receiver.GroupValue;
import tv.danmaku.ijk.media.example.ui.UiEventListener;

public class SymbioticVideoCourseActivity extends BaseActivity {
    @BindView(R.id.tab)
    LiveTabLayout tab;
    @BindView(com.lantalio.audio.R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.player)
    AriesVideoView player;
    @BindView(R.id.btn_share)
    TextView btnShare;
    @BindView(R.id.btn_collection)
    CommonCollectionView btn_collection;

    /**
     * wonderVideoId
     */
    private String courseId;
    /**
     * Created lazily in initData, so a second initData run from refreshCourse reuses the same
     * presenter.
     */
    private DailyCoursePresenter mPresenter;
    private CommonCommentPresenter mCommonPresenter;
    /**
     * Null until the first successful video query. startPlayVideo and the download click both
     * dereference it.
     */
    private WonderVideoBean dailyCourseInfo;
    private AriesMobileNetMiddleCover mobileNetMiddleCover;
    private NetErrorCover netErrorCover;

    /**
     * Guards the one-time receiver setup in startPlayVideo, so reloading another course does not
     * repeat it.
     */
    private boolean playerInitialized = false;
    private ShareUtil shareUtil;
    //分享参数需要
    private String linkUrl, title, imageUrl, desc;
    @BindView(R.id.id_chat_edit_port)
    EditText editText;
    @BindView(com.lantalio.audio.R.id.tv_count)
    TextView tv_count;

    private DailyCourseCommentFragment dailyCourseCommentFragment;
    /**
     * Seeded from the record's watchNum and pre-incremented when handed to the description
     * fragment.
     */
    private int currentViewNum;
    /**
     * Used whenever the Intent gives no value. A missing sourceType extra is reset to this default
     * in initData, and businessType is replaced only by a non-empty extra.
     */
    private String sourceType = "4";
    private String businessType = "8";

    @BindView(R.id.btn_like)
    TextView btnLike;

    @BindView(R.id.btn_download)
    TextView btn_download;

    /**
     * Created in initListener and scoped to this activity. It supplies the download URL stream
     * observed there.
     */
    private SymbiocVideoActivityViewModel symbiocVideoActivityViewModel;

    @Override
    protected int doGetLayoutResId() {
        // Called before the layout id is handed back, so it takes effect before the base class
        // builds the screen.
        skipStatusBarTransparent();
        return R.layout.activity_daily_course;
    }

    @Override
    public void initData() {
        // Null checks let refreshCourse call initData again without replacing the existing
        // presenters.
        if (mPresenter == null) {
            mPresenter = new DailyCoursePresenter();
        }
        if (mCommonPresenter == null) {
            mCommonPresenter = new CommonCommentPresenter();
        }
        Intent intent = getIntent();
        // The course id is read from the Intent only while it is empty. After refreshCourse sets a
        // new id, the original extra does not overwrite it.
        if (intent != null && TextUtils.isEmpty(courseId)) {
            courseId = intent.getStringExtra("wonderVideoId");
        }
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, which is why the null fallback
            // below exists.
            sourceType = intent.getStringExtra("sourceType");
            if (!TextUtils.isEmpty(intent.getStringExtra("businessType"))) {
                businessType = intent.getStringExtra("businessType");
            }
        }
        if (sourceType == null) {
            sourceType = "4";
        }
        // Asynchronous. On SUCCESS it stores the record, shows the download button only when
        // isDownload is 1, builds the tabs, then plays. On TOAST it shows the server message, and
        // it ignores any other status.
        mPresenter.queryWonderVideoByCourseId(courseId, new OnResultListener<WonderVideoBean>() {
            @Override
            public void onResult(BaseEntity<WonderVideoBean> result) {
                if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                    dailyCourseInfo = result.getRt();
                    btn_download.setVisibility(dailyCourseInfo.isDownload == 1 ? View.VISIBLE : View.GONE);
                    currentViewNum = dailyCourseInfo.watchNum;
                    addFragments();
                    startPlayVideo();
                } else if (result != null && "TOAST".equals(result.status)) {
                    ToastUtils.show(SymbioticVideoCourseActivity.this, result.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });

        // Runs alongside the video query and does not wait for it, because it needs only courseId
        // and businessType.
        queryCourseBehaviorData();
        //设置收藏id和类型
        btn_collection.setBusinessTypeAndId(businessType, courseId, sourceType);
    }

    /**
     * Delivered on the main thread. After a login, the behavior data is queried again so the like
     * state reflects the newly signed-in user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent event) {
        switch (event.getMessage()) {
            case "USER_LOGIN_SUCCESS":
                //用户登录成功后刷新互动行为数据
                queryCourseBehaviorData();
                break;
        }
    }

    /**
     * Shared between setLikeState, the behavior query and the like click handler.
     */
    private int currentLikeNum;
    private boolean currentIsLike;

    private void queryCourseBehaviorData() {
        // Two chained requests: counts first, then whether the current uid has liked. setLikeState
        // runs in the inner callback whatever its status, so the count is drawn even if the like
        // check fails.
        mCommonPresenter.queryBusinessBehaviorData(businessType, courseId, new OnResultListener<DailyCourseCountBean>() {
            @Override
            public void onResult(BaseEntity<DailyCourseCountBean> result) {
                if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                    DailyCourseCountBean.DailyCountInfo data = result.getRt().data;
                    currentLikeNum = data.likeNum;
                    mCommonPresenter.isLikeCourse(UserManager.getInstance().getUid(), businessType, courseId, new OnResultListener<Map<String, Boolean>>() {
                        @Override
                        public void onResult(BaseEntity<Map<String, Boolean>> result) {
                            if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                                Map<String, Boolean> rt = result.getRt();
                                // The Boolean from the map is unboxed into the primitive field.
                                currentIsLike = rt.get("isLike");
                            } else if (result != null && "TOAST".equals(result.status)) {
                                ToastUtils.show(SymbioticVideoCourseActivity.this, result.getMessage(), Toast.LENGTH_SHORT);
                            }
                            setLikeState();
                        }
                    });
                } else if (result != null && "TOAST".equals(result.status)) {
                    ToastUtils.show(SymbioticVideoCourseActivity.this, result.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Chooses the icon and text color from currentIsLike. The label shows the count when it is
     * positive and a fixed word otherwise, so a count of 0 shows the word and a count of 3 shows
     * "3".
     */
    private void setLikeState() {
        BitmapDrawable drawable;
        if (currentIsLike) {
            drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.iv_course_like));
            btnLike.setTextColor(Color.parseColor("#FF740C"));
        } else {
            drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.iv_course_unlike));
            btnLike.setTextColor(Color.parseColor("#333333"));
        }
        if (currentLikeNum > 0) {
            btnLike.setText(String.valueOf(currentLikeNum));
        } else {
            btnLike.setText("点赞");
        }
        // setCompoundDrawables draws nothing without bounds already set, so the bitmap's intrinsic
        // size is applied here.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        btnLike.setCompoundDrawables(null, drawable, null, null);
    }

    private void startPlayVideo() {
        GroupValue groupValue = player.getReceiverGroup().getGroupValue();
        // On the first call only, turns off the list, rate, next, line and subtitle controls and
        // caches the two covers used by the network checks below.
        if (!playerInitialized && groupValue != null) {
            groupValue.putBoolean("value_ui_controller_has_videolist", false);
            groupValue.putBoolean("value_ui_controller_has_rate", false);
            groupValue.putBoolean("value_ui_controller_has_next", false);
            groupValue.putBoolean("value_ui_controller_has_line", false);
            groupValue.putBoolean("value_ui_controller_has_subtitle", false);
            mobileNetMiddleCover = (AriesMobileNetMiddleCover) player.getReceiverGroup().getReceiver("cover_moblienet_middle");
            netErrorCover = (NetErrorCover) player.getReceiverGroup().getReceiver("cover_net_error");
            playerInitialized = true;
        }
        player.setTitle(ViewUtils.getContent(dailyCourseInfo.videotitle));
        if (dailyCourseInfo.videoInfoList != null && dailyCourseInfo.videoInfoList.size() > 0) {
            WonderVideoBean.WonderVideoInfo info = dailyCourseInfo.videoInfoList.get(0);
            // Falls back to the second entry when the first has an empty URL. With entries [empty,
            // url] the second plays; with only [empty] the first is still used.
            if (TextUtils.isEmpty(info.videoUrl) && dailyCourseInfo.videoInfoList.size() > 1) {
                info = dailyCourseInfo.videoInfoList.get(1);
            }
            // The stored URL goes through DecodeUtil before it is parsed into a Uri.
            player.setVideoUri(Uri.parse(DecodeUtil.getDecodeUrl(info.videoUrl)), true, false);
        }
        // On mobile data, the cover is refreshed instead of starting playback; with no cover it
        // just starts. With no connection the error cover is shown, and on any other connection
        // playback starts at once.
        ConnectionUtil.Type type = ConnectionUtil.getInstance().getConnectedType();
        if (type == ConnectionUtil.Type.MOBILE) {
            if (mobileNetMiddleCover != null) {
                mobileNetMiddleCover.refreshData(0);
            } else {
                player.start();
            }
        } else if (type == ConnectionUtil.Type.NO) {
            netErrorCover.setCoverVisibility(View.VISIBLE);
        } else {
            player.start();
        }
        // Reports a view of this course video; the response is not used.
        mCommonPresenter.addReadTimes(courseId, dailyCourseInfo.videoId, new OnResultListener<CommonOnlyResult>() {
            @Override
            public void onResult(BaseEntity<CommonOnlyResult> entity) {

            }
        });
    }

    @Override
    protected void initView() {
        // Swipe-back is turned off for this screen.
        setSwipeBackEnable(false);
        player.addUiEventListener(new UiEventListener() {
            @Override
            public void onUiEvent(int eventCode, Bundle bundle) {
                // Routing cover back through onBackPressed means landscape mode is left before the
                // screen closes.
                if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back) {
                    onBackPressed();
                }
            }
        });
        btn_collection.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A logged-out user is sent to login and the
                // action is consumed, so the typed text stays in the field.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!UserManager.getInstance().isLogin()) {
                        AManager.getInstance().startLoginActivity(SymbioticVideoCourseActivity.this, "1");
                        return true;
                    }
                    sendChat();
                    return true;
                } else {
                    return false;
                }
            }
        });

        // When the soft keyboard hides, the comment fragment resets its input state.
        SoftKeyBoardChangeListener.setListener(this, new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int high) {

            }

            @Override
            public void keyBoardHide(int height) {
                if (dailyCourseCommentFragment != null) {
                    dailyCourseCommentFragment.resetEdit();
                }
            }
        });

        symbiocVideoActivityViewModel = ViewModelProviders.of(this).get(SymbiocVideoActivityViewModel.class);
        // The observer is tied to this activity's lifecycle. Each non-empty download URL opens a
        // new progress dialog, but the URL itself is not passed to the dialog here.
        symbiocVideoActivityViewModel.getGetDownUrlLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!TextUtils.isEmpty(s)) {
                    SymbiosisDownloadProgressFragment symbiosisDownloadProgressfragment = new SymbiosisDownloadProgressFragment();
                    symbiosisDownloadProgressfragment.show(getSupportFragmentManager(), "download");
                }
            }
        });
    }

    private void sendChat() {
        String content = editText.getText().toString();
        // Whitespace-only input is ignored, but the content is sent untrimmed. The pager switches
        // to index 1, the comment tab, before sending.
        if (content.trim().length() > 0) {
            if (mViewpager.getCurrentItem() != 1) {
                mViewpager.setCurrentItem(1);
            }
            if (dailyCourseCommentFragment != null) {
                dailyCourseCommentFragment.sendComment(content);
            }
        }
    }

    private void addFragments() {
        // The order matters: the description sits at index 0 and the comments at index 1, which
        // sendChat and the select_poi extra rely on.
        List mFragments = new ArrayList<>();
        // Tag "8" is passed to the comment fragment regardless of the resolved businessType.
        String tag = "8";
        VideoCourseDescribeFragment describeFragment = new VideoCourseDescribeFragment();
        dailyCourseCommentFragment = DailyCourseCommentFragment.getInstance(tag);
        // Pre-increment: a watchNum of 10 is shown as 11, and currentViewNum also becomes 11.
        describeFragment.setInfo(dailyCourseInfo, ++currentViewNum);
        dailyCourseCommentFragment.setCourseId(getWonderVideoId());
        mFragments.add(describeFragment);
        mFragments.add(dailyCourseCommentFragment);
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), null, mFragments);
        mViewpager.setAdapter(adapter);

        List<String> tabs = new ArrayList<>();
        tabs.add("简介");
        tabs.add("评论");
        tab.setTypes(tabs);
        tab.bindViewPager(mViewpager);
        // Opening tab from the Intent, defaulting to 0, the description tab.
        int position = getIntent().getIntExtra("select_poi", 0);
        mViewpager.setCurrentItem(position);
    }

    /**
     * Minimal launcher: only the video id is passed, so sourceType and businessType fall back to
     * their defaults in initData.
     */
    public static void startAction(Context context, String wonderVideoId) {
        Intent intent = new Intent(context, SymbioticVideoCourseActivity.class);
        intent.putExtra("wonderVideoId", wonderVideoId);
        context.startActivity(intent);
    }

    /**
     * A null or empty businessType here leaves the default in place, while a null sourceType is
     * reset to its default.
     */
    public static void startAction(Context context, String wonderVideoId, String sourceType, String businessType) {
        Intent intent = new Intent(context, SymbioticVideoCourseActivity.class);
        intent.putExtra("wonderVideoId", wonderVideoId);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("businessType", businessType);
        context.startActivity(intent);
    }

    /**
     * selectPoi picks the opening tab: 0 is the description and 1 is the comments.
     */
    public static void startAction(Context context, String wonderVideoId, int selectPoi) {
        Intent intent = new Intent(context, SymbioticVideoCourseActivity.class);
        intent.putExtra("wonderVideoId", wonderVideoId);
        intent.putExtra("select_poi", selectPoi);
        context.startActivity(intent);
    }

    @OnClick({R.id.btn_like, R.id.btn_share, R.id.btn_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_download:
                // Requires dailyCourseInfo to be loaded. The resulting URL comes back through the
                // LiveData observed in initListener.
                symbiocVideoActivityViewModel.downWonderfulVideo(dailyCourseInfo.wonderVideoId, UserManager.getInstance().getUid());
                break;
            case R.id.btn_like:
                // A logged-out user is sent to login and no like request is made.
                if (!UserManager.getInstance().isLogin()) {
                    AManager.getInstance().startLoginActivity(SymbioticVideoCourseActivity.this, "1");
                    return;
                }
                // Sends the current state, "1" when already liked and "0" when not. The count
                // changes locally only after success; for example, liked with 5 becomes unliked
                // with 4.
                mCommonPresenter.likeBusiness(UserManager.getInstance().getUid(), currentIsLike ? "1" : "0", businessType, courseId, new OnResultListener<Object>() {
                    @Override
                    public void onResult(BaseEntity<Object> result) {
                        if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                            if (currentIsLike) {
                                currentLikeNum--;
                            } else {
                                currentLikeNum++;
                            }
                            currentIsLike = !currentIsLike;
                            setLikeState();
                            // Broadcasts the change to other EventBus subscribers once the local
                            // state is updated.
                            EventBus.getDefault().post(new MessageEvent("collect_video_sucess"));
                        } else if (result != null && "TOAST".equals(result.status)) {
                            ToastUtils.show(SymbioticVideoCourseActivity.this, result.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
                break;
            case R.id.btn_share:
                // Share parameters are fetched fresh on each tap. The dialog opens only after they
                // arrive, anchored to the like button.
                mPresenter.queryShareWondervideo(courseId, new OnResultListener<Map<String, String>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, String>> result) {
                        if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                            Map<String, String> rt = result.getRt();
                            linkUrl = rt.get("linkUrl");
                            title = rt.get("title");
                            imageUrl = rt.get("imageUrl");
                            desc = rt.get("desc");
                            checkShareUtil();
                            shareUtil.showShareDialog(btnLike);
                        } else if (result != null && "TOAST".equals(result.status)) {
                            ToastUtils.show(SymbioticVideoCourseActivity.this, result.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
                break;
        }
    }

    private void checkShareUtil() {
        // A new ShareUtil is built on each share with the latest parameters. The show-type string
        // depends on state: logged in and chat connected gives "5,6", only connected gives ",6",
        // only logged in gives "5", and neither gives an empty string.
        shareUtil = new ShareUtil(this, linkUrl, title, imageUrl, desc, 0);
        shareUtil.setId(getWonderVideoId());
        StringBuilder builder = new StringBuilder();
        if (UserManager.getInstance().isLogin()) {
            builder.append("5");
        }
        if (ChatManager.getInstance().isConnected()) {
            builder.append(",6");
        }
        shareUtil.setShowType(builder.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets a black status bar with light-mode icons each time the screen resumes.
        BarUtils.setColor(this, Color.BLACK, 0);
        BarUtils.StatusBarLightMode(this);
        if (player != null) {
            player.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses any share helper created by a previous share tap before pausing the player.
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
        // Forwards activity results to UMShareAPI so the share SDK receives callbacks from the
        // apps it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only toggles back to portrait. In portrait, it destroys the player
        // before closing.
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
        // onStart and onRestart both start recording. startRecordTime cancels first, so calling it
        // twice does not stack timers.
        startRecordTime();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        startRecordTime();
    }

    private void startRecordTime() {
        //开始记录观看时长
        UpLoadStudyVideoTimeClass.INSTANCE.recordTimeStart(this, "6");
        // Cancels any earlier timer bound to this activity so only one interval runs at a time.
        RxTimerProUtil.cancel(this);
        // Each tick closes a partial record with true while viewing goes on.
        RxTimerProUtil.interval(this, 600, 600, new RxTimerProUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                UpLoadStudyVideoTimeClass.INSTANCE.recordTimeEnd(SymbioticVideoCourseActivity.this, "6", true, courseId, getWonderVideoId());
            }
        });
    }


    @Override
    protected void onStop() {
        // Stops the player, cancels the timer, then closes the watch record with false.
        super.onStop();
        if (player != null) {
            player.onStop();
        }
        //停止记录观看时长
        RxTimerProUtil.cancel(this);
        UpLoadStudyVideoTimeClass.INSTANCE.recordTimeEnd(this, "6", false, courseId, getWonderVideoId());
    }

    @Override
    protected void onDestroy() {
        // Releases both presenters and the player, then closes the watch record and cancels the
        // timer once more.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (mCommonPresenter != null) {
            mCommonPresenter.destroy();
        }
        if (player != null) {
            player.destroy();
        }
        UpLoadStudyVideoTimeClass.INSTANCE.recordTimeEnd(this, "6", false, courseId, getWonderVideoId());
        RxTimerProUtil.cancel(this);
    }

    /**
     * 设置评论数量
     */
    public void setCommentCount(int count) {
        // A count of zero hides the badge; any other value is shown as text.
        if (count == 0) {
            tv_count.setVisibility(View.GONE);
        } else {
            tv_count.setVisibility(View.VISIBLE);
            tv_count.setText(String.valueOf(count));
        }
    }

    /**
     * Closes the current record under the old course id before switching. initData then reloads
     * with the new id, which is kept because it is non-empty.
     */
    public void refreshCourse(String courseId) {
        UpLoadStudyVideoTimeClass.INSTANCE.recordTimeEnd(this, "6", true, this.courseId, getWonderVideoId());
        this.courseId = courseId;
        initData();
    }

    public EditText getEdit() {
        return editText;
    }

    /**
     * Returns the loaded record's videoId, or an empty string before the record loads or when
     * videoId is null.
     */
    private String getWonderVideoId() {
        if (dailyCourseInfo != null) {
            if (dailyCourseInfo.videoId != null) {
                return dailyCourseInfo.videoId;
            }
        }
        return "";
    }
}
