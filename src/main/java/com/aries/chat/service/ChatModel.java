/*
 * Wraps the chat, group, roll-call and sharing requests of ChatApi in one uniform flow. Each
 * method packs its arguments into a sorted parameter map, or passes them directly, and gets a
 * Flowable from a ChatApi built by AbleClient. It then registers a PureJsonSubscriber in the
 * shared CompositeDisposable and hands both to AbleClient.execute. Results reach the caller only
 * through the AbstractChatContract listener: the BaseEntity plus an empty string on success, or
 * null plus the error code ("error" when the code is null) on failure. The only shared state is
 * mDisposable, which destroy() clears.
 */
package com.aries.chat.service;

import android.text.TextUtils;

import com.aries.chat.model.ClassModule;
import com.aries.chat.model.MemberRoleBen;
import com.aries.chat.model.RollCallBean;
import com.aries.chat.model.RollCallGroupMax;
import com.aries.chat.model.RollCallMax;
import com.aries.chat.service.bean.RcUserToken;
import com.aries.common.bean.AgreeJoinGroupBean;
import com.aries.common.bean.ApplyCountBean;
import com.aries.common.bean.CreateGroupBean;
import com.aries.common.bean.DeleteJoinGroupBean;
import com.aries.common.bean.DestoryGroupBean;
import com.aries.common.bean.ExitGroupBean;
import com.aries.common.bean.GroupApplyListBean;
import com.aries.common.bean.GroupInfoBean;
import com.aries.common.bean.GroupLeaderListBean;
import com.aries.common.bean.GroupListBean;
import com.aries.common.bean.GroupModuleListBean;
import com.aries.common.bean.JoinGroupBean;
import com.aries.common.bean.MutedBean;
import com.aries.common.bean.MutedStateBean;
import com.aries.common.bean.UpdateGroupBean;
import com.aries.common.bean.UserListBean;
import com.aries.common.config.IPHost;
import com.aries.common.util.PhoneUtils;
import com.aries.common.util.ViewUtils;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.TreeMap;

/**
 * Implements the model side of ChatContract. It caches no data, only the subscribers of requests
 * it has started, so every outcome has to be read from the listener callbacks rather than from
 * fields here. Some requests share one callback: the three roll-call starters all report through
 * onStartRollcall.
 */
public class ChatModel implements ChatContract.IModel {

    private static ChatModel single = null;

    /**
     * Holds the subscriber of every request this instance starts. Each request method adds to it,
     * and destroy() empties it. The field is public and non-final, so it can be replaced from
     * outside, and destroy() checks it for null before clearing.
     */
    public CompositeDisposable mDisposable = null;

    /**
     * The container is created up front, so every request method can add to it without a null
     * check of its own.
     */
    private ChatModel() {
        mDisposable = new CompositeDisposable();
    }

    /**
     * Builds a new ChatModel on each call, so two callers never share a disposable set. Calling
     * destroy() on one instance leaves requests started through another instance running.
     */
    public static ChatModel getInstance() {
        return new ChatModel();
    }

    /**
     * Requests a user token. isRestoken is sent to the server and also echoed back to
     * onRequestToken on both success and failure, so the listener learns which kind of request
     * produced the reply without keeping its own state.
     */
    @Override
    public void requestRcUserToken(String uid, boolean isRestoken, AbstractChatContract listener) {
        // Every method in this class looks up its client with these same three arguments. Changing
        // them here alone would send only this one request somewhere else.
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).requestRcUserToken(uid, isRestoken);
        // The subscriber is typed for BaseEntity<RcUserToken>, which is the shape onRequestToken
        // receives on success.
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<RcUserToken>>() {
            @Override
            public void onSuccess(BaseEntity<RcUserToken> baseEntity) {
                // With a null listener the request still runs, but its result is dropped. The same
                // guard appears in every callback in this class.
                if (listener != null) {
                    listener.onRequestToken(baseEntity, "", isRestoken);
                }
            }

            @Override
            public void onError(String code) {
                // A null code is replaced by "error", so on failure the listener always receives a
                // non-null message alongside the null entity.
                if (listener != null) {
                    listener.onRequestToken(null, code == null ? "error" : code, isRestoken);
                }
            }
        };
        // Registering the subscriber before execution lets destroy() reach a request that is still
        // in flight.
        mDisposable.add(n);
        // Execution is the last step, so the subscriber is already tracked when AbleClient starts
        // the request.
        AbleClient.execute(s, n);
    }


    /**
     * Fetches a token without a user id or any parameters. Replies go to onRequestVisitorToken
     * rather than onRequestToken, so they never mix with those of requestRcUserToken.
     */
    @Override
    public void requestVisitorToken(AbstractChatContract listener) {
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).getTokenAndAppKey();
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<RcUserToken>>() {
            @Override
            public void onSuccess(BaseEntity<RcUserToken> baseEntity) {
                if (listener != null) {
                    listener.onRequestVisitorToken(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onRequestVisitorToken(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * Sends uid and groupName. A TreeMap iterates its keys in alphabetical order, so groupName
     * comes before uid no matter which order they are put in.
     */
    @Override
    public void createGroup(String uid, String name, AbstractChatContract listener) {
        // TreeMap accepts null values, so a null uid or name is stored as is rather than rejected.
        // Only a null key would throw, and every key here is a literal.
        Map map = new TreeMap<>();
        map.put("uid",uid);
        map.put("groupName",name);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).createGroup(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<CreateGroupBean>>() {
            @Override
            public void onSuccess(BaseEntity<CreateGroupBean> baseEntity) {
                if (listener != null) {
                    listener.onCreateGroup(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onCreateGroup(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * Sends uid and groupId through ChatApi.destoryGroup and reports through onDestroyGroup. The
     * reply is parsed as a DestoryGroupBean.
     */
    @Override
    public void destroyGroup(String uid, String groupId, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        map.put("groupId", groupId);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).destoryGroup(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<DestoryGroupBean>>() {
            @Override
            public void onSuccess(BaseEntity<DestoryGroupBean> baseEntity) {
                if (listener != null) {
                    listener.onDestroyGroup(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onDestroyGroup(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }
    /**
     * Uses the same two keys as destroyGroup, uid and groupId, but sends them to joinGroup. Both
     * keys are always put, even when a value is null or empty.
     */
    @Override
    public void joinGroup(String uid, String groupId, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        map.put("groupId", groupId);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).joinGroup(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<JoinGroupBean>>() {
            @Override
            public void onSuccess(BaseEntity<JoinGroupBean> baseEntity) {
                if (listener != null) {
                    listener.onJoinGroup(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onJoinGroup(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }
    /**
     * Removes the members listed in uids from groupId. uid is optional and is sent only when
     * non-empty, while uids and groupId are always put.
     */
    @Override
    public void exitGroup(String uid, String groupId,String uids, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        // TextUtils.isEmpty treats both null and "" as empty, so passing either one leaves the uid
        // key out of the request entirely.
        if(!TextUtils.isEmpty(uid)){
            map.put("uid", uid);
        }
        // uids is put even when it is null, and the TreeMap keeps the null value. Only uid gets
        // the emptiness check.
        map.put("uids", uids);
        map.put("groupId",groupId);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).exitGroup(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<ExitGroupBean>>() {
            @Override
            public void onSuccess(BaseEntity<ExitGroupBean> baseEntity) {
                if (listener != null) {
                    listener.onExitGroup(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onExitGroup(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * Looks up a single group by groupId alone; no user id is sent with this request.
     */
    @Override
    public void queryGroupInfo(String groupId, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("groupId", groupId);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).getGroupInfo(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<GroupInfoBean>>() {
            @Override
            public void onSuccess(BaseEntity<GroupInfoBean> baseEntity) {
                if (listener != null) {
                    listener.onQueryGroupInfo(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onQueryGroupInfo(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }


    /**
     * groupId, uid and groupName are all put unconditionally, so an empty name is sent as an empty
     * value rather than skipped.
     */
    @Override
    public void updateGroupInfo(String uid, String groupId, String groupname, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("groupId", groupId);
        map.put("uid",uid);
        map.put("groupName",groupname);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).updateGroupInfo(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<UpdateGroupBean>>() {
            @Override
            public void onSuccess(BaseEntity<UpdateGroupBean> baseEntity) {
                if (listener != null) {
                    listener.onUpdateGroupInfo(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onUpdateGroupInfo(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * Only uid is always sent. groupId and classId are each added only when StringUtils.isEmpty
     * says they carry text. For example, queryGroupList("7", l, "", "3") sends uid=7 and
     * classId=3, with no groupId key.
     */
    @Override
    public void queryGroupList(String uid, AbstractChatContract listener,String groupId,String classId) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        // Each optional filter is checked on its own, so any combination of groupId and classId
        // can be sent, including neither.
        if(!StringUtils.isEmpty(groupId)){
            map.put("groupId", groupId);
        }
        if(!StringUtils.isEmpty(classId)){
            map.put("classId",classId);
        }
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).queryGroupList(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<GroupListBean>>() {
            @Override
            public void onSuccess(BaseEntity<GroupListBean> baseEntity) {
                if (listener != null) {
                    listener.onQueryGroupList(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onQueryGroupList(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * Only courseId is optional here; unlike the filters in queryGroupList, courseType is always
     * included.
     */
    @Override
    public void queryCourseGroupList(String uid, AbstractChatContract listener, String courseId, String courseType) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        if(!StringUtils.isEmpty(courseId)){
            map.put("courseId", courseId);
        }
        // courseType is put even when it is empty or null.
        map.put("courseType",courseType);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).queryCourseGroupList(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<GroupListBean>>() {
            @Override
            public void onSuccess(BaseEntity<GroupListBean> baseEntity) {
                if (listener != null) {
                    listener.onQueryCourseGroupList(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onQueryCourseGroupList(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * clickPoi is never sent to the server. It is captured by the subscriber and handed back to
     * onTeacherJoinGroup on both paths, so the caller can match the reply to the position it
     * passed in. All four request keys are always put.
     */
    @Override
    public void teacherJoinGroup(String uid, AbstractChatContract listener, String courseId,String courseType, String groupId, int clickPoi) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        map.put("courseId",courseId);
        map.put("courseType",courseType);
        map.put("groupId",groupId);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).teacherJoinGroup(map);
        // The reply body is parsed as a plain Map<String,String> rather than a dedicated bean.
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<Map<String,String>>>() {
            @Override
            public void onSuccess(BaseEntity<Map<String,String>> baseEntity) {
                if (listener != null) {
                    listener.onTeacherJoinGroup(baseEntity, "",clickPoi);
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onTeacherJoinGroup(null, code == null ? "error" : code,clickPoi);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * groupId is optional here; when it is left out, only uid is sent.
     */
    @Override
    public void queryMemberRole(String uid, AbstractChatContract listener, String groupId) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        if(!StringUtils.isEmpty(groupId)){
            map.put("groupId", groupId);
        }
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).queryMemberRole(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<MemberRoleBen>>() {
            @Override
            public void onSuccess(BaseEntity<MemberRoleBen> baseEntity) {
                if (listener != null) {
                    listener.onQueryMemberRole(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onQueryMemberRole(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }
    /**
     * Takes the same parameters as queryMemberRole but calls a different endpoint. A GroupListBean
     * reply is delivered to onQueryGroupList2.
     */
    @Override
    public void queryGroupList2(String uid, AbstractChatContract listener, String groupId) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        if(!StringUtils.isEmpty(groupId)){
            map.put("groupId", groupId);
        }
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).queryGroupList2(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<GroupListBean>>() {
            @Override
            public void onSuccess(BaseEntity<GroupListBean> baseEntity) {
                if (listener != null) {
                    listener.onQueryGroupList2(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onQueryGroupList2(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * Pages through groups at an endpoint url chosen by the caller. For example, pageIndex "2"
     * sends uid, courseType, courseId, pageIndex=2 and pageSize=12, plus groupId if it is
     * non-empty.
     */
    @Override
    public void queryGroupList3(String uid,String url, AbstractChatContract listener, String groupId, String courseType, String courseId, String pageIndex) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        map.put("courseType",courseType);
        map.put("courseId",courseId);
        map.put("pageIndex",pageIndex);
        // The page size is a fixed string that callers cannot change, so any paging arithmetic
        // done by the listener has to use the same 12 per page.
        map.put("pageSize","12");
        if(!StringUtils.isEmpty(groupId)){
            map.put("groupId", groupId);
        }
        // Unlike the other calls, the target url is an argument of the ChatApi method, so this one
        // subscriber handles whichever endpoint the caller names.
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).queryGroupList3(url,map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<GroupListBean>>() {
            @Override
            public void onSuccess(BaseEntity<GroupListBean> baseEntity) {
                if (listener != null) {
                    listener.onQueryGroupList3(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onQueryGroupList3(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * 查询群管理列表
     *
     * @param classId
     * @param listener
     */
    @Override
    public void queryClassLeadersList(String classId, final AbstractChatContract listener) {
        Map map = new TreeMap<>();
        // classId passes through ViewUtils.getContent before it is stored, unlike most methods
        // here, which put their arguments as given.
        map.put("classId", ViewUtils.getContent(classId));
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).getClassLeaders(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<GroupLeaderListBean>>() {
            @Override
            public void onSuccess(BaseEntity<GroupLeaderListBean> baseEntity) {
                if (listener != null) {
                    listener.onQueryClassLeadersList(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onQueryClassLeadersList(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * Fetches the applications for groupId with uid attached; both keys are always sent.
     */
    @Override
    public void getGroupApplyList(String uid, String groupId, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        map.put("groupId", groupId);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).getGroupApplyList(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<GroupApplyListBean>>() {
            @Override
            public void onSuccess(BaseEntity<GroupApplyListBean> baseEntity) {
                if (listener != null) {
                    listener.onGetGroupApplyList(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onGetGroupApplyList(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * applyId identifies the application and is sent together with uid and groupId. On success an
     * AgreeJoinGroupBean reaches onAgreeJoinGroup.
     */
    @Override
    public void agreeJoinGroup(String uid, String applyId, String groupId, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        map.put("applyId", applyId);
        map.put("groupId", groupId);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).agreeJoinGroup(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<AgreeJoinGroupBean>>() {
            @Override
            public void onSuccess(BaseEntity<AgreeJoinGroupBean> baseEntity) {
                if (listener != null) {
                    listener.onAgreeJoinGroup(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onAgreeJoinGroup(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * Sends the same three keys as agreeJoinGroup, but to ChatApi.rejectJoinGroup. The reply is
     * parsed as a DeleteJoinGroupBean and passed to onDeleteJoinGroup.
     */
    @Override
    public void deleteJoinGroup(String uid, String applyId, String groupId, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        map.put("applyId", applyId);
        map.put("groupId", groupId);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).rejectJoinGroup(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<DeleteJoinGroupBean>>() {
            @Override
            public void onSuccess(BaseEntity<DeleteJoinGroupBean> baseEntity) {
                if (listener != null) {
                    listener.onDeleteJoinGroup(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onDeleteJoinGroup(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }
    @Override
    public void queryGroupUserInfo(String groupId, AbstractChatContract listener) {
    }

    /**
     * The whole uids string is sent as one value under the key usersId, rather than as separate
     * parameters.
     */
    @Override
    public void queryUsersInfo(String uids, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("usersId", uids);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).getUserListByUids(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<UserListBean>>() {
            @Override
            public void onSuccess(BaseEntity<UserListBean> baseEntity) {
                if (listener != null) {
                    listener.onQueryUsersInfo(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onQueryUsersInfo(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * The wire keys differ from the parameter names: uid goes out as requestId, groupId as
     * targetId, operation as conversationType, and status as isMuted.
     */
    @Override
    public void setMuted(String uid, String groupId,final String status, String operation, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("requestId", uid);
        map.put("targetId",groupId);
        map.put("conversationType",operation);
        map.put("isMuted",status);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).setMuted(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<MutedBean>>() {
            @Override
            public void onSuccess(BaseEntity<MutedBean> baseEntity) {
                if (listener != null) {
                    // Success passes back the status that was sent instead of an empty string,
                    // while failure puts the error code in that same slot. The listener must
                    // therefore check the entity for null before reading the string as a status.
                    listener.onSetMuted(baseEntity, status);
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onSetMuted(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * Reads the mute state using the same key mapping as setMuted, minus isMuted. The reply is
     * parsed as a MutedStateBean.
     */
    @Override
    public void getMuted(String uid, String groupId, final String operation, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("requestId", uid);
        map.put("targetId",groupId);
        map.put("conversationType",operation);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).getMuted(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<MutedStateBean>>() {
            @Override
            public void onSuccess(BaseEntity<MutedStateBean> baseEntity) {
                if (listener != null) {
                    listener.onGetMuted(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onGetMuted(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * Sends only uid and delivers an ApplyCountBean to onGetApply.
     */
    @Override
    public void getApply(String uid, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).getApply(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<ApplyCountBean>>() {
            @Override
            public void onSuccess(BaseEntity<ApplyCountBean> baseEntity) {
                if (listener != null) {
                    listener.onGetApply(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onGetApply(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * Here the caller chooses platform, whereas dynamicmodules and sendmodulemsg fix it at "1".
     */
    @Override
    public void getModuleList(String uid, String groupId, String platform, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        map.put("groupId", groupId);
        map.put("platform",platform);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).getModuleList(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<GroupModuleListBean>>() {
            @Override
            public void onSuccess(BaseEntity<GroupModuleListBean> baseEntity) {
                if (listener != null) {
                    listener.onGetModuleList(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onGetModuleList(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * The boolean needsharding is sent as the text "true" or "false" under groupFilter. For
     * example, needsharding=true with count "5" sends count=5 and groupFilter=true, alongside uid,
     * groupId and isNeedAll.
     */
    @Override
    public void startRollcall(String uid, String groupId, String count, boolean needsharding, String isNeedAll, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        map.put("groupId",groupId);
        map.put("count",count);
        map.put("isNeedAll",isNeedAll);
        map.put("groupFilter",String.valueOf(needsharding));
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).startRollcall(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<RollCallBean>>() {
            @Override
            public void onSuccess(BaseEntity<RollCallBean> baseEntity) {
                if (listener != null) {
                    listener.onStartRollcall(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onStartRollcall(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * Sends the same keys as startRollcall minus groupFilter, to startRollcallGroup. It also
     * reports through onStartRollcall, so a listener serving both cannot tell from the callback
     * which request answered.
     */
    @Override
    public void startRollcallGroup(String uid, String groupId, String count, String isNeedAll, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        map.put("groupId",groupId);
        map.put("count",count);
        map.put("isNeedAll",isNeedAll);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).startRollcallGroup(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<RollCallBean>>() {
            @Override
            public void onSuccess(BaseEntity<RollCallBean> baseEntity) {
                if (listener != null) {
                    listener.onStartRollcall(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onStartRollcall(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * Adds classroomId, under the key classRoomId, to the group roll-call parameters. This request
     * also reports through onStartRollcall with a RollCallBean.
     */
    @Override
    public void startClassroomRollcallGroup(String uid, String groupId, String classroomId, String count, String isNeedAll, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        map.put("groupId",groupId);
        map.put("classRoomId",classroomId);
        map.put("count",count);
        map.put("isNeedAll",isNeedAll);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).startClassRoomRollCallGroup(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<RollCallBean>>() {
            @Override
            public void onSuccess(BaseEntity<RollCallBean> baseEntity) {
                if (listener != null) {
                    listener.onStartRollcall(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onStartRollcall(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * Sends classroomId as classRoomId to the classroom variant of the random-group count. It
     * shares onGetRandomGroupNum, and the RollCallGroupMax reply type, with getRandomGroupNum.
     */
    @Override
    public void getClassroomRandomGroupNum(String uid, String groupId, String classroomId, String isNeedAll, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        map.put("groupId", groupId);
        map.put("classRoomId",classroomId);
        map.put("isNeedAll",isNeedAll);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).getRandomGroupClassRoomRandomNum(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<RollCallGroupMax>>() {
            @Override
            public void onSuccess(BaseEntity<RollCallGroupMax> baseEntity) {
                if (listener != null) {
                    listener.onGetRandomGroupNum(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onGetRandomGroupNum(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * Sends uid, groupId and isNeedAll. The reply is a RollCallMax delivered to onGetRandomNum,
     * while the group variants use RollCallGroupMax.
     */
    @Override
    public void getRandomNum(String uid, String groupId, String isNeedAll, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        map.put("groupId", groupId);
        map.put("isNeedAll",isNeedAll);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).getRandomNum(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<RollCallMax>>() {
            @Override
            public void onSuccess(BaseEntity<RollCallMax> baseEntity) {
                if (listener != null) {
                    listener.onGetRandomNum(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onGetRandomNum(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * Sends the same three keys as getRandomNum, but to the group endpoint, and expects a
     * RollCallGroupMax reply.
     */
    @Override
    public void getRandomGroupNum(String uid, String groupId, String isNeedAll, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        map.put("groupId", groupId);
        map.put("isNeedAll",isNeedAll);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).getRandomGroupNum(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<RollCallGroupMax>>() {
            @Override
            public void onSuccess(BaseEntity<RollCallGroupMax> baseEntity) {
                if (listener != null) {
                    listener.onGetRandomGroupNum(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onGetRandomGroupNum(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * No map is built here; uid is passed straight to the ChatApi method, and the detail arrives
     * at onQueryRollCallDetail.
     */
    @Override
    public void queryRollCallDetail(String uid, AbstractChatContract listener) {
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).queryRollCallDetail(uid);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<RollCallBean>>() {
            @Override
            public void onSuccess(BaseEntity<RollCallBean> baseEntity) {
                if (listener != null) {
                    listener.onQueryRollCallDetail(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onQueryRollCallDetail(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }
    @Override
    public void queryRollCallGroupDetail(String uid, AbstractChatContract listener) {
        // Calls the group-detail endpoint with a fixed second argument, yet reports through
        // onQueryRollCallDetail, the same callback as queryRollCallDetail.
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).queryRollCallGroupDetail(uid,"");
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<RollCallBean>>() {
            @Override
            public void onSuccess(BaseEntity<RollCallBean> baseEntity) {
                if (listener != null) {
                    listener.onQueryRollCallDetail(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onQueryRollCallDetail(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * uid is passed directly to ChatApi. The reply body is a Map<String,Boolean>, from which the
     * listener reads whatever flag the server supplies.
     */
    @Override
    public void isCreateGroup(String uid, AbstractChatContract listener) {
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).isCreateGroup(uid);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<Map<String,Boolean>>>() {
            @Override
            public void onSuccess(BaseEntity<Map<String,Boolean>> baseEntity) {
                if (listener != null) {
                    listener.onIsCreateGroup(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onIsCreateGroup(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    @Override
    public void isRegisterRongYun(String uid, AbstractChatContract listener) {
        // Besides uid, sends the device id that PhoneUtils.getDeviceId obtains using the
        // application context from GlobalContext.
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).isRegisterRongYun(uid,PhoneUtils.getDeviceId(GlobalContext.getAppContext()));
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<Map<String,Boolean>>>() {
            @Override
            public void onSuccess(BaseEntity<Map<String,Boolean>> baseEntity) {
                if (listener != null) {
                    listener.onIsRegisterRongYun(baseEntity, "");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onIsRegisterRongYun(null, code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * Sends uid and groupId with platform fixed at "1". The reply is parsed as a ClassModule for
     * onDynamicmodules.
     */
    @Override
    public void dynamicmodules(String uid, String groupId, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        map.put("groupId", groupId);
        map.put("platform", "1");
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).dynamicmodules(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<ClassModule>>() {
            @Override
            public void onSuccess(BaseEntity<ClassModule> baseEntity) {
                if (listener != null) {
                    listener.onDynamicmodules(baseEntity,"");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onDynamicmodules(null,code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * Sends uid and groupId. The reply body is a Map<String,Integer> delivered to
     * onGetClassByGroupId.
     */
    @Override
    public void getClassByGroupId(String uid, String groupId, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        map.put("groupId", groupId);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).getClassByGroupId(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<Map<String,Integer>>>() {
            @Override
            public void onSuccess(BaseEntity<Map<String,Integer>> baseEntity) {
                if (listener != null) {
                    listener.onGetClassByGroupId(baseEntity,"");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onGetClassByGroupId(null,code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * Adds moduleId to uid and groupId and uses the same fixed platform value "1" as
     * dynamicmodules. The reply is a Map<String,Integer>.
     */
    @Override
    public void sendmodulemsg(String uid, String groupId, String moduleId, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        map.put("groupId", groupId);
        map.put("moduleId", moduleId);
        map.put("platform", "1");
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).sendmodulemsg(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<Map<String,Integer>>>() {
            @Override
            public void onSuccess(BaseEntity<Map<String,Integer>> baseEntity) {
                if (listener != null) {
                    listener.onSendmodulemsg(baseEntity,"");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onSendmodulemsg(null,code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * rules is sent under the key groupRules. The reply body is typed only as Object, so the
     * listener learns little beyond whether the entity is null.
     */
    @Override
    public void updateGroupRule(String uid, String groupId, String rules, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        map.put("groupId", groupId);
        map.put("groupRules", rules);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).updateGroupRule(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<Object>>() {
            @Override
            public void onSuccess(BaseEntity<Object> baseEntity) {
                if (listener != null) {
                    listener.onUpdateGroupRule(baseEntity,"");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onUpdateGroupRule(null,code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * manageuid names the target member and is sent as manageUid, alongside uid and groupId. The
     * reply is untyped.
     */
    @Override
    public void setGroupManage(String uid, String groupId, String manageuid, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        map.put("groupId", groupId);
        map.put("manageUid", manageuid);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).setGroupManage(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<Object>>() {
            @Override
            public void onSuccess(BaseEntity<Object> baseEntity) {
                if (listener != null) {
                    listener.onSetGroupManage(baseEntity,"");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onSetGroupManage(null,code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * Sends the same three keys as setGroupManage, to cancelGroupManage instead, and reports
     * through onCancelGroupManage.
     */
    @Override
    public void cancelGroupManage(String uid, String groupId, String manageuid, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        map.put("groupId", groupId);
        map.put("manageUid", manageuid);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).cancelGroupManage(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<Object>>() {
            @Override
            public void onSuccess(BaseEntity<Object> baseEntity) {
                if (listener != null) {
                    listener.onCancelGroupManage(baseEntity,"");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onCancelGroupManage(null,code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * grouopownerUid is sent as groupOwnerUid, alongside uid and groupId.
     */
    @Override
    public void transferGroupOwner(String uid, String groupId, String grouopownerUid, AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        map.put("groupId", groupId);
        map.put("groupOwnerUid", grouopownerUid);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).transferGroupOwner(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<Object>>() {
            @Override
            public void onSuccess(BaseEntity<Object> baseEntity) {
                if (listener != null) {
                    listener.onTransferGroupOwner(baseEntity,"");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onTransferGroupOwner(null,code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * title, describe, img, h5Url and uid are each sent as given under a key of their own.
     */
    @Override
    public void articleShare(String title, String describe, String img, String h5Url, String uid, Long gId, final AbstractChatContract listener) {
        Map map = new TreeMap<>();
        map.put("uid", uid);
        // groupId is built with string concatenation, so 42L becomes "42" and a null gId becomes
        // the text "null" rather than a missing key.
        map.put("groupId", gId+"");
        map.put("describe", describe);
        map.put("img", img);
        map.put("h5Url", h5Url);
        map.put("title", title);
        Flowable s = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).articleShare(map);
        PureJsonSubscriber n = new PureJsonSubscriber<BaseEntity<Object>>() {
            @Override
            public void onSuccess(BaseEntity<Object> baseEntity) {
                if (listener != null) {
                    listener.onArticleShare(baseEntity,"");
                }
            }

            @Override
            public void onError(String code) {
                if (listener != null) {
                    listener.onArticleShare(null,code == null ? "error" : code);
                }
            }
        };
        mDisposable.add(n);
        AbleClient.execute(s, n);
    }

    /**
     * CompositeDisposable.clear() disposes every registered subscriber but leaves the container
     * usable. Requests made after destroy() therefore still register and run normally, whereas
     * dispose() would make the container reject them.
     */
    @Override
    public void destroy(){
        // The null check covers the case where the public field has been set to null from outside.
        if (mDisposable != null) mDisposable.clear();
    }
}
