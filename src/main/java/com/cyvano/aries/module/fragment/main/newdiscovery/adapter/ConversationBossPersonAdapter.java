/*
 * Lists conversation guests, each row with an avatar, name, title and intro, plus an optional
 * video that plays inside the row. A row shows a cover and a play button; tapping play hides them
 * and starts that row's AriesVideoView through startPlayVideo, which stores the player in mPlayer.
 * The rebinding check in convert and the lifecycle methods onVideoPause, onVideoResume,
 * onVideoStop and videoDestroy all use this one stored player. The host calls those methods to
 * pause or release playback.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.aries.common.bean.ConvesationBossGuestList;
import com.aries.videoplayer.widget.AriesVideoView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.lantalio.common.util.utils.ConnectionUtil;

import tv.danmaku.ijk.media.example.custom.ui.AriesMobileNetMiddleCover;
import tv.danmaku.ijk.media.example.custom.ui.ControllerCover;
import tv.danmaku.ijk.media.example.custom.ui.NetErrorCover;
import tv.danmaku.ijk.media.example.custom.ui.ReplayCover;
import tv.danmaku.ijk.media.example.receiver.GroupValue;

public class ConversationBossPersonAdapter extends BaseQuickAdapter<ConvesationBossGuestList.ConvesationBossGuest, BaseViewHolder> {

    /**
     * The last player passed to startPlayVideo; null until a video is started.
     */
    private AriesVideoView mPlayer;
    /**
     * Covers of the last started player, fetched again from its receiver group on each start.
     */
    private AriesMobileNetMiddleCover mobileNetMiddleCover;
    private NetErrorCover netErrorCover;

    public ConversationBossPersonAdapter() {
        super(R.layout.item_conversation_boss_person);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ConvesationBossGuestList.ConvesationBossGuest item) {

        ImageView ivHead = helper.getView(R.id.icv_head_videolist);
        Glide.with(mContext).load(item.img).placeholder(R.mipmap.iv_default_avator).into(ivHead);

        helper.setText(com.lantalio.share.R.id.tv_name, item.name);
        helper.setText(R.id.tv_compony, item.title);
        helper.setText(R.id.tv_intro, item.desc);

        // Rebinding the row that holds the last started player pauses and resets it, so a recycled
        // row never keeps playing under another guest.
        if (mPlayer != null && mPlayer == helper.getView(R.id.player)) {
            mPlayer.onPause();
            mPlayer.reset();
        }

        // The cover and play button are shown again on every bind, undoing what the play click hid
        // on a recycled row.
        helper.setGone(R.id.civ_video_conver_boss,true);
        helper.setGone(R.id.iv_video_paly,true);

        // Without videoDate the whole video block is gone; with it, the video's cover and title
        // fill the block.
        if (item.videoDate != null) {
            helper.setVisible(R.id.ll_video_show, true);
            ImageView ivConver = helper.getView(R.id.civ_video_conver_boss);
            Glide.with(mContext).load(item.videoDate.cover).placeholder(R.mipmap.iv_default_avator).into(ivConver);

            helper.setText(R.id.tv_video_intro, item.videoDate.displayTitle);

        } else {
            helper.setGone(R.id.ll_video_show, false);
        }

        View player = helper.getView(R.id.player);
        player.setFocusable(false);

        helper.getView(R.id.iv_video_paly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.setGone(R.id.civ_video_conver_boss,false);
                helper.setGone(R.id.iv_video_paly,false);

                // This local variable shadows the field; startPlayVideo stores it in the field.
                AriesVideoView mPlayer = helper.getView(R.id.player);
                startPlayVideo(mPlayer, item.videoDate.videoSrc);
            }
        });

    }

    private void startPlayVideo(AriesVideoView mPlayer, String videoUrl) {
        this.mPlayer = mPlayer;
        // The gravity sensor is turned off and every controller option flag is set to false, so
        // the in-row player has no rate, next, line, subtitle or screen controls.
        mPlayer.setGravitySensorEnable(false);

        GroupValue groupValue = mPlayer.getReceiverGroup().getGroupValue();
        groupValue.putBoolean("value_ui_controller_has_videolist", false);
        groupValue.putBoolean("value_ui_controller_has_rate", false);
        groupValue.putBoolean("value_ui_controller_has_next", false);
        groupValue.putBoolean("value_ui_controller_has_line", false);
        groupValue.putBoolean("value_ui_controller_has_subtitle", false);
        groupValue.putBoolean("value_ui_controller_has_screen", false);

        mobileNetMiddleCover = (AriesMobileNetMiddleCover) mPlayer.getReceiverGroup().getReceiver("cover_moblienet_middle");
        netErrorCover = (NetErrorCover) mPlayer.getReceiverGroup().getReceiver("cover_net_error");
        ControllerCover controllerCover = (ControllerCover) mPlayer.getReceiverGroup().getReceiver("cover_controller");
        // The top and bottom controller layouts and the replay cover's back button are hidden for
        // the in-row player.
        controllerCover.getCoverChildView(ControllerCover.ChildView.TopLayout).setVisibility(View.GONE);
        controllerCover.getCoverChildView(ControllerCover.ChildView.BottomLayout).setVisibility(View.GONE);

        ReplayCover replayCover = (ReplayCover) mPlayer.getReceiverGroup().getReceiver("cover_replay");
        View backImage = replayCover.getCoverChildView(ReplayCover.ChildView.Back);
        backImage.setVisibility(View.GONE);

        // The source URL goes through DecodeUtil before it is parsed into a Uri.
        mPlayer.setVideoUri(Uri.parse(DecodeUtil.getDecodeUrl(videoUrl)), true, false);

        // The URI is set first, then the connection type decides what happens. On mobile data the
        // middle cover is refreshed with 0 and playback waits. With no connection the network
        // error cover is shown. Otherwise playback starts at once.
        ConnectionUtil.Type connectedType = ConnectionUtil.getInstance().getConnectedType();
        if (connectedType == ConnectionUtil.Type.MOBILE) {
            mobileNetMiddleCover.refreshData(0L);
        } else if (connectedType == ConnectionUtil.Type.NO) {
            netErrorCover.setCoverVisibility(View.VISIBLE);
        } else {
            mPlayer.start();
        }
    }

    /**
     * Each lifecycle method does nothing until a video has been started.
     */
    public void onVideoPause() {
        if (mPlayer != null) mPlayer.onPause();
    }

    public void onVideoResume() {
        if (mPlayer != null) mPlayer.onResume();
    }

    public void onVideoStop() {
        if (mPlayer != null) mPlayer.onStop();
    }

    public void videoDestroy() {
        if (mPlayer != null) mPlayer.destroy();
    }
}
