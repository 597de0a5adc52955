/*
 * Runs one group discussion voice room on a shared RTC engine and keeps a grid of speakers in step
 * with it. joinChannel asks the server for the user's role, then for a token, and only then
 * creates and joins a dedicated RTC channel. After the join succeeds, the online teachers and
 * squad members are fetched to fill the adapter. From then on, classroom room-event messages and
 * RTC join and leave callbacks add or remove entries, and batched volume reports drive speaking
 * highlights. bindRtcEngine, setDiscussionRoomInfo and bindLayoutManagerAndAdapter must all be
 * called before joinChannel, because every later callback reads the engine, the room info and the
 * adapter. logoutChannel or onCleared tears the room down.
 */
package com.dordenex.zscloudclass.manager;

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
import com.dordenex.applib.util.MapUtils;
import com.dordenex.applib.util.ThreadUtils;
import com.dordenex.applib.util.ToastUtils;
import com.dordenex.zscloudclass.adapter.CcDiscussionSpeakerListAdapter;
import com.dordenex.zscloudclass.bean.CloudClassMessageBean;
import com.dordenex.zscloudclass.bean.IntLiveOnlionConfigBean;
import com.dordenex.zscloudclass.listener.AbsRoomEventListener;
import com.dordenex.zscloudclass.listener.RoomEventListener;
import com.lantalio.common.util.utils.LogCatUtil;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcChannelEventHandler;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcChannel;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.ChannelMediaOptions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class CcDiscussionVM extends ViewModel {
    private final String TAG = "CcDiscussionVM";

    /**
     * Taken from the room info's groupMembers in setDiscussionRoomInfo and scanned by
     * isMySquadMember and initUserListLayout, so it must be set before joining.
     */
    private List<SquadListData.SquadMemberBean> squadMemberList;

    // rtc 引擎实例
    private RtcEngine globalRtcEngine;
    /**
     * Stays null until the token response reaches initRtcEngine; release detaches, leaves and
     * destroys it.
     */
    private RtcChannel discussionRtcChannel;

    private HttpExplorer mHttpExplorer = new HttpExplorer();
    private SquadListData.SquadDtoBean discussionRoomInfo;
    private GridLayoutManager mLayoutManager;
    private CcDiscussionSpeakerListAdapter mAdapter;

    /**
     * Bit accumulator for volume reports: the high nibble is set by a local-only report, the low
     * nibble by remote or empty reports; it is reset to 0 each time the masked bits are all set.
     */
    private int volumeCount = 0;

    private String channelId;
    private String userId;
    // 自定义 toast 消息
    public String audienceToastMessage = "";
    /**
     * Starts true and is overwritten by the role response; false means the user does not publish
     * audio, uses the low-nibble mask and is shown audienceToastMessage.
     */
    public boolean broadcasterRole = true;

    // 小组在线人数
    public MutableLiveData<Integer> squadOnlineCountLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> teacherJoinInStateLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> teacherJoiningStateLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> audioEnableLiveData = new MutableLiveData<>();

    // 1111 1111  255
    private int audioCountmMask = 0xFF;

    /**
     * Number of teachers currently counted in the list; teacherJoinInStateLiveData is true exactly
     * while it is above zero.
     */
    private AtomicInteger teacherDiscussionCount = new AtomicInteger(0);

    public void bindRtcEngine(RtcEngine rtcEngine) {
        this.globalRtcEngine = rtcEngine;
    }

    public void setDiscussionRoomInfo(SquadListData.SquadDtoBean item) {
        this.discussionRoomInfo = item;
        squadMemberList = item.groupMembers;
    }

    public void bindLayoutManagerAndAdapter(GridLayoutManager layoutManager,
                                            CcDiscussionSpeakerListAdapter adapter) {
        this.mLayoutManager = layoutManager;
        this.mAdapter = adapter;
    }

    /**
     * Requests the squad data for the current user and classroom; the request is registered under
     * this ViewModel and dropped by clearHostApiService in release.
     */
    public void getClassroomDiscussionInfo(OnResult3Listener<SquadListData> listener) {
        mHttpExplorer.getApiService(this, ChatApi.class, listener)
                .queryClassroomSquadId(UserManager.getInstance().getUid(),
                        CloudClassManager.Companion.getClassRoomId());
    }

    public void inviteTeacherJoinInDiscussion() {
        // 邀请知识教练加入讨论
        CloudClassManager.Companion.getCmdDispatch().inviteTeacherJoinInDiscussion(discussionRoomInfo.groupId, null);
    }

    /**
     * Engine-wide settings make the user an audience and mute all remote audio at engine level,
     * while the discussion channel gets its own role and subscribes to audio itself. Volume
     * indication reports every 1500 ms with voice activity detection, so vad is filled for the
     * local user.
     */
    private void initRtcEngine(String userToken, boolean broadcasterRole) {
        CloudClassManager.Companion.setDiscussionStarted(true);
        globalRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        globalRtcEngine.muteAllRemoteAudioStreams(true);  // 不播放音频
        globalRtcEngine.enableAudioVolumeIndication(1500, 3, true); //  开启声音强弱监听

        // The engine handler must be added before joining, or the first volume reports would not
        // reach notifyDiscussionAudioChange.
        globalRtcEngine.addHandler(mRtcEngineEventHandler);
        discussionRtcChannel = globalRtcEngine.createRtcChannel(channelId);
        discussionRtcChannel.setClientRole(broadcasterRole ? Constants.CLIENT_ROLE_BROADCASTER : Constants.CLIENT_ROLE_AUDIENCE); // 初始化当前身份
        // A broadcaster waits for both local and remote reports before a flush, and an audience
        // waits only for remote reports.
        audioCountmMask = broadcasterRole ? 0xFF : 0x0F;
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.publishLocalVideo = false;
        // Local audio is published only when the user is a broadcaster and the shared audio switch
        // is on; this matches the value joinChannel posted to audioEnableLiveData.
        options.publishLocalAudio = broadcasterRole && CloudClassManager.Companion.getTempAudioEnable();
        options.autoSubscribeVideo = false;
        options.autoSubscribeAudio = true;
        // The channel handler is set before joinChannel so onJoinChannelSuccess cannot be missed.
        discussionRtcChannel.setRtcChannelEventHandler(mRtcChannelEventHandler);

        // The server-given userId is parsed as the RTC uid, so it must be numeric; otherwise
        // NumberFormatException is thrown here.
        discussionRtcChannel.joinChannel(
                userToken,
                "hello everyone, i am an robot, hha",
                Integer.parseInt(userId),
                options);
    }

    /**
     * Linear scan by memberUserId; squadMemberList must already be set.
     */
    private boolean isMySquadMember(int uuid) {
        for (int i = 0, len = squadMemberList.size(); i < len; i++) {
            if (uuid == squadMemberList.get(i).memberUserId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Two chained requests: an empty role map stops the flow, and an empty token map also stops
     * it. It stops as well when release has already nulled the engine, so a late response after
     * logout does nothing.
     */
    public void joinChannel() {
        // 首先获取身份，然后获取token
        CloudClassManager.Companion.getCmdDispatch().getDiscussionRole(discussionRoomInfo.groupId, new OnResult3Listener<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> rt) {
                if (MapUtils.isEmpty(rt)) {
                    return;
                }
                // joinType "1" means broadcaster; any other value, including a missing key, means
                // audience.
                broadcasterRole = TextUtils.equals("1", rt.get("joinType"));
                audioEnableLiveData.setValue(broadcasterRole && CloudClassManager.Companion.getTempAudioEnable());
                audienceToastMessage = rt.get("message");

                CloudClassManager.Companion.getCmdDispatch().getClassroomDiscussionToken(discussionRoomInfo.groupId, new OnResult3Listener<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> rt) {
                        if (MapUtils.isEmpty(rt) || globalRtcEngine == null) {
                            return;
                        }
                        String userToken = rt.get("userToken");
                        channelId = rt.get("channelName");
                        userId = rt.get("userId");
                        // The adapter learns the local uid, and the room listener is registered
                        // before the channel is joined, so join messages that arrive during the
                        // join are not lost.
                        mAdapter.setLocalUid(Integer.parseInt(userId));
                        registerRoomEventListener();
                        initRtcEngine(userToken, broadcasterRole);
                    }
                });
            }
        });
    }

    private void registerRoomEventListener() {
        CloudClassManager.Companion.getMainMessageDispatch().registerRoomEventListener(mRoomEventListener);
    }

    private void unRegisterRoomEventListener() {
        CloudClassManager.Companion.getMainMessageDispatch().removeRoomEventListener(mRoomEventListener);
    }

    /**
     * Reacts to classroom-wide messages, filtered down to this discussion room.
     */
    private final RoomEventListener mRoomEventListener = new AbsRoomEventListener() {
        @Override
        public void onUserJoinOrLeave(int action, CloudClassMessageBean.User user, String targetUIds, JSONObject data) {
            // A teacher whose action is 2 to 4 is removed whether or not they are a squad member.
            // A teacher's action 1 goes on to the membership check below and is added only if the
            // teacher is also listed in squadMemberList.
            if (isTeacher(user.getUserId()) && action > 1 && action < 5) {
                removeDiscussionUser(user.getUserId());
                return;
            }

            // 非小组成员，跳过
            if (!isMySquadMember(user.getUserId())) {
                return;
            }
            if (action == 1) { // 小组成员加入
                addDiscussionUser(user.getUserId());
            } else if (action > 1 && action < 5) {
                removeDiscussionUser(user.getUserId());
            }
        }

        @Override
        public void onDiscussionUserJoinOrLeave(int action, CloudClassMessageBean.User user, String targetUIds, JSONObject data) {
            // Messages for other squads are ignored, and the local user's own message is skipped
            // because onJoinChannelSuccess already handles the local join.
            if (!data.optString("squadId").equals(discussionRoomInfo.groupId)) {
                return;
            }
            if (String.valueOf(user.getUserId()).equals(userId)) {
                return;
            }
            if (mAdapter != null) {
                try {
                    if (action == 1) {
                        addDiscussionUser(user.getUserId());
                    } else if (action == 2 && isTeacher(user.getUserId())) { // 离开时只需要判断老师
                        removeDiscussionUser(user.getUserId());
                    }
                    boolean isJoin = action == 1;
                    mAdapter.notifyUserJoinOrLeaveChange(user.getUserId(), isJoin);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    LogCatUtil.ELog(TAG, "onDiscussionUserJoinOrLeave targetUIds is not one uid");
                }
            }
        }

        @Override
        public void onInviteTeacherChange(int action, JSONObject data) {
            super.onInviteTeacherChange(action, data);
            if (!data.optString("squadId").equals(discussionRoomInfo.groupId)) {
                return;
            }
            // Action 1 marks the teacher as joining, actions 2 and 3 only show a toast, and any
            // other action is ignored.
            switch (action) {
                case 1:
                    teacherJoiningStateLiveData.setValue(true);
                    break;
                case 3:
                    ToastUtils.showShort("知识教练已在其他小组讨论中，请稍后邀请");
                    break;
                case 2:
                    ToastUtils.showShort("知识教练已加入");
                    break;
            }
        }
    };

    /**
     * Engine-level handler; its only job is to forward each volume report.
     */
    private final IRtcEngineEventHandler mRtcEngineEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            notifyDiscussionAudioChange(speakers);
        }
    };

    private final IRtcChannelEventHandler mRtcChannelEventHandler = new IRtcChannelEventHandler() {
        @Override
        public void onJoinChannelSuccess(RtcChannel rtcChannel, int uid, int elapsed) {
            LogCatUtil.DLog(TAG, "onJoinChannelSuccess" + rtcChannel.channelId() + " uid = " + uid);
            if (!broadcasterRole) {
                ToastUtils.showLong(audienceToastMessage);
            }
            sendJoinOrLeaveDiscussionRoomAction(1);
            initUserListLayout();
        }

        @Override
        public void onUserJoined(RtcChannel rtcChannel, int uid, int elapsed) {
            LogCatUtil.ELog(TAG, "onUserJoined: " + uid);
            // The update is posted to the main thread handler before it touches the adapter.
            ThreadUtils.getMainHandler().post(() -> mAdapter.notifyUserJoinOrLeaveChange(uid, true));
        }

        @Override
        public void onUserOffline(RtcChannel rtcChannel, int uid, int reason) {
            LogCatUtil.ELog(TAG, "onUserOffline: " + uid);
            ThreadUtils.getMainHandler().post(() -> mAdapter.notifyUserJoinOrLeaveChange(uid, false));
        }
    };


    // 初始化当前在线的知识教练和小组成员列表
    private void initUserListLayout() {
        mAdapter.setTeacherUid(CloudClassManager.Companion.getTeacherUuid());

        final Set<SquadListData.SquadMemberBean> list = new HashSet<>();
        CloudClassManager.Companion.getCmdDispatch().getClassroomDiscussionConf(discussionRoomInfo.groupId, new OnResult3Listener<IntLiveOnlionConfigBean>() {
            @Override
            public void onSuccess(IntLiveOnlionConfigBean classroomOnlineConfigBean) {
                CloudClassManager.Companion.setDiscussId(classroomOnlineConfigBean.result.discussId);
                // 课堂在线人数
                final String classroomOnlineMem = classroomOnlineConfigBean.result.onlineMem;
                // 获取小组在线人数
                CloudClassManager.Companion.getCmdDispatch().getIntLiveOnlineConf(CloudClassManager.Companion.getGroupId(),
                        new OnResult3Listener<IntLiveOnlionConfigBean>() {
                    @Override
                    public void onSuccess(IntLiveOnlionConfigBean discussionOnlineConfigBean) {
                        // 小组讨论在线人数
                        final String discussionOnlineMem = discussionOnlineConfigBean.result.onlineMem;

                        // 添加老师
                        for (int teacherUid : CloudClassManager.Companion.getTeacherUuid()){
                            if (containsUid(classroomOnlineMem, teacherUid)){
                                list.add(getUserInfoByUid(teacherUid));
                                // Counts each online teacher so the teacher-present flag below
                                // becomes true.
                                teacherDiscussionCount.incrementAndGet(); // 加入可以讨论的老师
                            }
                        }

                        // 添加小组成员
                        for (SquadListData.SquadMemberBean squadMember : squadMemberList){
                            if (containsUid(discussionOnlineMem, squadMember.memberUserId)){
                                list.add(squadMember);
                            }
                        }

                        mAdapter.setNewData(new ArrayList<>(list));
                        dispatchingSquadOnliveCount();
                        reviseLayoutManagerSpanCount();

                        // After the list is set, every uid in the classroom online list is marked
                        // joined on the main thread; entries that are not integers are logged and
                        // skipped.
                        teacherJoinInStateLiveData.setValue(teacherDiscussionCount.get() > 0 ? true : false);
                        ThreadUtils.getMainHandler().post(() -> {
                            String[] uids = classroomOnlineMem.split(",");
                            for (String uidStr : uids) {
                                try {
                                    mAdapter.notifyUserJoinOrLeaveChange(Integer.parseInt(uidStr), true);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    LogCatUtil.ELog(TAG, "uid is not a valid number");
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    // 分发，小组在线人数
    private void dispatchingSquadOnliveCount() {
        // The online count is the adapter size, so it includes teachers as well as members.
        squadOnlineCountLiveData.setValue(mAdapter.getData().size());
    }

    /**
     * Filled on the RTC callback thread and drained on the main thread, so both sides lock on the
     * class object.
     */
    private final Set<Integer> speakersList = new HashSet<>();

    /**
     * Example with mask 0xFF: a local-only report sets volumeCount to 0xF0, and 0xF0 & 0xFF is not
     * 0xFF, so nothing is flushed. A later remote report sets 0xFF, which matches. volumeCount is
     * reset, and the collected uids are handed to the adapter on the main thread and then cleared.
     */
    private void notifyDiscussionAudioChange(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
        // 如果都在讨论组则回调开始
        if (speakers.length == 0) {
            volumeCount |= 0x0F; //  0000 1111, 低4位
            LogCatUtil.ELog(TAG, "speakers 长度是0, 他是谁？");
        }

        // 只有一个元素，并且uid是 0 ，是本地用户
        if (speakers.length == 1 && speakers[0].uid == 0) {
            volumeCount |= 0xF0; // 1111 0000
            // The local user is collected only while voice is detected, and under the real userId
            // rather than 0, so the adapter can match it.
            if (speakers[0].vad == 1) {
                synchronized (CcDiscussionVM.class) {
                    speakersList.add(Integer.parseInt(userId));
                }
            }
            LogCatUtil.ELog(TAG, "speakers ===本地用户来了===");
        } else {
            for (IRtcEngineEventHandler.AudioVolumeInfo info : speakers) {
                // A report from another channel returns at once: later entries are not collected
                // and the flush check is skipped for this call.
                if (!TextUtils.equals(info.channelId, channelId)) {
                    return;
                }
                volumeCount |= 0x0F;
                synchronized (CcDiscussionVM.class) {
                    speakersList.add(info.uid);
                }
            }
            LogCatUtil.ELog(TAG, "speakers ===远端用户来了===");
        }

        if ((volumeCount & audioCountmMask) == audioCountmMask) {
            LogCatUtil.ELog(TAG, "speakers ===== 匹配 =====");
            volumeCount = 0;
            ThreadUtils.getMainHandler().post(() -> {
                synchronized (CcDiscussionVM.class) {
                    mAdapter.notifyDiscussionAudioChange(speakersList);
                    speakersList.clear();
                }
            });
        }
    }


    /**
     * Unknown uids give null and are ignored. indexOf compares with equals, and teacher entries
     * are newly built beans, so whether a teacher is found depends on how SquadMemberBean defines
     * equals. A new entry updates the span count, the online count and, for a teacher, the
     * teacher-present flag.
     */
    private void addDiscussionUser(int uid) {
        final SquadListData.SquadMemberBean userInfo = getUserInfoByUid(uid);
        if (userInfo != null) {
            int index = mAdapter.getData().indexOf(userInfo);
            if (index == -1) {
                mAdapter.addData(userInfo);
                reviseLayoutManagerSpanCount();
                dispatchingSquadOnliveCount();

                if (isTeacher(uid)) {
                    teacherJoinInStateLiveData.setValue(teacherDiscussionCount.incrementAndGet() > 0);
                }
            }
        }
    }

    /**
     * The mirror of addDiscussionUser: it removes the entry only when it is found and decrements
     * the teacher count only for teachers.
     */
    private void removeDiscussionUser(int uid) {
        final SquadListData.SquadMemberBean userInfo = getUserInfoByUid(uid);
        if (userInfo != null) {
            int index = mAdapter.getData().indexOf(userInfo);
            if(index >= 0) {
                mAdapter.remove(index);
                reviseLayoutManagerSpanCount();
                dispatchingSquadOnliveCount();

                if (isTeacher(uid)) {
                    teacherJoinInStateLiveData.setValue(teacherDiscussionCount.decrementAndGet() > 0);
                }
            }
        }
    }

    /**
     * The teacher map is checked first and its fields are copied into a new member bean; otherwise
     * the room's groupMembers are searched. It returns null when the uid is in neither.
     */
    private SquadListData.SquadMemberBean getUserInfoByUid(int uid) {
        Map<Integer, CommonUserInfoBean> teacherMap = CloudClassManager.Companion.getTeacherMap();
        if (teacherMap != null && teacherMap.containsKey(uid)) {
            CommonUserInfoBean teacher = teacherMap.get(uid);
            SquadListData.SquadMemberBean userItem = new SquadListData.SquadMemberBean();
            userItem.memberUserId = teacher.id;
            userItem.userName = teacher.name;
            userItem.userAvatar = teacher.avatar;
            return userItem;
        }

        // 小组成员
        for (SquadListData.SquadMemberBean squadMemberBean : discussionRoomInfo.groupMembers) {
            if (uid == squadMemberBean.memberUserId) {
                return squadMemberBean;
            }
        }
        return null;
    }

    private boolean isTeacher(int uid) {
        Map<Integer, CommonUserInfoBean> teacherMap = CloudClassManager.Companion.getTeacherMap();
        return teacherMap != null && teacherMap.containsKey(uid);
    }

    /**
     * Splits on commas and trims each entry. For example, "12, 34" with uid 34 gives true, and an
     * empty string gives the single entry "", which never matches.
     */
    private boolean containsUid(String onlineMem, int uid) {
        String target = String.valueOf(uid);
        for (String s : onlineMem.split(",")) {
            if (s.trim().equals(target)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The column count is the list size capped at 6, so 4 users give 4 columns and 9 give 6. An
     * empty list keeps the previous count, because GridLayoutManager rejects a span count below 1.
     */
    private void reviseLayoutManagerSpanCount() {
        int size = mAdapter.getData().size();
        if (size == 0) {
            return;
        }

        mLayoutManager.setSpanCount(Math.min(size, 6));
    }

    /**
     * Action 1 is sent after the join succeeds and action 2 from release.
     */
    private void sendJoinOrLeaveDiscussionRoomAction(int action) {
        CloudClassManager.Companion.getCmdDispatch().joinOrLeaveDiscussionRoomAction(action, discussionRoomInfo.groupId);
    }

    public void logoutChannel() {
        release();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        release();
    }

    /**
     * The discussion flag is cleared first, even when no engine is bound. The channel handler is
     * detached before leaving so no callbacks arrive during teardown, and engine-wide remote audio
     * is unmuted again. The engine is nulled so a late token response stops early, and leave
     * action 2 is sent last.
     */
    private void release() {
        CloudClassManager.Companion.setDiscussionStarted(false);
        if (globalRtcEngine == null) {
            return;
        }

        if (discussionRtcChannel != null) {
            discussionRtcChannel.setRtcChannelEventHandler(null);
            discussionRtcChannel.leaveChannel();
            discussionRtcChannel.destroy();
        }

        unRegisterRoomEventListener();

        globalRtcEngine.removeHandler(mRtcEngineEventHandler);
        globalRtcEngine.muteAllRemoteAudioStreams(false);
        globalRtcEngine = null;
        mHttpExplorer.clearHostApiService(this);

        sendJoinOrLeaveDiscussionRoomAction(2);
    }

    /**
     * An audience user gets the toast and false. Otherwise it returns true only when the channel
     * mute call returns 0, and only then updates the mask and the audio state; muting switches the
     * mask to 0x0F, so flushes no longer wait for a local report.
     */
    public boolean toggleLocalAudio(boolean mute) {
        if (!broadcasterRole) {
            ToastUtils.showLong(audienceToastMessage);
            return false;
        }
        boolean rt = false;
        if (discussionRtcChannel.muteLocalAudioStream(mute) == 0) {
            rt = true;
            // 静音时只匹配远端位 0000 1111，否则 1111 1111
            audioCountmMask = mute ? 0x0F : 0xFF;
            audioEnableLiveData.setValue(!mute);
        }

        return rt;
    }
}
