/*
 * Shows the live-classroom tool dialogs (voting, group discussion, roll call, questions, scoring,
 * timer and others) on one FragmentManager and routes room events to them. The constructor
 * registers a room event listener with the main message dispatch. Each event then either updates a
 * vote or discussion fragment that is already added, or creates a new one. The vote and discussion
 * fragments are kept in fields so later events can reach them, while the other tools are found
 * again by their fragment tags. Calling skipDiscussion switches the manager into a mode where vote
 * inserts open the teacher vote fragment and discussion and question events are ignored.
 */
package com.dordenex.tcc.widget.classtools;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.aries.chat.model.RollCallBean;
import com.aries.chat.model.VotesDetailsBean;
import com.aries.common.service.OnResult3Listener;
import com.dordenex.applib.util.ToastUtils;
import com.dordenex.tcc.bean.IntLiveOnlionConfigBean;
import com.dordenex.tcc.listener.AbsRoomEventListener;
import com.dordenex.tcc.manager.CcDiscussionVM;
import com.dordenex.tcc.manager.CloudClassManager;
import com.dordenex.tcc.widget.CcDiscussRoomFragment;
import com.dordenex.tcc.widget.CcQuestionFragment;
import com.dordenex.tcc.widget.CcScoreFragment;
import com.dordenex.tcc.widget.CcTeacherVoteFragment;
import com.dordenex.tcc.widget.CcVoteToolsFragment;
import com.dordenex.tcc.widget.CloudTeacherClassCoverView;

import java.io.Serializable;

import org.json.JSONObject;

public class ClassToolsFragmentManager {
    /**
     * Every add, remove and lookup goes through this manager, so the tag strings passed here are
     * the keys that later findFragmentByTag calls depend on.
     */
    private final FragmentManager fragmentManager;

    /**
     * Assigned only by showVoteFragmentInitData and never cleared; isAdded is what tells whether
     * the instance is still attached.
     */
    private CcVoteToolsFragment ccVoteToolsFragment;
    private CcTeacherVoteFragment ccTeacherVoteFragment;
    /**
     * Replaced by each fresh show in showDiscussionRoomFragment; canStartDiscuss, canCloseDiscuss,
     * the time-change handler and dispatchAudioStateChange all read it.
     */
    private CcDiscussRoomFragment ccDiscussRoomFragment;

    /**
     * 不一样的功能，跳过小组讨论
     */
    private boolean skipForTeacher = false;

    /**
     * Registration happens in the constructor, so events start reaching this manager as soon as it
     * is built, before any show method is called.
     */
    public ClassToolsFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        registerMessageListener();
    }

    private void registerMessageListener() {
        CloudClassManager.Companion.getMainMessageDispatch().registerRoomEventListener(new AbsRoomEventListener() {
            @Override
            public void onVoteToolsReceived(int voteAction, VotesDetailsBean data) {

                // Action 3 inserts the item into whichever vote fragment is already added,
                // checking the student one first. If neither is added, a new fragment is opened,
                // teacher or student depending on the skip flag, and only the student fragment
                // receives the triggering item as initial data.
                if (voteAction == 3) {
                    if (ccVoteToolsFragment != null && ccVoteToolsFragment.isAdded()) {
                        ccVoteToolsFragment.insertVoteItem(data);
                    } else if (ccTeacherVoteFragment != null && ccTeacherVoteFragment.isAdded()) {
                        ccTeacherVoteFragment.insertVoteItem(data);
                    } else {
                        if (isSkipForTeacher()) {
                            showTeacherVoteFragmentInitData(null);
                        } else {
                            showVoteFragmentInitData(data);
                        }
                    }
                } else if (voteAction == 1) {
                    if (ccVoteToolsFragment != null && ccVoteToolsFragment.isAdded()) {
                        ccVoteToolsFragment.updateVoteItem(data);
                    }
                    if (ccTeacherVoteFragment != null && ccTeacherVoteFragment.isAdded()) {
                        ccTeacherVoteFragment.updateVoteItem(data);
                    }
                } else if (voteAction == 2) {
                    if (ccVoteToolsFragment != null && ccVoteToolsFragment.isAdded()) {
                        ccVoteToolsFragment.deleteVoteItem(data);
                    }
                    if (ccTeacherVoteFragment != null && ccTeacherVoteFragment.isAdded()) {
                        ccTeacherVoteFragment.deleteVoteItem(data);
                    }
                }
            }

            @Override
            public void onDiscussionStateChange(int state, JSONObject data) {
                // In skip mode discussion start and stop events are dropped entirely.
                if (isSkipForTeacher()) {
                    return;
                }
                // State 1 opens a room only when no unfinished room is showing. State 2 dismisses
                // only an added, unfinished room, so a repeated close event does not dismiss
                // twice.
                if (state == 1 && canStartDiscuss()) {
                    showDiscussionRoomFragment();
                } else if (state == 2 && canCloseDiscuss()) {
                    closeDiscussionRoomFragment();
                }
            }

            @Override
            public void onDiscussionTimeChange(int state, JSONObject data) {
                if (isSkipForTeacher()) {
                    return;
                }
                // The canCloseDiscuss check also guarantees ccDiscussRoomFragment is non-null
                // before reviseDiscussionTime is called on it.
                if (state == 1 && canCloseDiscuss()) {
                    // A missing or empty longTime leaves the countdown unchanged; a value such as
                    // "300" is parsed to 300 and passed on, while non-numeric text makes parseInt
                    // throw NumberFormatException.
                    String longTimeObj = data.optString("longTime");
                    if (!TextUtils.isEmpty(longTimeObj)) {
                        int newCountDownTime = Integer.parseInt(longTimeObj);
                        ccDiscussRoomFragment.reviseDiscussionTime(newCountDownTime);
                    }
                }
            }

            @Override
            public void onRollCallReceived(RollCallBean data) {
                if (data == null) {return;}
                Bundle bundle = new Bundle();
                // The person list reaches the result dialog under the key "list" through its
                // arguments Bundle.
                bundle.putSerializable("list", (Serializable) data.personList);
                // Any earlier result dialog and the roll-call start fragment are removed
                // synchronously before the new dialog is shown. As a result only one dialog holds
                // this tag, and the start screen closes when results arrive.
                Fragment oldSuccessFragment = fragmentManager.findFragmentByTag("RollCallSuccessDialogFragment");
                if (oldSuccessFragment != null) {
                    fragmentManager.beginTransaction().remove(oldSuccessFragment).commitNowAllowingStateLoss();
                }
                Fragment oldStartFragment = fragmentManager.findFragmentByTag("RollCallStartFragment");
                if (oldStartFragment != null) {
                    fragmentManager.beginTransaction().remove(oldStartFragment).commitNowAllowingStateLoss();
                }
                CcRollCallSuccessDialogFragment fragment = new CcRollCallSuccessDialogFragment();
                fragment.setArguments(bundle);
                fragment.show(fragmentManager, "RollCallSuccessDialogFragment");
            }

            @Override
            public void onRollCallGroupReceived(RollCallBean data) {
                if (data == null) {return;}
                Bundle bundle = new Bundle();
                // Same flow as the per-person roll call, but with the group list and the
                // group-specific tags.
                bundle.putSerializable("list", (Serializable) data.groupList);
                Fragment oldSuccessFragment = fragmentManager.findFragmentByTag("RollCallGroupSuccessDialogFragment");
                if (oldSuccessFragment != null) {
                    fragmentManager.beginTransaction().remove(oldSuccessFragment).commitNowAllowingStateLoss();
                }
                Fragment oldStartFragment = fragmentManager.findFragmentByTag("RollCallGroupStartFragment");
                if (oldStartFragment != null) {
                    fragmentManager.beginTransaction().remove(oldStartFragment).commitNowAllowingStateLoss();
                }
                CcRollCallGroupSuccessDialogFragment fragment = new CcRollCallGroupSuccessDialogFragment();
                fragment.setArguments(bundle);
                fragment.show(fragmentManager, "RollCallGroupSuccessDialogFragment");
            }

            @Override
            public void onQuestionChange(int state) {
                super.onQuestionChange(state);
                if (isSkipForTeacher()) {
                    return;
                }
                // Any question fragment already present is removed synchronously before a new one
                // is added, so every question state change, whatever its value, restarts the
                // question UI.
                Fragment oldQuestionFragment = fragmentManager.findFragmentByTag("CcQuestionFragment");
                if (oldQuestionFragment != null) {
                    fragmentManager.beginTransaction().remove(oldQuestionFragment).commitNowAllowingStateLoss();
                }
                showQuestionFragment();
            }

            @Override
            public void onTeachStateChange(int state) {
                super.onTeachStateChange(state);
                //教学模式，2是休息
                if (state == 2) {
                    //休息-显示休息界面
                    CloudClassManager.Companion.getXiuxiStatusLiveData().setValue(true);
                } else {
                    //关闭休息界面
                    closeXxFragment();
                    // Any state other than 2 removes the fragment first and only then clears the
                    // flag, so observers see false after it is gone.
                    CloudClassManager.Companion.getXiuxiStatusLiveData().setValue(false);
                }
            }
        });
    }

    /**
     * 是否可以关闭讨论
     */
    private boolean canCloseDiscuss() {
        // True only for an added room whose discussion is not finished; canStartDiscuss returns
        // exactly the negation of this condition.
        return ccDiscussRoomFragment != null && ccDiscussRoomFragment.isAdded() && !ccDiscussRoomFragment.isDiscussionFinishState();
    }

    /**
     * 是否可以开始讨论
     */
    private boolean canStartDiscuss() {
        // Also true when no room was ever created, so the first start event always proceeds to the
        // config request.
        return ccDiscussRoomFragment == null || !ccDiscussRoomFragment.isAdded() || ccDiscussRoomFragment.isDiscussionFinishState();
    }

    /**
     * 显示小组讨论Fragment
     */
    public void showDiscussionRoomFragment() {
        // The discussion config is requested asynchronously and the UI changes happen in the
        // callback; on error only a toast is shown and the current fragment is left as it is.
        CloudClassManager.Companion.getCmdDispatch().getClassroomDiscussionConf(new OnResult3Listener<IntLiveOnlionConfigBean>() {
            @Override
            public void onSuccess(IntLiveOnlionConfigBean data) {
                // Status "0" stops with a toast and shows nothing. Status "2" opens the room in
                // its finished state and records the discussion id. Any other status opens it
                // unfinished.
                if (TextUtils.equals("0", data.result.discussStatus)) {
                    // 0 讨论未开始
                    ToastUtils.showShort("\u7b49\u5019\u8001\u5e08\u53d1\u8d77\u8ba8\u8bba");
                    return;
                }
                boolean discussionFinishState = false;
                if (TextUtils.equals("2", data.result.discussStatus)) {
                    // 2 讨论已结束
                    discussionFinishState = true;
                    // 记录讨论id
                    CloudClassManager.Companion.setDiscussId(data.result.discussId);
                }
                // An added room in the same finished state just has its dialog shown again. One in
                // the other state is removed synchronously so the new instance can take the same
                // tag.
                if (ccDiscussRoomFragment != null && ccDiscussRoomFragment.isAdded()) {
                    if (discussionFinishState == ccDiscussRoomFragment.isDiscussionFinishState()) {
                        ccDiscussRoomFragment.getDialog().show();
                        return;
                    } else {
                        fragmentManager.beginTransaction().remove(ccDiscussRoomFragment).commitNowAllowingStateLoss();
                    }
                }
                Bundle bundle = new Bundle();
                // The timing values from the config are handed to the new room through its
                // arguments.
                bundle.putLong("startTime", data.result.reckonTime);
                bundle.putLong("currentTime", data.result.currentTime);
                bundle.putLong("longTime", data.result.longTime);
                bundle.putBoolean("discussionFinishState", discussionFinishState);
                ccDiscussRoomFragment = new CcDiscussRoomFragment();
                ccDiscussRoomFragment.setArguments(bundle);
                // showNow commits synchronously, so the fragment is attached before
                // ViewModelProviders.of is called on it in the next step, where its view model is
                // bound to the global RTC engine.
                ccDiscussRoomFragment.showNow(fragmentManager, "CcDiscussRoomFragment");
                ViewModelProviders.of(ccDiscussRoomFragment).get(CcDiscussionVM.class).bindRtcEngine(CloudClassManager.Companion.getGlobalRtcEngine());
            }

            @Override
            public void onError() {
                ToastUtils.showShort("\u60a8\u6682\u672a\u52a0\u5165\u5c0f\u7ec4");
            }
        });
    }

    private void closeDiscussionRoomFragment() {
        // Callers check canCloseDiscuss first, so the field is non-null here. Dismissing allows
        // state loss, so it can also close after the host state was saved.
        ccDiscussRoomFragment.dismissAllowingStateLoss();
        ToastUtils.showShort("\u5c0f\u7ec4\u8ba8\u8bba\u7ed3\u675f");
    }


    /**
     * 显示投票工具Fragment
     */
    private void showVoteFragmentInitData(VotesDetailsBean data) {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", CloudClassManager.Companion.getGroupId());
        // Both vote fragments always receive classId "-1"; groupId and classroomId come from the
        // current CloudClassManager values.
        bundle.putString("classId", "-1");
        bundle.putString("classroomId", CloudClassManager.Companion.getClassRoomId());
        ccVoteToolsFragment = new CcVoteToolsFragment();
        ccVoteToolsFragment.setArguments(bundle);
        if (data != null) {
            // The initial item is set before the add commit, so the fragment holds it by the time
            // it is created.
            ccVoteToolsFragment.setInitData(data);
        }
        // Added without a container view and committed asynchronously, allowing state loss.
        fragmentManager.beginTransaction().add(ccVoteToolsFragment, "CcVoteToolsFragment").commitAllowingStateLoss();
    }

    private void showTeacherVoteFragmentInitData(VotesDetailsBean data) {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", CloudClassManager.Companion.getGroupId());
        bundle.putString("classId", "-1");
        bundle.putString("classroomId", CloudClassManager.Companion.getClassRoomId());
        ccTeacherVoteFragment = new CcTeacherVoteFragment();
        ccTeacherVoteFragment.setArguments(bundle);
        fragmentManager.beginTransaction().add(ccTeacherVoteFragment, "CcTeacherVoteFragment").commitAllowingStateLoss();
    }

    /**
     * 显示投票Fragment
     */
    public void showVoteFragment() {
        showVoteFragmentInitData(null);
    }

    public void showTeacherVoteFragment() {
        showTeacherVoteFragmentInitData(null);
    }

    /**
     * 显示评分Fragment
     */
    public void showScoreFragment() {
        CcScoreFragment ccScoreFragment = new CcScoreFragment();
        // Unlike the other tool fragments, the score fragment is committed synchronously.
        fragmentManager.beginTransaction().add(ccScoreFragment, "CcScoreFragment").commitNowAllowingStateLoss();
    }

    /**
     * 显示提问Fragment
     */
    public void showQuestionFragment() {
        CcQuestionFragment ccQuestionFragment = new CcQuestionFragment();
        // Each call adds another instance under the same tag; only onQuestionChange removes an
        // earlier one first.
        fragmentManager.beginTransaction().add(ccQuestionFragment, "CcQuestionFragment").commitAllowingStateLoss();
    }

    /**
     * 显示点名签到Fragment
     */
    public void showRollCallStartFragment() {
        CcTeacherRollCallFragment ccTeacherRollCallFragment = new CcTeacherRollCallFragment();
        // The tag "RollCallStartFragment" is the one onRollCallReceived looks up and removes when
        // results arrive.
        fragmentManager.beginTransaction().add(ccTeacherRollCallFragment, "RollCallStartFragment").commitAllowingStateLoss();
    }

    /**
     * 显示小组点名Fragment
     */
    public void showRollCallGroupStartFragment() {
        CcTeacherRollCallGroupFragment ccTeacherRollCallGroupFragment = new CcTeacherRollCallGroupFragment();
        // Its tag matches the one onRollCallGroupReceived removes when group results arrive.
        fragmentManager.beginTransaction().add(ccTeacherRollCallGroupFragment, "RollCallGroupStartFragment").commitAllowingStateLoss();
    }

    /**
     * 显示视频播放Fragment
     */
    public void showVideoPlayFragment() {
        CcVideoFragment ccVideoFragment = new CcVideoFragment();
        fragmentManager.beginTransaction().add(ccVideoFragment, "CcVideoFragment").commitAllowingStateLoss();
    }

    /**
     * 显示计时器Fragment
     */
    public void showTimerFragment() {
        CcTimerFragment ccTimerFragment = new CcTimerFragment();
        fragmentManager.beginTransaction().add(ccTimerFragment, "CcTimerFragment").commitAllowingStateLoss();
    }

    /**
     * 显示休息Fragment，仅辅导老师可见
     */
    public void showXxFragment() {
        // For roles other than coach the call returns without adding anything.
        if (!CloudClassManager.Companion.getCmdDispatch().isCoach()) {
            return;
        }
        CcXxFragment ccXxFragment = new CcXxFragment();
        fragmentManager.beginTransaction().add(ccXxFragment, "CcXxFragment").commitAllowingStateLoss();
    }

    /**
     * 关闭休息Fragment
     */
    public void closeXxFragment() {
        // findFragmentByTag returns at most one fragment, so only that one is removed,
        // synchronously.
        Fragment fragment = fragmentManager.findFragmentByTag("CcXxFragment");
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    public void showZxFragment() {
        CcZxFragment ccZxFragment = new CcZxFragment();
        fragmentManager.beginTransaction().add(ccZxFragment, "CcZxFragment").commitAllowingStateLoss();
    }

    /**
     * 显示统计Fragment
     */
    public void showStatisticsFragment() {
        CcStatisticsFragment ccStatisticsFragment = new CcStatisticsFragment();
        fragmentManager.beginTransaction().add(ccStatisticsFragment, "CcStatisticsFragment").commitAllowingStateLoss();
    }

    public void showMoreToolsFragment(CloudTeacherClassCoverView.OnToolsMoreMenuClickListener myOnToolsMoreMenuClickListener) {
        CcToolsMoreFragment ccToolsMoreFragment = new CcToolsMoreFragment();
        // The listener is attached before the add is committed, so menu clicks reach the caller's
        // handler from the first display.
        ccToolsMoreFragment.setOnToolsMoreMenuClickListener(myOnToolsMoreMenuClickListener);
        fragmentManager.beginTransaction().add(ccToolsMoreFragment, "CcToolsMoreFragment").commitAllowingStateLoss();
    }

    public void dispatchAudioStateChange(boolean microState) {
        if (ccDiscussRoomFragment != null && ccDiscussRoomFragment.isAdded()) {
            // The flag is inverted before it reaches the view model: microState true calls
            // toggleLocalAudio(false), and false calls it with true. Nothing happens unless a
            // discussion room is added.
            ViewModelProviders.of(ccDiscussRoomFragment).get(CcDiscussionVM.class).toggleLocalAudio(!microState);
        }
    }

    public void showScoreTipsDialog(boolean isGold) {
        CcScoreTipsDialogFragment fragment = new CcScoreTipsDialogFragment();
        Bundle bundle = new Bundle();
        // isGold is passed to the tips dialog through its arguments.
        bundle.putBoolean("isGold", isGold);
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction().add(fragment, "CcScoreTipsDialogFragment").commitAllowingStateLoss();
    }

    public void skipDiscussion() {
        // The switch is one-way: no method sets it back to false, so skip mode lasts for the life
        // of this manager.
        skipForTeacher = true;
    }

    private boolean isSkipForTeacher() {
        return skipForTeacher;
    }
}
