/*
 * Runs one student's side of a squad discussion voice room on top of the classroom's TRTC engine.
 * joinChannel requests the join role, then a room token, then creates a sub cloud and enters the
 * room. onEnterRoom starts the heartbeat, announces the join and builds the member list. After
 * that, RTC callbacks and classroom room events keep the adapter's data current, and LiveData
 * fields publish the online count, teacher presence and mic state. bindRtcEngine,
 * setDiscussionRoomInfo and bindLayoutManagerAndAdapter must run before joinChannel; release
 * undoes the join and runs from logoutChannel or onCleared.
 */
package com.dordenex.tcc.manager;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;

import com.aries.chat.model.SquadListData;
import com.aries.chat.service.ChatApi;
import com.aries.common.bean.CommonUserInfoBean;
import com.aries.common.manager.UserManager;
import com.aries.common.service.HttpExplorer;
import com.aries.common.service.OnResult3Listener;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.dordenex.applib.util.MapUtils;
import com.dordenex.applib.util.ThreadUtils;
import com.dordenex.applib.util.ToastUtils;
import com.dordenex.tcc.adapter.CcDiscussionSpeakerListAdapter;
import com.dordenex.tcc.bean.CloudClassMessageBean;
import com.dordenex.tcc.bean.IntLiveOnlionConfigBean;
import com.dordenex.tcc.listener.AbsRoomEventListener;
import com.dordenex.tcc.listener.RoomEventListener;
import com.lantalio.common.util.utils.LogCatUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class CcDiscussionVM extends ViewModel {

    private final String TAG = CcDiscussionVM.class.getSimpleName();
    /**
     * Same list as discussionRoomInfo.groupMembers; isMySquadMember and initUserListLayout use it
     * to filter uids down to this squad.
     */
    private List<SquadListData.SquadMemberBean> squadMemberList;
    private SquadListData.SquadDtoBean discussionRoomInfo;
    /**
     * globalRtcEngine is the classroom engine passed to bindRtcEngine, and discussionRtcChannel is
     * the sub cloud made from it. release sets globalRtcEngine to null, and later release calls
     * and token callbacks check for that.
     */
    private TRTCCloud globalRtcEngine, discussionRtcChannel;
    /**
     * Uids at or above the volume threshold in one volume callback. The callback thread fills it,
     * and the main thread hands it to the adapter and empties it.
     */
    private final Set<Integer> speakersList = new HashSet<>();
    private GridLayoutManager mLayoutManager;
    private CcDiscussionSpeakerListAdapter mAdapter;
    /**
     * channelId and userId come from the token response; userId is parsed as an int for the local
     * uid and for local speaker entries.
     */
    private String channelId;
    private String userId;
    private int volumeCount = 0;
    /**
     * Text from the role response, shown when entering as audience or when an audience user tries
     * to toggle the mic.
     */
    public String audienceToastMessage = "";
    // 默认是主播
    public boolean broadcasterRole = true;

    /**
     * Holds the adapter's item count, teachers included, after each list change.
     */
    public MutableLiveData<Integer> squadOnlineCountLiveData = new MutableLiveData<>();
    /**
     * True while teacherDiscussionCount is above zero.
     */
    public MutableLiveData<Boolean> teacherJoinInStateLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> teacherJoiningStateLiveData = new MutableLiveData<>();
    /**
     * True only for a broadcaster whose local audio is unmuted; it also gates the howling dialog
     * in onWarning.
     */
    public MutableLiveData<Boolean> audioEnableLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> microphoneHowlingDetectedDialogLiveData = new MutableLiveData<>();
    /**
     * 255 for a broadcaster or after unmuting, 15 for audience or after muting.
     */
    private int audioCountmMask = 255;
    /**
     * Number of teachers currently in the adapter list; initUserListLayout and addDiscussionUser
     * increase it and removeDiscussionUser lowers it.
     */
    private AtomicInteger teacherDiscussionCount = new AtomicInteger(0);
    /**
     * API services are obtained with this ViewModel as host, and release clears them.
     */
    private HttpExplorer mHttpExplorer = new HttpExplorer();

    /**
     * Must be called before joinChannel; otherwise the token callback returns and the room is
     * never entered.
     */
    public void bindRtcEngine(TRTCCloud rtcEngine) {
        this.globalRtcEngine = rtcEngine;
    }

    /**
     * Must be called before joinChannel and before any event arrives, since groupId filters events
     * and groupMembers backs all member lookups; a null argument throws at the groupMembers read.
     */
    public void setDiscussionRoomInfo(SquadListData.SquadDtoBean discussionRoomInfo) {
        this.discussionRoomInfo = discussionRoomInfo;
        this.squadMemberList = discussionRoomInfo.groupMembers;
    }

    // 房间事件监听器，保存为成员变量便于后续取消注册
    private final RoomEventListener mRoomEventListener = new AbsRoomEventListener() {
        // 用户加入/离开房间
        @Override
        public void onUserJoinOrLeave(int opr, CloudClassMessageBean.User user, String targetUIds, JSONObject jsonObject) {
            // Teachers are not squad members, so their exits (opr 2 to 4) are handled before the
            // squad filter. A teacher with opr 1 falls through to isMySquadMember and is ignored
            // here unless the teacher is also a member.
            if (isTeacher(user.getUserId()) && opr > 1 && opr < 5) {
                removeDiscussionUser(user.getUserId());
                return;
            }
            if (!isMySquadMember(user.getUserId())) return;
            // 1 加入，2~4 退出
            if (opr == 1) addDiscussionUser(user.getUserId());
            else if (opr > 1 && opr < 5) removeDiscussionUser(user.getUserId());
        }

        // Events whose squadId differs from this squad's groupId are dropped; events about the
        // local user are dropped too.
        @Override
        public void onDiscussionUserJoinOrLeave(int opr, CloudClassMessageBean.User user, String targetUIds, JSONObject jsonObject) {
            // 如果不是我的讨论组，就直接返回
            if (!jsonObject.optString("squadId").equals(discussionRoomInfo.groupId))
                return;
            // 如果是我自己加入的讨论室，因为已经在Rtc频道中更新过列表，就直接返回
            if (String.valueOf(user.getUserId()).equals(userId)) return;
            // Events that arrive before bindLayoutManagerAndAdapter are ignored.
            if (mAdapter != null) {
                try {
                    // 1 加入，2 老师退出
                    if (opr == 1) addDiscussionUser(user.getUserId());
                    else if (opr == 2 && isTeacher(user.getUserId()))
                        removeDiscussionUser(user.getUserId());
                    // Runs for every opr. A non-teacher member with opr 2 stays in the list and
                    // only has its joined flag cleared.
                    mAdapter.notifyUserJoinOrLeaveChange(user.getUserId(), opr == 1);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    LogCatUtil.ELog("CcDiscussionVM-tcc", "onDiscussionUserJoinOrLeave targetUIds is not one uid");
                }
            }
        }

        // 邀请知识教练的状态变化
        @Override
        public void onInviteTeacherChange(int opr, JSONObject jsonObject) {
            // Only this squad's events count. opr 1 sets the joining state, 2 and 3 show a toast,
            // and other values change nothing.
            super.onInviteTeacherChange(opr, jsonObject);
            if (!jsonObject.optString("squadId").equals(discussionRoomInfo.groupId))
                return;
            switch (opr) {
                case 1:
                    teacherJoiningStateLiveData.setValue(true);
                    break;
                case 2:
                    ToastUtils.showShort("知识教练已加入");
                    break;
                case 3:
                    ToastUtils.showShort("知识教练已在其他小组讨论中，请稍后邀请");
                    break;
            }
        }
    };
    /**
     * Listener for the sub cloud only; initRtcEngine sets it before enterRoom and release clears
     * it before exitRoom.
     */
    private final TRTCCloudListener mRtcChannelEventHandler2 = new TRTCCloudListener() {
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            super.onError(errCode, errMsg, extraInfo);
            LogCatUtil.ELog("CcDiscussionVM-tcc", " errCode=" + errCode + " errMsg=" + errMsg);
        }

        @Override
        public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
            super.onWarning(warningCode, warningMsg, extraInfo);
            // 麦克风检测到啸叫
            if (warningCode == 7002 && Boolean.TRUE.equals(audioEnableLiveData.getValue())) {
                // Boolean.TRUE.equals treats an unset audioEnableLiveData as false, so the dialog
                // appears only while the mic is enabled.
                microphoneHowlingDetectedDialogLiveData.setValue(true);
            }
        }

        @Override
        public void onEnterRoom(long elapsed) {
            super.onEnterRoom(elapsed);
            // Starts the squad heartbeat keyed by this ViewModel; release stops it with the same
            // key.
            CloudClassManager.Companion.getCmdDispatch().startDiscussionHeartbeat(CcDiscussionVM.this, discussionRoomInfo.groupId);
            // 频道加入成功
            LogCatUtil.DLog("CcDiscussionVM-tcc", "onJoinChannelSuccess" + CcDiscussionVM.this.channelId + " uid = " + CcDiscussionVM.this.userId);
            if (!broadcasterRole)
                ToastUtils.showLong(audienceToastMessage);
            // Tells the classroom command channel about the join; release sends 2 for the leave.
            CcDiscussionVM.this.sendJoinOrLeaveDiscussionRoomAction(1);//  notify the class CMD, join the discussion room
            // The list is built only after entry succeeds, so online state is fetched once the
            // user is in the room.
            CcDiscussionVM.this.initUserListLayout();
        }

        @Override
        public void onRemoteUserEnterRoom(String uid) {
            LogCatUtil.ELog("CcDiscussionVM-tcc", "onUserJoined: " + uid);
            // The adapter is updated through the main handler so RecyclerView data changes happen
            // on the main thread.
            ThreadUtils.getMainHandler().post(() -> {
                mAdapter.notifyUserJoinOrLeaveChange(Integer.parseInt(uid), true);
            });
        }

        @Override
        public void onRemoteUserLeaveRoom(String uid, int reason) {
            // remove the teacher from adapter
            if (isTeacher(Integer.parseInt(uid))) {
                // Only teachers leave the list on an RTC leave; students stay listed and are just
                // flagged as left below.
                removeDiscussionUser(Integer.parseInt(uid));
            }
            LogCatUtil.ELog("CcDiscussionVM-tcc", "onUserOffline: " + uid);
            ThreadUtils.getMainHandler().post(() -> {
                mAdapter.notifyUserJoinOrLeaveChange(Integer.parseInt(uid), false);
            });
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            // Called at the 1500 ms interval set in initRtcEngine.
            notifyDiscussionAudioChange2(userVolumes);
        }
    };

    /**
     * Must be called before joinChannel, because the token callback calls mAdapter.setLocalUid and
     * every list change uses both objects.
     */
    public void bindLayoutManagerAndAdapter(GridLayoutManager layoutManager, CcDiscussionSpeakerListAdapter adapter) {
        mLayoutManager = layoutManager;
        mAdapter = adapter;
    }

    //    查询课堂是否具有讨论小组
    public void getClassroomDiscussionInfo(OnResult3Listener<SquadListData> callback) {
        // The query uses the current user's uid and the classroom id; the result goes straight to
        // the caller's callback.
        mHttpExplorer.getApiService(this, ChatApi.class, callback).queryClassroomSquadId(
                UserManager.getInstance().getUid(), CloudClassManager.Companion.getClassRoomId());
    }

    //    邀请知识教练加入讨论小组
    public void inviteTeacherJoinInDiscussion() {
        // The outcome arrives later through onInviteTeacherChange.
        CloudClassManager.Companion.getCmdDispatch().inviteTeacherJoinInDiscussion(discussionRoomInfo.groupId, null);
    }

    private void initRtcEngine(String userToken, boolean broadcasterRole) {
        CloudClassManager.Companion.setDiscussionStarted(true);
        // Silences classroom audio so only the discussion room is heard; release turns it back on.
        globalRtcEngine.muteAllRemoteAudio(true);
        discussionRtcChannel = globalRtcEngine.createSubCloud();
        // Turns on howling detection for the sub cloud, which is what produces the warning handled
        // in onWarning.
        discussionRtcChannel.callExperimentalAPI("{\n" +
                "    \"api\": \"enableHowlingDetect\",\n" +
                "    \"params\":\n" +
                "    {\n" +
                "        \"enable\": 1\n" +
                "    }\n" +
                "}");
        this.audioCountmMask = broadcasterRole ? 255 : 15;
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        // getAppId must be a decimal integer string; otherwise parseInt throws before the room is
        // entered.
        params.sdkAppId = Integer.parseInt(CloudClassManager.Companion.getAppId());
        params.userId = this.userId;
        params.strRoomId = this.channelId;
        params.userSig = userToken;
        // Anchor when joinType was "1"; any other value gives audience.
        params.role = broadcasterRole ? TRTCCloudDef.TRTCRoleAnchor : TRTCCloudDef.TRTCRoleAudience;

        discussionRtcChannel.muteAllRemoteVideoStreams(true); // 不接收远端视频流
        // Sets the 1500 ms interval at which onUserVoiceVolume reports volumes.
        discussionRtcChannel.enableAudioVolumeEvaluation(1500, true);
        // Set before enterRoom so that onEnterRoom and onError reach this ViewModel.
        discussionRtcChannel.setListener(mRtcChannelEventHandler2);
        discussionRtcChannel.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);
        // Local audio starts in the classroom's temporary audio state: it is muted when that state
        // is disabled.
        discussionRtcChannel.muteLocalAudio(!CloudClassManager.Companion.getTempAudioEnable());

        // Join channel.
        discussionRtcChannel.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }

    /**
     * Linear scan of squadMemberList; it throws if setDiscussionRoomInfo was never called.
     */
    private boolean isMySquadMember(int uuid) {
        for (SquadListData.SquadMemberBean memberBean : squadMemberList) {
            if (uuid == memberBean.memberUserId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chains two requests: the role first, then the token. An empty map from either one stops the
     * join without any notice.
     */
    public void joinChannel() {
        // 获取加入房间的角色信息，joinType 为 1 时是主播，然后获取 RTC 的 token
        CloudClassManager.Companion.getCmdDispatch().getDiscussionRole(discussionRoomInfo.groupId, new OnResult3Listener<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> rt) {
                if (MapUtils.isEmpty(rt)) {
                    return;
                }
                // For example, joinType "1" makes this a broadcaster; "0" or a missing key makes
                // it audience. audioEnable becomes true only for a broadcaster while classroom
                // audio is enabled.
                broadcasterRole = TextUtils.equals("1", rt.get("joinType"));
                audioEnableLiveData.setValue(broadcasterRole && CloudClassManager.Companion.getTempAudioEnable());
                audienceToastMessage = rt.get("message");
                CloudClassManager.Companion.getCmdDispatch().getClassroomDiscussionToken(discussionRoomInfo.groupId,
                        new OnResult3Listener<Map<String, String>>() {
                            @Override
                            public void onSuccess(Map<String, String> stringStringMap) {
                                // A null engine means bindRtcEngine was not called or release
                                // already ran, so the join is abandoned.
                                if (MapUtils.isEmpty(stringStringMap) || globalRtcEngine == null) {
                                    return;
                                }
                                String discussionToken = stringStringMap.get("userToken");
                                channelId = stringStringMap.get("channelName");
                                userId = stringStringMap.get("userId");
                                // userId must be numeric, or parseInt throws before the listener
                                // is registered.
                                mAdapter.setLocalUid(Integer.parseInt(userId));
                                // Registered before enterRoom so room events during entry are
                                // caught; release unregisters it.
                                registerRoomEventListener();
                                initRtcEngine(discussionToken, broadcasterRole);
                            }
                        });
            }
        });

    }

    // 拿到讨论室 token 后，注册房间事件监听器
    private void registerRoomEventListener() {
        CloudClassManager.Companion.getMainMessageDispatch().registerRoomEventListener(mRoomEventListener);
    }

    // 在退出房间或销毁相关资源的时候，移除房间事件监听器
    private void unRegisterRoomEventListener() {
        CloudClassManager.Companion.getMainMessageDispatch().removeRoomEventListener(mRoomEventListener);
    }

    /**
     * First sets teacher uids, then fetches the discussion config, taking discussId and its online
     * list. Next it fetches the classroom group config for its online list. Teachers found in the
     * discussion list and squad members found in the group list become the adapter data. Then the
     * count, span and teacher state are refreshed, and uids in the discussion list are marked
     * joined.
     */
    private void initUserListLayout() {

        mAdapter.setTeacherUid(CloudClassManager.Companion.getTeacherUuid());
        // Entries are collected in a HashSet, so adapter order follows the set's unspecified
        // iteration order.
        Set<SquadListData.SquadMemberBean> userBaseInfos = new HashSet<>();
        CloudClassManager.Companion.getCmdDispatch().getClassroomDiscussionConf(discussionRoomInfo.groupId, new OnResult3Listener<IntLiveOnlionConfigBean>() {
            @Override
            public void onSuccess(IntLiveOnlionConfigBean classroomOnlineConfigBean) {
                CloudClassManager.Companion.setDiscussId(classroomOnlineConfigBean.result.discussId);
                String classroomOnlineMem = classroomOnlineConfigBean.result.onlineMem;
                CloudClassManager.Companion.getCmdDispatch().getIntLiveOnlineConf(CloudClassManager.Companion.getGroupId(), new OnResult3Listener<IntLiveOnlionConfigBean>() {
                    @Override
                    public void onSuccess(IntLiveOnlionConfigBean rt) {
                        String onlineMem = rt.result.onlineMem;
                        for (Integer teacherId : CloudClassManager.Companion.getTeacherUuid()) {
                            // Matches whole entries, not substrings. For example, with "11,123"
                            // teacher 12 is not found, while teacher 11 is added and the count
                            // goes from 0 to 1.
                            if (Arrays.asList(classroomOnlineMem.split(",")).contains("" + teacherId)) {
                                userBaseInfos.add(getUserInfoByUid(teacherId));
                                teacherDiscussionCount.incrementAndGet();
                            }
                        }
                        for (SquadListData.SquadMemberBean memberBean : squadMemberList) {
                            if (Arrays.asList(onlineMem.split(",")).contains(String.valueOf(memberBean.memberUserId))) userBaseInfos.add(memberBean);
                        }
                        // Replaces any existing adapter data with the freshly collected list.
                        mAdapter.setNewData(new ArrayList<>(userBaseInfos));
                        dispatchingSquadOnliveCount();
                        CcDiscussionVM.this.reviseLayoutManagerSpanCount();
                        teacherJoinInStateLiveData.setValue(teacherDiscussionCount.get() > 0);
                        // An empty online string splits into one empty entry, and parseInt("")
                        // throws; that case is logged and the loop moves on.
                        ThreadUtils.getMainHandler().post(() -> {
                            for (String uid : classroomOnlineMem.split(",")) {
                                try {
                                    mAdapter.notifyUserJoinOrLeaveChange(Integer.parseInt(uid), true);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    LogCatUtil.ELog("CcDiscussionVM-tcc", "uid is not a valid number");
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * dispatching Squad total online count
     */
    private void dispatchingSquadOnliveCount() {
        // Counts every item in the adapter, teachers included, whether or not the item is flagged
        // as joined.
        squadOnlineCountLiveData.setValue(mAdapter.getData().size());
    }

    /**
     * notify the adapter which users are currently speaking
     *
     * @param speakers volume info of the users
     */
    private void notifyDiscussionAudioChange2(ArrayList<TRTCCloudDef.TRTCVolumeInfo> speakers) {
        // Nothing is posted to the adapter for an empty callback.
        if (speakers.size() == 0) {
            LogCatUtil.ELog("CcDiscussionVM-tcc", "speakers 长度是0, 他是谁？");
            return;
        }
        for (TRTCCloudDef.TRTCVolumeInfo speaker : speakers) {
            // For example, volume 65 is skipped and 80 is added.
            if (speaker.volume < 70) {
                continue;
            }
            // 空的 userId 表示本地用户
            if (TextUtils.isEmpty(speaker.userId))
                speakersList.add(Integer.valueOf(userId));
            else speakersList.add(Integer.valueOf(speaker.userId));
        }
        LogCatUtil.ELog("CcDiscussionVM-tcc", "speakers ===== 匹配 =====");
        // Runs on the main thread; the adapter gets the set and then it is emptied for the next
        // callback, under a class-level lock.
        ThreadUtils.getMainHandler().post(() -> {
            synchronized (CcDiscussionVM.class) {
                mAdapter.notifyDiscussionAudioChange(speakersList);
                speakersList.clear();
            }
        });
    }

    /**
     * 添加讨论室成员
     */
    private void addDiscussionUser(int uid) {
        // 如果不是我的讨论组成员，就直接返回
        SquadListData.SquadMemberBean memberBean = getUserInfoByUid(uid);
        // Null means the uid is neither a teacher nor in groupMembers.
        if (memberBean == null) return;
        // Duplicate detection depends on the bean's equals.
        int i = mAdapter.getData().indexOf(memberBean);
        // 如果已经在列表中
        if (i != -1) return;
        mAdapter.addData(memberBean);
        reviseLayoutManagerSpanCount();
        dispatchingSquadOnliveCount();
        // For example, adding the first teacher raises the count from 0 to 1 and posts true.
        if (isTeacher(uid)) teacherJoinInStateLiveData.setValue(teacherDiscussionCount.incrementAndGet() > 0);
    }

    /**
     * 删除讨论室成员
     */
    private void removeDiscussionUser(int uid) {
        // 如果不是我的讨论组成员，就直接返回
        SquadListData.SquadMemberBean memberBean = getUserInfoByUid(uid);
        if (memberBean == null) return;
        int i = mAdapter.getData().indexOf(memberBean);
        // 如果在列表中找到
        if (i >= 0) {
            // Order matters: remove the item, then refit the columns, then publish the new count.
            mAdapter.remove(i);
            reviseLayoutManagerSpanCount();
            dispatchingSquadOnliveCount();
            // For example, removing the last teacher lowers the count from 1 to 0 and posts false.
            if (isTeacher(uid)) teacherJoinInStateLiveData.setValue(teacherDiscussionCount.decrementAndGet() > 0);
        }
    }

    /**
     * 通过uid查询用户信息，这里处理了知识教练的逻辑
     *
     * @param uid 用户id
     * @return 用户信息
     */
    private SquadListData.SquadMemberBean getUserInfoByUid(int uid) {
        // 如果是知识教练，转换成讨论组成员信息
        Map<Integer, CommonUserInfoBean> teacherMap = CloudClassManager.Companion.getTeacherMap();
        SquadListData.SquadMemberBean memList;
        // The teacher map is checked first, so a uid that is both a teacher and a member becomes a
        // new bean built from the teacher record.
        if (teacherMap != null && teacherMap.containsKey(uid)) {
            CommonUserInfoBean squadMemberBean = teacherMap.get(uid);
            // here replace CommonUserInfoBean to SquadListData.SquadMemberBean, because memberUserId is needed as the key
            memList = new SquadListData.SquadMemberBean();
            memList.memberUserId = squadMemberBean.id;
            memList.userName = squadMemberBean.name;
            memList.userAvatar = squadMemberBean.avatar;
            return memList;
        }
        // Scans the same list that setDiscussionRoomInfo stored as squadMemberList.
        for (SquadListData.SquadMemberBean memberBean : discussionRoomInfo.groupMembers)
            if (uid == memberBean.memberUserId) return memberBean;
        return null;
    }

    /**
     * 判断是否是知识教练
     */
    private boolean isTeacher(int uid) {
        Map<Integer, CommonUserInfoBean> teacherMap = CloudClassManager.Companion.getTeacherMap();
        // A missing teacher map means no uid counts as a teacher.
        return teacherMap != null && teacherMap.containsKey(uid);
    }

    /**
     * visible number of Speaker Filter
     */
    private void reviseLayoutManagerSpanCount() {
        int size = mAdapter.getData().size();
        // An empty list keeps the previous span count.
        if (size == 0) return;
        // Caps the columns at 6: 3 members give 3 columns and 8 members give 6.
        mLayoutManager.setSpanCount(Math.min(size, 6));
    }

    /**
     * voice type:
     * 1 join the discussionRoom
     * 2 leave the discussionRoom
     */
    private void sendJoinOrLeaveDiscussionRoomAction(int voiceType) {
        // 1 announces the join, 2 the leave; the squad is identified by groupId.
        CloudClassManager.Companion.getCmdDispatch().joinOrLeaveDiscussionRoomAction(voiceType, discussionRoomInfo.groupId);
    }

    public void logoutChannel() {
        // Same teardown as onCleared, so release can run twice for one ViewModel.
        release();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        release();
    }

    private void release() {
        // These two steps run on every call; the rest runs only while an engine is still bound, so
        // a second call sends no second leave action.
        CloudClassManager.Companion.setDiscussionStarted(false);
        CloudClassManager.Companion.getCmdDispatch().stopDiscussionHeartbeat(this);
        if (globalRtcEngine == null) return;
        if (discussionRtcChannel != null) {
            // The listener is cleared before exitRoom so no further callbacks reach this
            // ViewModel.
            discussionRtcChannel.setListener(null);
            discussionRtcChannel.exitRoom();
        }
        unRegisterRoomEventListener();
        // Undoes the classroom mute set in initRtcEngine; the engine reference is then dropped.
        globalRtcEngine.muteAllRemoteAudio(false);
        globalRtcEngine = null;
        mHttpExplorer.clearHostApiService(this);
        CcDiscussionVM.this.sendJoinOrLeaveDiscussionRoomAction(2);//  notify the class CMD, leave the discussion room
    }

    /**
     * Audience users get the toast and false. A broadcaster gets true even before the sub cloud
     * exists, in which case nothing changes. For example, mute true sets the mask to 15 and
     * audioEnable to false.
     */
    public boolean toggleLocalAudio(boolean mute) {
        if (!broadcasterRole) {
            ToastUtils.showLong(audienceToastMessage);
            return false;
        }
        if (discussionRtcChannel != null) {
            discussionRtcChannel.muteLocalAudio(mute);
            audioCountmMask = mute ? 15 : 255;
            audioEnableLiveData.setValue(!mute);
        }
        return true;
    }
}
