/*
 * Lists audio search results, drawing each row's title with the search term highlighted, plus its
 * formatted duration and date. A tap stores the row in tappedItem and asks a new StudyPresenter
 * for that row's audio lines. The reply passes through studyContract, which checks it and calls
 * convertDataToSongBean. That method builds Song objects from the reply and the tapped row,
 * replaces PlayManager's list and dispatches the first song. The menu icon opens the detail screen
 * for the row's businessId.
 */
package com.cyvano.aries.module.fragment.main.discovery.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aries.common.bean.SearchResultListData;
import com.aries.common.bean.VedioListBean;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.cyvano.aries.module.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.study.mvp.StudyPresenter;
import com.lantalio.audio.adapter.AriesSoundExpansion;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.audio.util.Utils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class SearchResultVoiceAdapter extends BaseQuickAdapter<SearchResultListData.SearchResultBean, BaseViewHolder> {

    private StudyPresenter mStudyPresenter;

    /**
     * Search term to highlight; when it is empty, titles are shown plain.
     */
    private String keyWord;

    /**
     * Row of the last tap. Its reply is the only one that is played, and convertDataToSongBean
     * reads this row.
     */
    private SearchResultListData.SearchResultBean tappedItem;

    public SearchResultVoiceAdapter(String keyWord) {
        super(R.layout.item_search_result_voice);
        this.keyWord = keyWord;
        // Field initializers run before the constructor body, so studyContract is already set here
        // even though it is declared further down.
        mStudyPresenter = new StudyPresenter(studyContract);
    }

    /**
     * Acts only on a reply whose status is "SUCCESS", with a non-null rt and a non-empty list; any
     * other reply, including the error string, is ignored.
     */
    public AbstractStudyContract studyContract = new AbstractStudyContract() {
        @Override
        public void onGetVedioList(BaseEntity<VedioListBean> result, String errorStr) {
            if (result != null && "SUCCESS".equals(result.status)) {
                if (result.getRt() != null) {
                    List<VedioListBean.VedioList> audioList = result.getRt().vedioList;
                    if (!CollectionsUtil.isListEmpty(audioList)) {
                        convertDataToSongBean(audioList);
                    }
                }
            }
        }
    };

    /**
     * Runs each time a row is bound, and both listeners are replaced on every bind, so they always
     * capture the item now shown in the row.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final SearchResultListData.SearchResultBean item) {
        String formatTitle;
        // Matching ignores case, but the highlighted text is keyWord as typed. For example, name
        // "Morning Talk" with "talk" gives index 8 and renders "Morning " plus a highlighted
        // "talk". item.name must be non-null, since it is upper-cased before the empty check.
        final int keyWordIndex = item.name.toUpperCase().indexOf(ViewUtils.getContent(keyWord).toUpperCase());
        if (TextUtils.isEmpty(keyWord)) {
            formatTitle = item.name;
        } else {
            // A positive index keeps the text before the match. Index 0 in the next branch has no
            // prefix, and -1 leaves the name plain.
            if (keyWordIndex > 0) {
                formatTitle = item.name.substring(0, keyWordIndex)
                        + "<font color='#fda12e'>"
                        + keyWord + "</font>"
                        + item.name.substring(keyWordIndex + keyWord.length());
            } else if (keyWordIndex == 0) {
                formatTitle = "<font color='#fda12e'>" + keyWord + "</font>" + item.name.substring(keyWordIndex + keyWord.length());
            } else {
                formatTitle = item.name;
            }
        }
        ((TextView) helper.getView(R.id.tv_title)).setText(Html.fromHtml(formatTitle));
        // Only positive values are written. Otherwise the view is cleared.
        if (item.duration > 0) {
            helper.setText(R.id.tv_time, Utils.formatTime(item.duration, false));
        } else {
            helper.setText(R.id.tv_time, "");
        }
        // Rows are reused, so clearing stops an earlier row's date from staying visible.
        if (item.pushTime > 0) {
            helper.setText(R.id.tv_date, DateUtils.date2String(item.pushTime, "yyyy-MM-dd"));
        } else {
            helper.setText(R.id.tv_date, "");
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the request, so the check in the callback compares against the newest
                // tap.
                tappedItem = item;
                new StudyPresenter(new AbstractStudyContract() {
                    @Override
                    public void onGetVedioList(BaseEntity<VedioListBean> result, String errorStr) {
                        // Compared by reference. If A and then B are tapped and A's reply arrives
                        // later, it is dropped; tapping A twice lets both replies through.
                        if (tappedItem == item) {
                            studyContract.onGetVedioList(result, errorStr);
                        }
                    }
                }).getVedioList(item.audioMp3Id);
            }
        });
        helper.getView(R.id.icv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AManager.getInstance().startSoundDetailActivity(mContext, item.businessId, String.valueOf(-128));
            }
        });
    }

    private void convertDataToSongBean(List<VedioListBean.VedioList> audioList) {
        List<Song> songList = new ArrayList<>();
        // Every song takes its title, id, description and image from the tapped row; only duration
        // and path come from each reply entry. tappedItem was set by the tap that started this
        // request.
        SearchResultListData.SearchResultBean entity = tappedItem;
        for (VedioListBean.VedioList vedio : audioList) {
            Song song = new Song();
            song.isNeedUpNet = false;
            song.audioId = entity.businessId;
            song.setTitle(entity.name);
            // The cast applies to vedio.duration alone, before the multiplication by 1000.
            song.setDuration((int) vedio.duration * 1000);
            song.artist = entity.desc;
            song.content = entity.desc;
            song.image = entity.image;
            // Entries without initVideoOpenDto are skipped. An entry with the DTO but no lines is
            // still added, with no path set.
            if (vedio.initVideoOpenDto != null) {
                List<VedioListBean.Vedio> lines = vedio.initVideoOpenDto.lines;
                if (!CollectionsUtil.isListEmpty(lines)) {
                    song.setPath(DecodeUtil.getDecodeUrl(lines.get(0).audioUrl));
                }
                songList.add(song);
            }
        }
        // Returning here leaves PlayManager's current list and playback unchanged.
        if (CollectionsUtil.isListEmpty(songList)) {
            return;
        }
        // Positions run from 0 to n-1 in the order of the new list.
        for (int i = 0; i < songList.size(); i++) {
            songList.get(i).setPosition(i);
        }
        List<Song> list = PlayManager.getInstance(mContext).getTotalList();
        Song mCurrentPlayingSong = PlayManager.getInstance(mContext).getCurrentSong();

        // Every song shares the tapped row's businessId as its audioId, so either all of them are
        // flagged or none. The flags are left unset when there is no list or no current song.
        if (list != null && list.size() > 0 && mCurrentPlayingSong != null) {
            for (Song playingSong : songList) {
                playingSong.isCurrentPlaying = playingSong.audioId.equals(mCurrentPlayingSong.audioId) && PlayManager.getInstance(mContext).isPlaying();
            }
        }
        // Uid, list and expansion are all set before dispatch, so the first song starts with the
        // new list already in place.
        PlayManager.getInstance(mContext).setUid(UserManager.getInstance().getUid());
        PlayManager.getInstance(mContext).setTotalList(songList);
        PlayManager.getInstance(mContext).setTypeExpansion(new AriesSoundExpansion());
        PlayManager.getInstance(mContext).dispatch(songList.get(0), "soundSectionView");
    }

}
