/*
 * Shows one video tile per user in a class session on the teacher's side, each keyed by its RTC
 * uid. For each bound item, convert either covers the tile with a placeholder image when that user
 * is full-screen elsewhere, or takes a TXCloudVideoView from the remoteViewArray cache and starts
 * the user's remote stream on it. It then draws the audio, video and whiteboard icons. Tapping a
 * tile toggles its uid in pendingInviteSet and opens an action panel whose buttons send numeric
 * commands for that uid through CloudClassManager's command dispatcher. The public setters find an
 * item by uid, change one flag and refresh that row.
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

public class CcTceacherVideosAdapter extends BaseQuickAdapter<CloudclassVideoDatabean, BaseViewHolder> {

    /**
     * Stays null until setmRtcEngine is called; while it is null, convert skips all video view
     * handling and only draws the icons and the placeholder.
     */
    private TRTCCloud mRtcEngine;
    /**
     * Holds one render view per uid across rebinds, so a recycled row reuses the same view for a
     * user instead of creating a new one each time; userLeft and destroyViews drop entries.
     */
    private HashMap<Integer, TXCloudVideoView> remoteViewArray = new HashMap<>();
    // 被选中、展开操作面板的用户集合
    private final Set<Integer> pendingInviteSet = new HashSet<>();
    /**
     * Defaults to 0 until setTeacherInfo; the tile whose rtcUid equals it shows teacherName
     * instead of the item's own userName.
     */
    private int teacherUid ;
    private String teacherName ;
    public void setmRtcEngine(TRTCCloud mRtcEngine) {
        this.mRtcEngine = mRtcEngine;
    }

    public CcTceacherVideosAdapter() {
        super(R.layout.item_cloudclass_teacher_videos);
    }


    @Override
    protected void convert(BaseViewHolder helper, CloudclassVideoDatabean item) {
        final boolean isSelected = pendingInviteSet.contains(item.rtcUid);
        FrameLayout videoContainer = helper.getView(R.id.fl_video_container);
        final View ll_content = helper.getView(R.id.ll_content);
        // setGone shows a view when its flag is true, so these two icons are visible only while
        // isTeacherPublish is false, and the guest flag is visible only for guests.
        helper.setGone(R.id.iv_audio_status,item.isTeacherPublish ? false :true);
        helper.setGone(R.id.iv_whiteboard_status,item.isTeacherPublish ? false :true);
        helper.setGone(R.id.iv_guest_flag,item.isGuest  );
        // A full-screen user's video is rendered elsewhere, so the container goes INVISIBLE (it
        // keeps its size) and the placeholder covers it. The selection and action panel are
        // cleared. The method returns early, so the cached video view is left where it is and no
        // click handlers are set for this binding.
        if(item.isCurrentFullScreen){
            pendingInviteSet.remove(item.rtcUid);
            helper.itemView.setSelected(false);
            ll_content.setVisibility(View.GONE);
            videoContainer.setVisibility(View.INVISIBLE);
            ImageView iv = helper.getView(R.id.view_body);
            showAdImage(iv, item.rtcUid );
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

            if(teacherUid == item.rtcUid){
                helper.setText(R.id.tv_video_username, ViewUtils.getContent(teacherName));
            }else{
                helper.setText(R.id.tv_video_username, ViewUtils.getContent(item.userName));
            }
            if (item.hasVideoPublish) {
                ((ImageView) helper.getView(R.id.iv_video_status)).setImageResource(R.mipmap.video_status_open);
            } else {
                ((ImageView) helper.getView(R.id.iv_video_status)).setImageResource(R.mipmap.video_status_close);
            }
            return;
         }else{
            // In the normal branch the container is visible again, and the placeholder is hidden
            // here; it may be shown again further down if the user publishes no video.
            videoContainer.setVisibility(View.VISIBLE);
            ImageView iv = helper.getView(R.id.view_body);
            removeAdImage(iv);
        }
        // 清空容器中之前添加的视频 view
        View cloudVideoView = null;
        // Each video view is tagged with its rtcUid when it is bound, so the tag tells whose
        // stream a child renders; views for other users are detached from this row.
        int cnt = videoContainer.getChildCount();
        for (int k = 0; k < cnt; k++) {
            View view = videoContainer.getChildAt(k);
            if (view.getTag() instanceof Integer && ((int) view.getTag() == item.rtcUid)) {
                cloudVideoView = view;
            } else {
                videoContainer.removeView(view);
            }
        }

        // The matching view is detached as well; further down it is added back only if the user
        // still publishes video.
        if (cloudVideoView != null) {
            LogCatUtil.ELog("tcc-===CloudclassVideosAdapter  hasRemoteview rtcUid=",item.rtcUid+  "  "+  cloudVideoView.toString());
            videoContainer.removeView(cloudVideoView);
        }

        // type is only written to the log: 1 means the cached view was detached from a ViewGroup
        // parent for reuse, 2 means its parent was not a ViewGroup so a new view replaced the
        // cache entry, 3 means there was no cached view yet, and 0 means the cached view had no
        // parent and is used as is. For example, rebinding user 1002 while its view still sits in
        // another row's container gives type 1.
        if (mRtcEngine != null) {
            TXCloudVideoView remoteView = null;
            int type = 0;
            if(remoteViewArray.get(item.rtcUid) != null){
                remoteView = remoteViewArray.get(item.rtcUid);
                ViewParent parent = remoteView.getParent();
                if (parent != null) {//如果已有父控件，则先从父控件中移出，否则重建并替换缓存
                    if(parent instanceof ViewGroup){
                        ((ViewGroup)parent).removeView(remoteView);
                        type =1;
                    }else{
                        remoteViewArray.remove( item.rtcUid );
                        remoteView = new TXCloudVideoView(mContext);
                        remoteViewArray.put((item.rtcUid), remoteView);
                        type = 2;
                    }
                }
            }else{
                remoteView = new TXCloudVideoView(mContext);
                remoteViewArray.put(item.rtcUid,remoteView);
                type =3;
            }
            LogCatUtil.ELog("tcc-===CloudclassVideosAdapter",type + "  rtcUid= "+ item.rtcUid   +remoteView.toString());
            // TRTC takes user ids as strings, hence "" + rtcUid. FIT render mode scales the whole
            // frame into the view. The view joins the container only while video is published;
            // otherwise it stays detached and the placeholder shows.
            if (item.hasVideoPublish) {
                mRtcEngine.startRemoteView("" + item.rtcUid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, remoteView);
                TRTCCloudDef.TRTCRenderParams param = new TRTCCloudDef.TRTCRenderParams();
                param.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
                mRtcEngine.setRemoteRenderParams("" + item.rtcUid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
                        param);
                videoContainer.addView(remoteView);
             }
            // The tag is set even when the view is not added, so the next bind and the container
            // scan above can recognise it.
            remoteView.setTag(item.rtcUid);

        }
        if (teacherUid == item.rtcUid) {
            helper.setText(R.id.tv_video_username, ViewUtils.getContent(teacherName));
        } else {
            helper.setText(R.id.tv_video_username, ViewUtils.getContent(item.userName));
        }

        // Each status has two icons, the plain one and the "1" one in the action panel; both
        // follow the same flag, and the placeholder is shown only when no video is published.
        ImageView iv = helper.getView(R.id.view_body);
        if (item.hasVideoPublish) {
            removeAdImage(iv);
            ((ImageView) helper.getView(R.id.iv_video_status)).setImageResource(R.mipmap.video_status_open);
            ((ImageView) helper.getView(R.id.iv_video_status1)).setImageResource(R.mipmap.video_status_open);

        } else {
            showAdImage(  iv,item.rtcUid );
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
        // Selection is restored from pendingInviteSet on every bind, so a recycled row does not
        // keep the previous user's selected state or open panel.
        helper.itemView.setSelected(isSelected);
        ll_content.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the view's current state rather than the captured isSelected, so repeated
                // taps between rebinds alternate correctly.
                boolean isSelected = helper.itemView.isSelected();
                if (isSelected) {
                    pendingInviteSet.remove(item.rtcUid);
                } else {
                    pendingInviteSet.add(item.rtcUid);
                }
                helper.itemView.setSelected(!isSelected);
                ll_content.setVisibility(isSelected ? View.GONE : View.VISIBLE);
            }
        });

        helper.getView(R.id.iv_stage_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends command 7 for this uid with "*" as the other argument; both callbacks are
                // empty, so the result does not change the tile.
                CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PeerCustomMsgReceived", 7, "*",
                        "" + item.rtcUid, "", new CMDDispatch.OnOptionStateListener() {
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
                // The code sent depends on the current flag: 2 while the whiteboard is enabled, 1
                // otherwise. The flag is not changed here; the icon updates only when
                // setIsRemoteWhiteboardAbled refreshes the row.
                CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PeerCustomMsgReceived",item.isWhiteboardAbled ? 2 : 1, "*",
                        "" + item.rtcUid, "", new CMDDispatch.OnOptionStateListener() {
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

                // Same pattern for video: 4 while video is published, 3 otherwise; the icon waits
                // for setHasRemoteVideoPublish.
                CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PeerCustomMsgReceived", item.hasVideoPublish ? 4:3, "*",
                        "" + item.rtcUid, "", new CMDDispatch.OnOptionStateListener() {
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

                // Same pattern for audio: 6 while audio is published, 5 otherwise; the icon waits
                // for setHasRemoteAudioPublish.
                CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PeerCustomMsgReceived", item.hasAudioPublish ?6:5, "*",
                        "" + item.rtcUid, "", new CMDDispatch.OnOptionStateListener() {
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

                // On success the uid leaves pendingInviteSet, but nothing rebinds the row, so the
                // panel stays open until the row is next bound.
                CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PeerCustomMsgReceived", 10, "*",
                        "" + item.rtcUid, "", new CMDDispatch.OnOptionStateListener() {
                            @Override
                            public void onSuccess() {
                                pendingInviteSet.remove(item.rtcUid);
                            }

                            @Override
                            public void onError() {

                            }
                        });
            }
        });





    }
    private void removeAdImage(ImageView imageView){
        // INVISIBLE rather than GONE keeps the image's layout space, so the tile does not change
        // size.
        imageView.setVisibility(View.INVISIBLE);
    }
    private void showAdImage(ImageView imageView,int uuid){
        // The image is made visible before loading, so when there is no view model it shows
        // whatever drawable it already held.
        imageView.setVisibility(View.VISIBLE);
        if (CloudClassManager.Companion.getCcActivityViewModel() == null   ) return;
        ViewUtils.intoIv(CloudClassManager.Companion.getCcActivityViewModel().requestImage(uuid) , imageView);

    }



    public void reSortVideoList(  ) {




    }


    /**
     * Removes only the first item with this uid and drops its cache entry, so a user who rejoins
     * gets a new view; the whole list is then refreshed.
     */
    public void userLeft(int uid) {
        for (int index = 0; index < getData().size(); index++) {
            if (uid == getData().get(index).rtcUid) {
                if (index >= 0 && getData().size() > index) {
                    getData().remove(index);
                    if(remoteViewArray != null){
                        TXCloudVideoView remoteView = remoteViewArray.get(uid);
                        remoteViewArray.remove(uid);
                    }
                    notifyDataSetChanged();
                }
                break;
            }
        }
    }
    /**
     * Empties the view cache, so each later bind creates new TXCloudVideoView objects; views
     * already inside containers are not detached here.
     */
    public void destroyViews(){

        if(remoteViewArray == null) return;
        for (TXCloudVideoView value : remoteViewArray.values()) {
        }

        remoteViewArray.clear();

    }

    /**
     * No refresh is triggered; the new name appears as rows are next bound.
     */
    public void setTeacherInfo(   int teacherUid, String teacherName){
        this.teacherUid = teacherUid;
        this.teacherName = teacherName;
    }
    /**
     * Adapter positions include header rows, so the data index is offset by getHeaderLayoutCount:
     * with one header, the item at data index 2 is refreshed at position 3. An unknown uid changes
     * nothing.
     */
    public synchronized void  setHasRemoteVideoPublish(int uid, boolean hasVideo){
        for(int index = 0; index  < getData().size();index++){
            if(uid == getData().get(index).rtcUid){

                getData().get(index).hasVideoPublish = hasVideo;
                notifyItemChanged(index + getHeaderLayoutCount());
                break;
            }
        }


    }
    /**
     * Updates only the flag; the tile keeps its old icons and video until something else rebinds
     * it.
     */
    public synchronized void  setHasRemoteVideoPublishNotRefresh(int uid, boolean hasVideo){
        for(int index = 0; index  < getData().size();index++){
            if(uid == getData().get(index).rtcUid){
                getData().get(index).hasVideoPublish = hasVideo;
                break;
            }
        }


    }

    /**
     * The rebind moves the tile between the full-screen placeholder branch and the normal video
     * branch of convert.
     */
    public synchronized void setCurrentVideoFullScreen(int uid,boolean isFull){
        for(int index = 0; index  < getData().size();index++){
            if(uid == getData().get(index).rtcUid){

                getData().get(index).isCurrentFullScreen = isFull;
                notifyItemChanged(index + getHeaderLayoutCount());
                break;
            }
        }

    }


    /**
     * Same lookup and header offset as setHasRemoteVideoPublish, applied to the audio flag.
     */
    public synchronized void setHasRemoteAudioPublish(int uid, boolean hasAudio){
        for(int index = 0; index  < getData().size();index++){
            if(uid == getData().get(index).rtcUid){
                getData().get(index).hasAudioPublish = hasAudio;
                notifyItemChanged(index + getHeaderLayoutCount());
                break;
            }
        }

    }

    public synchronized void setIsRemoteWhiteboardAbled(int uid, boolean isAbled){
        for(int index = 0; index  < getData().size();index++){
            if(uid == getData().get(index).rtcUid){

                getData().get(index).isWhiteboardAbled = isAbled;
                notifyItemChanged(index + getHeaderLayoutCount());
                break;
            }
        }

    }

    /**
     * Acts on every cached view, attached or not; convert never resets visibility, so a hidden
     * view stays hidden when it is reused until showAllSurfaceView.
     */
    public void hideAllSurfaceView(){
        for (TXCloudVideoView value : remoteViewArray.values()) {
            value.setVisibility(View.GONE);
        }
    }
    public void showAllSurfaceView(){
        for (TXCloudVideoView value : remoteViewArray.values()) {
            value.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public long getItemId(int position) {
        // Header rows get negative ids (Integer.MIN_VALUE plus their position), positions past the
        // data share Integer.MAX_VALUE, and data rows use rtcUid. With 2 headers, position 1 gives
        // MIN_VALUE + 1 and position 2 gives the first item's rtcUid.
        if( position < getHeaderLayoutCount() ){
            return Integer.MIN_VALUE + position;
        }else if(position >=  getHeaderLayoutCount() + getData().size()  ){
            return Integer.MAX_VALUE ;
        }else{
            return getData().get(position - getHeaderLayoutCount()).rtcUid;
        }

    }

    /**
     * Linear search returning the first item with this uid, or null if there is none.
     */
    public CloudclassVideoDatabean getDatabeanByUuid(int uuid) {
        for(CloudclassVideoDatabean data: getData()){
            if(data.rtcUid == uuid){
                return data;
            }
        }
        return null;
    }
}
