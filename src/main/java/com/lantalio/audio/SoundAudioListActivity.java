/*
 * Shows PlayManager's full song list, highlights the song currently playing and lets the user
 * switch tracks or open a song's detail screen. On creation it registers for player callbacks,
 * stamps each song with its list index and fills the adapter with the manager's list. A row tap
 * clears every row's flags, sends a progress report and asks the manager to play the tapped song.
 * EventBus messages move the highlight on next/previous and copy stored watch percentages into
 * rows. Back launches the main screen by class name when AudioConfig says it has not been
 * launched.
 */
package com.lantalio.audio;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.config.AudioConfig;
import com.aries.common.manager.AManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantalio.audio.adapter.SoundListAdapter;
import com.lantalio.audio.bean.Album;
import com.lantalio.audio.bean.AudioProgress;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.listener.Rule;
import com.lantalio.audio.manager.AudioSPUtils;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.utils.LogCatUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoundAudioListActivity extends CommonBaseActivity implements PlayManager.ProgressCallback, PlayManager.Callback {

    private RelativeLayout rlBack;

    private SoundListAdapter mAdapter;
    private LinearLayoutManager manager;
    private RecyclerView recyclerView;
    public String uid;
    private MaterialDialog mDialog;


    public int delayTime=0;
    private boolean isResume=false;
    private boolean ifRefresh=false;
    private TextView tvCourseName;
    private List<Song> totalList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The enter animation is set first, then initData registers the PlayManager callbacks
        // before initView builds the list.
        initAnmi();
        initData();
        initView();
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyleView);
        rlBack = findViewById(R.id.rl_back);
        tvCourseName = findViewById(R.id.tv_courseName);
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        tvCourseName.setText("播放列表");
        mAdapter = new SoundListAdapter(R.layout.adapter_sound_list_item);
        recyclerView.setAdapter(mAdapter);
        PlayManager.getInstance(this).refreshList=0;
        totalList = PlayManager.getInstance(this).getTotalList();
        // A row is flagged only when its audioId matches the current song and the player is
        // playing; with playback paused every row is unflagged.
        if (null!=PlayManager.getInstance(this).getCurrentSong()&&null!=totalList&&totalList.size()>0){
            for (Song song: totalList){
                song.isCurrentPlaying=PlayManager.getInstance(SoundAudioListActivity.this).getCurrentSong().getAudioId().equals(song.getAudioId())&&PlayManager.getInstance(SoundAudioListActivity.this).isPlaying();
            }
        }
        // Each song stores its own index, which the item-click handler later reads back through
        // getPosition.
        if (totalList!=null&&totalList.size()>0){
            for (int i = 0; i < totalList.size(); i++) {
                totalList.get(i).setPosition(i);
            }
            mAdapter.setNewData(totalList);
        }
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the iv_audio_text child opens the detail screen, passing the row's audioId
                // and its position as a string.
                if (view.getId()==R.id.iv_audio_text){
                    AManager.getInstance().startSoundDetailActivity(SoundAudioListActivity.this,mAdapter.getItem(position).getAudioId(),position+"");
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlayManager.getInstance(SoundAudioListActivity.this).mAutoPlayNext=true;
                // b records whether the tapped row was flagged as playing before the loop below
                // clears every flag.
                boolean b = mAdapter.getItem(position).isCurrentPlaying;
                LogCatUtil.DLog("college-tag","isCurrentPlaying = "+b);
                // Defaults to the tapped position. A flagged song, or the player's current song
                // even when paused, takes its place so the progress below is read for that song.
                int currentPlayingIndex =position ;
                Song currentSong = PlayManager.getInstance(SoundAudioListActivity.this).getCurrentSong();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    Song song = mAdapter.getData().get(i);
                    // The last matching row wins; for example, with the current song at index 2
                    // and a tap on row 5, currentPlayingIndex becomes 2.
                    if (song.isCurrentPlaying()||(currentSong!=null&&currentSong.getAudioId().equals(song.getAudioId()))){
                        currentPlayingIndex =  song.getPosition();
                    }
                    song.isCurrentPlaying=false;
                    song.isPause=false;
                }
                LogCatUtil.DLog("college-tag","submitProgress currentPlayingIndex= "+currentPlayingIndex +" position= "+position);
                Song item = mAdapter.getData().get(position);
                // Tapping the playing row marks it paused; tapping any other row marks it as the
                // new current song.
                item.isPause=b;
                item.isCurrentPlaying = !b;
                // Progress is sent only when switching to another song: the stored progress of the
                // previous song and the player's position, both divided by 1000 (90500 becomes
                // 90).
                if (!b){
                    int audioProgress = AudioSPUtils.getAudioProgress(mAdapter.getData().get(currentPlayingIndex).getAudioId());
                    PlayManager.getInstance(SoundAudioListActivity.this).submitProgress("progress_action_one_minute",audioProgress/1000,PlayManager.getInstance(SoundAudioListActivity.this).getCurrentPosition()/1000);
                }
                mAdapter.notifyDataSetChanged();
                // The adapter position indexes the manager's total list, which relies on the
                // adapter having been filled from that list in the same order.
                PlayManager.getInstance(SoundAudioListActivity.this).dispatch(PlayManager.getInstance(SoundAudioListActivity.this).getTotalList().get(position),null);
            }
        });

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The main screen is started only when AudioConfig says it is not running; the
                // list closes either way.
                if (!AudioConfig.isLaunchMain){
                    startMain();
                }
                finish();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    @Override
    public void onAlbumListPrepared(List<Album> albumList) {

    }

    @Override
    public void onPlayRuleChanged(Rule newplayRule) {

    }

    @Override
    public void onShutdown() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {
        uid = getIntent().getStringExtra("uid");
        PlayManager.getInstance(this).registerCallback(this);
        PlayManager.getInstance(this).registerProgressCallback(this);

    }




    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_audio_list;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only while showing, then the reference is dropped.
        if (mDialog!=null){
            if (mDialog.isShowing()){
                mDialog.dismiss();
            }
            mDialog=null;
        }
        PlayManager.getInstance(this).unregisterProgressCallback(this);
        PlayManager.getInstance(this).unregisterCallback(this);
    }

    @Override
    protected void onResume() {
        // The adapter is redrawn on return so flag changes made while paused become visible.
        super.onResume();
        isResume=true;
        if (mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        isResume=false;
        // Sets the exit animation that pairs with the enter animation from initAnmi.
        overridePendingTransition(0, R.anim.anim_bottom_out);
    }


    public void initAnmi(){
        overridePendingTransition(R.anim.anim_top_in, R.anim.out_from_top);
    }

    @Override
    public void onProgress(int percent, int currentTime,Song currentPlaySong) {
        ;
    }



    @Override
    public void onPlayStateChanged(int state, Song mCurrentPlaySong) {
        // Whenever a song is reported, the manager is asked to notify STATE_RELEASED unless its media
        // state already is STATE_RELEASED.
        if (mCurrentPlaySong != null){
            if (PlayManager.getInstance(this).getMediaState() != PlayManager.STATE_RELEASED){
                PlayManager.getInstance(this).notification(PlayManager.STATE_RELEASED);
            }
        }else if (mCurrentPlaySong != null){
            if (PlayManager.getInstance(this).getMediaState() != PlayManager.STATE_RELEASED){
                PlayManager.getInstance(this).notification(PlayManager.STATE_RELEASED);
            }
        }
        LogCatUtil.DLog("college-tag","---------------------onPa");
    }

    @Override
    public void onPlayFinishToNext(Song song, Song song1) {
    }

    private void isPlaying(Song mSong) {
        // A null song or an empty adapter leaves every row unchanged; otherwise only rows with a
        // matching audioId are flagged.
        if (mSong!=null&&mAdapter.getData()!=null&&mAdapter.getData().size()>0){
            for (Song song1:mAdapter.getData()){
                song1.isCurrentPlaying = mSong.getAudioId().equals(song1.audioId);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        switch (message) {
            case "audio_next":
            case "audio_pre":
                // Both messages carry the new Song, and only rows sharing its audioId are
                // highlighted.
                Song mSong = (Song) messageEvent.getData();
                for (Song song: mAdapter.getData()){
                    song.isCurrentPlaying=song.getAudioId().equals(mSong.getAudioId());
                }
                mAdapter.notifyDataSetChanged();
                break;
            case "hide_audio_view ":
                break;
            // Each progress entry is copied to the first row with the same audioId; the inner
            // break stops at that row.
            case "event_bus_db_progress_list_for_audio":
                List<AudioProgress> list = (List<AudioProgress>) messageEvent.getData();
                // A null or empty list only logs, without redrawing the adapter.
                if (list!=null&&list.size()>0){
                    LogCatUtil.DLog("college-tag","list is not null"+list.size());
                    for (int i = 0; i <list.size(); i++) {
                        for (Song song: mAdapter.getData()){
                            LogCatUtil.DLog("college-tag","audioId= "+list.get(i).audioId+"  s.getAudioId()= "+song.getAudioId());
                            if (song.getAudioId().equals(list.get(i).audioId)){
                                song.watchPercent=list.get(i).percent;
                                LogCatUtil.DLog("college-tag"," s.watchPercent= "+song.watchPercent);
                                break;
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }else {
                    LogCatUtil.DLog("college-tag","list is null");
                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when main is not running; then main is started before this screen
        // closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && !AudioConfig.isLaunchMain) {
            startMain();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void changePic(Song song) {

    }


    @Override
    public void onPlayListPrepared(List<Song> playlist) {

    }
    public void startMain(){
        // The component is addressed by class name inside this app's package with the default
        // category.
        Intent intent = new Intent();
        intent.setClassName(getPackageName(),"com.cyvano.aries.MainActivity");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
    }

}
