/*
 * Shows the class participant tiles in a list, one tile per CloudclassVideoDatabean. Each tile
 * shows either a placeholder image (when that user is full screen elsewhere or publishes no video)
 * or that user's TRTC remote video view. TXCloudVideoView instances are cached per rtcUid in
 * remoteViewArray, so a user's stream view moves between recycled rows instead of being
 * re-created, and each view carries its uid as a tag so convert can recognise it inside a
 * container. setmRtcEngine must be called before binding for any video to render, and
 * setTeacherInfo decides which tile shows the teacher name. The setters find an item by rtcUid,
 * change one flag and refresh that row; tile clicks toggle selection in pendingInviteSet or send
 * control messages through CloudClassManager's command dispatcher.
 */
package com.dordenex.tcc.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.dordenex.tcc.R;
import com.dordenex.tcc.bean.CloudclassVideoDatabean;
import com.dordenex.tcc.manager.CMDDispatch;
import com.dordenex.tcc.manager.CloudClassManager;
import com.lantalio.common.util.utils.LogCatUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class CcTeacherTopVideosAdapter extends BaseQuickAdapter<CloudclassVideoDatabean, BaseViewHolder> {

    /**
     * Uids whose tile is currently selected. Selection is kept here rather than in the beans so it
     * survives rebinding. A uid is dropped when its tile goes full screen or when a stage-down
     * message succeeds.
     */
    private final Set<Integer> pendingInviteSet = new HashSet<>();
    /**
     * One render view per rtcUid, reused across binds. A view can have only one parent, so convert
     * detaches a cached view from its old container before adding it to the current row.
     */
    private HashMap<Integer, TXCloudVideoView> remoteViewArray = new HashMap<>();
    private TRTCCloud mRtcEngine;
    private int teacherUid;
    private String teacherName;

    public CcTeacherTopVideosAdapter() {
        super(R.layout.item_cloudclass_teacher_top_videos);
    }

    public void setmRtcEngine(TRTCCloud mRtcEngine) {
        this.mRtcEngine = mRtcEngine;
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudclassVideoDatabean item) {

        // Read before any change below, because the full-screen branch removes this uid from the
        // set.
        boolean isInvited = pendingInviteSet.contains(item.rtcUid);

        FrameLayout view = helper.getView(R.id.fl_video_container);
        View ll_content = helper.getView(R.id.ll_content);
        // These status and control icons are all switched together by !item.isTeacherPublish,
        // while the guest flag follows item.isGuest.
        helper.setGone(R.id.iv_audio_status, !item.isTeacherPublish);
        helper.setGone(R.id.iv_whiteboard_status, !item.isTeacherPublish);

        helper.setGone(R.id.iv_whiteboard_status1, !item.isTeacherPublish);
        helper.setGone(R.id.iv_video_status1, !item.isTeacherPublish);
        helper.setGone(R.id.iv_audio_status1, !item.isTeacherPublish);
        helper.setGone(R.id.iv_stage_down, !item.isTeacherPublish);
        helper.setGone(R.id.iv_guest_flag, item.isGuest);
        // Full-screen branch: selection is dropped and the video container and content panel are
        // hidden in favour of the placeholder. No RTC call is made here, and the uid's cached view
        // stays in remoteViewArray.
        if (item.isCurrentFullScreen) {
            /**
             * 当前处于全屏状态，隐藏视频容器并显示占位图
             * */
            pendingInviteSet.remove(Integer.valueOf(item.rtcUid));
            helper.itemView.setSelected(false);
            ll_content.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            showAdImage((ImageView) helper.getView(R.id.view_body), item.rtcUid);

            if (item.hasAudioPublish) {
                ((ImageView) helper.getView(R.id.iv_audio_status)).setImageResource(R.mipmap.audio_status_open);
            } else {
                ((ImageView) helper.getView(R.id.iv_audio_status)).setImageResource(R.mipmap.audio_status_close);
            }

            if (item.isWhiteboardAbled) {
                ((ImageView) helper.getView(R.id.iv_whiteboard_status)).setImageResource(R.mipmap.whiteboard_status_open);
            } else {
                ((ImageView) helper.getView(R.id.iv_whiteboard_status)).setImageResource(R.mipmap.whiteboard_status_close);
            }
            // The teacher's tile uses the name from setTeacherInfo; every other tile uses the
            // bean's own userName.
            if (teacherUid == item.rtcUid) {
                helper.setText(R.id.tv_video_username, ViewUtils.getContent(teacherName));
            } else {
                helper.setText(R.id.tv_video_username, ViewUtils.getContent(item.userName));
            }
            if (item.hasVideoPublish) {
                ((ImageView) helper.getView(R.id.iv_video_status)).setImageResource(R.mipmap.video_status_open);
            } else {
                ((ImageView) helper.getView(R.id.iv_video_status)).setImageResource(R.mipmap.video_status_close);
            }
        } else {
            /**
             * 当前处于普通状态
             * */
            view.setVisibility(View.VISIBLE);
            // Hidden with INVISIBLE, so the placeholder keeps its layout space.
            removeAdImage((ImageView) helper.getView(R.id.view_body));
            /**
             *   去掉当前View中别人复用的View ，找到为null说明不是复用的view，需要重新setueView，
             *   找到了说明可以复用，不能被多人复用，
             *  */
            View hasRemoteview = null;
            // Scans the container left over from whichever user this recycled row showed before.
            // Children tagged with another uid, or untagged, are detached; a child tagged with
            // this item's uid is remembered.
            int childCount = view.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = view.getChildAt(i);
                if (childAt.getTag() instanceof Integer) {
                    if ((int) childAt.getTag() == item.rtcUid) {
                        hasRemoteview = childAt;
                        continue;
                    }
                }
                view.removeView(childAt);
            }
            // The matching view is detached as well, so the steps below can add it back once the
            // stream is restarted.
            if (hasRemoteview != null) {
                LogCatUtil.ELog("tcc-===CloudclassVideosAdapter  hasRemoteview rtcUid=", item.rtcUid + "  " + hasRemoteview.toString());
                view.removeView(hasRemoteview);
            }

            // The render value only feeds the log line. 0 means the cached view had no parent; 1
            // means it was taken from another parent; 2 means its parent was not a ViewGroup, so a
            // new view replaced it; 3 means nothing was cached and a view was created.
            if (mRtcEngine != null) {
                int render = 0;
                TXCloudVideoView existRemoteview = null;
                // Example: uid 1001's view sits in row A, then row B is bound for 1001. The view's
                // parent is row A's container, so it is removed there (render 1) and added to row
                // B below.
                if (remoteViewArray.get(item.rtcUid) != null) {
                    existRemoteview = remoteViewArray.get(item.rtcUid);
                    ViewParent existparent = existRemoteview.getParent();
                    if (existparent != null) {
                        /** 存在且可以复用，需要重新设置流*/
                        if (existparent instanceof ViewGroup) {
                            ((ViewGroup) existparent).removeView(existRemoteview);
                            render = 1;//复用已有的surfacview
                        } else {
                            /**缓存中的视图被错误移除，需要重新创建surfcview */
                            remoteViewArray.remove(Integer.valueOf(item.rtcUid));
                            existRemoteview = new TXCloudVideoView(mContext);
                            remoteViewArray.put(item.rtcUid, existRemoteview);
                            render = 2;//被错误移除，需要重新创建surfcview
                        }
                    } else {
                        /**存在且没有父View，直接使用*/
                        render = 0;

                    }
                } else {
                    //需要创建新的surfcview
                    existRemoteview = new TXCloudVideoView(mContext);
                    remoteViewArray.put(item.rtcUid, existRemoteview);
                    render = 3;
                }

                LogCatUtil.ELog("tcc-===CloudclassVideosAdapter", render + "  rtcUid= " + item.rtcUid + existRemoteview.toString());
                // The stream is started, and the view added, only when video is published.
                // Otherwise the view stays detached and the placeholder set further down shows
                // instead. The uid is passed as a string, with fit render mode on the big stream.
                if (item.hasVideoPublish) {
                    mRtcEngine.startRemoteView("" + item.rtcUid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, existRemoteview);
                    TRTCCloudDef.TRTCRenderParams renderParams = new TRTCCloudDef.TRTCRenderParams();
                    renderParams.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
                    mRtcEngine.setRemoteRenderParams("" + item.rtcUid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, renderParams);
                    //Remoteview 不可以被多次复用 ，增加view前会先移除本身其他地方的存在的
                    view.addView(existRemoteview);
                }
                // The tag is set in both cases, so the next bind of this row can recognise the
                // view as belonging to this uid.
                existRemoteview.setTag(item.rtcUid);
            }
            /** 设置用户名 */
            if (teacherUid == item.rtcUid) {
                helper.setText(R.id.tv_video_username, ViewUtils.getContent(teacherName));
            } else {
                helper.setText(R.id.tv_video_username, ViewUtils.getContent(item.userName));
            }
            // Video state picks stream or placeholder, and sets both icon sets (plain and "1"
            // variants) to match.
            if (item.hasVideoPublish) {
                removeAdImage((ImageView) helper.getView(R.id.view_body));
                ((ImageView) helper.getView(R.id.iv_video_status)).setImageResource(R.mipmap.video_status_open);
                ((ImageView) helper.getView(R.id.iv_video_status1)).setImageResource(R.mipmap.video_status_open);
            } else {
                showAdImage((ImageView) helper.getView(R.id.view_body), item.rtcUid);
                ((ImageView) helper.getView(R.id.iv_video_status)).setImageResource(R.mipmap.video_status_close);
                ((ImageView) helper.getView(R.id.iv_video_status1)).setImageResource(R.mipmap.video_status_close);
            }
            if (item.hasAudioPublish) {
                ((ImageView) helper.getView(R.id.iv_audio_status)).setImageResource(R.mipmap.audio_status_open);
                ((ImageView) helper.getView(R.id.iv_audio_status1)).setImageResource(R.mipmap.audio_status_open);
            } else {
                ((ImageView) helper.getView(R.id.iv_audio_status)).setImageResource(R.mipmap.audio_status_close);
                ((ImageView) helper.getView(R.id.iv_audio_status1)).setImageResource(R.mipmap.audio_status_close);
            }
            if (item.isWhiteboardAbled) {
                ((ImageView) helper.getView(R.id.iv_whiteboard_status)).setImageResource(R.mipmap.whiteboard_status_open);
                ((ImageView) helper.getView(R.id.iv_whiteboard_status1)).setImageResource(R.mipmap.whiteboard_status_open);
            } else {
                ((ImageView) helper.getView(R.id.iv_whiteboard_status)).setImageResource(R.mipmap.whiteboard_status_close);
                ((ImageView) helper.getView(R.id.iv_whiteboard_status1)).setImageResource(R.mipmap.whiteboard_status_close);
            }
            // Restores selection from pendingInviteSet; the content panel is visible only while
            // the tile is selected.
            helper.itemView.setSelected(isInvited);
            ll_content.setVisibility(isInvited ? View.VISIBLE : View.GONE);
            // Each click reads itemView's selected state, flips it and mirrors the change into
            // pendingInviteSet. Listeners are replaced on every bind, so they always hold the item
            // currently shown.
            helper.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    boolean isInvite = helper.itemView.isSelected();
                    if (isInvite) {
                        pendingInviteSet.remove(Integer.valueOf(item.rtcUid));
                    } else {
                        pendingInviteSet.add(Integer.valueOf(item.rtcUid));
                    }
                    helper.itemView.setSelected(!isInvite);
                    ll_content.setVisibility(isInvite ? View.GONE : View.VISIBLE);
                }
            });
            helper.getView(R.id.iv_stage_up).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends message code 7 for this uid to target "*". Both callbacks are empty,
                    // so the tile is not changed here.
                    CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PeerCustomMsgReceived", 7, "*", item.rtcUid + "", "", new CMDDispatch.OnOptionStateListener() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            });
            helper.getView(R.id.iv_whiteboard_status1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code depends on the bean's flag at click time: 2 when the whiteboard
                    // flag is set, 1 when not. The video and audio buttons below follow the same
                    // pattern with 4/3 and 6/5.
                    CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PeerCustomMsgReceived", item.isWhiteboardAbled ? 2 : 1, "*", item.rtcUid + "", "", new CMDDispatch.OnOptionStateListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            });
            helper.getView(R.id.iv_video_status1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PeerCustomMsgReceived", item.hasVideoPublish ? 4 : 3, "*", item.rtcUid + "", "", new CMDDispatch.OnOptionStateListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            });
            helper.getView(R.id.iv_audio_status1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PeerCustomMsgReceived", item.hasAudioPublish ? 6 : 5, "*", item.rtcUid + "", "", new CMDDispatch.OnOptionStateListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            });
            helper.getView(R.id.iv_stage_down).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On success the uid leaves pendingInviteSet, but no refresh is requested, so
                    // the selection highlight changes only on the next bind.
                    CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PeerCustomMsgReceived", 10, "*", item.rtcUid + "", "", new CMDDispatch.OnOptionStateListener() {
                        @Override
                        public void onSuccess() {
                            pendingInviteSet.remove(Integer.valueOf(item.rtcUid));
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            });
        }
    }

    private void removeAdImage(ImageView viewById) {
        viewById.setVisibility(View.INVISIBLE);
    }

    /**
     * The image view becomes visible even when the view model is absent; in that case no image is
     * loaded into it.
     */
    private void showAdImage(ImageView viewById, int rtcUid) {
        viewById.setVisibility(View.VISIBLE);
        if (CloudClassManager.Companion.getCcActivityViewModel() == null) return;
        ViewUtils.intoIv(CloudClassManager.Companion.getCcActivityViewModel().requestImage(rtcUid), viewById);
    }

    /**
     * Removes only the first bean with this uid and drops that uid's cached view from the map,
     * then refreshes the whole list.
     */
    public void userLeft(int uid) {

        for (int i = 0; i < getData().size(); i++) {
            if (uid == getData().get(i).rtcUid) {
                if (i >= 0 && getData().size() > i) {
                    getData().remove(i);
                }
                if (remoteViewArray != null) {
                    TXCloudVideoView txCloudVideoView = remoteViewArray.get(uid);
                    remoteViewArray.remove(Integer.valueOf(uid));
                }
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Empties the view cache; afterwards convert creates fresh views for every uid.
     */
    public void destroyViews() {
        if (remoteViewArray == null) return;
        for (TXCloudVideoView surfaceView : remoteViewArray.values()) {
        }
        remoteViewArray.clear();
    }

    /**
     * Must be set before binding for the teacher's tile to show teacherName.
     */
    public void setTeacherInfo(int teacherUid, String teacherName) {
        this.teacherUid = teacherUid;
        this.teacherName = teacherName;
    }

    public void reSortVideoList() {

    }

    /**
     * Like the other flag setters below, this changes the first bean matching the uid and
     * refreshes that row, offset by the header count. An unknown uid changes nothing.
     */
    public synchronized void setHasRemoteVideoPublish(int uid, boolean hasVideo) {
        for (int i = 0; i < getData().size(); i++) {
            if (uid == getData().get(i).rtcUid) {
                getData().get(i).hasVideoPublish = hasVideo;
                notifyItemChanged(i + getHeaderLayoutCount());
                return;
            }
        }
    }

    /**
     * Same as setHasRemoteVideoPublish but without a refresh, so the caller must notify the
     * adapter for the tile to update.
     */
    public synchronized void setHasRemoteVideoPublishNotRefresh(int rtcUid, boolean b) {
        for (int i = 0; i < getData().size(); i++) {
            if (rtcUid == getData().get(i).rtcUid) {
                getData().get(i).hasVideoPublish = b;
                return;
            }
        }
    }

    public synchronized void setCurrentVideoFullScreen(int rtcUid, boolean isFullScreen) {
        for (int i = 0; i < getData().size(); i++) {
            if (rtcUid == getData().get(i).rtcUid) {
                getData().get(i).isCurrentFullScreen = isFullScreen;
                notifyItemChanged(i + getHeaderLayoutCount());
                return;
            }
        }
    }

    public synchronized void setHasRemoteAudioPublish(int rtcUid, boolean hasAudio) {
        for (int i = 0; i < getData().size(); i++) {
            if (rtcUid == getData().get(i).rtcUid) {
                getData().get(i).hasAudioPublish = hasAudio;
                notifyItemChanged(i + getHeaderLayoutCount());
                return;
            }
        }
    }

    public synchronized void setIsRemoteWhiteboardAbled(int rtcUid, boolean isOpen) {
        for (int i = 0; i < getData().size(); i++) {
            if (rtcUid == getData().get(i).rtcUid) {
                getData().get(i).isWhiteboardAbled = isOpen;
                notifyItemChanged(i + getHeaderLayoutCount());
                return;
            }
        }
    }

    /**
     * Applies to every cached view, including those not currently attached to a row.
     */
    public void hideAllSurfaceView() {
        for (TXCloudVideoView view : remoteViewArray.values()) {
            view.setVisibility(View.GONE);
        }
    }

    public void showAllSurfaceView() {
        for (TXCloudVideoView view : remoteViewArray.values()) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Headers get Integer.MIN_VALUE plus their position, and positions past the data all share
     * Integer.MAX_VALUE. Data rows use their rtcUid. Example: with one header, position 0 gives
     * -2147483648 and position 1 gives the first bean's rtcUid.
     */
    @Override
    public long getItemId(int position) {
        if (position < getHeaderLayoutCount()) {
            return Integer.MIN_VALUE + position;
        } else if (position >= getHeaderLayoutCount() + getData().size()) {
            return Integer.MAX_VALUE;
        } else {
            int index = position - getHeaderLayoutCount();
            return getData().get(index).rtcUid;
        }
    }

    /**
     * Linear search by rtcUid; returns null when no bean matches.
     */
    public CloudclassVideoDatabean getDatabeanByUuid(int uuid) {
        for (CloudclassVideoDatabean data : getData()) {
            if (data.rtcUid == uuid) {
                return data;
            }
        }
        return null;
    }
}
