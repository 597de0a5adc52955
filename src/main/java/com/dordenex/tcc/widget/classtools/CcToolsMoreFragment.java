/*
 * Shows the teacher's "more" tools panel and turns each icon tap into either a callback string for
 * the host listener or a class command sent through CloudClassManager's CMDDispatch. The message,
 * bg, statistics, stage_up_all, stage_down_all and score items only call the listener and dismiss.
 * The xiuxi and zixi items read shared LiveData to pick a toggle code and send it. On success they
 * write the new state back, and the observers registered at the end of initView show it as
 * highlighted icons. The two mic items send a fixed code and notify the listener only once the
 * send succeeds.
 */
package com.dordenex.tcc.widget.classtools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aries.common.service.OnResult3Listener;
import com.dordenex.applib.util.ToastUtils;
import com.dordenex.tcc.R;
import com.dordenex.tcc.bean.ClassroomWarmVideoPlayPointList;
import com.dordenex.tcc.manager.CMDDispatch;
import com.dordenex.tcc.manager.CloudClassManager;
import com.dordenex.tcc.widget.BaseToolsDialogFragment;
import com.dordenex.tcc.widget.CloudTeacherClassCoverView;

public class CcToolsMoreFragment extends BaseToolsDialogFragment {

    /**
     * Host callback set through setOnToolsMoreMenuClickListener; it may be null, so every use is
     * guarded, and taps still dismiss or send commands without it.
     */
    private CloudTeacherClassCoverView.OnToolsMoreMenuClickListener listener;

    public CcToolsMoreFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_cc_tools_more, container, false);
    }

    @Override
    protected void initView(View view) {
        // 更多-消息通知
        view.findViewById(R.id.iv_message).setOnClickListener((v) -> {
            // The local-only items share this pattern: report the key string, then close the panel
            // whether or not a listener is set.
            if (listener != null)
                listener.onMenuClick("message");
            dismiss();
        });
        // 更多-换肤
        view.findViewById(R.id.iv_bg).setOnClickListener((v) -> {
            if (listener != null)
                listener.onMenuClick("bg");
            dismiss();
        });
        // 更多-休息
        view.findViewById(R.id.iv_pause).setOnClickListener((v) -> {
            // The current LiveData value decides the direction of the toggle; the stored state
            // only changes after the command reports success.
            boolean isXiuxi= CloudClassManager.Companion.getXiuxiStatusLiveData().getValue();
            //1：退出休息 2：进入休息
            int msgType=isXiuxi?1:2;
            CloudClassManager.Companion.getCmdDispatch()
                    .msgInformForExternal("TeachStateChange",msgType, "*", "*", "", new CMDDispatch.OnOptionStateListener() {
                        @Override
                        public void onSuccess() {
                            // Writing back here fires the xiuxi observer below, which swaps the
                            // pause icon; on error nothing changes and the panel stays open.
                            CloudClassManager.Companion.getXiuxiStatusLiveData().setValue(msgType == 2);
                            dismiss();
                            if( listener != null){
                                listener.onMenuClick("xiuxi");
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    });

        });
        // 更多-自习
        view.findViewById(R.id.iv_book).setOnClickListener((v) -> {
            // Zixi needs at least one record in the warm-video list, so the list is fetched first
            // and the toggle is only sent when it is non-empty; an empty list just shows a toast.
            CloudClassManager.Companion.getCmdDispatch().getClassroomWarmVideoList(new OnResult3Listener<ClassroomWarmVideoPlayPointList>() {
                @Override
                public void onSuccess(ClassroomWarmVideoPlayPointList data) {
                    if(data.getRecords().size()==0){
                        ToastUtils.showShort("请先上传自习资料");
                    }else {
                        boolean isZixi = CloudClassManager.Companion.getZixiStatusLiveData().getValue();
                        //1：播放 2：停止播放
                        int msgType=isZixi?2:1;
                        CloudClassManager.Companion.getCmdDispatch()
                                .msgInformForExternal("PlayerWarmVideo",msgType, "*", "*", "", new CMDDispatch.OnOptionStateListener() {
                                    @Override
                                    public void onSuccess() {
                                        CloudClassManager.Companion.getZixiStatusLiveData().setValue(msgType == 1);
                                        dismiss();
                                        // The listener hears "zixi" only when playback was
                                        // started, not when it was stopped, though the panel
                                        // closes in both cases.
                                        if(  listener != null&&msgType==1){
                                            listener.onMenuClick("zixi");
                                        }
                                    }

                                    @Override
                                    public void onError() {
                                    }
                                });
                    }
                }
            });

        });
        // 更多-统计
        view.findViewById(R.id.iv_statistics).setOnClickListener((v) -> {
            if (listener != null)
                listener.onMenuClick("statistics");
            dismiss();
        });
        // 更多-全员上台
        view.findViewById(R.id.iv_stage_up_all).setOnClickListener((v) -> {
            if (listener != null)
                listener.onMenuClick("stage_up_all");
            dismiss();
        });
        // 更多-全员下台
        view.findViewById(R.id.iv_stage_down_all).setOnClickListener((v) -> {
            if (listener != null)
                listener.onMenuClick("stage_down_all");
            dismiss();
        });
        // 更多-成绩公示
        view.findViewById(R.id.iv_score).setOnClickListener((v) -> {
            if (listener != null)
                listener.onMenuClick("score");
            dismiss();
        });
        // 更多-全员禁麦
        view.findViewById(R.id.iv_voice_down_all).setOnClickListener((v) -> {
            // Code 11 on PeerCustomMsgReceived goes to all targets ("*"); the panel closes and the
            // listener is told only after the send succeeds.
            CloudClassManager.Companion.getCmdDispatch()
                    .msgInformForExternal("PeerCustomMsgReceived",11, "*", "*", "", new CMDDispatch.OnOptionStateListener() {
                        @Override
                        public void onSuccess() {
                            dismiss();
                            if(  listener != null){
                                listener.onMenuClick("voice_down_all");
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    });

        });
        // 更多-全部允许上麦讨论
        view.findViewById(R.id.iv_voice_up_all).setOnClickListener((v) -> {
            // Same flow as the mute-all item, with code 12 and the "voice_up_all" key.
            CloudClassManager.Companion.getCmdDispatch()
                    .msgInformForExternal("PeerCustomMsgReceived",12, "*", "*", "", new CMDDispatch.OnOptionStateListener() {
                        @Override
                        public void onSuccess() {
                            dismiss();
                            if(  listener != null){
                                listener.onMenuClick("voice_up_all");
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    });
        });

        // Each observer ties an icon to shared state for the fragment's lifecycle; the mic mapping
        // is inverted, so enabled status shows the plain icon and disabled status shows the
        // highlighted one.
        CloudClassManager.Companion.getRoomMicStatusEnableLiveData().observe(this,  (status)->{
            ((ImageView)view.findViewById(R.id.iv_voice_down_all)).setImageResource(status? R.drawable.ic_cc_voice_down_all :R.drawable.ic_cc_voice_down_all_highlight);
        });
        CloudClassManager.Companion.getZixiStatusLiveData().observe(this,  (status)->{
            ((ImageView)view.findViewById(R.id.iv_book)).setImageResource(status?  R.drawable.ic_cc_zixi_highlight:R.drawable.ic_cc_zixi );
        });
        CloudClassManager.Companion.getXiuxiStatusLiveData().observe(this,  (status)->{
            ((ImageView)view.findViewById(R.id.iv_pause)).setImageResource(status?  R.drawable.ic_cc_xiuxi_highlight:R.drawable.ic_cc_xiuxi );
        });
    }
    @Override
    protected void initData() {
    }
    @Override
    protected float getHeight() {
        // Passed to BaseToolsDialogFragment for sizing; the single-button dialogs in this package
        // use 0.35f.
        return 0.5f;
    }
    /**
     * Must be set before taps happen for the host to hear them; replacing it affects only later
     * taps.
     */
    public void setOnToolsMoreMenuClickListener(CloudTeacherClassCoverView.OnToolsMoreMenuClickListener listener) {
        this.listener = listener;
    }
}
