/*
 * Shows the audio playback list held by PlayManager, keeping each row's playing and paused flags
 * in step with the player, and lets a tap switch or toggle tracks. onCreate sets the enter
 * animation, registers this activity with PlayManager through initData, then builds the list in
 * initView. After that, rows are updated from three places: onPlayStateChanged from PlayManager,
 * the "audio_pre"/"audio_next" MessageEvent, and DbQueryToCProgress events carrying saved
 * progress. The Song objects are shared between totalList and the adapter, so flags set on them
 * show up on the next notifyDataSetChanged. The callbacks are unregistered in onDestroy, and
 * leaving opens the main screen first when AudioConfig.isLaunchMain is false.
 */
package com.lantalio.audio;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.config.AudioConfig;
import com.aries.common.event.DbQueryToCProgress;
import com.aries.common.event.SwitchAudioEvent;
import com.aries.common.manager.AManager;
import com.aries.common.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantalio.audio.adapter.ToCAudioListAdapter;
import com.lantalio.audio.bean.Album;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.bean.ToCProgress;
import com.lantalio.audio.listener.Rule;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.audio.mvp.ProgressContract;
import com.lantalio.audio.util.Utils;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Of the PlayManager callback methods implemented here, only onPlayStateChanged changes anything.
 */
public class ToCAudioListActivity extends CommonBaseActivity implements PlayManager.ProgressCallback
        , PlayManager.Callback
{
    /**
     * If this is set and showing when the activity is destroyed, onDestroy dismisses it and clears
     * the reference.
     */
    private MaterialDialog mDialog;
    /**
     * Taken from PlayManager.getTotalList() and handed to the adapter, so index i here is the same
     * song as adapter data index i.
     */
    private List<Song> totalList;
    private ToCAudioListAdapter mAdapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager manager;
    private RelativeLayout rlBack;
    private TextView tvCourseName;
    public int delayTime = 0;

    private ProgressContract.IPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAnmi();
        // Registration runs before initView creates mAdapter, which is why onPlayStateChanged
        // returns early while mAdapter is still null.
        initData();
        initView();
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_audio_list;
    }

    @Override
    protected void initView() {
        this.recyclerView = findViewById(R.id.recyleView);
        this.rlBack = findViewById(R.id.rl_back);
        this.tvCourseName = findViewById(R.id.tv_courseName);
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        String courseName = PlayManager.getInstance(this).getCurrentSong().getCourseName();
        // If the course name is empty, the title keeps whatever text the layout gives it.
        if (!StringUtils.isEmpty(courseName)) {
            tvCourseName.setText(courseName);
        }
        mAdapter = new ToCAudioListAdapter(R.layout.item_to_c_course_study_chapter_item);
        View headerLayout = View.inflate(this, R.layout.adapter_list_header, null);
        mAdapter.addHeaderView(headerLayout);
        recyclerView.setAdapter(mAdapter);
        PlayManager.getInstance(this).refreshList = 0;
        totalList = PlayManager.getInstance(this).getTotalList();
        // The row whose audioId matches the current song copies the player's state; every other
        // row is cleared. For example, if the current track is paused, its row gets
        // isCurrentPlaying=false and isPause=true.
        if (PlayManager.getInstance(this).getCurrentSong() != null) {
            if (totalList != null && totalList.size() > 0) {
                for (Song s : totalList) {
                    if (PlayManager.getInstance(this).getCurrentSong().getAudioId().equals(s.getAudioId())) {
                        s.isCurrentPlaying = PlayManager.getInstance(this).isPlaying();
                        s.isPause = PlayManager.getInstance(this).isPaused();
                    } else {
                        s.isCurrentPlaying = false;
                        s.isPause = false;
                    }
                }
            }
        }
        if (totalList != null && totalList.size() > 0) {
            // Each song stores its own index, so the click handler can read a row's index from the
            // Song itself.
            for (int i = 0; i < totalList.size(); i++) {
                totalList.get(i).setPosition(i);
            }
            mAdapter.setNewData(totalList);
            // Joins the lesson ids with commas and no trailing comma, e.g. three songs give
            // "a,b,c".
            StringBuilder idsBuilder = new StringBuilder("");
            for (int i = 0; i < totalList.size(); i++) {
                String lessonId = Utils.getLessonId(totalList.get(i));
                if (i == totalList.size() - 1) {
                    idsBuilder.append(lessonId);
                } else {
                    idsBuilder.append(lessonId + ",");
                }
            }
        }
        // Asks for the saved progress of the current course; onQueryCourseProgress applies the
        // DbQueryToCProgress event to the rows.
        getLocalProgressList();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlayManager.getInstance(ToCAudioListActivity.this).mAutoPlayNext = true;
                Song s = mAdapter.getItem(position);
                // Rows with isVip == 1 only show the VIP toast. They return before any flag or
                // playback state changes.
                if (1 == s.getIsVip()) {
                    ToastUtils.showVip(ToCAudioListActivity.this);
                    return;
                }
                // The tapped row's state is read before the loop below clears every flag. Tapping
                // the playing row marks it paused; tapping any other row marks it playing.
                boolean isCurrentPlaying = s.isCurrentPlaying;
                LogCatUtil.DLog("college-tag", "isCurrentPlaying = " + isCurrentPlaying);
                // Starts as the tapped position and is replaced by the index of the row that was
                // playing. It is only used in the log line.
                int currentPlayingIndex = position;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    Song s1 = mAdapter.getData().get(i);
                    if (s1.isCurrentPlaying()) {
                        currentPlayingIndex = s1.getPosition();
                    }
                    s1.isCurrentPlaying = false;
                    s1.isPause = false;
                }
                LogCatUtil.DLog("college-tag", "submitProgress currentPlayingIndex= " + currentPlayingIndex + " position= " + position);
                Song song = mAdapter.getData().get(position);
                song.isPause = isCurrentPlaying;
                song.isCurrentPlaying = !isCurrentPlaying;
                // Only when switching to a row that was not playing: the outgoing track's position
                // is converted from milliseconds to seconds (93500 gives 93) and submitted before
                // dispatch. This means getCurrentPosition still refers to the track being left.
                if (!isCurrentPlaying) {
                    PlayManager.getInstance(ToCAudioListActivity.this).submitProgress("progress_action_one_minute", -1, PlayManager.getInstance(ToCAudioListActivity.this).getCurrentPosition() / 1000);
                    PlayManager.getInstance(ToCAudioListActivity.this).uploadNet("progress_action_one_minute");
                    EventBus.getDefault().post(new SwitchAudioEvent());
                    getLocalProgressList();
                }
                mAdapter.notifyDataSetChanged();
                // Dispatches the song from PlayManager's own list at the tapped index, which lines
                // up with the adapter because both hold the same list.
                PlayManager.getInstance(ToCAudioListActivity.this).dispatch(PlayManager.getInstance(ToCAudioListActivity.this).getTotalList().get(position), null);
            }
        });
        // 关闭
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the main screen was not launched, it is started before this activity
                // finishes, so closing does not end on an empty task.
                if (!AudioConfig.isLaunchMain) {
                    startMain();
                }
                finish();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void initData() {
        // Both registrations are paired with the unregister calls in onDestroy.
        PlayManager.getInstance(this).registerCallback(this);
        PlayManager.getInstance(this).registerProgressCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
        PlayManager.getInstance(this).unregisterProgressCallback(this);
        PlayManager.getInstance(this).unregisterCallback(this);
    }

    private boolean isResume = false;
    private boolean ifRefresh = false;


    @Override
    protected void onResume() {
        super.onResume();
        // Records whether the activity is in the foreground; onPause sets it back to false.
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        // Sets the slide-out exit animation on every pause, including when the activity finishes.
        overridePendingTransition(0, R.anim.anim_bottom_out);
    }


    @Override
    public void onAlbumListPrepared(List<Album> albums) {
    }

    @Override
    public void onPlayListPrepared(List<Song> songs) {
    }

    @Override
    public void changePic(Song song) {
    }

    /**
     * Maps player state onto the rows. Stopped, released and completed clear every row. Paused
     * marks only the row with the song's audioId as paused. Any other state marks that row as
     * playing and clears isPause.
     */
    @Override
    public void onPlayStateChanged(int state, Song song) {

        if (song != null) {
            // Whenever song is non-null and the state is not yet released, notification(STATE_RELEASED) is called
            // before the rows are updated.
            if (PlayManager.getInstance(this).getMediaState() != PlayManager.STATE_RELEASED) {
                PlayManager.getInstance(this).notification(PlayManager.STATE_RELEASED);
            }
        } else if (song != null) {
            if (PlayManager.getInstance(this).getMediaState() != PlayManager.STATE_RELEASED) {
                PlayManager.getInstance(this).notification(PlayManager.STATE_RELEASED);
            }
        }
        LogCatUtil.DLog("college-tag", "---------------------onPa");
        // Callbacks can arrive before initView has created the adapter.
        if (mAdapter == null) return;
        switch (state) {
            case PlayManager.STATE_STOPPED:
            case PlayManager.STATE_RELEASED:
            case PlayManager.STATE_COMPLETED:
                for (Song bean : mAdapter.getData()) {
                    bean.isCurrentPlaying = false;
                    bean.isPause = false;
                }
                break;
            case PlayManager.STATE_PAUSED:
                for (Song bean : mAdapter.getData()) {
                    bean.isPause = bean.audioId.equals(song.audioId);
                    bean.isCurrentPlaying = false;
                }
                break;
            default:
                for (Song bean : mAdapter.getData()) {
                    bean.isCurrentPlaying = bean.getAudioId().equals(song.getAudioId());
                    bean.isPause = false;
                }
                break;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sets only isCurrentPlaying and leaves isPause untouched. It returns without changes for a
     * null song or empty adapter data.
     */
    private void isPlaying(Song song) {
        if (song == null) {
            return;
        }
        if (mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
            return;
        }
        for (Song bean : mAdapter.getData()) {
            bean.isCurrentPlaying = song.getAudioId().equals(bean.audioId);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayFinishToNext(Song song, Song nextSong) {
    }

    @Override
    public void onProgress(int position, int duration, Song mSong) {
    }

    @Override
    public void onShutdown() {
    }

    @Override
    public void onPlayRuleChanged(Rule rule) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryCourseProgress(DbQueryToCProgress messageEvent) {
        // For each progress record, the first song with the same videoId gets lastTime cast to
        // int, and break stops at that match. Songs with no record keep their earlier lastTime.
        // The list is redrawn only when at least one record arrived.
        List<ToCProgress> list = (List<ToCProgress>) messageEvent.getData();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                for (Song s : mAdapter.getData()) {
                    if (s.getVideoId().equals(list.get(i).videoId)) {
                        s.lastTime = (int) list.get(i).lastTime;
                        LogCatUtil.DLog("college-tag", " s.watchPercent= " + s.watchPercent);
                        break;
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        } else {
            LogCatUtil.DLog("college-tag", "list is null");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        String messages = messageEvent.getMessage();
        // Only the previous and next messages are handled; every other message is ignored.
        switch (messages) {
            case "audio_pre":
            case "audio_next":
                Song data = (Song) messageEvent.getData();
                // A VIP track only shows the toast and leaves the rows unchanged.
                if (data.getIsVip() == 1) {
                    ToastUtils.showVip(ToCAudioListActivity.this);
                    return;
                }
                // Moves the playing highlight to the new track by audioId without touching
                // isPause. Progress is then re-requested for the course.
                for (Song bean : mAdapter.getData()) {
                    bean.isCurrentPlaying = bean.getAudioId().equals(data.getAudioId());
                }
                mAdapter.notifyDataSetChanged();
                getLocalProgressList();
                break;
        }
    }

    /**
     * Sends an intent with the action "get_to_c_progress_list" and the current song's courseId to
     * the intent service through AManager. This needs PlayManager to have a current song.
     */
    public void getLocalProgressList() {
        Intent intent = new Intent();
        intent.setAction("get_to_c_progress_list");
        Song audio = PlayManager.getInstance(this).getCurrentSong();
        intent.putExtra("courseId", audio.getCourseId());
        AManager.getInstance().startMyIntentService(this, intent);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the close button when the main screen is not running: it opens the
        // main screen, finishes, and returns true so the default back handling is skipped.
        // Otherwise the key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && !AudioConfig.isLaunchMain) {
            startMain();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void initAnmi() {
        // Called from onCreate, so this sets the slide-in from the top when the activity opens.
        overridePendingTransition(R.anim.anim_top_in, R.anim.out_from_top);
    }

    public void startMain() {
        Intent intent = new Intent();
        // Targets the main activity by class name inside this app's own package, with the default
        // category.
        intent.setClassName(getPackageName(), "com.cyvano.aries.MainActivity");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
    }
}
