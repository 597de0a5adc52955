/*
 * Shows the current course's audio playlist taken from the PlayManager singleton, marks the song
 * being played, and lets the user switch tracks. onCreate reads course ids from the intent and
 * registers this activity as a player callback. It then fills the list from the player's total
 * list, asks the presenter for per-lesson question counts, and requests stored progress through an
 * intent service. Results come back through the presenter callback and EventBus handlers; these
 * update each song's flags, counts or watch percent and then refresh the adapter. A tap submits
 * the previous song's progress, posts SwitchAudioEvent and dispatches the tapped song; leaving the
 * screen opens the main screen if it is not running yet.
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
import com.aries.common.event.SaveStudyTimeEvent;
import com.aries.common.event.SwitchAudioEvent;
import com.aries.common.manager.AManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantalio.audio.adapter.AudioListAdapter;
import com.lantalio.audio.bean.Album;
import com.lantalio.audio.bean.AudioIdeaNum;
import com.lantalio.audio.bean.AudioProgress;
import com.lantalio.audio.bean.ProgressBean;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.listener.Rule;
import com.lantalio.audio.manager.AudioSPUtils;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.audio.mvp.AbstractProgressConstract;
import com.lantalio.audio.mvp.ProgressContract;
import com.lantalio.audio.mvp.ProgressPresenter;
import com.lantalio.audio.util.Utils;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioListActivity extends CommonBaseActivity implements
        PlayManager.ProgressCallback, PlayManager.Callback {

    public int delayTime = 0;
    public String uid;
    public String courseId;
    private String classId;
    private String recruitId;
    private RecyclerView recyclerView;
    private AudioListAdapter mAdapter;
    private MaterialDialog mDialog;
    private LinearLayoutManager manager;
    private RelativeLayout rlBack;
    private TextView tvCourseName;
    private ProgressContract.IPresenter presenter;
    /**
     * True between onResume and onPause.
     */
    private boolean isResume = false;
    /**
     * List obtained from PlayManager in initView; the positions, playing flags and question counts
     * are written directly onto its Song objects.
     */
    private List<Song> totalList;
    private boolean ifRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAnmi();
        // Order matters: initView calls the presenter and uses the ids that initData reads, so
        // both must run before it.
        initPresenter();
        initData();
        initView();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyleView);
        rlBack = findViewById(R.id.rl_back);
        tvCourseName = findViewById(R.id.tv_courseName);
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The title is set only when the current song has a non-empty course name; otherwise the
        // layout's own text stays.
        if (PlayManager.getInstance(this).getCurrentSong() != null) {
            String couseName = PlayManager.getInstance(this).getCurrentSong().getCourseName();
            if (!StringUtils.isEmpty(couseName)) {
                tvCourseName.setText(couseName);
            }
        }


        mAdapter = new AudioListAdapter(R.layout.adapter_audio_list_item);
        View headerView = View.inflate(this, R.layout.adapter_list_header, null);


        mAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(mAdapter);

        PlayManager.getInstance(this).refreshList = 0;
        totalList = PlayManager.getInstance(this).getTotalList();

        // Flags exactly the songs whose audioId equals the current song's; every other song is
        // cleared. The current song's audioId must be non-null for equals to work.
        if (PlayManager.getInstance(this).getCurrentSong() != null && totalList != null && totalList.size() > 0) {
            for (Song s : totalList) {
                if (PlayManager.getInstance(this).getCurrentSong().getAudioId().equals(s.getAudioId())) {
                    s.isCurrentPlaying = true;
                } else {
                    s.isCurrentPlaying = false;
                }
            }
        }

        if (totalList != null && totalList.size() > 0) {
            // Stores each song's index so the tap handler can later find the previously playing
            // song via getPosition.
            for (int i = 0; i < totalList.size(); i++) {
                totalList.get(i).setPosition(i);
            }
            mAdapter.setNewData(totalList);

            // Joins the lesson ids with commas and no trailing comma; for example, songs with
            // lesson ids 11, 12 and 13 give "11,12,13".
            StringBuilder lessonNumSb = new StringBuilder("");
            for (int j = 0; j < totalList.size(); j++) {
                String lessonId = Utils.getLessonId(totalList.get(j));
                if (j == totalList.size() - 1) {
                    lessonNumSb.append(lessonId);
                } else {
                    lessonNumSb.append(lessonId + ",");
                }
            }
            // Sent only for a non-empty list; the local progress request below runs either way.
            presenter.queryLessonIdeaNum("", uid, courseId, recruitId, classId, lessonNumSb.toString());
        }
        getLocalProgressList();

        mAdapter.setOnSelectedClick(new AudioListAdapter.OnItemSelectedListener() {
            @Override
            public void onSelectedClick(Song song) {
                if (song != null) {
                    // Opens the song's detail screen and closes this list.
                    PlayManager.getInstance(AudioListActivity.this).getTypeExpansion().onJumpDetailActivity(AudioListActivity.this, song, 1);
                    finish();
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlayManager.getInstance(AudioListActivity.this).mAutoPlayNext = true;
                // Read before the loop below clears every flag; reading it afterwards would always
                // give false.
                boolean isCurrentPlaying = mAdapter.getItem(position).isCurrentPlaying;
                LogCatUtil.DLog("college-tag", "isCurrentPlaying = " + isCurrentPlaying);
                // Falls back to the tapped position when no song is flagged as playing and the
                // player has no current song.
                int currentPlayingIndex = position;
                Song playingSong = PlayManager.getInstance(AudioListActivity.this).getCurrentSong();
                // Records the stored position of the previously playing (or paused) song, then
                // clears every playing and paused flag.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    Song s = mAdapter.getData().get(i);
                    if (s.isCurrentPlaying() || (playingSong != null && playingSong.getAudioId().equals(s.getAudioId()))) {
                        currentPlayingIndex = s.getPosition();
                    }
                    s.isCurrentPlaying = false;
                    s.isPause = false;
                }
                LogCatUtil.DLog("college-tag", "submitProgress" + " currentPlayingIndex= " + currentPlayingIndex + " position= " + position);
                final Song currentSong = mAdapter.getData().get(position);
                // Toggles the tapped song. If it was playing, it becomes paused and not playing,
                // and no progress is submitted. Otherwise it becomes the playing song.
                currentSong.isPause = isCurrentPlaying;
                currentSong.isCurrentPlaying = !isCurrentPlaying;
                // 切换音频前提交之前播放音频的进度
                if (!isCurrentPlaying) {
                    // Stored progress and player position are in milliseconds and are divided into
                    // seconds; for example, 95000 becomes 95. currentPlayingIndex indexes the
                    // adapter data, so it relies on the positions set in initView matching the
                    // data order.
                    int audioProgress = AudioSPUtils.getAudioProgress(mAdapter.getData().get(currentPlayingIndex).getAudioId());
                    PlayManager.getInstance(AudioListActivity.this).submitProgress("progress_action_one_minute", audioProgress / 1000, PlayManager.getInstance(AudioListActivity.this).getCurrentPosition() / 1000);

                    // 通知主界面切换音频对应
                    EventBus.getDefault().post(new SwitchAudioEvent());
                    // Re-requests stored progress so that the list's percentages reflect the
                    // submitted value.
                    getLocalProgressList();
                }
                mAdapter.notifyDataSetChanged();

                // Dispatch happens in both toggle cases, using the player's total list at the same
                // index as the adapter data.
                PlayManager.getInstance(AudioListActivity.this).dispatch(PlayManager.getInstance(AudioListActivity.this).getTotalList().get(position), null);
            }
        });



        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the main screen is not running, it is started first so that closing this list
                // does not leave the user with no screen.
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


    private void initPresenter() {
        // Only an AudioIdeaNum result with a non-null rt updates the counts; any other result is
        // only logged.
        presenter = new ProgressPresenter(new AbstractProgressConstract(){

            @Override
            public void onLessonIdeaNum(Object targetObject) {
                super.onLessonIdeaNum(targetObject);
                if (targetObject instanceof AudioIdeaNum) {
                    AudioIdeaNum audioIdeaNum = (AudioIdeaNum) targetObject;
                    if (audioIdeaNum != null && audioIdeaNum.rt != null) {
                        Map<String, Integer> resultMap = audioIdeaNum.rt.result;
                        setIdeaNum(resultMap);
                    } else {
                        LogCatUtil.DLog("college-tag", "AudioIdeaNum.rt is null");
                    }
                } else {
                    LogCatUtil.DLog("college-tag", "AudioIdeaNum is null");
                }
            }
        });
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_audio_list;
    }

    @Override
    public void initData() {
        uid = getIntent().getStringExtra("uid");
        courseId = getIntent().getStringExtra("courseId");
        classId = getIntent().getStringExtra("classId");
        recruitId = getIntent().getStringExtra("recruitId");
        LogCatUtil.DLog("college-tag", "courseId=  " + courseId + "  classId =" + classId + "  recruitId=" + recruitId);
        PlayManager.getInstance(this).registerCallback(this);
        PlayManager.getInstance(this).registerProgressCallback(this);
    }

    /**
     * 设置答疑中心红点
     *
     * @param targetObject
     */
    private void setIdeaNum(Map<String, Integer> targetObject) {
        // A null or empty map changes nothing; songs missing from the map keep their previous
        // count.
        if (targetObject == null || targetObject.isEmpty())
            return;
        // Walks totalList, which is non-null here in practice because the query is sent only when
        // that list is non-empty.
        for (Song song : totalList) {
            Integer integer = targetObject.get(Utils.getLessonId(song));
            if (integer != null) {
                song.setIdeaCount(integer);
            }
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 刷新音频列表进度状态
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveStudyTimeEvent(SaveStudyTimeEvent messageEvent) {
        // Matches songs by target id, using the id chosen by getId from the bean's type.
        ProgressBean bean = (ProgressBean) messageEvent.getData();
        List<Song> list = mAdapter.getData();
        String lessonIp = getId(bean);
        for (Song song : list) {
            if (song.getTargetId().equals(lessonIp)) {
                // The percent only ever rises. For example, with 60 stored, an event with 40 is
                // ignored and stops the search, while one with 80 replaces it. Only the first
                // matching song is examined.
                if (song.watchPercent >= bean.getWatchPercent())
                    return;
                song.watchPercent = bean.getWatchPercent();
                mAdapter.notifyDataSetChanged();
                break;
            }
        }

    }


    /**
     * 获取id
     *
     * @param bean
     * @return
     */
    private String getId(ProgressBean bean) {
        // Type 1 maps to the chapter id, types 2 and 3 to the lesson id; a null bean or any other
        // type gives "".
        if (bean == null)
            return "";
        int type = bean.getType();
        if (type == 1) {
            return bean.getChapterId();
        } else if (type == 2) {
            return bean.getLessonId();
        } else if (type == 3) {
            return bean.getLessonId();
        }
        return "";
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open dialog so it does not outlive the activity's window.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
        // PlayManager is a singleton, so without unregistering it would keep calling back into
        // this destroyed activity.
        PlayManager.getInstance(this).unregisterProgressCallback(this);
        PlayManager.getInstance(this).unregisterCallback(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        // Applies the slide-out exit animation when the screen leaves.
        overridePendingTransition(0, R.anim.anim_bottom_out);
    }

    /**
     * 初始化动画
     */
    public void initAnmi() {
        // Called from onCreate to set the enter transition for this screen.
        overridePendingTransition(R.anim.anim_top_in, R.anim.out_from_top);
    }

    @Override
    public void onPlayListPrepared(List<Song> songs) {

    }

    @Override
    public void onAlbumListPrepared(List<Album> albums) {

    }

    @Override
    public void onPlayStateChanged(int playState, Song song) {
        // For a non-null song whose media state is not already released, notifies the player with
        // STATE_RELEASED; playState is not read.
        if (song != null) {
            if (PlayManager.getInstance(this).getMediaState() != PlayManager.STATE_RELEASED) {
                PlayManager.getInstance(this).notification(PlayManager.STATE_RELEASED);
            }
        } else {
            if (song != null) {
                if (PlayManager.getInstance(this).getMediaState() != PlayManager.STATE_RELEASED) {
                    PlayManager.getInstance(this).notification(PlayManager.STATE_RELEASED);
                }
            }
        }
        LogCatUtil.DLog("college-tag", "---------------------onPa");
    }

    @Override
    public void onPlayFinishToNext(Song song, Song nextSong) {

    }

    @Override
    public void changePic(Song song) {

    }

    /**
     * 判断是否正在播放
     *
     * @param song
     */
    private void isPlaying(Song song) {
        // Does nothing for a null song or an empty list; otherwise flags only the songs whose
        // audioId matches.
        if (song == null || mAdapter.getData() == null || mAdapter.getData().size() <= 0)
            return;
        for (Song s : mAdapter.getData()) {
            if (song.getAudioId().equals(s.audioId)) {
                s.isCurrentPlaying = true;
            } else {
                s.isCurrentPlaying = false;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 播放更新的事件
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        String event = messageEvent.getMessage();
        // Messages other than the cases below are ignored.
        switch (event) {
            case "audio_next":
            case "audio_pre":
                // Next and previous both re-mark the playing song by audioId and then re-request
                // stored progress.
                Song song = (Song) messageEvent.getData();
                for (Song s : mAdapter.getData()) {
                    if (song.getAudioId().equals(s.getAudioId())) {
                        s.isCurrentPlaying = true;
                    } else {
                        s.isCurrentPlaying = false;
                    }
                }
                mAdapter.notifyDataSetChanged();
                getLocalProgressList();
                break;
            case "event_bus_db_progress_list_for_audio":
                // 获取数据中的进度，并更新音频列表
                List<AudioProgress> list = (List<AudioProgress>) messageEvent.getData();
                if (list != null && list.size() > 0) {
                    LogCatUtil.DLog("college-tag", "list is not null" + list.size());
                    for (int i = 0; i < list.size(); i++) {

                        for (Song s : mAdapter.getData()) {
                            LogCatUtil.DLog("college-tag", "audioId= " + list.get(i).audioId + "  s.getAudioId()= " + s.getAudioId());
                            if (s.getAudioId().equals(list.get(i).audioId)) {
                                s.watchPercent = list.get(i).percent;
                                LogCatUtil.DLog("college-tag", " s.watchPercent= " + s.watchPercent);
                                break;
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    LogCatUtil.DLog("college-tag", "list is null");
                }
                break;
            case "hide_audio_view ":
                break;

        }


    }

    /**
     * 获取本地数据
     */
    public void getLocalProgressList() {
        LogCatUtil.DLog("college-tag", "getLocalProgressList---" + courseId);
        // Sends an action-only intent carrying courseId and recruitId, which AManager starts as an
        // intent service.
        Intent intent = new Intent();
        intent.setAction("get_progress_list");
        intent.putExtra("courseId", courseId);
        intent.putExtra("recruitId", recruitId);
        AManager.getInstance().startMyIntentService(this, intent);
    }


    @Override
    public void onShutdown() {

    }

    @Override
    public void onPlayRuleChanged(Rule rule) {

    }

    @Override
    public void onProgress(int progress, int duration, Song currentSong) {

    }


    /**
     * 返回键：未启动首页时切换至首页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when the main screen still has to be started; otherwise
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 手动点击关闭，主动退出，切换至首页
            if(!AudioConfig.isLaunchMain){
                startMain();
                finish();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
    /**
     * 启动首页
     */
    public void startMain() {

        Intent intent = new Intent();
        // Targets the main activity by class name within this app's own package.
        intent.setClassName(getPackageName(), "com.cyvano.aries.MainActivity");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);

    }
}
