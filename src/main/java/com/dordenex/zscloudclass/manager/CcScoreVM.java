/*
 * Keeps the classroom scoreboard for the current user's class, both per person and per group, and
 * publishes each new ranking with a DiffUtil result so a list can animate from its previous state.
 * Each refresh chains two network calls: one for the membership (people or groups) and one for
 * their scores. The results are merged and sorted on a CPU thread, then diffed against the
 * caller's old list. A room event listener, registered for the ViewModel's lifetime, applies live
 * score increments to the shared student map and republishes. When the group ranking has active
 * observers, each increment also triggers a group refetch.
 */
package com.dordenex.zscloudclass.manager;

import android.util.SparseIntArray;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DiffUtil;

import com.aries.chat.message.ClassroomScoreBoardMessage;
import com.aries.common.bean.GroupLeaderListBean;
import com.aries.common.bean.GroupListBean;
import com.aries.common.manager.UserManager;
import com.aries.common.service.HttpExplorer;
import com.aries.common.service.OnResult3Listener;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.dordenex.applib.util.ThreadUtils;
import com.dordenex.zscloudclass.api.LiveClassroomApi;
import com.dordenex.zscloudclass.bean.CcScoreList;
import com.dordenex.zscloudclass.bean.CloudClassMessageBean;
import com.dordenex.zscloudclass.listener.AbsRoomEventListener;
import com.dordenex.zscloudclass.listener.RoomEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * ViewModel that owns the score state; the constructor and onCleared bracket the room listener
 * registration.
 */
public class CcScoreVM extends ViewModel {
    /**
     * Students keyed by user id, each holding a score. Every read and write synchronizes on this
     * map because fetch tasks and room events touch it from worker threads.
     */
    private final Map<Integer, CloudClassMessageBean.UserScoreItem> studentList = new HashMap<>();
    /**
     * Last sorted personal list built from studentList. A room event diffs against it, so it must
     * be replaced, not mutated, when a new ranking is built.
     */
    private List<CloudClassMessageBean.UserScoreItem> userScoreItems;
    /**
     * Each value is an Object[] of {DiffResult, List of UserScoreItem}; observers must unpack it
     * in that order.
     */
    private final MutableLiveData<Object[]> personalDiffResultLiveData = new MutableLiveData<>();
    /**
     * Same {DiffResult, List} pair as the personal LiveData, but with GroupScoreItem entries.
     */
    private final MutableLiveData<Object[]> groupDiffResultLiveData = new MutableLiveData<>();
    /**
     * Size of the last published group list, for count displays.
     */
    private final MutableLiveData<Integer> groupCountLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> personalCountLiveData = new MutableLiveData<>();

    /**
     * Last published group list, passed back as the old list when a room event refetches group
     * scores.
     */
    private List<CloudClassMessageBean.GroupScoreItem> groupScoreItemList;
    /**
     * Requests are tied to a host object so release can drop the ones registered under this
     * ViewModel.
     */
    private final HttpExplorer mHttpExplorer = new HttpExplorer();

    /**
     * Registering here pairs with the unregistration in release, which runs from onCleared.
     */
    public CcScoreVM() {
        registerRoomEventListener();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        release();
    }


    public MutableLiveData<Object[]> getPersonalDiffResultLiveData() {
        return personalDiffResultLiveData;
    }

    public MutableLiveData<Object[]> getGroupDiffResultLiveData() {
        return groupDiffResultLiveData;
    }

    public MutableLiveData<Integer> getGroupCountLiveData() {
        return groupCountLiveData;
    }

    public MutableLiveData<Integer> getPersonalCountLiveData() {
        return personalCountLiveData;
    }

    /**
     * 获取当前用户的个人积分列表
     */
    public void getStudentScoreList(List<CloudClassMessageBean.UserScoreItem> oldList) {
        // The map is emptied before fetching members, so students absent from the new membership
        // response disappear.
        synchronized (studentList) {
            studentList.clear();
        }
        mHttpExplorer.getApiService(this, LiveClassroomApi.class, new OnResult3Listener<GroupLeaderListBean>() {
            @Override
            public void onSuccess(GroupLeaderListBean groupLeaderListBean) {
                //获取所有参与课堂的人员
                if (groupLeaderListBean.allGroupMem != null) {
                    // Copying into a HashSet collapses members that GroupLeaderBean's equals
                    // treats as duplicates. A user id that still repeats just overwrites the same
                    // map entry.
                    @SuppressWarnings("unchecked") HashSet<GroupLeaderListBean.GroupLeaderBean> hashSet = new HashSet(groupLeaderListBean.allGroupMem);
                    for (GroupLeaderListBean.GroupLeaderBean group : hashSet) {
                        // Title is company name and position joined by a space.
                        CloudClassMessageBean.User user = new CloudClassMessageBean.User(group.userId, group.userName, group.userAvatar, group.userLongId, group.userRole, group.companyName + " " + group.position, false);
                        synchronized (studentList) {
                            // Every member starts at score 0, so members without a score record
                            // rank with zero.
                            studentList.put(user.getUserId(), new CloudClassMessageBean.UserScoreItem(user, user.getUserId(), 0));
                        }
                    }
                }
                // The score request is chained inside the member callback, so scores are only
                // applied after studentList is filled.
                mHttpExplorer.getApiService(CcScoreVM.this, LiveClassroomApi.class, new OnResult3Listener<CcScoreList>() {
                    @Override
                    public void onSuccess(CcScoreList ccScoreList) {
                        // The coin rate arrives with each score list and is stored globally on
                        // CloudClassManager.
                        CloudClassManager.Companion.setCoinRate(ccScoreList.getRate());
                        List<CcScoreList.CcScoreItem> list = ccScoreList.getList();
                        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<DiffUtil.DiffResult>() {
                            private List<CloudClassMessageBean.UserScoreItem> items;

                            @Override
                            public DiffUtil.DiffResult doInBackground() throws Throwable {
                                // The lock covers the score merge, snapshot, sort and diff
                                // together, so a concurrent room event cannot change studentList
                                // between these steps.
                                synchronized (studentList) {
                                    for (CcScoreList.CcScoreItem ccScoreItem : list) {
                                        // Score records for ids that are not current members are
                                        // ignored.
                                        if (studentList.containsKey(ccScoreItem.getScoreboardId())) {
                                            studentList.get(ccScoreItem.getScoreboardId()).setScore(ccScoreItem.getGrade());
                                        }
                                    }
                                    // A fresh sorted snapshot is taken. The scores were set in
                                    // place on the map's items, so the snapshot shares those
                                    // objects.
                                    userScoreItems = new ArrayList<>(studentList.values());
                                    Collections.sort(userScoreItems);
                                    items = userScoreItems;
                                    BaseQuickDiffCallback<CloudClassMessageBean.UserScoreItem> diffCallback = new BaseQuickDiffCallback<CloudClassMessageBean.UserScoreItem>(userScoreItems) {
                                        @Override
                                        protected boolean areItemsTheSame(CloudClassMessageBean.UserScoreItem oldItem, CloudClassMessageBean.UserScoreItem newItem) {
                                            return oldItem.getUuid() == newItem.getUuid();
                                        }

                                        @Override
                                        protected boolean areContentsTheSame(CloudClassMessageBean.UserScoreItem oldItem, CloudClassMessageBean.UserScoreItem newItem) {
                                            // Contents count as equal only if the score and the
                                            // list position are both unchanged. An item whose rank
                                            // shifts is reported as changed as well as moved.
                                            return oldItem.getScore() == newItem.getScore() && oldList.indexOf(oldItem) == userScoreItems.indexOf(newItem);
                                        }
                                    };
                                    diffCallback.setOldList(oldList);
                                    // Passing true asks DiffUtil to detect moves, which a
                                    // reordered ranking needs.
                                    return DiffUtil.calculateDiff(diffCallback, true);
                                }
                            }

                            @Override
                            public void onSuccess(DiffUtil.DiffResult result) {
                                // LiveData.setValue must run on the main thread, so results are
                                // published from onSuccess rather than from doInBackground.
                                personalDiffResultLiveData.setValue(new Object[]{result, items});
                                personalCountLiveData.setValue(items.size());
                            }
                        });
                    }
                }).getPersonalScoreList(UserManager.getInstance().getUid(), CloudClassManager.Companion.getClassRoomId(), "1");
            }
        }).getClassGroupMemberList(UserManager.getInstance().getUid(), CloudClassManager.Companion.getClassRoomId());
    }

    /**
     * 获取小组当前用户排行列表
     */
    public void getGroupScoreList(List<CloudClassMessageBean.GroupScoreItem> oldList) {
        mHttpExplorer.getApiService(this, LiveClassroomApi.class, new OnResult3Listener<GroupListBean>() {
            @Override
            public void onSuccess(GroupListBean groupListBean) {
                // The groups list is captured here and read later by the background task.
                List<GroupListBean.Group> groupList = groupListBean.groupList;
                mHttpExplorer.getApiService(this, LiveClassroomApi.class, new OnResult3Listener<CcScoreList>() {
                    @Override
                    public void onSuccess(CcScoreList ccScoreList) {
                        CloudClassManager.Companion.setCoinRate(ccScoreList.getRate());
                        List<CcScoreList.CcScoreItem> list = ccScoreList.getList();
                        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<DiffUtil.DiffResult>() {
                            private List<CloudClassMessageBean.GroupScoreItem> items;

                            @Override
                            public DiffUtil.DiffResult doInBackground() throws Throwable {
                                items = new ArrayList<>();
                                // Maps group id to grade. If two records share a group id, the
                                // later grade wins.
                                SparseIntArray array = new SparseIntArray();
                                for (CcScoreList.CcScoreItem ccScoreItem : list) {
                                    array.put(ccScoreItem.getGroupId(), ccScoreItem.getGrade());
                                }
                                for (GroupListBean.Group group : groupList) {
                                    // A group with no score record gets 0 from SparseIntArray.get.
                                    // For example, records {3→12} and groups "3","5" give scores
                                    // 12 and 0. A groupId that is not numeric makes parseInt throw
                                    // and the task fails.
                                    items.add(new CloudClassMessageBean.GroupScoreItem(group, group.groupId, array.get(Integer.parseInt(group.groupId))));
                                }
                                Collections.sort(items);
                                BaseQuickDiffCallback<CloudClassMessageBean.GroupScoreItem> diffCallback = new BaseQuickDiffCallback<CloudClassMessageBean.GroupScoreItem>(items) {
                                    @Override
                                    protected boolean areItemsTheSame(CloudClassMessageBean.GroupScoreItem oldItem, CloudClassMessageBean.GroupScoreItem newItem) {
                                        return oldItem.getGroupId().equals(newItem.getGroupId());
                                    }

                                    @Override
                                    protected boolean areContentsTheSame(CloudClassMessageBean.GroupScoreItem oldItem, CloudClassMessageBean.GroupScoreItem newItem) {
                                        // As in the personal diff, a changed rank also marks the
                                        // contents as changed.
                                        return oldItem.getScore() == newItem.getScore() && oldList.indexOf(oldItem) == items.indexOf(newItem);
                                    }
                                };
                                diffCallback.setOldList(oldList);
                                return DiffUtil.calculateDiff(diffCallback, true);
                            }

                            @Override
                            public void onSuccess(DiffUtil.DiffResult result) {
                                // Saved so the next room event can diff the refetched groups
                                // against what is displayed.
                                groupScoreItemList = items;
                                groupDiffResultLiveData.setValue(new Object[]{result, groupScoreItemList});
                                groupCountLiveData.setValue(groupScoreItemList.size());
                            }
                        });
                    }
                }).getGroupScoreList(UserManager.getInstance().getUid(), CloudClassManager.Companion.getClassRoomId(), "1");
            }
        }).getGroupList(UserManager.getInstance().getUid(), CloudClassManager.Companion.getClassRoomId());
    }


    /**
     * Reacts to live score pushes by adjusting one student's score and rebuilding the personal
     * ranking.
     */
    private final RoomEventListener mRoomEventListener = new AbsRoomEventListener() {

        @Override
        public void onUserScoreChange(ClassroomScoreBoardMessage.ScoreRefreshInfo data) {
            int uuid = data.uuid;
            // grade is an increment added to the stored score: 40 plus a grade of 5 gives 45.
            int scoreAdd = data.grade;
            ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<DiffUtil.DiffResult>() {
                private List<CloudClassMessageBean.UserScoreItem> items;

                @Override
                public DiffUtil.DiffResult doInBackground() throws Throwable {
                    synchronized (studentList) {
                        CloudClassMessageBean.UserScoreItem userScoreItem = studentList.get(uuid);
                        // A new item from copy replaces the old one instead of being mutated. The
                        // old list still holds the previous score, so areContentsTheSame can see
                        // the change.
                        studentList.put(uuid, userScoreItem.copy(userScoreItem.getUserInfo(), userScoreItem.getUuid(), userScoreItem.getScore() + scoreAdd));
                        // The diff base is the previously published list held by this ViewModel,
                        // not a list supplied by the view.
                        List<CloudClassMessageBean.UserScoreItem> oldList = userScoreItems;
                        userScoreItems = new ArrayList<>(studentList.values());
                        Collections.sort(userScoreItems);
                        items = userScoreItems;
                        BaseQuickDiffCallback<CloudClassMessageBean.UserScoreItem> diffCallback = new BaseQuickDiffCallback<CloudClassMessageBean.UserScoreItem>(userScoreItems) {
                            @Override
                            protected boolean areItemsTheSame(CloudClassMessageBean.UserScoreItem oldItem, CloudClassMessageBean.UserScoreItem newItem) {
                                return oldItem.getUuid() == newItem.getUuid();
                            }

                            @Override
                            protected boolean areContentsTheSame(CloudClassMessageBean.UserScoreItem oldItem, CloudClassMessageBean.UserScoreItem newItem) {
                                return oldItem.getScore() == newItem.getScore() && oldList.indexOf(oldItem) == userScoreItems.indexOf(newItem);
                            }
                        };
                        diffCallback.setOldList(oldList);
                        return DiffUtil.calculateDiff(diffCallback, true);
                    }
                }

                @Override
                public void onSuccess(DiffUtil.DiffResult result) {
                    personalDiffResultLiveData.setValue(new Object[]{result, items});
                    personalCountLiveData.setValue(items.size());
                }
            });
            // Group scores are only refetched while someone actively observes the group ranking.
            // This avoids network calls when it is not shown.
            if (groupDiffResultLiveData.hasActiveObservers()) {
                // 小组积分从服务端重新拉取
                getGroupScoreList(groupScoreItemList);
            }
        }
    };


    private void registerRoomEventListener() {
        CloudClassManager.Companion.getMainMessageDispatch().registerRoomEventListener(mRoomEventListener);
    }

    /**
     * Must use the same listener instance that was registered in the constructor.
     */
    private void unRegisterRoomEventListener() {
        CloudClassManager.Companion.getMainMessageDispatch().removeRoomEventListener(mRoomEventListener);
    }

    /**
     * Called from onCleared. It drops requests hosted by this ViewModel and stops room events, so
     * no callback updates LiveData after clearing.
     */
    private void release() {
        mHttpExplorer.clearHostApiService(this);
        unRegisterRoomEventListener();
    }

}
