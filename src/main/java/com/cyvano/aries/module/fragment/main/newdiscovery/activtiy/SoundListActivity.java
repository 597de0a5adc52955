/*
 * Shows a paged list of audio episodes with a banner and an episode count, and keeps each row's
 * play state in step with the shared PlayManager. Each page takes two requests: getAudioList
 * returns audio records, then getVedioList joins their audioMp3Id values and moves the
 * lastId/releaseTime cursor, and onGetVedioList passes the playback data to convertDataToSongBean.
 * That method builds Song rows, appends them to the adapter, renumbers positions and hands the
 * full list to the player. Item clicks dispatch into the player's list by adapter position, so
 * both lists must keep the same order. Row flags are rewritten from player callbacks, EventBus
 * events and clicks.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.BannerBean;
import com.aries.common.bean.SoundPlayCount;
import com.aries.common.bean.VedioListBean;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.widget.CommonBannerView;
import com.aries.common.widget.CommonErrorView;
import com.aries.common.widget.EmptyView;
import com.aries.common.widget.TitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.CommonBannerListener;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.cyvano.aries.module.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.study.mvp.StudyContract;
import com.cyvano.aries.module.study.mvp.StudyPresenter;
import com.cyvano.aries.module.study.util.BannerClickUtils;
import com.lantalio.audio.adapter.AriesSoundExpansion;
import com.lantalio.audio.adapter.SoundListAdapter;
import com.lantalio.audio.bean.Album;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.bean.SoundListBean;
import com.lantalio.audio.listener.Rule;
import com.lantalio.audio.manager.AudioSPUtils;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.audio.mvp.AbstractSoundView;
import com.lantalio.audio.mvp.SoundContract;
import com.lantalio.audio.mvp.SoundPresenter;
import com.lantalio.audio.view.BottomControlView;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * @Description: 客户端电台详情
 */
public class SoundListActivity extends BaseActivity implements PlayManager.Callback {

    @BindView(com.necer.R.id.common_title_view)
    TitleView titleView;
    @BindView(R.id.sound_recyclerView)
    RecyclerView soundRecyclerView;
    @BindView(R.id.error_view)
    CommonErrorView errorView;
    @BindView(R.id.tv_play_all)
    TextView tvPlayAll;
    @BindView(R.id.iv_order)
    ImageView iv_order;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.bottom_bottom_layout)
    BottomControlView bottomControlView;
    @BindView(R.id.iv_play_all)
    ImageView ivPlayAll;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.banner_view)
    CommonBannerView<BannerBean.Banner> bannerView;
    private EmptyView mEmptyView;
    /**
     * Label state of the order toggle. It starts true, and changeOrderView flips it before
     * redrawing, so the first tap leaves it false.
     */
    private boolean type_desc = true;
    /**
     * Requests only the banner. A separate StudyPresenter in mStudyPresenter resolves audio ids to
     * playback data, and each has its own callback.
     */
    private StudyContract.IPresenter mPresenter;
    private CommonBannerListener mBannerListener;
    private SoundListAdapter mAdapter;
    private SoundContract.IPresenter mSoundPresenter;//获取音频列表
    private StudyPresenter mStudyPresenter;//获取视频地址

    /**
     * Paging cursor. releaseTime and lastId hold the values of the last audio item of the latest
     * page; getVedioList sets them and every getAudioList call sends them. An empty lastId makes
     * the next response count as the first page.
     */
    private String releaseTime = "";
    private String lastId = "";
    /**
     * Audio items of the page being resolved. convertDataToSongBean reads this by index, so it
     * must still hold that page when the video response arrives.
     */
    private List<SoundListBean.AudioListBean> tempAudioList;
    private List<SoundListBean.AudioListBean> originAudioList;
    /**
     * Audio id from the latest play state change. onAddAudioRecord uses it to pick the rows whose
     * play count it updates.
     */
    private String currentSongAudioId;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Of the player callbacks here, only onPlayStateChanged does any work. The album, playlist,
     * rule, shutdown and picture callbacks are left empty.
     */
    @Override
    public void onAlbumListPrepared(List<Album> albums) {

    }

    @Override
    public void onPlayListPrepared(List<Song> playList) {
    }

    @Override
    public void onPlayRuleChanged(Rule ruleType) {

    }

    @Override
    public void onShutdown() {

    }

    /**
     * Rewrites both flags on every adapter row from one player event, so only rows whose audio id
     * matches the event's song carry a flag. The song is dereferenced before the adapter check, so
     * it must not be null.
     */
    @Override
    public void onPlayStateChanged(int playState, Song song) {
        Log.d("SoundListActivity", "state:" + playState + song.toString());
        currentSongAudioId = song.getAudioId();
        if (mAdapter == null)
            return;
        // Stopped, completed and released clear every flag. Paused marks only the matching song
        // as paused. Any other state marks the matching song as playing.
        if (playState == PlayManager.STATE_STOPPED || playState == PlayManager.STATE_RELEASED || playState == PlayManager.STATE_COMPLETED) {
            for (Song data : mAdapter.getData()) {
                data.isCurrentPlaying = false;
                data.isPause = false;
            }
        } else if (playState == PlayManager.STATE_PAUSED) {
            for (Song data : mAdapter.getData()) {
                data.isPause = data.audioId.equals(song.audioId);
                data.isCurrentPlaying = false;
            }
        } else {
            for (Song data : mAdapter.getData()) {
                data.isCurrentPlaying = data.getAudioId().equals(song.getAudioId());
                data.isPause = false;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void changePic(Song song) {

    }

    /**
     * Runs the first load and also every reload from the error view. Clearing lastId makes the
     * next audio response take the first-page branch.
     */
    @Override
    public void initData() {
        lastId = "";
        soundRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created only once, so a reload keeps the same adapter and the listeners set on it in
        // initListener. initListener dereferences mAdapter, so this must run before it.
        if (mAdapter == null) {
            mAdapter = new SoundListAdapter(R.layout.adapter_sound_list_item);
            soundRecyclerView.setAdapter(mAdapter);
        }
        if (mPresenter == null) {
            mPresenter = new StudyPresenter(new AbstractStudyContract() {
                @Override
                public void onRequestBanner(BaseEntity<BannerBean> baseEntity, String errMsg) {
                    // The banner is built only for a SUCCESS status with a non-null payload. Any
                    // other response leaves the banner as it was.
                    if (baseEntity != null && "SUCCESS".equals(baseEntity.status) && baseEntity.getRt() != null) {
                        BannerBean rt = baseEntity.getRt();
                        SoundListActivity.this.initBanner(rt);
                    }
                }
            });
        }

        if (mSoundPresenter == null) {
            mSoundPresenter = new SoundPresenter(new AbstractSoundView() {
                @Override
                public void onGetAudioList(BaseEntity<SoundListBean> baseEntity, String errMsg) {
                    if (baseEntity != null && "SUCCESS".equals(baseEntity.status) && baseEntity.getRt() != null) {
                        SoundListBean soundListBean = baseEntity.getRt();
                        List<SoundListBean.AudioListBean> audioList = soundListBean.audioList;
                        // An empty lastId marks the first page. getVedioList then sets lastId from
                        // that page, so later responses take the load-more branch.
                        if (TextUtils.isEmpty(lastId)) {
                            // A first page with no items shows the empty view and makes no video
                            // request.
                            if (CollectionsUtil.isListEmpty(audioList)) {
                                if (pd != null) {
                                    pd.dismiss();
                                }
                                mAdapter.setEmptyView(mEmptyView);
                            } else {
                                // originAudioList keeps the first page, while tempAudioList is
                                // replaced by each later page.
                                tempAudioList = originAudioList = audioList;
                                getVedioList(tempAudioList);
                                mAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            if (CollectionsUtil.isListEmpty(audioList)) {
                                // An empty later page ends paging for the adapter.
                                mAdapter.loadMoreEnd();
                            } else {
                                tempAudioList = audioList;
                                getVedioList(tempAudioList);
                            }
                        }
                        // On success the dialog is dismissed here even while the video request may
                        // still be pending; onGetVedioList dismisses it again.
                        if (pd != null) {
                            pd.dismiss();
                        }
                        errorView.setVisibility(View.GONE);
                    } else {
                        if (pd != null) {
                            pd.dismiss();
                        }
                        // A null response or a non-SUCCESS status shows the error view, whose
                        // reload calls initData.
                        errorView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onGetAudioSize(BaseEntity<Map<String, Integer>> baseEntity, String errMsg) {
                    super.onGetAudioSize(baseEntity, errMsg);
                    if (baseEntity != null && "SUCCESS".equals(baseEntity.status) && baseEntity.getRt() != null) {
                        Map<String, Integer> map = baseEntity.getRt();
                        // A missing audioSize key leaves the text unchanged. For example, a total
                        // of 12 shows as 已更新12期.
                        Integer total = map.get("audioSize");
                        if (total != null) {
                            tvTotal.setText(String.format("已更新%s期", String.valueOf(total)));
                        }
                    }
                }

                @Override
                public void onAddAudioRecord(BaseEntity<SoundPlayCount> baseEntity, String errMsg) {
                    // Every row whose audio id equals currentSongAudioId gets the new count. Rows
                    // change in place, so the value shows on the next rebind.
                    if (baseEntity != null && "SUCCESS".equals(baseEntity.status) && baseEntity.getRt() != null) {
                        SoundPlayCount songCount = baseEntity.getRt();
                        for (Song song : mAdapter.getData()) {
                            if (song.audioId.equals(currentSongAudioId)) {
                                song.playCount = songCount.playCount;
                            }
                        }
                    }
                }
            });
        }

        if (mStudyPresenter == null) {
            mStudyPresenter = new StudyPresenter(new AbstractStudyContract() {
                @Override
                public void onGetVedioList(BaseEntity<VedioListBean> baseEntity, String errMsg) {
                    if (baseEntity != null && "SUCCESS".equals(baseEntity.status) && baseEntity.getRt() != null) {
                        VedioListBean vedioListBean = baseEntity.getRt();
                        List<VedioListBean.VedioList> vedioList = vedioListBean.vedioList;
                        // loadMoreComplete is called for any successful response and loadMoreFail
                        // otherwise. The dialog is dismissed in every case.
                        if (!CollectionsUtil.isListEmpty(vedioList)) {
                            convertDataToSongBean(vedioList);
                        }
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreFail();
                    }
                    if (pd != null) {
                        pd.dismiss();
                    }
                }
            });
        }
        pd.show();
        // Asks for the total count, the first audio page and the banner; each result is handled in
        // its own callback above.
        mSoundPresenter.getAudioTotalSize();
        mSoundPresenter.getAudioList(releaseTime, lastId);
        mPresenter.requestBanner("2");
    }

    /**
     * Joins the page's audioMp3Id values, e.g. ids a, b, c give "a,b,c,", and the trailing comma
     * is then dropped to give "a,b,c". It also moves the cursor to the page's last item before
     * requesting the videos. An empty list does nothing and leaves the cursor where it was.
     */
    private void getVedioList(List<SoundListBean.AudioListBean> tempAudioList) {
        if (!CollectionsUtil.isListEmpty(tempAudioList)) {
            StringBuilder builder = new StringBuilder();
            //拼接成字符串，获取播放地址
            for (int i = 0; i < tempAudioList.size(); i++) {
                SoundListBean.AudioListBean audioListBean = tempAudioList.get(i);
                builder.append(audioListBean.audioMp3Id).append(",");
                lastId = audioListBean.audioId;
                // Overwritten on each iteration, so only the last item's values remain.
                releaseTime = audioListBean.releaseTime + "";
            }
            //去除最后的","
            StringBuilder stringBuilder = builder.deleteCharAt(builder.length() - 1);
            mStudyPresenter.getVedioList(stringBuilder.toString());
        }
    }

    /**
     * 将数据转化为播放类Song
     *
     * @param vedioList
     */
    private void convertDataToSongBean(List<VedioListBean.VedioList> vedioList) {
        // Pairs each video with the audio item at the same index in tempAudioList. The video
        // response must therefore have no more entries than that page, in the same order.
        List<Song> songList = new ArrayList<>();
        for (int i = 0; i < vedioList.size(); i++) {
            VedioListBean.VedioList vedio = vedioList.get(i);//视频列表
            SoundListBean.AudioListBean audioBean = tempAudioList.get(i);//音频列表
            if (vedio != null && audioBean != null) {
                Song song = new Song();
                song.isNeedUpNet = false;
                song.audioId = audioBean.audioId;
                // The int cast applies to vedio.duration alone, before the multiplication by 1000.
                song.setDuration((int) vedio.duration * 1000);
                // Songs without initVideoOpenDto are left out of the list. A song that has it but
                // no lines is kept without a path.
                if (vedio.initVideoOpenDto != null) {
                    List<VedioListBean.Vedio> lines = vedio.initVideoOpenDto.lines;
                    if (!CollectionsUtil.isListEmpty(lines)) {
                        //先解密
                        song.setPath(DecodeUtil.getDecodeUrl(lines.get(0).audioUrl));
                    }
                    songList.add(song);
                }
                //视频ID与音频ID进行比较，相等则赋值
                if (vedio.videoId.equals(audioBean.audioMp3Id)) {
                    song.playCount = audioBean.recordNum;//播放量
                    song.raiseCount = audioBean.praiseNum;//点赞量
                    song.artist = audioBean.speakerName;//讲师
                    song.content = audioBean.content;//内容
                    song.image = audioBean.logicImage;//图片
                    song.speakerImg = audioBean.authorPic;//主播头像
                    song.setTitle(audioBean.audioName);//标题
                    song.releaseTime = audioBean.releaseTime;
                }
            }
        }

        // If no video produced a song, nothing is added, and positions and the player list stay as
        // they were.
        if (CollectionsUtil.isListEmpty(songList)) {
            return;
        }
        //添加到mAdapter
        mAdapter.addData(songList);
        List<Song> data = mAdapter.getData();//添加后的完整集合
        // Renumbers positions across the whole adapter list, so position equals index. For
        // example, a second page of 10 after 20 rows gets 20 to 29.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setPosition(i);
        }
        List<Song> totalList = PlayManager.getInstance(this).getTotalList();//拿到之前添加的songList
        Song currentSong = PlayManager.getInstance(this).getCurrentSong();//获取当前播放信息
        // Rows are flagged from the player's state only when it already holds a list and a current
        // song; otherwise the flags stay as created.
        if (totalList != null && totalList.size() > 0 && currentSong != null) {
            for (Song mAdapterSong : data) {
                if (mAdapterSong.audioId.equals(currentSong.audioId)) {
                    // The matching row shows as playing or paused depending on the player. Other
                    // rows only have isCurrentPlaying cleared, and their isPause is left as it
                    // was.
                    if (PlayManager.getInstance(this).isPlaying()) {
                        mAdapterSong.isCurrentPlaying = true;
                        mAdapterSong.isPause = false;
                    } else {
                        mAdapterSong.isCurrentPlaying = false;
                        mAdapterSong.isPause = true;
                    }

                } else {
                    mAdapterSong.isCurrentPlaying = false;
                }
            }
        }
        //保存播放列表
        PlayManager.getInstance(this).setUid(UserManager.getInstance().getUid());
        // The adapter's full list becomes the player's list, which item clicks index by adapter
        // position.
        PlayManager.getInstance(this).setTotalList(data);
    }


    /**
     * Destroys the previous listener first, so each reload replaces the banner listener instead of
     * adding another one. Clicks open whatever BannerClickUtils resolves for the banner.
     */
    private void initBanner(BannerBean rtBean) {
        if (mBannerListener != null) {
            mBannerListener.destory();
        }
        mBannerListener = new CommonBannerListener() {
            @Override
            public void onBannerClick(int position, BannerBean.Banner model) {
                super.onBannerClick(position, model);
                //banner点击
                BannerClickUtils.startBannerActivity(SoundListActivity.this, model);
            }
        };
        bannerView.setData(rtBean.bannerList, mBannerListener);
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_sound_list;
    }

    @Override
    protected void initView() {
        titleView.setTitle("知室书院声音");
        bannerView.initBannerHeight(2.5f);
        // Built once here and attached by onGetAudioList when the first page is empty.
        mEmptyView = new EmptyView(this);
        mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void initListener() {
        // Registered here and unregistered in onDestroy.
        PlayManager.getInstance(this).registerCallback(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlayManager.getInstance(SoundListActivity.this).setTypeExpansion(new AriesSoundExpansion());
                // Defaults to the clicked position and is replaced by the position of whichever
                // song was flagged as playing, or is the player's current song even when paused.
                // Progress is then submitted for that song, not the clicked one.
                int currentPlayingIndex = position;//获取当前的播放位置
                PlayManager.getInstance(SoundListActivity.this).mAutoPlayNext = true;
                // Read before the loop below clears every flag.
                boolean isCurrentPlaying = mAdapter.getItem(position).isCurrentPlaying;
                Song currentSong = PlayManager.getInstance(SoundListActivity.this).getCurrentSong();
                for (int i = 0; i < mAdapter.getData().size(); i++) {//重置
                    Song data = mAdapter.getData().get(i);
                    if (data.isCurrentPlaying() || (currentSong != null && currentSong.getAudioId().equals(data.getAudioId()))) {
                        currentPlayingIndex = data.getPosition();
                    }
                    data.isCurrentPlaying = false;
                    data.isPause = false;
                }

                LogCatUtil.DLog("college-tag", "submitProgress currentPlayingIndex= " + currentPlayingIndex + " position= " + position);
                // Flips the clicked row: a row that was playing becomes paused, and any other row
                // becomes playing.
                mAdapter.getData().get(position).isPause = isCurrentPlaying;//点击之前的播放状态取反
                mAdapter.getData().get(position).isCurrentPlaying = !isCurrentPlaying;//点击之前的播放状态取反
                LogCatUtil.DLog("SoundListActivity", position + "====" + mAdapter.getData().get(position).isCurrentPlaying);

                // Progress is submitted only when the tap starts playback. It uses the stored
                // progress for the audio at currentPlayingIndex and the player's current position,
                // each divided by 1000.
                if (!isCurrentPlaying) {
                    int progress = AudioSPUtils.getAudioProgress(mAdapter.getData().get(currentPlayingIndex).getAudioId());
                    //提交一分钟学习记录
                    PlayManager.getInstance(SoundListActivity.this)
                            .submitProgress("progress_action_one_minute", progress / 1000,
                                    PlayManager.getInstance(SoundListActivity.this).getCurrentPosition() / 1000);
                }
                mAdapter.notifyDataSetChanged();
                //切歌
                PlayManager.getInstance(SoundListActivity.this).dispatch(PlayManager.getInstance(SoundListActivity.this).getTotalList().get(position), null);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_audio_text://字幕
                        // Opens the detail screen for the row's audio id and passes the position
                        // as a string.
                        AManager.getInstance().startSoundDetailActivity(SoundListActivity.this, mAdapter.getItem(position).getAudioId(), position + "");
                        break;
                    default:
                        break;
                }
            }
        });
        //重新加载数据
        errorView.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
            @Override
            public void onReLoad() {
                // Reruns initData, which clears lastId so the response is handled as a first page.
                initData();
            }
        });
        soundRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Log.d("SoundListActivity", "dy:" + dy);
                // Scrolling down hides the player bar; scrolling up, or a dy of zero, shows it.
                if (dy > 0) {
                    bottomControlView.hide();
                } else {
                    bottomControlView.show();
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends the cursor left by the last getVedioList call.
                mSoundPresenter.getAudioList(releaseTime, lastId);
            }
        }, soundRecyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent event) {
        switch (event.getMessage()) {
            case "audio_pre":
            case "audio_next":
                Song song = (Song) event.getData();
                for (Song data : mAdapter.getData()) {
                    data.isCurrentPlaying = data.getAudioId().equals(song.getAudioId());
                }
                mAdapter.notifyDataSetChanged();
                break;
            // Matches only this exact string, trailing space included. Besides hiding this bar it
            // sets the static close flag shared through BottomControlView.
            case "hide_audio_view ":
                bottomControlView.hide();
                BottomControlView.mCloseClicked = true;
                break;
        }
    }

    @OnClick({2131362946, 2131364822, 2131365069, 2131363230})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both play-all controls hand playback to PlayManager's whole list, and then the sound
            // expansion is set.
            case R.id.iv_play_all:
            case R.id.tv_play_all:
                PlayManager.getInstance(SoundListActivity.this).playAllListSingle();
                PlayManager.getInstance(this).setTypeExpansion(new AriesSoundExpansion());
                break;
            case R.id.ll_order:
                //正序或倒序
                if (CollectionsUtil.isListEmpty(mAdapter.getData())) {
                    return;
                }
                Collections.sort(mAdapter.getData(), new Comparator<Song>() {
                    @Override
                    public int compare(Song o1, Song o2) {
                        return -1;
                    }
                });
                // After the in-place reorder, positions are renumbered and the player list is
                // reset, so click positions still point at the same songs.
                List<Song> sortedData = mAdapter.getData();
                for (int i = 0; i < sortedData.size(); i++) {
                    sortedData.get(i).setPosition(i);
                }
                PlayManager.getInstance(this).setTotalList(sortedData);
                changeOrderView();
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Flips type_desc and redraws the icon and label: true shows sound_order with 倒序, and false
     * shows iv_sound_asc with 正序.
     */
    private void changeOrderView() {
        type_desc = !type_desc;
        if (type_desc) {
            iv_order.setImageDrawable(getResources().getDrawable(R.mipmap.sound_order));
            tvOrder.setText("倒序");
        } else {
            iv_order.setImageDrawable(getResources().getDrawable(R.mipmap.iv_sound_asc));
            tvOrder.setText("正序");
        }
    }

    @Override
    public void onPause() {
        // The banner animation runs only while the activity is resumed: it stops here and restarts
        // in onResume.
        super.onPause();
        if (bannerView != null) {
            bannerView.toogleAnim(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.toogleAnim(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the player callback and destroys each presenter and the banner listener,
        // skipping any that were never created.
        super.onDestroy();
        PlayManager.getInstance(this).unregisterCallback(this);
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (mSoundPresenter != null) {
            mSoundPresenter.destroy();
        }
        if (mStudyPresenter != null) {
            mStudyPresenter.destroy();
        }
        if (mBannerListener != null) {
            mBannerListener.destory();
        }
    }
}
