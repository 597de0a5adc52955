/*
 * Shows one video tile per classroom participant in a list and keeps live remote video attached to
 * the right tile. For each bound item, convert either shows a placeholder image with status icons
 * (full-screen or no video), or moves a cached TXCloudVideoView for that rtcUid into the tile's
 * container and starts TRTC remote rendering. The views are shared across rebinds through
 * remoteViewArray, which is keyed by rtcUid. setmRtcEngine must be called before binding, or no
 * video view is created. The public setters find an item by rtcUid, change one flag, and rebind
 * just that row.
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
import com.dordenex.tcc.manager.CloudClassManager;
import com.lantalio.common.util.utils.LogCatUtil;

import java.util.Collections;
import java.util.HashMap;

public class CloudclassVideosAdapter extends BaseQuickAdapter<CloudclassVideoDatabean, BaseViewHolder> {
    /**
     * Cache of render views by rtcUid; it lets a tile that is rebound or moved keep the same
     * TXCloudVideoView instead of creating a new one on each convert.
     */
    private HashMap<Integer, TXCloudVideoView> remoteViewArray;
    private TRTCCloud mRtcEngine;
    private int teacherUid;
    private String teacherName;

    public void setmRtcEngine(TRTCCloud mRtcEngine) {
        this.mRtcEngine = mRtcEngine;
    }

    public CloudclassVideosAdapter() {
        super(R.layout.item_cloudclass_videos);
        remoteViewArray = new HashMap<>();
    }


    @Override
    protected void convert(BaseViewHolder helper, CloudclassVideoDatabean item) {
        FrameLayout frameLayout = helper.getView(R.id.fl_video_container);
        // Audio and whiteboard status icons are shown only when isTeacherPublish is true; the
        // guest flag is hidden when isGuest is true.
        helper.setGone(R.id.iv_audio_status, item.isTeacherPublish ? false : true);
        helper.setGone(R.id.iv_whiteboard_status, item.isTeacherPublish ? false : true);
        helper.setGone(R.id.iv_guest_flag, item.isGuest ? true : false);
        // In full-screen mode, the video container is hidden and the placeholder image and status
        // icons are shown, then the method returns. The render view stays wherever it was last
        // attached.
        if (item.isCurrentFullScreen) {
            frameLayout.setVisibility(View.GONE);
            showAdImage(helper.getView(R.id.view_body), item.rtcUid);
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
            return;
        }
        frameLayout.setVisibility(View.VISIBLE);
        removeAdImage(helper.getView(R.id.view_body));
        // Any child tagged with this item's rtcUid is kept aside and the other children are
        // removed; the matched one is then detached too, so the container is empty before the
        // render view is added again.
        int childCount = frameLayout.getChildCount();
        View hasRemoteview = null;
        for (int i = 0; i < childCount; i++) {
            View child = frameLayout.getChildAt(i);
            if (child.getTag() instanceof Integer && ((Integer) child.getTag()).intValue() == item.rtcUid) {
                hasRemoteview = child;
            } else {
                frameLayout.removeView(child);
            }
        }
        if (hasRemoteview != null) {
            LogCatUtil.ELog("tcc-===CloudclassVideosAdapter  hasRemoteview rtcUid=", item.rtcUid + "  " + hasRemoteview.toString());
            frameLayout.removeView(hasRemoteview);
        }


        if (mRtcEngine != null) {
            TXCloudVideoView renderView = null;
            int hasCase = 0;
            // A View can have only one parent, so a cached view still inside a ViewGroup is
            // detached first, because addView would throw otherwise. hasCase records the path for
            // the log: 0 means the cached view had no parent, 1 means it was detached, 2 means the
            // parent was not a ViewGroup and the view was replaced, and 3 means there was no
            // cached view.
            if (remoteViewArray.get(item.rtcUid) != null) {
                renderView = remoteViewArray.get(item.rtcUid);
                final ViewParent parent = renderView.getParent();
                if (parent != null) {
                    if (parent instanceof ViewGroup) {
                        hasCase = 1;
                        ((ViewGroup) parent).removeView(renderView);
                    } else {
                        hasCase = 2;
                        remoteViewArray.remove(item.rtcUid);
                        renderView = new TXCloudVideoView(mContext);
                        remoteViewArray.put(item.rtcUid, renderView);
                    }
                }
            } else {
                hasCase = 3;
                renderView = new TXCloudVideoView(mContext);
                remoteViewArray.put(item.rtcUid, renderView);
            }
            LogCatUtil.ELog("tcc-===CloudclassVideosAdapter", hasCase + "  rtcUid= " + item.rtcUid + renderView.toString());
            if (item.hasVideoPublish) {
                // The remote stream is looked up by rtcUid converted to a string, for example 1024
                // becomes "1024". The big stream is rendered with FIT mode, which keeps the whole
                // frame visible.
                mRtcEngine.startRemoteView(item.rtcUid + "", TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, renderView);
                final TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
                params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
                mRtcEngine.setRemoteRenderParams(item.rtcUid + "", TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, params);
                frameLayout.addView(renderView);
            }
            // The tag is set even when no video is published, so the child scan above can match
            // this view by rtcUid on a later bind.
            renderView.setTag(item.rtcUid);
        }


        if (teacherUid == item.rtcUid) {
            helper.setText(R.id.tv_video_username, ViewUtils.getContent(teacherName));
        } else {
            helper.setText(R.id.tv_video_username, ViewUtils.getContent(item.userName));
        }
        // With video, the placeholder is made invisible; without video, the placeholder image for
        // this uid is shown instead.
        if (item.hasVideoPublish) {
            removeAdImage(helper.getView(R.id.view_body));
            ((ImageView) helper.getView(R.id.iv_video_status)).setImageResource(R.mipmap.video_status_open);
        } else {
            showAdImage(helper.getView(R.id.view_body), item.rtcUid);
            ((ImageView) helper.getView(R.id.iv_video_status)).setImageResource(R.mipmap.video_status_close);
        }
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

    }

    /**
     * INVISIBLE hides the placeholder but keeps its layout space, unlike GONE.
     */
    private void removeAdImage(ImageView imageView) {
        imageView.setVisibility(View.INVISIBLE);
    }

    /**
     * The placeholder is made visible first. The image is loaded from the view model only when one
     * exists, so with no view model the view keeps its previous drawable.
     */
    private void showAdImage(ImageView imageView, int uuid) {
        imageView.setVisibility(View.VISIBLE);
        if (CloudClassManager.Companion.getCcActivityViewModel() == null)
            return;

        ViewUtils.intoIv(CloudClassManager.Companion.getCcActivityViewModel().requestImage(uuid), imageView);
    }

    /**
     * Only the first item with this uid is removed, its cached render view is dropped, and the
     * whole list is refreshed.
     */
    public void userLeft(int uid) {
        for (int i = 0; i < getData().size(); i++) {
            if (uid == getData().get(i).rtcUid) {
                if (i >= 0 && getData().size() > i) {
                    getData().remove(i);
                    if (remoteViewArray != null) {
                        final TXCloudVideoView renderView = remoteViewArray.get(uid);
                        remoteViewArray.remove(uid);
                    }
                    notifyDataSetChanged();
                }
                break;
            }
        }
    }

    public void destroyViews() {
        if (remoteViewArray == null) return;
        for (TXCloudVideoView view : remoteViewArray.values()) {
        }
        remoteViewArray.clear();
    }

    public void setTeacherInfo(int uid, String name) {
        this.teacherUid = uid;
        this.teacherName = name;
    }

    /**
     * Each synchronized setter updates only the first item that matches the uid. The adapter
     * position is shifted by the header count, so with 1 header, data index 2 is notified as
     * position 3.
     */
    public synchronized void setHasRemoteVideoPublish(int uid, boolean hasRemoteVideoPublish) {
        for (int i = 0; i < getData().size(); i++) {
            if (uid == getData().get(i).rtcUid) {
                getData().get(i).hasVideoPublish = hasRemoteVideoPublish;
                notifyItemChanged(i + getHeaderLayoutCount());
                return;
            }
        }
    }

    /**
     * Changes the flag without notifying, so the row keeps its old rendering until the caller
     * refreshes.
     */
    public synchronized void setHasRemoteVideoPublishNotRefresh(int uid, boolean hasRemoteVideoPublish) {
        for (int i = 0; i < getData().size(); i++) {
            if (uid == getData().get(i).rtcUid) {
                getData().get(i).hasVideoPublish = hasRemoteVideoPublish;
                return;
            }
        }
    }

    public synchronized void setCurrentVideoFullScreen(int uuid, boolean isCurrentFullScreen) {
        for (int i = 0; i < getData().size(); i++) {
            if (uuid == getData().get(i).rtcUid) {
                getData().get(i).isCurrentFullScreen = isCurrentFullScreen;
                notifyItemChanged(i + getHeaderLayoutCount());
                return;
            }
        }
    }

    public synchronized void setHasRemoteAudioPublish(int uid, boolean hasRemoteAudioPublish) {
        for (int i = 0; i < getData().size(); i++) {
            if (uid == getData().get(i).rtcUid) {
                getData().get(i).hasAudioPublish = hasRemoteAudioPublish;
                notifyItemChanged(i + getHeaderLayoutCount());
                return;
            }
        }
    }

    public synchronized void setIsRemoteWhiteboardAbled(int uid, boolean isRemoteWhiteboardAbled) {
        for (int i = 0; i < getData().size(); i++) {
            if (uid == getData().get(i).rtcUid) {
                getData().get(i).isWhiteboardAbled = isRemoteWhiteboardAbled;
                notifyItemChanged(i + getHeaderLayoutCount());
                return;
            }
        }
    }


    /**
     * Applies to every cached render view, including ones not currently attached to a tile.
     */
    public void hideAllSurfaceView() {
        for (TXCloudVideoView videoView : remoteViewArray.values()) {
            videoView.setVisibility(View.GONE);
        }
    }

    public void showAllSurfaceView() {
        for (TXCloudVideoView videoView : remoteViewArray.values()) {
            videoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Header rows get IDs counting up from Integer.MIN_VALUE (header 1 gets MIN_VALUE + 1),
        // data rows use their rtcUid, and all later rows share Integer.MAX_VALUE.
        if (position < getHeaderLayoutCount()) {
            return position + Integer.MIN_VALUE;
        } else if (position < (getHeaderLayoutCount() + getData().size())) {
            return getData().get(position - getHeaderLayoutCount()).rtcUid;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    public CloudclassVideoDatabean getDatabeanByUuid(int uuid) {
        for (CloudclassVideoDatabean itemData : getData()) {
            if (itemData.rtcUid == uuid) {
                return itemData;
            }
        }
        return null;
    }

    /**
     * Collections.sort is stable, so items that compareTo ranks equal keep their current relative
     * order.
     */
    public void reSortVideoList() {
        Collections.sort(getData());
        notifyDataSetChanged();
    }
}
