/*
 * Owns the class-tools dialogs for a live classroom and shows, updates or closes them as room
 * events arrive from the main message dispatcher; it also exposes methods the UI calls directly.
 * The constructor registers a single listener. Vote and discussion events go to the two cached
 * fragment fields, and whether those are added decides if an event creates a dialog, updates the
 * open one, or is dropped. Roll-call, group roll-call and question events remove any fragment
 * under the same tag before showing a new one. showDiscussionRoomFragment fetches the discussion
 * config asynchronously, then shows a toast, re-shows the room, or recreates it.
 */
package com.dordenex.zscloudclass.widget.classtools;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.aries.chat.model.RollCallBean;
import com.aries.chat.model.VotesDetailsBean;
import com.aries.common.service.OnResult3Listener;
import com.dordenex.applib.util.ToastUtils;
import com.dordenex.zscloudclass.bean.IntLiveOnlionConfigBean;
import com.dordenex.zscloudclass.listener.AbsRoomEventListener;
import com.dordenex.zscloudclass.manager.CcDiscussionVM;
import com.dordenex.zscloudclass.manager.CloudClassManager;
import com.dordenex.zscloudclass.widget.CcDiscussRoomFragment;
import com.dordenex.zscloudclass.widget.CcQuestionFragment;
import com.dordenex.zscloudclass.widget.CcScoreFragment;
import com.dordenex.zscloudclass.widget.CcVoteToolsFragment;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 课堂工具箱 对应弹 窗管理
 */

public class ClassToolsFragmentManager {

    /**
     * Every dialog this class opens is added to this manager, including those opened from
     * room-event callbacks.
     */
    private final FragmentManager fragmentManager;

    //投票
    private CcVoteToolsFragment ccVoteToolsFragment;

    //小组讨论
    private CcDiscussRoomFragment ccDiscussRoomFragment;

    /**
     * Registration happens in the constructor, so events are routed for as long as the dispatcher
     * keeps this listener.
     */
    public ClassToolsFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        registerMessageListener();
    }

    private void registerMessageListener() {
        //注册监听
        CloudClassManager.Companion.getMainMessageDispatch().registerRoomEventListener(new AbsRoomEventListener() {
            @Override
            public void onVoteToolsReceived(int type, VotesDetailsBean tools) {

                //投票 开启
                if (type == 3) {
                    // A vote arriving with no attached vote dialog opens a new dialog seeded with
                    // that vote. Otherwise the vote is inserted into the open list.
                    if (ccVoteToolsFragment == null || !ccVoteToolsFragment.isAdded()) {
                        // 初始化 本地弹窗 并 直接弹出 投票
                        showVoteFragmentInitData(tools);
                    } else {
                        //插入数据
                        ccVoteToolsFragment.insertVoteItem(tools);
                    }
                }
                //投票 编辑
                else if (type == 1) {
                    // Edit and delete events are dropped when no vote dialog is attached, because
                    // there is nothing to update.
                    if (ccVoteToolsFragment != null && ccVoteToolsFragment.isAdded()) {
                        //更新数据
                        ccVoteToolsFragment.updateVoteItem(tools);
                    }
                }
                //投票删除
                else if (type == 2) {
                    if (ccVoteToolsFragment != null && ccVoteToolsFragment.isAdded()) {
                        //删除数据
                        ccVoteToolsFragment.deleteVoteItem(tools);
                    }

                }

            }

            @Override
            public void onDiscussionStateChange(int operationType, JSONObject object) {
                //1开始讨论  2讨论结束
                if (operationType == 1 && canStartDiscuss()) {
                    //开始讨论
                    showDiscussionRoomFragment();
                } else if (operationType == 2 && canCloseDiscuss()) {
                    //讨论结束
                    closeDiscussionRoomFragment();

                }

            }

            @Override
            public void onDiscussionTimeChange(int operationType, JSONObject object) {
                // canCloseDiscuss doubles as "an active room is open", which also guarantees
                // ccDiscussRoomFragment is non-null below. The value is parsed as an int, so "600"
                // gives 600, while non-numeric text would throw NumberFormatException.
                if (operationType == 1 && canCloseDiscuss()) {
                    //修改讨论时间
                    String stringData = object.optString("longTime");
                    if (!TextUtils.isEmpty(stringData)) {
                        ccDiscussRoomFragment.reviseDiscussionTime(Integer.parseInt(stringData));
                    }

                }

            }

            @Override
            public void onRollCallReceived(RollCallBean rollCallBean) {
                if (rollCallBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                //对应完成人员名单
                bundle.putSerializable("list", (Serializable) rollCallBean.personList);
                String namePos = "RollCallSuccessDialogFragment";
                Fragment prev = fragmentManager.findFragmentByTag(namePos);
                // Removing the previous dialog under the same tag makes a repeated roll call
                // replace it rather than stack. The removal is queued before show's own
                // transaction, so it runs first.
                if (prev != null) {
                    fragmentManager.beginTransaction().remove(prev).commit();
                }

                CcRollCallSuccessDialogFragment
                        rollCallDialogFragment = new CcRollCallSuccessDialogFragment();
                rollCallDialogFragment.setArguments(bundle);
                rollCallDialogFragment.show(fragmentManager, namePos);

            }

            @Override
            public void onRollCallGroupReceived(RollCallBean tools) {
                if (tools == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                //对应完成小组
                bundle.putSerializable("list", (Serializable) tools.groupList);
                // A separate tag from the person roll call lets both result dialogs be visible at
                // once.
                String namePos = "RollCallGroupSuccessDialogFragment";
                Fragment prev = fragmentManager.findFragmentByTag(namePos);
                if (prev != null) {
                    fragmentManager.beginTransaction().remove(prev).commit();
                }

                CcRollCallGroupSuccessDialogFragment
                        rollCallGroupDialogFragment = new CcRollCallGroupSuccessDialogFragment();
                rollCallGroupDialogFragment.setArguments(bundle);
                rollCallGroupDialogFragment.show(fragmentManager, namePos);

            }

            @Override
            public void onQuestionChange(int status) {
                // Any status reopens the question dialog; status is used only by the super call.
                super.onQuestionChange(status);
                String namePos = "CcQuestionFragment";
                Fragment prev = fragmentManager.findFragmentByTag(namePos);
                if (prev != null) {
                    fragmentManager.beginTransaction().remove(prev).commit();
                }
                //显示弹窗 操作
                showQuestionFragment();

            }


        });

    }


    /**
     * True only when an attached room is not finished. canStartDiscuss returns exactly the
     * negation of this.
     */
    private boolean canCloseDiscuss() {
        return ccDiscussRoomFragment != null && ccDiscussRoomFragment.isAdded()
                && !ccDiscussRoomFragment.isDiscussionFinishState();
    }

    private boolean canStartDiscuss() {
        return ccDiscussRoomFragment == null || !ccDiscussRoomFragment.isAdded()
                || ccDiscussRoomFragment.isDiscussionFinishState();
    }


    /**
     * Public entry point, also used by discussion-start room events.
     */
    public void showDiscussionRoomFragment() {


        CloudClassManager.Companion.getCmdDispatch().getClassroomDiscussionConf(new OnResult3Listener<IntLiveOnlionConfigBean>() {
            @Override
            public void onSuccess(IntLiveOnlionConfigBean liveInfoDataBean) {

                //未讨论
                if (TextUtils.equals("0", liveInfoDataBean.result.discussStatus)) {
                    ToastUtils.showShort("等候老师发起讨论");
                } else {

                    //是否是结束状态
                    boolean discussionFinishState = false;
                    //讨论结束
                    if (TextUtils.equals("2", liveInfoDataBean.result.discussStatus)) {
                        CloudClassManager.Companion.setDiscussId(liveInfoDataBean.result.discussId);
                        discussionFinishState = true;
                    }

                    // If the attached room's finished flag matches the server's, its dialog is
                    // shown again. Otherwise it is recreated. For example, an open unfinished room
                    // with server status "2" gives true versus false, so it is rebuilt in the
                    // finished state.
                    if (ccDiscussRoomFragment != null && ccDiscussRoomFragment.isAdded()) {
                        //两种状态相同 直接弹出
                        if (discussionFinishState == ccDiscussRoomFragment.isDiscussionFinishState()) {
                            ccDiscussRoomFragment.getDialog().show();
                        } else {
                            //两种不同状态 直接移除 重新弹出
                            fragmentManager.beginTransaction().remove(ccDiscussRoomFragment).commitNowAllowingStateLoss();

                            // The server's reckonTime is passed under the key "startTime".
                            Bundle bundle = new Bundle();
                            //开始时间
                            bundle.putLong("startTime", liveInfoDataBean.result.reckonTime);
                            //当前时间
                            bundle.putLong("currentTime", liveInfoDataBean.result.currentTime);
                            //讨论总时间限制用
                            bundle.putLong("longTime", liveInfoDataBean.result.longTime);
                            //是否是结束状态
                            bundle.putBoolean("discussionFinishState", discussionFinishState);
                            ccDiscussRoomFragment = new CcDiscussRoomFragment();
                            ccDiscussRoomFragment.setArguments(bundle);
                            // showNow commits synchronously, so the fragment is attached before
                            // ViewModelProviders.of, which rejects detached fragments.
                            ccDiscussRoomFragment.showNow(fragmentManager, "CcDiscussRoomFragment");

                            //绑定数据
                            ViewModelProviders.of(ccDiscussRoomFragment).get(CcDiscussionVM.class).bindRtcEngine(CloudClassManager.Companion.getGlobalRtcEngine());

                        }
                    } else {
                        // Same construction as the mismatch branch, used when no room dialog is
                        // attached.
                        Bundle bundle = new Bundle();
                        //开始时间
                        bundle.putLong("startTime", liveInfoDataBean.result.reckonTime);
                        //当前时间
                        bundle.putLong("currentTime", liveInfoDataBean.result.currentTime);
                        //讨论总时间限制用
                        bundle.putLong("longTime", liveInfoDataBean.result.longTime);
                        //是否是结束状态
                        bundle.putBoolean("discussionFinishState", discussionFinishState);
                        ccDiscussRoomFragment = new CcDiscussRoomFragment();
                        ccDiscussRoomFragment.setArguments(bundle);
                        ccDiscussRoomFragment.showNow(fragmentManager, "CcDiscussRoomFragment");

                        //绑定数据
                        ViewModelProviders.of(ccDiscussRoomFragment).get(CcDiscussionVM.class).bindRtcEngine(CloudClassManager.Companion.getGlobalRtcEngine());
                    }

                }

            }

            @Override
            public void onError() {
                // Any failure of the config fetch is reported with this single toast.
                ToastUtils.showShort("您暂未加入小组");
            }
        });

    }

    private void closeDiscussionRoomFragment() {
        //关闭弹窗
        ccDiscussRoomFragment.dismissAllowingStateLoss();
        ToastUtils.showShort("小组讨论结束");
    }


    /**
     * 监听传输过来的 信息
     *
     * @param vote 单个投票信息
     */
    private void showVoteFragmentInitData(VotesDetailsBean vote) {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", CloudClassManager.Companion.getGroupId());
        // classId is always passed as the fixed value "-1" for this dialog.
        bundle.putString("classId", "-1");
        bundle.putString("classroomId", CloudClassManager.Companion.getClassRoomId());
        ccVoteToolsFragment = new CcVoteToolsFragment();
        ccVoteToolsFragment.setArguments(bundle);
        // showVoteFragment passes null, which opens the dialog without a seeded vote.
        if (vote != null) {
            ccVoteToolsFragment.setInitData(vote);
        }
        // After state is saved, show() would throw IllegalStateException, so the fragment is added
        // with commitAllowingStateLoss instead.
        if (fragmentManager.isStateSaved()) {
            fragmentManager.beginTransaction().add(ccVoteToolsFragment, "CcVoteToolsFragment").commitAllowingStateLoss();
        } else {
            ccVoteToolsFragment.show(fragmentManager, "CcVoteToolsFragment");
        }
    }

    /**
     * 打开投票弹窗
     */
    public void showVoteFragment() {
        showVoteFragmentInitData(null);
    }

    public void showScoreFragment() {
        // Creates a new instance on every call without checking for an existing one under the tag.
        new CcScoreFragment().showNow(fragmentManager, "CcScoreFragment");
    }

    public void showQuestionFragment() {
        // Direct calls do not remove an earlier question dialog; only onQuestionChange does that
        // first.
        new CcQuestionFragment().show(fragmentManager, "CcQuestionFragment");
    }


    /**
     * The flag is inverted, so disable=true calls toggleLocalAudio(false). The call is ignored
     * when no room dialog is attached.
     */
    public void dispatchAudioStateChange(boolean disable) {
        if (ccDiscussRoomFragment != null && ccDiscussRoomFragment.isAdded()) {
            ViewModelProviders.of(ccDiscussRoomFragment).get(CcDiscussionVM.class).toggleLocalAudio(!disable);
        }

    }

    /**
     * 展示 学分 点 加币 提示
     */
    public void showScoreTipsDialog(boolean isGold) {
        // Each call adds a new dialog under the same tag, and each one plays its sound
        // independently.
        CcScoreTipsDialogFragment dialogFragment = new CcScoreTipsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGold", isGold);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fragmentManager, "CcScoreTipsDialogFragment");
    }


}
