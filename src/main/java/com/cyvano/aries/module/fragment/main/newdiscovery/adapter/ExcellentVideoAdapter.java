/*
 * Shows a list of selected videos, each with a cover, title and duration, and opens a playback
 * screen when a row is tapped. The click turns the row's bean into a PlaybackDetail with
 * ConvertToPlaybackDetail, which takes the first usable line URL from getVideoUrl, then reports a
 * view to the server with addVideoReadTimes. Images and navigation use the context given to the
 * constructor, not the adapter's own mContext.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.content.Context;
import android.view.View;

import com.aries.common.bean.ChenSuperVideoInfo;
import com.aries.common.bean.CommonOnlyResult;
import com.aries.common.bean.live.PlaybackDetailInfo;
import com.aries.common.config.IPHost;
import com.aries.common.manager.AManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.bean.WondefulVideo;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryService;
import com.cyvano.aries.service.Host;
import com.cyvano.aries.utils.TimeUtils;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ExcellentVideoAdapter extends BaseQuickAdapter<WondefulVideo.Bean, BaseViewHolder> {

    public Context context;
    /**
     * When true, the duration label is made invisible in rows; setVisible with false hides the
     * label but keeps its space.
     */
    public boolean isformRecomm;

    public ExcellentVideoAdapter(List<WondefulVideo.Bean> data, Context content, boolean isformRecomm) {
        super(R.layout.item_excellent_video, data);
        this.context = content;
        this.isformRecomm = isformRecomm;
    }

    @Override
    protected void convert(BaseViewHolder helper, final WondefulVideo.Bean item) {
        if (isformRecomm) {
            helper.setVisible(R.id.time, false);
        }
        RoundedImageView iv = helper.getView(R.id.picture);
        // The duration is still formatted and set even when the label is hidden.
        helper.setText(R.id.time, TimeUtils.formatTime(item.videoDuration, false));
        helper.setText(R.id.name, item.videotitle);
        Glide.with(context)
                .load(item.videoCover)
                .into(iv);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback opens before the read count is sent, and the request's result never
                // affects navigation.
                if (item != null) {
                    AManager.getInstance().startPlaybackActivity(context, ConvertToPlaybackDetail(item));
                    addVideoReadTimes(item.videoId,String.valueOf( item.keyId));
                }
            }
        });
    }

    public PlaybackDetailInfo.PlaybackDetail ConvertToPlaybackDetail(WondefulVideo.Bean bean) {
        PlaybackDetailInfo.PlaybackDetail playbackDetail = new PlaybackDetailInfo.PlaybackDetail();
        playbackDetail.title = bean.videotitle;
        playbackDetail.videoId = bean.videoId;
        playbackDetail.videoUrl = getVideoUrl(bean.videoInfoList);
        playbackDetail.cover = bean.videoCover;
        playbackDetail.watchNum = bean.watchNum;
        playbackDetail.shareUrl = bean.shareUrl;
        playbackDetail.shareDesc = bean.shareDesc;
        // keyId becomes the detail id as a string, and is also sent as liveReplayId.
        playbackDetail.id = bean.keyId+"";

        return playbackDetail;
    }



    /**
     * Returns the first non-null line with a non-empty videoUrl, so the lines [null, empty URL,
     * "a"] give "a". A null or empty list, or a list with no usable line, gives null.
     */
    public String getVideoUrl(List<ChenSuperVideoInfo.VideoLine> urls) {
        if (urls != null && urls.size() > 0) {
            for (ChenSuperVideoInfo.VideoLine line : urls) {
                if (line != null && !StringUtils.isEmpty(line.videoUrl)) {
                    return line.videoUrl;
                }
            }
        }
        return null;
    }

    public void addVideoReadTimes(String liveReplayVideoId, String liveReplayId) {
        // The TreeMap keeps the two parameters sorted by key.
        Map<String, String> params = new TreeMap<>();
        params.put("liveReplayVideoId", liveReplayVideoId);
        params.put("liveReplayId", liveReplayId);

        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(DiscoveryService.class)
                        .addVideoReadTimes(params)
                , new PureJsonSubscriber<BaseEntity<CommonOnlyResult>>() {
                    @Override
                    public void onError(String emsg) {

                    }

                    @Override
                    public void onSuccess(BaseEntity<CommonOnlyResult> info) {

                    }
                });
    }


}
