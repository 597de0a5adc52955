/*
 * Keeps a live classroom's student and group score boards for the UI. It loads them over HTTP,
 * merges in score changes pushed by the room message dispatcher, and publishes each new sorted
 * list with its DiffUtil result through LiveData. Student entries live in one map keyed by user
 * id, which network callbacks and worker tasks share under that map's own lock; each sorted list
 * is rebuilt from it. Live changes add to entries that getStudentScoreList has already loaded. The
 * room listener is registered at construction and removed, with this model's HTTP services, in
 * onCleared.
 */
package com.dordenex.tcc.manager;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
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
import com.dordenex.tcc.api.LiveClassroomApi;
import com.dordenex.tcc.bean.CcScoreList;
import com.dordenex.tcc.bean.CloudClassMessageBean;
import com.dordenex.tcc.listener.AbsRoomEventListener;
import com.dordenex.tcc.listener.RoomEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CcScoreVM extends ViewModel {
    /**
     * Student user id mapped to that student's score item; every read and write happens inside
     * synchronized (studentList).
     */
    private final Map<Integer, CloudClassMessageBean.UserScoreItem> studentList = new HashMap<>();
    /**
     * Each value is a two-element array: the DiffUtil.DiffResult first, then the new list it was
     * computed against.
     */
    private final MutableLiveData<Object[]> personalDiffResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<Object[]> groupDiffResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> groupCountLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> personalCountLiveData = new MutableLiveData<>();
    /**
     * Group list published last, reused as the old list when a live change refreshes the group
     * board.
     */
    private List<CloudClassMessageBean.GroupScoreItem> groupScoreItemList;
    /**
     * Latest sorted student list; the next update diffs against it, so it is replaced only inside
     * the map lock.
     */
    private List<CloudClassMessageBean.UserScoreItem> userScoreItems;
    private final RoomEventListener mRoomEventListener = new AbsRoomEventListener() {
        @Override
        public void onUserScoreChange(ClassroomScoreBoardMessage.ScoreRefreshInfo data) {
            final int uuid = data.uuid;
            // The pushed grade is a delta added to the stored score, not a new total.
            final int scoreAdd = data.grade;
            // Sorting and diffing run on a CPU worker; onSuccess then publishes the result with
            // setValue.
            ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<DiffUtil.DiffResult>() {
                private List<CloudClassMessageBean.UserScoreItem> newList;

                @Override
                public DiffUtil.DiffResult doInBackground() throws Throwable {
                    synchronized (studentList) {
                    final CloudClassMessageBean.UserScoreItem userScoreItem = studentList.get(uuid);
                    // Stores a copy of the item with the raised score, e.g. 10 plus a grade of 3
                    // gives 13.
                    studentList.put(uuid, userScoreItem.copy(userScoreItem.getUserInfo(), userScoreItem.getUuid(), userScoreItem.getScore() + scoreAdd));
                    // Takes the previous list before the field is replaced, so the diff runs
                    // against what observers last received.
                    final List<CloudClassMessageBean.UserScoreItem> oldList = CcScoreVM.this.userScoreItems;
                    userScoreItems = new ArrayList<>(studentList.values());
                    // Uses the natural ordering of UserScoreItem, so a score change can move rows.
                    Collections.sort(userScoreItems);
                    newList = userScoreItems;

                    BaseQuickDiffCallback<CloudClassMessageBean.UserScoreItem> callback = new BaseQuickDiffCallback<CloudClassMessageBean.UserScoreItem>(userScoreItems) {
                        @Override
                        protected boolean areItemsTheSame(@NonNull CloudClassMessageBean.UserScoreItem oldItem, @NonNull CloudClassMessageBean.UserScoreItem newItem) {
                            return oldItem.getUuid() == newItem.getUuid();
                        }

                        @Override
                        protected boolean areContentsTheSame(@NonNull CloudClassMessageBean.UserScoreItem oldItem, @NonNull CloudClassMessageBean.UserScoreItem newItem) {
                            // A row whose score is unchanged still counts as changed if its index
                            // in the list moved, so its rank is redrawn.
                            return oldItem.getScore() == newItem.getScore() && oldList.indexOf(oldItem) == userScoreItems.indexOf(newItem);
                        }
                    };
                    callback.setOldList(oldList);
                    // Passing true makes DiffUtil report reordered rows as moves instead of
                    // removals plus inserts.
                    return DiffUtil.calculateDiff(callback, true);
                    }
                }

                @Override
                public void onSuccess(DiffUtil.DiffResult result) {
                    // The diff and its list go out together so the observer can swap the data and
                    // dispatch the matching updates.
                    personalDiffResultLiveData.setValue(new Object[]{result, newList});
                    personalCountLiveData.setValue(newList.size());
                }
            });
            // Group totals are refetched from the server, not computed locally, and only while the
            // group board is being observed.
            if (groupDiffResultLiveData.hasActiveObservers()) {
                getGroupScoreList(groupScoreItemList);
            }

        }
    };
    private final HttpExplorer mHttpExplorer = new HttpExplorer();

    /**
     * Registering here means room events reach this model from creation until onCleared.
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
     * oldList should be the list the adapter currently shows, since the new diff is computed
     * against it. The method fetches the members, then their scores, then sorts and diffs on a
     * worker.
     */
    public void getStudentScoreList(final List<CloudClassMessageBean.UserScoreItem> oldList) {
        synchronized (studentList) {
            // Clears the map before the request, so it stays empty until the member list arrives.
            studentList.clear();
        }
        mHttpExplorer.getApiService(this, LiveClassroomApi.class, new OnResult3Listener<GroupLeaderListBean>() {
            @Override
            public void onSuccess(GroupLeaderListBean data) {
                if (data.allGroupMem != null) {
                    // The HashSet drops duplicate member beans before they are added; putting them
                    // by user id also collapses repeated ids.
                    HashSet<GroupLeaderListBean.GroupLeaderBean> list = new HashSet<>(data.allGroupMem);
                    for (GroupLeaderListBean.GroupLeaderBean item : list) {
                        final CloudClassMessageBean.User user = new CloudClassMessageBean.User(
                                item.userId,
                                item.userName,
                                item.userAvatar,
                                item.userLongId,
                                item.userRole,
                                item.companyName + " " + item.position,
                                false
                        );
                        synchronized (studentList) {
                            // Every member starts at 0, so a member with no score row still
                            // appears with zero.
                            studentList.put(user.getUserId(), new CloudClassMessageBean.UserScoreItem(user, user.getUserId(), 0));
                        }
                    }
                }

                // The score request is sent only after the member map is filled, so the scores
                // below have entries to update.
                mHttpExplorer.getApiService(CcScoreVM.this, LiveClassroomApi.class, new OnResult3Listener<CcScoreList>() {
                    @Override
                    public void onSuccess(final CcScoreList data) {
                        // Each score response overwrites the shared coin rate held by
                        // CloudClassManager.
                        CloudClassManager.Companion.setCoinRate(data.getRate());
                        final List<CcScoreList.CcScoreItem> ccScoreItems = data.getList();
                        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<DiffUtil.DiffResult>() {
                            private List<CloudClassMessageBean.UserScoreItem> newList;

                            @Override
                            public DiffUtil.DiffResult doInBackground() throws Throwable {
                                synchronized (studentList) {
                                for (CcScoreList.CcScoreItem item : ccScoreItems) {
                                    // Score rows whose scoreboard id matches no loaded member are
                                    // ignored.
                                    if (studentList.containsKey(item.getScoreboardId())) {
                                        // Updates the existing item in place, unlike the live
                                        // path, which stores a copy.
                                        studentList.get(item.getScoreboardId()).setScore(item.getGrade());
                                    }
                                }
                                userScoreItems = new ArrayList<>(studentList.values());
                                Collections.sort(userScoreItems);
                                newList = userScoreItems;
                                BaseQuickDiffCallback<CloudClassMessageBean.UserScoreItem> callback = new BaseQuickDiffCallback<CloudClassMessageBean.UserScoreItem>(userScoreItems) {
                                    @Override
                                    protected boolean areItemsTheSame(@NonNull CloudClassMessageBean.UserScoreItem oldItem, @NonNull CloudClassMessageBean.UserScoreItem newItem) {
                                        return oldItem.getUuid() == newItem.getUuid();
                                    }

                                    @Override
                                    protected boolean areContentsTheSame(@NonNull CloudClassMessageBean.UserScoreItem oldItem, @NonNull CloudClassMessageBean.UserScoreItem newItem) {
                                        return oldItem.getScore() == newItem.getScore() && oldList.indexOf(oldItem) == userScoreItems.indexOf(newItem);
                                    }
                                };
                                callback.setOldList(oldList);
                                // Moves are detected here too, so re-sorting after scores load
                                // shows as row moves.
                                return DiffUtil.calculateDiff(callback, true);
                                }
                            }

                            @Override
                            public void onSuccess(DiffUtil.DiffResult result) {
                                personalDiffResultLiveData.setValue(new Object[]{result, newList});
                                personalCountLiveData.setValue(newList.size());
                            }
                        });
                    }
                }).getPersonalScoreList(UserManager.getInstance().getUid(), CloudClassManager.Companion.getClassRoomId(), "1");
            }
        }).getClassGroupMemberList(UserManager.getInstance().getUid(), CloudClassManager.Companion.getClassRoomId());
    }

    /**
     * oldList is the group list the adapter currently shows. The method fetches the group list,
     * then the group scores, then builds and sorts a fresh list on a worker.
     */
    public void getGroupScoreList(final List<CloudClassMessageBean.GroupScoreItem> oldList) {
        mHttpExplorer.getApiService(this, LiveClassroomApi.class, new OnResult3Listener<GroupListBean>() {
            @Override
            public void onSuccess(GroupListBean data) {
                final List<GroupListBean.Group> groupList = data.groupList;
                mHttpExplorer.getApiService(CcScoreVM.this, LiveClassroomApi.class, new OnResult3Listener<CcScoreList>() {
                    @Override
                    public void onSuccess(CcScoreList data) {
                        CloudClassManager.Companion.setCoinRate(data.getRate());
                        final List<CcScoreList.CcScoreItem> ccScoreItems = data.getList();
                        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<DiffUtil.DiffResult>() {
                            private List<CloudClassMessageBean.GroupScoreItem> newList;

                            @Override
                            public DiffUtil.DiffResult doInBackground() throws Throwable {
                                // A new list is built each time, so oldList and newList never
                                // share a list instance.
                                newList = new ArrayList<>();
                                SparseIntArray scoreArray = new SparseIntArray();
                                for (CcScoreList.CcScoreItem item : ccScoreItems) {
                                    // If one group id appears twice, the later grade overwrites
                                    // the earlier one.
                                    scoreArray.put(item.getGroupId(), item.getGrade());
                                }
                                for (GroupListBean.Group group : groupList) {
                                    // The string group id is parsed to an int for the lookup;
                                    // SparseIntArray.get returns 0 for a group with no score row,
                                    // and a non-numeric id throws NumberFormatException.
                                    newList.add(new CloudClassMessageBean.GroupScoreItem(group, group.groupId, scoreArray.get(Integer.parseInt(group.groupId))));
                                }
                                Collections.sort(newList);

                                BaseQuickDiffCallback<CloudClassMessageBean.GroupScoreItem> callback = new BaseQuickDiffCallback<CloudClassMessageBean.GroupScoreItem>(newList) {
                                    @Override
                                    protected boolean areItemsTheSame(@NonNull CloudClassMessageBean.GroupScoreItem oldItem, @NonNull CloudClassMessageBean.GroupScoreItem newItem) {
                                        // Groups are matched by comparing their string ids with
                                        // equals.
                                        return oldItem.getGroupId().equals(newItem.getGroupId());
                                    }

                                    @Override
                                    protected boolean areContentsTheSame(@NonNull CloudClassMessageBean.GroupScoreItem oldItem, @NonNull CloudClassMessageBean.GroupScoreItem newItem) {
                                        // As with students, a group whose score is unchanged but
                                        // whose position in the list changed is reported as
                                        // changed.
                                        return oldItem.getScore() == newItem.getScore() && oldList.indexOf(oldItem) == newList.indexOf(newItem);
                                    }
                                };
                                callback.setOldList(oldList);
                                return DiffUtil.calculateDiff(callback, true);
                            }

                            @Override
                            public void onSuccess(DiffUtil.DiffResult result) {
                                // Saved before publishing so the next live-triggered refresh diffs
                                // against this list.
                                groupScoreItemList = newList;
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
     * Uses the same listener instance that unRegisterRoomEventListener later removes.
     */
    private void registerRoomEventListener() {
        CloudClassManager.Companion.getMainMessageDispatch().registerRoomEventListener(mRoomEventListener);
    }

    private void unRegisterRoomEventListener() {
        CloudClassManager.Companion.getMainMessageDispatch().removeRoomEventListener(mRoomEventListener);
    }

    /**
     * Drops the HTTP services kept for this model, then stops room events.
     */
    private void release() {
        mHttpExplorer.clearHostApiService(this);
        unRegisterRoomEventListener();
    }
}
