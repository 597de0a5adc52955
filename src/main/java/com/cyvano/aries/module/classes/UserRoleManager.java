/*
 * Caches the course role data of one user and answers role checks from it, fetching it through the
 * class presenter when absent. Checks that arrive before the data exist are queued in
 * listenerList, or in the single mUserCourseListener slot for the has-course check.
 * onUserCourseRole answers them together, or updateData answers them at once when offline.
 * checkUid ties the cache to a uid: a different uid drops the data, and a reply requested for an
 * earlier uid is discarded. hasRoleData, isInRequest and requestUid coordinate this flow.
 */
package com.cyvano.aries.module.classes;

import android.text.TextUtils;

import com.cyvano.aries.module.classes.bean.UserCourseRole;
import com.cyvano.aries.module.classes.mvp.AbstractClassContract;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户角色管理
 */
public class UserRoleManager {
    /**
     * Only one has-course check can wait; a second call before the reply replaces the first.
     */
    private IUserCourseListener mUserCourseListener;
    private String uid;
    /**
     * True only after a successful reply for the current uid; reset by checkUid on a uid change
     * and by an offline updateData.
     */
    private boolean hasRoleData = false;
    private boolean isInRequest = false;
    /**
     * The uid that was current when the request started, compared against uid when the reply
     * arrives.
     */
    private String requestUid;
    private volatile UserCourseRole userCourseRole;
    private List<OnRoleListener> listenerList = new ArrayList<>();

    private ClassPresenter classPresenter = new ClassPresenter(new AbstractClassContract() {
        @Override
        public void onUserCourseRole(BaseEntity<UserCourseRole> bean, String msg) {
            isInRequest = false;
            // A reply for a previous uid is dropped, and the role data is fetched again for the
            // current uid when checks are waiting.
            if (!TextUtils.equals(requestUid, uid)) {
                if (!listenerList.isEmpty() || mUserCourseListener != null) {
                    updateData();
                }
                return;
            }
            // A failed reply leaves hasRoleData false and keeps every queued listener for a later
            // successful reply. Because isInRequest is now false, the next single-role check
            // starts that request.
            if (bean == null || !"SUCCESS".equals(bean.status)) return;
            hasRoleData = true;
            userCourseRole = bean.getRt();
            // Each listener gets only the checks it asked for, marked by an id other than -1. A
            // listener passed to both single checks carries both ids and gets both answers.
            for (OnRoleListener roleListener : listenerList) {
                if (roleListener != null) {
                    if (roleListener.getRecruitId() != -1) {
                        roleListener.onCounsellorRole(isCounsellor(roleListener.getRecruitId()));
                    }
                    if (roleListener.getClassId() != -1) {
                        roleListener.onMonitorRole(isMonitor(roleListener.getClassId()));
                    }
                }
            }
            if (mUserCourseListener != null) {
                mUserCourseListener.onUserHasCourse(isHasCourse());
                mUserCourseListener = null;
            }
            // All queued checks are answered once and then dropped.
            listenerList.clear();
        }
    });

    private UserRoleManager() {}

    public static UserRoleManager getInstance() {
        return UserRoleManager.LazyHolder.sInstance;
    }

    /**
     * Called only once hasRoleData is true; a successful reply may still leave userCourseRole null.
     */
    private boolean isHasCourse() {
        return userCourseRole != null && !userCourseRole.assistantAllEmpty();
    }


    /**
     * Records the request and its uid before sending, so the reply can be matched to the uid it
     * was made for.
     */
    public void updateData() {
        isInRequest = true;
        requestUid = uid;
        // When offline, queued checks are answered at once from whatever userCourseRole holds, the
        // has-course check gets false, and the queue is emptied. No data are cached, so the next
        // check tries again.
        if (!NetUtils.isConnected(GlobalContext.getAppContext())) {
            isInRequest = false;
            hasRoleData = false;
            for (OnRoleListener roleListener : listenerList) {
                if (roleListener != null) {
                    if (roleListener.getRecruitId() != -1) {
                        roleListener.onCounsellorRole(isCounsellor(roleListener.getRecruitId()));
                    }
                    if (roleListener.getClassId() != -1) {
                        roleListener.onMonitorRole(isMonitor(roleListener.getClassId()));
                    }
                }
            }
            if (mUserCourseListener != null) {
                mUserCourseListener.onUserHasCourse(false);
                mUserCourseListener = null;
            }
            listenerList.clear();
            return ;
        }
        String studentLearnNo = PreferenceHelper.getString("user_info_id", "");
        classPresenter.checkUserCourseRole(studentLearnNo);
    }

    /**
     * 检查辅导员角色
     * @param recruitId
     * @param onRoleListener
     */
    public void checkCounsellorRole(String uid, int recruitId, OnRoleListener onRoleListener) {
        // With data cached the answer is immediate. Otherwise the listener is queued, and a
        // request starts only if none is running.
        checkUid(uid);
        if (hasRoleData) {
            onRoleListener.onCounsellorRole(isCounsellor(recruitId));
        } else {
            onRoleListener.setRecruitId(recruitId);
            addListener(onRoleListener);
            if (!isInRequest) {
                updateData();
            }
        }
    }

    /**
     * Runs first in every check, so a change of user drops the previous user's role data before
     * hasRoleData is read.
     */
    private void checkUid(String uid) {
        if (!TextUtils.equals(this.uid, uid)) {
            hasRoleData = false;
            userCourseRole = null;
        }
        this.uid = uid;
    }

    /**
     * 检查班长角色
     * @param classId
     * @param onRoleListener
     */
    public void checkMonitorRole(String uid, int classId, OnRoleListener onRoleListener) {
        checkUid(uid);
        if (hasRoleData) {
            onRoleListener.onMonitorRole(isMonitor(classId));
        } else {
            onRoleListener.setClassId(classId);
            addListener(onRoleListener);
            if (!isInRequest) {
                updateData();
            }
        }
    }

    /**
     * 检查所有角色
     * @param recruitId
     * @param classId
     * @param onRoleListener
     */
    public void checkAllRole(String uid, int recruitId, int classId, OnRoleListener onRoleListener) {
        checkUid(uid);
        if (hasRoleData) {
            onRoleListener.onCounsellorRole(isCounsellor(recruitId));
            onRoleListener.onMonitorRole(isMonitor(classId));
        } else {
            onRoleListener.setRecruitId(recruitId);
            onRoleListener.setClassId(classId);
            addListener(onRoleListener);
            // Unlike the single-role checks, this starts a request even while one is already
            // running.
            updateData();
        }
    }

    /**
     * 检查是否拥有课程
     * @param uid
     * @param userCourseListener
     */
    public void checkUserHasCourse(String uid, IUserCourseListener userCourseListener) {
        checkUid(uid);
        if (hasRoleData) {
            userCourseListener.onUserHasCourse(isHasCourse());
        } else {
            mUserCourseListener = userCourseListener;
            // Also starts a request regardless of isInRequest. Because there is a single slot,
            // only the latest has-course listener is answered.
            updateData();
        }

    }

    /**
     * 判断是否是辅导员
     * @param recruitId
     * @return
     */
    private boolean isCounsellor(int recruitId) {
        return userCourseRole != null && userCourseRole.assistantTheRecruit(recruitId);
    }

    /**
     * 判断是否是班长
     * @param classId
     * @return
     */
    private boolean isMonitor(int classId) {
        return userCourseRole != null && userCourseRole.assistantTheClass(classId);
    }

    /**
     * 移除监听器
     * @param onRoleListener
     */
    public void removeListener(OnRoleListener onRoleListener) {
        // Removes only the first matching entry; a pending has-course listener cannot be removed
        // here.
        if (listenerList.contains(onRoleListener)) {
            listenerList.remove(onRoleListener);
        }
    }

    /**
     * 添加监听器
     * @param onRoleListener
     */
    private void addListener(OnRoleListener onRoleListener) {
        listenerList.add(onRoleListener);
    }

    public interface IUserCourseListener {
        /**
         * 是否有课
         * @param hasCourse
         */
        void onUserHasCourse(boolean hasCourse);
    }

    public static abstract class OnRoleListener {
        /**
         * -1 means this check was not requested, so onUserCourseRole and the offline path skip
         * that callback.
         */
        private int recruitId = -1;
        private int classId = -1;

        public abstract void onCounsellorRole(boolean isCounsellor);
        public abstract void onMonitorRole(boolean isMonitor);

        public int getRecruitId() {
            return recruitId;
        }

        public int getClassId() {
            return classId;
        }

        public void setRecruitId(int recruitId) {
            this.recruitId = recruitId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }
    }

    private static class LazyHolder {
        private static final UserRoleManager sInstance = new UserRoleManager();
    }
}
