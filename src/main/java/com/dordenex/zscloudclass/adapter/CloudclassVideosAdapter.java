/*
 * Binds one list row per call participant: each CloudclassVideoDatabean, keyed by rtcUid, sets the
 * name, status icons and either a remote video SurfaceView or a placeholder image. SurfaceViews
 * are cached in remoteViewArray by uid, so rebinding a row reuses the same renderer after
 * detaching it from whatever parent holds it. setmRtcEngine must be called before rows bind, or no
 * video is set up, and setTeacherInfo decides which row shows the teacher name. The set methods
 * change the matching bean and refresh one row, while userLeft and reSortVideoList refresh the
 * whole list.
 */
package com.dordenex.zscloudclass.adapter;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordenex.zscloudclass.R;
import com.dordenex.zscloudclass.bean.CloudclassVideoDatabean;
import com.dordenex.zscloudclass.manager.CloudClassManager;
import com.lantalio.common.util.utils.LogCatUtil;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class CloudclassVideosAdapter extends BaseQuickAdapter<CloudclassVideoDatabean, BaseViewHolder> {

    /**
     * While this is null, convert skips all surface work and only updates text, icons and the
     * placeholder.
     */
    private RtcEngine mRtcEngine;
    /**
     * Rows whose rtcUid equals this show teacherName instead of item.userName; it is 0 until
     * setTeacherInfo is called.
     */
    private int teacherUid;
    private String teacherName;
    /**
     * One renderer per uid, kept across binds and recycled holders; entries are dropped in
     * userLeft and destroyViews.
     */
    private HashMap<Integer, SurfaceView> remoteViewArray = new HashMap<>();

    public CloudclassVideosAdapter() {
        super(R.layout.item_cloudclass_videos);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudclassVideoDatabean item) {
        FrameLayout container = helper.getView(R.id.fl_video_container);
        //老师是否开启麦克风
        helper.setGone(R.id.iv_audio_status, !item.isTeacherPublish);
        //老师是否允许画中画
        helper.setGone(R.id.iv_whiteboard_status, !item.isTeacherPublish);
        //嘉宾角标是否显示
        helper.setGone(R.id.iv_guest_flag, item.isGuest);
        // A full-screen participant is drawn elsewhere, so the row hides its container, shows the
        // placeholder and refreshes only labels and icons; the cached surface for this uid is not
        // touched.
        if (item.isCurrentFullScreen){
            container.setVisibility(View.GONE);
            showAdImage(helper.getView(R.id.view_body), item.rtcUid);
            //是否打开麦克风
            if (item.hasAudioPublish) {
                ((ImageView) helper.getView(R.id.iv_audio_status)).setImageResource(R.mipmap.audio_status_open);
            } else {
                ((ImageView) helper.getView(R.id.iv_audio_status)).setImageResource(R.mipmap.audio_status_close);
            }
            //是否允许画中画
            if (item.isWhiteboardAbled) {
                ((ImageView) helper.getView(R.id.iv_whiteboard_status)).setImageResource(R.mipmap.whiteboard_status_open);
            } else {
                ((ImageView) helper.getView(R.id.iv_whiteboard_status)).setImageResource(R.mipmap.whiteboard_status_close);
            }
            //设置用户名
            if (teacherUid == item.rtcUid){
                //老师名
                helper.setText(R.id.tv_video_username, ViewUtils.getContent(teacherName));
            }else {
                helper.setText(R.id.tv_video_username, ViewUtils.getContent(item.userName));
            }
            //是否开启视频
            if (item.hasVideoPublish) {
                ((ImageView) helper.getView(R.id.iv_video_status)).setImageResource(R.mipmap.video_status_open);
            } else {
                ((ImageView) helper.getView(R.id.iv_video_status)).setImageResource(R.mipmap.video_status_close);
            }
            return;
        }
        container.setVisibility(View.VISIBLE);
        //移除宣传图片
        removeAdImage(helper.getView(R.id.view_body));
        // Views tagged with another uid were left by a recycled holder and are removed; the view
        // tagged with this row's uid is only remembered.
        int childCount = container.getChildCount();
        View hasRemoteview = null;
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof Integer && ((Integer) tag) == item.rtcUid) {
                hasRemoteview = child;
            } else {
                container.removeView(child);
            }
        }

        // The matching surface is detached too, so the container ends up empty and the surface is
        // added back below only when video is published.
        if (hasRemoteview != null) {
            LogCatUtil.ELog("===CloudclassVideosAdapter  hasRemoteview rtcUid=", item.rtcUid + "  " + hasRemoteview.toString());
            container.removeView(hasRemoteview);
        }

        // type only marks the path taken, for the log: 0 cached and unattached, 1 cached and
        // detached from a ViewGroup, 2 replaced because its parent was not a ViewGroup, 3 newly
        // created.
        int type = 1;
        SurfaceView surface = null;

        if (mRtcEngine != null) {
            if (remoteViewArray.get(item.rtcUid) != null) {
                surface = remoteViewArray.get(item.rtcUid);

                // A View can have only one parent, and addView throws IllegalStateException for a
                // child that still has one, so a surface still attached to another row must be
                // removed first.
                ViewParent rParent = surface.getParent();
                if (rParent != null) {
                    if (rParent instanceof ViewGroup) {
                        ((ViewGroup) rParent).removeView(surface);
                    } else {
                        // A parent that is not a ViewGroup cannot be detached from here, so a new
                        // renderer replaces the cache entry for this uid.
                        remoteViewArray.remove(item.rtcUid);
                        surface = RtcEngine.CreateRendererView(mContext);
                        remoteViewArray.put(item.rtcUid, surface);
                        type = 2;
                    }
                } else {
                    type = 0;
                }
            } else {
                surface = RtcEngine.CreateRendererView(mContext);
                remoteViewArray.put(item.rtcUid, surface);
                type = 3;
            }

            LogCatUtil.ELog("===CloudclassVideosAdapter", type + "  rtcUid= " + item.rtcUid + surface.toString());

            // setupRemoteVideo binds this uid's stream to the surface in fit mode; with no video
            // the surface stays cached but unattached and the placeholder is shown instead.
            if (item.hasVideoPublish) {
                mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_FIT, item.rtcUid));
                container.addView(surface);
            }

            surface.setZOrderMediaOverlay(false);
            // The uid tag lets the next bind of this container recognise the surface in the child
            // loop above.
            surface.setTag(item.rtcUid);
        }
        //设置用户名
        if (teacherUid == item.rtcUid){
            //老师名
            helper.setText(R.id.tv_video_username, ViewUtils.getContent(teacherName));
        }else {
            helper.setText(R.id.tv_video_username, ViewUtils.getContent(item.userName));
        }
        //是否开启视频
        if (item.hasVideoPublish) {
            // The placeholder is visible only while the participant publishes no video.
            removeAdImage(helper.getView(R.id.view_body));
            ((ImageView) helper.getView(R.id.iv_video_status)).setImageResource(R.mipmap.video_status_open);
        } else {
            showAdImage(helper.getView(R.id.view_body), item.rtcUid);
            ((ImageView) helper.getView(R.id.iv_video_status)).setImageResource(R.mipmap.video_status_close);
        }
        //是否打开麦克风
        if (item.hasAudioPublish) {
            ((ImageView) helper.getView(R.id.iv_audio_status)).setImageResource(R.mipmap.audio_status_open);
        } else {
            ((ImageView) helper.getView(R.id.iv_audio_status)).setImageResource(R.mipmap.audio_status_close);
        }
        //是否允许画中画
        if (item.isWhiteboardAbled) {
            ((ImageView) helper.getView(R.id.iv_whiteboard_status)).setImageResource(R.mipmap.whiteboard_status_open);
        } else {
            ((ImageView) helper.getView(R.id.iv_whiteboard_status)).setImageResource(R.mipmap.whiteboard_status_close);
        }
    }

    /**
     * 移除图片
     */
    private void removeAdImage(ImageView imageView) {
        // INVISIBLE rather than GONE, so the image keeps its place in the layout.
        imageView.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示图片
     */
    private void showAdImage(ImageView imageView, int uuid) {
        // The image is made visible even when the view model is absent; it then keeps whatever
        // drawable it already had.
        imageView.setVisibility(View.VISIBLE);
        if (CloudClassManager.Companion.getCcActivityViewModel() == null) return;
        ViewUtils.intoIv(CloudClassManager.Companion.getCcActivityViewModel().requestImage(uuid), imageView);
    }

    public void setmRtcEngine(RtcEngine mRtcEngine) {
        this.mRtcEngine = mRtcEngine;
    }

    /**
     * 退出房间
     */
    public void userLeft(int uid) {
        // Removes the first row with this uid and its cached surface, then redraws the whole list;
        // an unknown uid changes nothing.
        for (int i = 0; i < getData().size(); i++) {
            if (uid == getData().get(i).rtcUid) {
                if (i >= 0 && getData().size() > i) {
                    getData().remove(i);
                    if (this.remoteViewArray != null) {
                        SurfaceView remoteView = this.remoteViewArray.get(uid);
                        this.remoteViewArray.remove(uid);
                    }
                    notifyDataSetChanged();
                }
                return;
            }
        }
    }

    /**
     * Empties the uid-to-surface cache, so later binds create new renderer views.
     */
    public void destroyViews() {
        if (this.remoteViewArray == null) return;
        for (SurfaceView view : this.remoteViewArray.values()) {

        }

        this.remoteViewArray.clear();
    }

    public void setTeacherInfo(int teacherUid, String userName) {
        this.teacherUid = teacherUid;
        this.teacherName = userName;
    }

    /**
     * Updates the first bean with this uid and refreshes only its row; the adapter position adds
     * the header count, e.g. with 1 header, data index 2 becomes position 3. An unknown uid does
     * nothing.
     */
    public synchronized void setHasRemoteVideoPublish(int uid, boolean hasVideoPublish) {
        for (int i = 0; i < getData().size(); i++) {
            if (uid == getData().get(i).rtcUid) {
                getData().get(i).hasVideoPublish = hasVideoPublish;
                notifyItemChanged(i + this.getHeaderLayoutCount());
                return;
            }
        }
    }

    /**
     * Same update without notifying, so the row shows the new value only at its next bind, such as
     * after reSortVideoList or another refresh.
     */
    public synchronized void setHasRemoteVideoPublishNotRefresh(int uid, boolean hasVideoPublish) {
        for (int i = 0; i < getData().size(); i++) {
            if (uid == getData().get(i).rtcUid) {
                getData().get(i).hasVideoPublish = hasVideoPublish;
                return;
            }
        }
    }

    /**
     * convert reads this flag to choose between the placeholder-only layout and the video
     * container.
     */
    public synchronized void setCurrentVideoFullScreen(int uid, boolean currentFullScreen) {
        for (int i = 0; i < getData().size(); i++) {
            if (uid == getData().get(i).rtcUid) {
                getData().get(i).isCurrentFullScreen = currentFullScreen;
                notifyItemChanged(i + this.getHeaderLayoutCount());
                return;
            }
        }
    }

    public synchronized void setHasRemoteAudioPublish(int uid, boolean hasAudioPublish) {
        for (int i = 0; i < getData().size(); i++) {
            if (uid == getData().get(i).rtcUid) {
                getData().get(i).hasAudioPublish = hasAudioPublish;
                notifyItemChanged(i + this.getHeaderLayoutCount());
                return;
            }
        }
    }

    public synchronized void setIsRemoteWhiteboardAbled(int uid, boolean isWhiteboardAbled) {
        for (int i = 0; i < getData().size(); i++) {
            if (uid == getData().get(i).rtcUid) {
                getData().get(i).isWhiteboardAbled = isWhiteboardAbled;
                notifyItemChanged(i + this.getHeaderLayoutCount());
                return;
            }
        }
    }

    /**
     * Covers every cached surface, including ones not attached to any row at the moment.
     */
    public void hideAllSurfaceView() {
        SurfaceView mRemoteView = null;
        for (Iterator it = remoteViewArray.values().iterator(); it.hasNext(); ) {
            mRemoteView = (SurfaceView) it.next();
            mRemoteView.setVisibility(View.GONE);
        }
    }

    public void showAllSurfaceView() {
        SurfaceView mRemoteView = null;
        for (Iterator it = remoteViewArray.values().iterator(); it.hasNext(); ) {
            mRemoteView = (SurfaceView) it.next();
            mRemoteView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Headers get Integer.MIN_VALUE plus their position, positions past the data get
     * Integer.MAX_VALUE, and data rows get their rtcUid; e.g. with 2 headers, position 1 gives
     * MIN_VALUE + 1 and position 2 gives the first bean's uid.
     */
    @Override
    public long getItemId(int position) {
        if (position < getHeaderLayoutCount()) {
            return Integer.MIN_VALUE + position;
        } else if (position >= getHeaderLayoutCount() + getData().size()) {
            return Integer.MAX_VALUE;
        } else {
            return getData().get(position - getHeaderLayoutCount()).rtcUid;
        }
    }

    /**
     * Linear search by uid; returns the first match, or null when none has it.
     */
    public CloudclassVideoDatabean getDatabeanByUuid(int uuid) {
        for (CloudclassVideoDatabean data : getData()) {
            if (data.rtcUid == uuid) {
                return data;
            }
        }
        return null;
    }

    /**
     * Orders rows by CloudclassVideoDatabean.compareTo; Collections.sort is stable, so rows that
     * compare equal keep their current order.
     */
    public void reSortVideoList() {
        Collections.sort(getData());
        notifyDataSetChanged();
    }
}
