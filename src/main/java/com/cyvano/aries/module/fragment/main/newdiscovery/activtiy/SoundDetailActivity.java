/*
 * Shows one audio item's detail page: it reads an audio id and a play-list position, then asks a
 * sound presenter for the detail, the recommendations and, when logged in, whether the user has
 * liked it. The detail reply fills the views and then resolves a playable Song. That Song comes
 * either from the player's current list at the given position or, for -128, from stream lines
 * fetched by a study presenter and turned into Songs. Like taps send a flag chosen by isRaise, and
 * the reply flips it. Event-bus events refresh counts or hide the bottom player, and the share
 * dialog is built on demand from the loaded detail.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.SoundDetail;
import com.aries.common.bean.SoundPraiseBool;
import com.aries.common.bean.SoundPraiseNum;
import com.aries.common.bean.SoundRecommend;
import com.aries.common.bean.VedioListBean;
import com.aries.common.decoration.SpacesItemDecoration;
import com.aries.common.event.AudioRaiseCountChangeEvent;
import com.aries.common.event.UpdateAudioRecord;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.AudioRecommendAdapter;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.module.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.study.mvp.StudyPresenter;
import com.cyvano.aries.view.ContactUsView;
import com.cyvano.aries.view.audio.AudioReplayView;
import com.lantalio.audio.adapter.AriesSoundExpansion;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.audio.mvp.AbstractSoundView;
import com.lantalio.audio.mvp.SoundContract;
import com.lantalio.audio.mvp.SoundPresenter;
import com.lantalio.audio.view.BottomControlView;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class SoundDetailActivity extends BaseActivity {
    @BindView(R.id.common_tv_title)
    TextView commonTitleView;
    @BindView(R.id.audioView)
    AudioReplayView audioView;
    @BindView(com.lantalio.share.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_play_count)
    TextView tvPlayCount;
    @BindView(R.id.tv_raise_count)
    TextView tvRaiseCount;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_logo)
    ImageView tvLogo;
    @BindView(R.id.iv_raise)
    ImageView iv_raise;
    @BindView(R.id.tv_contact)
    ContactUsView tvContact;
    @BindView(R.id.tv_raise)
    TextView tvRaise;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.bottom_bottom_layout)
    BottomControlView bottomControlView;
    /**
     * Sent with every presenter request; taken from the URI query, and from the intent extras only
     * when the URI carries no audioId.
     */
    private String audioId;
    private StudyPresenter mStudyPresenter;
    /**
     * Song shown in audioView; a like reply updates its raiseCount, and record-update events show
     * its playCount.
     */
    private Song mSong;
    private ArrayList<Song> mSongList;

    private SHARE_MEDIA share_media;
    private View iv_share;
    private ShareUtil shareUtil;
    private UMWeb umWeb;
    /**
     * Set by fillData; convertDataToSongBean, updateAudioPlayUrl and sharing read it, so they
     * depend on the detail reply having arrived first.
     */
    private SoundDetail soundDetail;
    private TextToSpeech textToSpeech;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_reader)
    TextView tvReader;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.layout_recommend)
    LinearLayout layoutRecommend;

    //是否已点过赞
    private boolean isRaise;
    private SoundContract.IPresenter mSoundPresenter;
    private UMShareListener shareListener;
    /**
     * Index into the player's total list kept as text; updateAudioPlayUrl reads values of 0 or
     * more as an entry and -128 as a request to fetch streams.
     */
    private String position = "-1";

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_sound_detail;
    }

    @Override
    public void initData() {
        // When the URI lacks audioId, position is also re-read from the extras, replacing whatever
        // the URI gave.
        audioId = getQueryParameter("audioId");
        position = getQueryParameter("position");
        if (audioId == null) {
            audioId = getIntent().getStringExtra("audioId");
            position = getIntent().getStringExtra("position");
        }
        mSoundPresenter = new SoundPresenter(new AbstractSoundView() {
            @Override
            public void onGetAudioDetail(BaseEntity<SoundDetail> soundDetail, String msg) {
                // Acts only on a non-null reply whose status is "SUCCESS" and whose result body is
                // present, yet dismisses the loading dialog in every case.
                if (soundDetail != null && "SUCCESS".equals(soundDetail.status) && soundDetail.getRt() != null) {
                    SoundDetail detail = soundDetail.getRt();
                    fillData(detail);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onGetAudioPraise(BaseEntity<SoundPraiseBool> soundPraiseBool, String msg) {
                // Sets the liked state straight from the server answer, unlike onAudioRaise which
                // toggles it.
                if (soundPraiseBool != null && "SUCCESS".equals(soundPraiseBool.status) && soundPraiseBool.getRt() != null) {
                    SoundPraiseBool praise = soundPraiseBool.getRt();
                    //是否已点赞
                    if (praise.isPraiseCount()) {
                        isRaise = true;
                        tvRaise.setText("已点赞");
                        iv_raise.setImageDrawable(getResources().getDrawable(R.mipmap.sound_raise));
                    } else {
                        isRaise = false;
                        tvRaise.setText("点个赞再走");
                        iv_raise.setImageDrawable(getResources().getDrawable(R.mipmap.sound_un_raise));
                    }
                }
            }

            @Override
            public void onAudioRaise(BaseEntity<SoundPraiseNum> soundPraiseNum, String msg) {
                // The new total comes from the server, and isRaise is flipped from its value at
                // tap time, matching the 1 or 0 flag onViewClicked sent; a failed reply leaves
                // text and icon as they were.
                if (soundPraiseNum != null && "SUCCESS".equals(soundPraiseNum.status) && soundPraiseNum.getRt() != null) {
                    SoundPraiseNum praiseNum = soundPraiseNum.getRt();
                    tvRaiseCount.setText(praiseNum.praiseCount + "");
                    if (mSong != null) {
                        mSong.raiseCount = praiseNum.praiseCount;
                    }

                    //是否是已点赞
                    if (isRaise) {
                        isRaise = false;
                        tvRaise.setText("点个赞再走");
                        iv_raise.setImageDrawable(getResources().getDrawable(R.mipmap.sound_un_raise));
                    } else {
                        isRaise = true;
                        tvRaise.setText("已点赞");
                        iv_raise.setImageDrawable(getResources().getDrawable(R.mipmap.sound_raise));
                    }
                }
                dismissLoadingDialog();
            }

            @Override
            public void onGetAudioRecommend(BaseEntity<SoundRecommend> soundRecommend, String msg) {
                super.onGetAudioRecommend(soundRecommend, msg);
                if (soundRecommend != null && "SUCCESS".equals(soundRecommend.status) && soundRecommend.getRt() != null) {
                    SoundRecommend recommend = soundRecommend.getRt();
                    // Recommendations appear as a grid only when the list is non-empty; an empty
                    // list or an unsuccessful reply hides the whole section.
                    if (!CollectionsUtil.isListEmpty(recommend.commodityList)) {
                        AudioRecommendAdapter adapter = new AudioRecommendAdapter(R.layout.item_sound_recommend);
                        adapter.setNewData(recommend.commodityList);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Type "1" opens the course study page, but only when the item has
                                // a course id.
                                SoundRecommend.SoundRecommendBean item = (SoundRecommend.SoundRecommendBean) adapter.getData().get(position);
                                if (item.type.equals("1")) {
                                    if (!TextUtils.isEmpty(item.courseId))
                                        AManager.getInstance().startCourseStudyActivity(SoundDetailActivity.this, item.courseId);
                                } else if (item.type.equals("2")) {
                                    if (!TextUtils.isEmpty(item.commodityUrl)) {

                                    }
                                }
                            }
                        });
                        rvRecommend.setAdapter(adapter);
                        layoutRecommend.setVisibility(View.VISIBLE);
                    } else {
                        layoutRecommend.setVisibility(View.GONE);
                    }
                } else {
                    layoutRecommend.setVisibility(View.GONE);
                }
            }
        });

        // Used only by the -128 branch of updateAudioPlayUrl; its reply is converted into
        // mSongList and mSong.
        mStudyPresenter = new StudyPresenter(new AbstractStudyContract() {
            @Override
            public void onGetVedioList(BaseEntity<VedioListBean> vedeoBean, String error) {
                if (vedeoBean != null && "SUCCESS".equals(vedeoBean.status) && vedeoBean.getRt() != null) {
                    List<VedioListBean.VedioList> list = vedeoBean.getRt().vedioList;
                    if (!CollectionsUtil.isListEmpty(list)) {
                        convertDataToSongBean(list);
                    }
                }
            }
        });
        // The dialog shown here is closed by onGetAudioDetail; the recommend and praise replies do
        // not touch it.
        showLoadingDialog();
        mSoundPresenter.getAudioDetail(audioId);
        mSoundPresenter.getAudioRecommend(audioId);
        if (UserManager.getInstance().isLogin())
            mSoundPresenter.getAudioPraise(audioId, UserManager.getInstance().getUid());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads only for an intent carrying a URI; it does not request recommendations again, so
        // the earlier grid stays on screen.
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                audioId = data.getQueryParameter("audioId");
                position = data.getQueryParameter("position");
                showLoadingDialog();
                mSoundPresenter.getAudioDetail(audioId);
                if (UserManager.getInstance().isLogin())
                    mSoundPresenter.getAudioPraise(audioId, UserManager.getInstance().getUid());
            }
        }
    }

    /**
     * Builds one Song per stream entry, copying title, counts, speaker and image from soundDetail,
     * so it must run after fillData. Every Song gets this page's audioId. Entries without
     * initVideoOpenDto are dropped, and those with no lines are kept without a path.
     */
    private void convertDataToSongBean(List<VedioListBean.VedioList> list) {
        mSongList = new ArrayList<>();
        for (VedioListBean.VedioList data : list) {
            Song song = new Song();
            song.isNeedUpNet = false;
            song.audioId = audioId;
            song.setTitle(soundDetail.audioName);
            // Duration is converted to milliseconds: 95 becomes 95000.
            song.setDuration((int) data.duration * 1000);
            song.playCount = soundDetail.recordNum;
            song.raiseCount = soundDetail.praiseNum;
            song.artist = soundDetail.speakerName;
            song.content = soundDetail.audioName;
            song.image = soundDetail.logicImage;
            if (data.initVideoOpenDto != null) {
                List<VedioListBean.Vedio> lines = data.initVideoOpenDto.lines;
                if (!CollectionsUtil.isListEmpty(lines))
                    song.setPath(DecodeUtil.getDecodeUrl(lines.get(0).audioUrl));
                mSongList.add(song);
            }
        }
        if (!CollectionsUtil.isListEmpty(mSongList)) {
            //设置对象的位置
            for (int i = 0; i < mSongList.size(); i++) {
                mSongList.get(i).setPosition(i);
            }
        } else {
            return;
        }
        List<Song> totalList = PlayManager.getInstance(this).getTotalList();
        Song currentSong = PlayManager.getInstance(this).getCurrentSong();
        // A song is marked as playing only when the player has a list and a current song, the
        // audio ids match and playback is running. Since all built songs share one audioId, they
        // are marked alike.
        if (totalList != null && totalList.size() > 0 && currentSong != null) {
            for (Song musicSong : mSongList) {
                musicSong.isCurrentPlaying = musicSong.audioId.equals(currentSong.audioId) && PlayManager.getInstance(this).isPlaying();
            }
        }
        // The first built song becomes the one shown in audioView.
        if (!CollectionsUtil.isListEmpty(mSongList)) {
            mSong = mSongList.get(0);
            audioView.setSong(mSong);
        }
    }

    //设置音频地址
    private void updateAudioPlayUrl(String position) {
        // A null position counts as -1. A non-numeric one throws NumberFormatException here.
        int intPosition = position == null ? -1 : Integer.valueOf(position);
        // The expansion is set on every call, before either branch picks a Song.
        PlayManager.getInstance(this).setTypeExpansion(new AriesSoundExpansion());
        if (intPosition >= 0) {
            List<Song> totalList = PlayManager.getInstance(this).getTotalList();
            if (totalList != null) {
                // The text is parsed again to index the player's list, e.g. "2" picks its third
                // entry; get throws IndexOutOfBoundsException unless the index is below the list
                // size.
                mSong = totalList.get(Integer.valueOf(position));
                audioView.setSong(mSong);
            }
        } else if (-128 == intPosition) {//不在播放列表中，按音频id拉取播放地址
            if (!TextUtils.isEmpty(soundDetail.audioMp3Id)) {
                mStudyPresenter.getVedioList(soundDetail.audioMp3Id);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAudioRecord(UpdateAudioRecord event) {
        // Does nothing until mSong is set by updateAudioPlayUrl or convertDataToSongBean.
        if (mSong != null)
            tvPlayCount.setText(String.valueOf(mSong.playCount));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioRaiseCountChangeEvent(AudioRaiseCountChangeEvent event) {
        // The event data is cast to String and compared with this page's id, so only changes to
        // the same audio refresh the like state.
        if (UserManager.getInstance().isLogin() && ((String) event.getData()).equals(audioId))
            mSoundPresenter.getAudioPraise(audioId, UserManager.getInstance().getUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        // Only a message equal to the case label, trailing space included, hides the player.
        switch (messageEvent.getMessage()) {
            case "hide_audio_view ":
                bottomControlView.hide();
                // mCloseClicked is static, so the flag is shared by every BottomControlView rather
                // than held by this one.
                BottomControlView.mCloseClicked = true;
                break;
        }
    }

    private void fillData(final SoundDetail data) {
        // Stored before the views are filled because updateAudioPlayUrl, called last, reads it in
        // its -128 branch.
        this.soundDetail = data;
        tvInfo.setText(data.content);
        tvAuthor.setText("作    者/ " + data.author);
        tvReader.setText("朗读者/ " + data.speakerName);
        ViewUtils.intoListIvHorizontal(data.speakerPic, tvLogo);
        tvContact.setContactInfo(data.contact);
        tvPlayCount.setText(String.valueOf(data.recordNum));
        tvRaiseCount.setText(String.valueOf(data.praiseNum));
        tvName.setText(data.audioName);
        tvDesc.setText(data.speakerName);
        updateAudioPlayUrl(position);
    }

    @Override
    protected void initView() {
        commonTitleView.setText("知室书院声音");
        iv_share = findViewById(R.id.layout_share);
        // Recommendations show two per row, with a 3-unit gap drawn in the chat line color.
        rvRecommend.setLayoutManager(new GridLayoutManager(this, 2));
        rvRecommend.addItemDecoration(new SpacesItemDecoration(3, 3, getResources().getColor(R.color.chat_line_color)));
    }

    @Override
    protected void initListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling further down hides the bottom player and scrolling back up shows it;
                // an unchanged scrollY does neither.
                if (scrollY > oldScrollY) {
                    bottomControlView.hide();
                }
                if (scrollY < oldScrollY) {
                    bottomControlView.show();
                }
            }
        });
        this.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the detail has loaded, since the share data comes from
                // soundDetail.
                if (soundDetail != null)
                    checkShareUtil();
            }
        });
    }

    private void checkShareUtil() {
        // Built on the first tap and then reused, so later taps share the title and detail
        // captured at that moment. Without mSong the detail's audio name is used as the title.
        if (shareUtil == null) {
            // When the detail has no content text, the share description falls back to a string
            // resource.
            shareUtil = new ShareUtil(this,
                    soundDetail.shareUrl,
                    mSong != null ? mSong.title : soundDetail.audioName,
                    soundDetail.sharePic,
                    StringUtils.isEmpty(soundDetail.content) ? getString(R.string.discovery_share_title) : soundDetail.content);
        }
        shareUtil.showShareDialog(getWindow().getDecorView());
    }

    @OnClick({com.necer.R.id.common_rl_back, R.id.iv_raise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.necer.R.id.common_rl_back:
                finish();
                break;
            case R.id.iv_raise:
                // Logged-out users are sent to login instead of sending a like request.
                if (!UserManager.getInstance().isLogin()) {
                    AManager.getInstance().startLoginActivity(this, "");
                } else {
                    showLoadingDialog();
                    // Sends 1 when already liked and 0 otherwise; the loading dialog is closed by
                    // onAudioRaise.
                    if (isRaise)
                        mSoundPresenter.audioRaise(audioId, UserManager.getInstance().getUid(), 1);
                    else
                        mSoundPresenter.audioRaise(audioId, UserManager.getInstance().getUid(), 0);
                }

                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (pd != null)
            pd.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded only if the share helper was built by a share tap.
        if (shareUtil != null) {
            shareUtil.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenters are destroyed here so late replies are not delivered to this finished page.
        if (mSoundPresenter != null)
            mSoundPresenter.destroy();
        if (mStudyPresenter != null)
            mStudyPresenter.destroy();
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }
}
