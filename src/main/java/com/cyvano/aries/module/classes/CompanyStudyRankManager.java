/*
 * Computes the current user's study rank within a company. addOnStudyRankListener stores the
 * listener and asks the presenter for the company's members. The member-list callback stores them
 * and requests learn times for their uids plus the user's own. The times are copied into each
 * member, the list is sorted by descending time, and calculatorRank reports rank and overtaken
 * percentage to the single listener. All state lives in one lazily created singleton, so the list,
 * total time and listener are shared by every caller and replaced by each new request.
 */
package com.cyvano.aries.module.classes;

import android.text.TextUtils;

import com.aries.common.manager.UserManager;
import com.aries.common.model.RankResult;
import com.google.gson.Gson;
import com.cyvano.aries.module.classes.bean.ClassUserList;
import com.cyvano.aries.module.classes.bean.ClassUserProgress;
import com.cyvano.aries.module.classes.mvp.AbstractClassContract;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.lantalio.net.netr.GsonFactory;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * @类 描 述: 企业排行计算
 *
 */
public class CompanyStudyRankManager {

    /**
     * Replaced on each successful member-list reply and reordered in place by rankSort. It is null
     * until the first reply arrives.
     */
    List<ClassUserList.ClassUserInfo> classMatesList = null;
    private final Gson gson = GsonFactory.DEFAULT;
    /**
     * The current user's learn time from the last progress map, reported even when the user is
     * missing from the member list.
     */
    private long mTotalLearnTime;//全部课程学习的总时长
    /**
     * Holds one listener; each addOnStudyRankListener call replaces the previous one.
     */
    private OnStudyRankListener listener;//记录等级的监听
    //与服务器通信的presenter对象
    private ClassPresenter presenter = new ClassPresenter(new AbstractClassContract() {//ClassPresenter：与服务器交互获取数据
        //获取企业的所有学生
        @Override
        public void onCompanyMatesList(BaseEntity<ClassUserList> info, String emsg) {
            // A failed reply stops the chain, so the listener gets no callback. A successful reply
            // with null data keeps the previous list and still requests progress.
            if (info != null && info.isSuccess()) {
                ClassUserList data = info.getRt();
                if (data != null) {
                    classMatesList = data.classMatesList;
                }
                //获取学生的进度
                presenter.companyStudentProgress(getStudentListParam());
            }
        }


        //获取多个学生的学习时长
        @Override
        public void onQueryCompanyStudentProgress(BaseEntity<ClassUserProgress> info, String emsg) {
            super.onQueryCompanyStudentProgress(info, emsg);
            if (info != null && info.isSuccess()) {
                Map<String, String> resultMap = null;
                // With a null rt the map stays null, and appendProgressMap returns without ranking
                // or notifying.
                if (info.getRt() != null)
                    resultMap = info.getRt().learnTimeMap;
                //将uid对应的时间写入classUserinfo中的time
                appendProgressMap(resultMap);
            }
        }
    });

    //单例, 私有构造
    private CompanyStudyRankManager() {
    }

    /**
     * 获取单例
     *
     * @return
     */
    public static CompanyStudyRankManager getInstance() {
        return LazyHolder.sInstance;
    }

    //获取学生列表中的所有学生的id
    public String getStudentListParam() {
        // An empty member list yields an empty string, and in that case the user's own uid is not
        // appended either.
        if (classMatesList == null || classMatesList.size() == 0) {
            return "";
        }
        String mUid = UserManager.getInstance().getUid();
        boolean isHave = false;
        StringBuilder students = new StringBuilder();
        for (int i = 0; i < classMatesList.size(); i++) {
            ClassUserList.ClassUserInfo userInfo = classMatesList.get(i);
            // equals is called on the member's uid, so every member needs a non-null uid here.
            if (userInfo.uid.equals(mUid)) {
                isHave = true;
            }
            if (i != 0) {
                students.append(",");
            }
            students.append(userInfo.uid);
        }
        // Appends the user's uid when they are not a member, so their own time is still fetched.
        // For example, members a,b with user c give "a,b,c", while user a gives "a,b".
        if (!isHave) {
            students.append(",").append(mUid);
        }
        return students.toString();
    }

    /**
     * @param map:matesuid-时间
     */
    public void appendProgressMap(Map<String, String> map) {
        if (map == null || classMatesList == null) {
            return;
        }
        String mUid = UserManager.getInstance().getUid();
        //处理uid和对应的时间
        for (ClassUserList.ClassUserInfo classUserInfo : classMatesList) {
            // Members missing from the map keep their previous totalTime. Values must parse as
            // long, otherwise parseLong throws NumberFormatException.
            String time = map.get(classUserInfo.uid);
            if (time != null) {
                classUserInfo.totalTime = Long.parseLong(time);
            }
        }
        //当前用户的学习总时长
        for (String key : map.keySet()) {
            if (TextUtils.equals(key, mUid)) {
                mTotalLearnTime = Long.parseLong(map.get(key));
            }
        }

        // Sorting must come first because calculatorRank takes the rank from the list position.
        rankSort();
        calculatorRank();
    }

    //按学习时间进行排序
    public void rankSort() {
        if (classMatesList == null) {
            return;
        }
        Collections.sort(classMatesList, new Comparator<ClassUserList.ClassUserInfo>() {
            @Override
            public int compare(ClassUserList.ClassUserInfo o1, ClassUserList.ClassUserInfo o2) {
                // Compares whole-second differences first, putting higher totals first. For
                // example, o1=5000 and o2=3000 give signum(-2000/1000) = -1, so o1 sorts ahead.
                int a = Long.signum((o2.totalTime - o1.totalTime) / 1000);
                if (a != 0) {
                    return a;
                }
                // Under a second apart, the raw millisecond difference decides, clamped into int
                // range. For example, o1=1500 and o2=1200 give -300, so o1 stays ahead.
                long b = o2.totalTime - o1.totalTime;
                if (b > Integer.MAX_VALUE) {
                    return 1;
                } else if (b < Integer.MIN_VALUE) {
                    return -1;
                } else {
                    return (int) b;
                }
            }
        });
    }
    /**按照时间排序来算学习排行的数值以及超越的百分比,算法:(总人数-我的排名)/(总人数-1)**/

    /**
     * 计算排名
     */
    public void calculatorRank() {
        if (classMatesList == null) {
            return;
        }
        RankResult rankResult = null;
        // Rank is the user's 1-based position in the sorted list. The percent is (size - rank) *
        // 100 / (size - 1), truncated: size 5 and rank 2 give 300/4 = 75. Rank 1 always gives 100
        // and the last place gives 0. A sole member gets 100 directly, which avoids dividing by
        // zero.
        int size = classMatesList.size();
        String mUid = UserManager.getInstance().getUid();
        for (int i = 0; i < size; i++) {
            ClassUserList.ClassUserInfo classUserInfo = classMatesList.get(i);
            if (!TextUtils.equals(classUserInfo.uid, mUid)) {
                continue;
            }
            rankResult = new RankResult();
            rankResult.setRank(i + 1);
            if (size == 1) {
                rankResult.setOvercomePercent(100);
            } else {
                rankResult.setOvercomePercent((int) (100F * (size - (rankResult.getRank())) / (size - 1)));
            }
            rankResult.setProgress(classUserInfo.progress);
            rankResult.setTotalTime(classUserInfo.totalTime);
            break;
        }
        if (listener != null) {
            // When the user is not in the list, the result is rank 0, 0 percent, their real total
            // time, and false as the first argument. With no listener set, nothing is built or
            // reported.
            if (rankResult == null) {
                rankResult = new RankResult();
                rankResult.setRank(0);//未上排行榜
                rankResult.setOvercomePercent(0);
                rankResult.setTotalTime(mTotalLearnTime);//时长显示真实的总时长
                listener.onStudyRank(false, classMatesList, rankResult);
            } else {
                listener.onStudyRank(true, classMatesList, rankResult);
            }
        }
    }

    /**
     * 添加排行监听
     *
     * @param saasId
     * @param listener
     */
    public void addOnStudyRankListener(String saasId, OnStudyRankListener listener) {
        // The listener is stored before the request starts, so the asynchronous reply chain finds
        // it when calculatorRank runs.
        this.listener = listener;
        presenter.companyMatesList(saasId);
    }

    //通过classid返回缓存的key
    private String getCacheKey(String classId) {
        return UserManager.getInstance().getUid() + '_' + classId;
    }

    /**
     * 移除排行监听
     *
     * @param listener
     */
    public void removeOnStudyRankListener(OnStudyRankListener listener) {
        // Clears only when the same instance is passed, so an older caller cannot remove a newer
        // listener.
        if (this.listener != null && this.listener == listener) {
            this.listener = null;
        }
    }

    /**
     * 取消请求
     */
    public void clearData() {
        // Cancels only the presenter's requests. The stored member list and total time remain.
        presenter.cancel();
    }

    /**
     * Receives the ranking result. The mates argument is the manager's own sorted list, passed
     * without copying.
     */
    public static abstract class OnStudyRankListener {
        private String key;

        /**
         * 获取Key
         *
         * @return
         */
        private String getKey() {
            return key;
        }

        /**
         * 设置Key
         *
         * @param key
         */
        private void setKey(String key) {
            this.key = key;
        }

        //回调监听
        public abstract void onStudyRank(boolean isTopThirty, List<ClassUserList.ClassUserInfo> mates, RankResult rankResult);
    }

    /**
     * sInstance is created when LazyHolder is first loaded, which happens on the first getInstance
     * call.
     */
    private static class LazyHolder {
        private static final CompanyStudyRankManager sInstance = new CompanyStudyRankManager();
    }
}
