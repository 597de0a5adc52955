/*
 * Shows one voice item's speaker and title with a play icon, loads that item's audio tracks, and
 * hands them to the shared PlayManager when tapped. setVoiceBean stores the bean, fills the two
 * texts and, when no matching song is held, asks a StudyPresenter for the track list. The reply
 * reaches onGetVedioList, which turns the tracks into Songs in convertDataToSongBean and keeps the
 * first as mSong. A click on the view or on the icon pushes that list to PlayManager and
 * dispatches mSong. The icon switches between an animated and a static image from playback
 * callbacks received while registered, and is rechecked whenever the view is attached.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aries.common.bean.SoundPlayCount;
import com.aries.common.bean.VedioListBean;
import com.aries.common.bean.recommd.VoiceBean;
import com.aries.common.manager.UserManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.cyvano.aries.module.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.study.mvp.StudyPresenter;
import com.lantalio.audio.adapter.AriesSoundExpansion;
import com.lantalio.audio.bean.Album;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.listener.Rule;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.audio.mvp.AbstractSoundView;
import com.lantalio.audio.mvp.SoundContract;
import com.lantalio.audio.mvp.SoundPresenter;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Implements PlayManager.Callback so playback events can switch the play icon; only
 * onPlayStateChanged has a body.
 */
public class SoundSectionView extends RelativeLayout implements PlayManager.Callback {

    @BindView(com.lantalio.share.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_play)
    ImageView ivPlay;

    private Context mContext;
    private StudyPresenter mStudyPresenter;
    /**
     * Latest bean given to setVoiceBean; its audioId is what playback events are matched against,
     * and its identity is what stale replies are checked against.
     */
    private VoiceBean mVoicebean;
    private SoundContract.IPresenter mSoundPresenter;
    /**
     * Handles an accepted track-list reply; the per-request wrappers built in setVoiceBean forward
     * to it.
     */
    private AbstractStudyContract mStudyContract;
    /**
     * Songs built from the last accepted reply, each tagged with its index; null until a reply
     * arrives and reset when the bean's audioId changes.
     */
    private List<Song> mSongList;
    /**
     * First song of mSongList; both click paths do nothing while it is null.
     */
    private Song mSong;

    public SoundSectionView(Context context) {
        this(context, null);
    }

    public SoundSectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        setBackground(ContextCompat.getDrawable(context, R.drawable.shape_f5f9fa_44));
        // ButterKnife.bind must run after the inflate so the @BindView fields can find their views
        // in the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.layout_sound_section, this, true);
        ButterKnife.bind(this);

        PlayManager.getInstance(context).registerCallback(this);

        mStudyContract = new AbstractStudyContract() {

            @Override
            public void onGetVedioList(BaseEntity<VedioListBean> rt, String errMsg) {
                // A missing reply, a status other than SUCCESS or a missing payload is dropped and
                // leaves the current songs as they are.
                if (rt == null || !"SUCCESS".equals(rt.status) || rt.getRt() == null) {
                    return;
                }
                VedioListBean vedioListBean = rt.getRt();
                List<VedioListBean.VedioList> audioList = vedioListBean.vedioList;
                if (CollectionsUtil.isListEmpty(audioList)){
                    return;
                }

                convertDataToSongBean(audioList);
            }
        };
        // Replaced in setVoiceBean by a presenter whose contract drops replies for an outdated
        // bean.
        mStudyPresenter = new StudyPresenter(mStudyContract);

        // The record callback has an empty body, so any reply to it is ignored.
        mSoundPresenter = new SoundPresenter(new AbstractSoundView() {
            @Override
            public void onAddAudioRecord(BaseEntity<SoundPlayCount> rt, String errMsg) {
            }
        });

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the track list arrives there is nothing to play, so the tap is ignored.
                if (mSong == null)
                    return;
                PlayManager.getInstance(mContext).setUid(UserManager.getInstance().getUid());
                // The list and the expansion are set before dispatch so PlayManager plays mSong
                // within this view's list; onViewClicked repeats the same steps for the icon.
                PlayManager.getInstance(mContext).setTotalList(mSongList);
                PlayManager.getInstance(mContext).setTypeExpansion(new AriesSoundExpansion());
                PlayManager.getInstance(mContext).dispatch(mSong, "soundSectionView");
            }
        });
    }

    /**
     * Needs mVoicebean set. Title, counts, speaker, image and audioId all come from the bean, so
     * every song shares one audioId; only duration and path come from the track. A track without
     * initVideoOpenDto is skipped, while one with an empty lines list is kept without a path.
     */
    private void convertDataToSongBean(List<VedioListBean.VedioList> audioList) {
        mSongList = new ArrayList<Song>();

        for (VedioListBean.VedioList vedioList : audioList) {
            Song song = new Song();

            song.isNeedUpNet = false;

            song.audioId = mVoicebean.audioId;
            song.setTitle(mVoicebean.audioName);
            // The cast binds before the multiplication, so the value becomes an int first and is
            // then scaled: 95 gives 95000.
            song.setDuration((int) vedioList.duration * 1000);

            song.playCount = mVoicebean.recordNum;
            song.raiseCount = mVoicebean.praiseNum;

            song.artist = mVoicebean.speakerName;
            song.content = mVoicebean.audioName;

            song.image = mVoicebean.logicImage;

            if (vedioList.initVideoOpenDto != null) {
                List<VedioListBean.Vedio> lines = vedioList.initVideoOpenDto.lines;
                if (!CollectionsUtil.isListEmpty(lines)) {
                    // Only the first line's audioUrl is used, passed through DecodeUtil before it
                    // becomes the path.
                    String url = lines.get(0).audioUrl;
                    song.setPath(DecodeUtil.getDecodeUrl(url));
                }
                mSongList.add(song);
            }
        }
        if (CollectionsUtil.isListEmpty(mSongList)) {
            return;
        }
        for (int i = 0; i < mSongList.size(); i++) {
            // Positions follow list order after skipping: for tracks A, B (no initVideoOpenDto)
            // and C the songs for A and C get 0 and 1.
            mSongList.get(i).setPosition(i);
        }
        List<Song> totalList = PlayManager.getInstance(mContext).getTotalList();
        Song currentSong = PlayManager.getInstance(mContext).getCurrentSong();
        // 是否正在播放
        if (totalList != null && totalList.size() > 0 && currentSong != null) {
            // Since all songs share the bean's audioId, either all are flagged as playing or none
            // are; flags stay false when PlayManager has no list or no current song.
            for (Song song : mSongList) {
                song.isCurrentPlaying = song.audioId.equals(currentSong.audioId)
                        && PlayManager.getInstance(mContext).isPlaying();
            }
        }

        if (!CollectionsUtil.isListEmpty(mSongList)) {
            mSong = mSongList.get(0);

            // Expects mContext to be a FragmentActivity; Glide.with rejects a destroyed activity,
            // so the icon is left as is once it is gone.
            if (((FragmentActivity) mContext).isDestroyed()) {
                return;
            }
            // The animated icon shows only when this item's audio is what PlayManager is currently
            // playing.
            if (mSong.isCurrentPlaying) {
                Glide.with(mContext)
                        .asGif()
                        .load(R.mipmap.iv_playing)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivPlay);
            } else {
                Glide.with(mContext)
                        .load(R.mipmap.iv_sound_section_play)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivPlay);
            }
        }
    }

    @OnClick({R.id.iv_play})
    public void onViewClicked() {
        if (mSong == null)
            return;
        PlayManager.getInstance(mContext).setUid(UserManager.getInstance().getUid());
        PlayManager.getInstance(mContext).setTotalList(mSongList);
        PlayManager.getInstance(mContext).setTypeExpansion(new AriesSoundExpansion());
        PlayManager.getInstance(mContext).dispatch(mSong, "soundSectionView");
    }

    /**
     * Needs a non-null bean. A different audioId drops the old songs so clicks stay inert until
     * the new list arrives; the same audioId keeps them and sends no request. An empty audioMp3Id
     * also skips the request, leaving mSong null for a new item.
     */
    public void setVoiceBean(VoiceBean voicebean) {
        mVoicebean = voicebean;

        if (mSong != null && !mSong.audioId.equals(mVoicebean.audioId)) {
            mSong = null;
            mSongList = null;
        }
        if ((mSong == null || !mSong.audioId.equals(mVoicebean.audioId)) && !TextUtils.isEmpty(voicebean.audioMp3Id)) {
            final VoiceBean requestBean = voicebean;
            mStudyPresenter = new StudyPresenter(new AbstractStudyContract() {
                @Override
                public void onGetVedioList(BaseEntity<VedioListBean> rt, String errMsg) {
                    // Reference check: if setVoiceBean runs again before this reply comes back,
                    // mVoicebean no longer is requestBean and the older reply is discarded instead
                    // of overwriting the newer songs.
                    if (requestBean == mVoicebean) {
                        mStudyContract.onGetVedioList(rt, errMsg);
                    }
                }
            });
            mStudyPresenter.getVedioList(voicebean.audioMp3Id);
        }

        // The texts are refreshed on every call, even when no request is made.
        tvName.setText(voicebean.speakerName);
        tvDesc.setText(voicebean.audioName);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again because detaching unregisters; state changes missed while detached are
        // made up for by the icon check below.
        PlayManager.getInstance(mContext).registerCallback(this);

        Song currentSong = PlayManager.getInstance(mContext).getCurrentSong();
        // Animated icon only when a song is held, PlayManager is playing and its current song has
        // the same audioId; otherwise the static icon.
        if (mSong != null && currentSong != null
                && PlayManager.getInstance(mContext).isPlaying() && mSong.audioId.equals(currentSong.audioId)) {
            Glide.with(mContext)
                    .asGif()
                    .load(R.mipmap.iv_playing)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivPlay);
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.iv_sound_section_play)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivPlay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops playback callbacks while the view is off screen; onAttachedToWindow restores both
        // the callback and the icon.
        PlayManager.getInstance(mContext).unregisterCallback(this);
    }

    @Override
    public void onAlbumListPrepared(List<Album> list) {

    }

    @Override
    public void onPlayListPrepared(List<Song> list) {

    }

    @Override
    public void changePic(Song song) {

    }

    @Override
    public void onPlayStateChanged(int type, Song song) {
        // The match uses the bean's audioId, not mSong. Started and buffering show the animated icon.
        // Every other state, and every event for other audio, shows the static play icon.
        if (mVoicebean != null && mVoicebean.audioId.equals(song.audioId)) {
            if (type == PlayManager.STATE_STARTED || type == PlayManager.STATE_BUFFERING) {
                Glide.with(mContext)
                        .asGif()
                        .load(R.mipmap.iv_playing)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivPlay);
            } else if (type == PlayManager.STATE_COMPLETED || type == PlayManager.STATE_PAUSED || type == PlayManager.STATE_RELEASED) {
                Glide.with(mContext)
                        .load(R.mipmap.iv_sound_section_play)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivPlay);
            } else {
                Glide.with(mContext)
                        .load(R.mipmap.iv_sound_section_play)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivPlay);
            }
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.iv_sound_section_play)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivPlay);
        }
    }

    @Override
    public void onPlayRuleChanged(Rule rule) {

    }

    @Override
    public void onShutdown() {

    }
}
