/*
 * Builds a company study ranking for the signed-in user and pushes it to one registered listener.
 * addOnStudyRankListener fetches the company rank list and turns its entries into classMatesList.
 * It then asks the class presenter for the learning times of those uids plus the user's own. The
 * progress reply fills each entry's totalTime, sorts the list by time, and computes the user's
 * rank and overcome percentage. classMatesList and mTotalLearnTime are shared state of the single
 * instance, so each new ranking run replaces the previous one.
 */
package com.cyvano.aries.module.classes;

import android.text.TextUtils;

import com.aries.common.bean.meetcircle.BaseCompanyBean;
import com.aries.common.manager.UserManager;
import com.aries.common.model.RankResult;
import com.google.gson.Gson;
import com.cyvano.aries.module.classes.bean.ClassUserList;
import com.cyvano.aries.module.classes.bean.ClassUserProgress;
import com.cyvano.aries.module.classes.mvp.AbstractClassContract;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.cyvano.aries.module.fragment.main.company.CompanyCallBack;
import com.cyvano.aries.module.fragment.main.company.CompanyPresenter;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyRankInfo;
import com.lantalio.net.netr.GsonFactory;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class CompanyStudyRankManagerNew {
    /**
     * Shared working list. onCompanyMatesList replaces it wholesale, possibly with null, and
     * addOnStudyRankListener rebuilds it in place. rankSort sorts it in place, and this same
     * instance is handed to the listener.
     */
    List<ClassUserList.ClassUserInfo> classMatesList = new ArrayList<>();

    private final Gson gson = GsonFactory.DEFAULT;
    private OnStudyRankListener listener;
    /**
     * The user's own time from the last progress map; used only in the fallback result when the
     * user is not in classMatesList.
     */
    private long mTotalLearnTime;
    private CompanyPresenter companyPresenter = new CompanyPresenter();

    private ClassPresenter presenter = new ClassPresenter(new AbstractClassContract() {
        @Override
        public void onCompanyMatesList(BaseEntity<ClassUserList> bean, String msg) {
            if (bean == null || !bean.isSuccess()) return;
            ClassUserList classUserList = bean.getRt();
            if (classUserList != null){
                // Replaces the list object itself rather than its contents, so a list handed to a
                // listener earlier no longer reflects later changes.
                classMatesList = classUserList.classMatesList;
            }
        }

        @Override
        public void onQueryCompanyStudentProgress(BaseEntity<ClassUserProgress> bean, String msg) {
            super.onQueryCompanyStudentProgress(bean, msg);
            if (bean == null || !bean.isSuccess()) return;
            Map<String, String> classMatesMap = null;
            if(bean.getRt() != null) {
                classMatesMap = bean.getRt().learnTimeMap;
            }
            // A successful reply with no rt passes null, which appendProgressMap ignores, so no
            // ranking and no listener call follow.
            appendProgressMap(classMatesMap);
        }
    });

    private CompanyStudyRankManagerNew() {}

    public static CompanyStudyRankManagerNew getInstance() {
        return CompanyStudyRankManagerNew.LazyHolder.sInstance;
    }

    /**
     * Joins the uids of classMatesList with commas and appends the user's own uid when it is
     * absent. For example, entries a and b with self c give "a,b,c", while self b gives "a,b". A
     * null or empty list returns at once with no uids, not even the user's own.
     */
    public String getStudentListParam() {
        if (classMatesList == null || classMatesList.size() == 0) {
            return "";
        }
        boolean hasSelf = false;
        String selfUid = UserManager.getInstance().getUid();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < classMatesList.size(); i++) {
            ClassUserList.ClassUserInfo classUserInfo = classMatesList.get(i);
            if (classUserInfo.uid.equals(selfUid)) {
                hasSelf = true;
            }
            if (i != 0) {
                stringBuilder.append(",");
            }

            stringBuilder.append(classUserInfo.uid);
        }
        if (!hasSelf) {
            stringBuilder.append(",").append(selfUid);
        }
        return stringBuilder.toString();
    }

    public void appendProgressMap(Map<String, String> progressMap) {
        if (progressMap == null || classMatesList == null) {
            return ;
        }
        //循环赋值，把进度map中的总时长和当前用户对应的总时间，重新赋值
        String uid = UserManager.getInstance().getUid();
        // Times arrive as decimal strings keyed by uid and go through Long.parseLong, which throws
        // NumberFormatException on a non-numeric value. Entries whose uid is not in the map keep
        // their previous totalTime.
        for (ClassUserList.ClassUserInfo classUserInfo : classMatesList) {
            String time = progressMap.get(classUserInfo.uid);
            if (time != null) {
                classUserInfo.totalTime = Long.parseLong(time);
            }
        }
        // Scans every key for the user's uid; if the uid is absent, mTotalLearnTime keeps its
        // value from an earlier call.
        Set<String> keys = progressMap.keySet();
        for (String key : keys) {
            if (TextUtils.equals(key, uid)) {
                mTotalLearnTime = Long.parseLong(progressMap.get(key));
            }
        }
        // Sorting must come first, because calculatorRank takes the user's rank from the list
        // position.
        rankSort();
        calculatorRank();
    }

    /**
     * 学霸排序
     */
    public void rankSort() {
        if (classMatesList == null) {
            return;
        }
        //按总时间降序排序
        Collections.sort(classMatesList, new Comparator<ClassUserList.ClassUserInfo>() {
            @Override
            public int compare(ClassUserList.ClassUserInfo o1, ClassUserList.ClassUserInfo o2) {
                // Orders by totalTime descending, compared first in whole seconds. For example,
                // o1=5000 and o2=3500 give -1500/1000 = -1, so o1 sorts ahead. Only when the
                // difference truncates to zero does the millisecond difference decide.
                int i = (int) ((o2.totalTime - o1.totalTime)/1000);
                if (i != 0) {
                    return i;
                } else {
                    // For example, o1=5000 and o2=4200 give -800/1000, which truncates to 0, so
                    // -800 is returned. The difference is clamped into the int range before the
                    // cast.
                    long l = o2.totalTime - o1.totalTime;
                    if (l > Integer.MAX_VALUE) {
                        return 1;
                    } else if (l < Integer.MIN_VALUE) {
                        return -1;
                    } else {
                        return (int) l;
                    }
                }
            }
        });
    }

    /**
     * 超越百分比
     * 总人数为1时,超越100%  排名为 班级人数-当前用户排名/班级总人数-1*100%
     */
    public void calculatorRank() {
        if (classMatesList == null) {
            return ;
        }

        RankResult rankResult = null;

        // Rank is the 1-based index after sorting; only the first entry matching the user's uid
        // counts.
        String uid = UserManager.getInstance().getUid();
        for (int i = 0, size = classMatesList.size(); i < size; i++) {
            ClassUserList.ClassUserInfo u = classMatesList.get(i);
            if (TextUtils.equals(u.uid, uid)) {
                rankResult = new RankResult();
                rankResult.setRank(i + 1);
                // The percentage is the share of the others ranked below the user. Size 5 at rank
                // 2 gives (5-2)*100/(5-1) = 75, rank 1 gives 100, and last place gives 0. The
                // float result is truncated, so size 4 at rank 2 gives 66.
                if (size == 1) {
                    //说明只有1个人，超越值为100%
                    rankResult.setOvercomePercent(100);
                } else {
                    //超越公式
                    int overCome = (int) (1f * (size - rankResult.getRank()) * 100 / (size - 1));
                    rankResult.setOvercomePercent(overCome);
                }

                rankResult.setProgress(u.progress);
                rankResult.setTotalTime(u.totalTime);
                break;
            }
        }

        // Without a listener the result is dropped. If the user is not in the list, the listener
        // still gets the list, with success false, rank 0 and the time from mTotalLearnTime.
        if (listener != null) {
            if (rankResult == null) {
                rankResult = new RankResult();
                rankResult.setRank(0);
                rankResult.setOvercomePercent(0);
                rankResult.setTotalTime(mTotalLearnTime);
                listener.onStudyRank(false, classMatesList, rankResult);
            } else {
                listener.onStudyRank(true, classMatesList, rankResult);
            }
        }

    }

    /**
     * Holds only one listener, so a later call replaces the earlier one. The rank reply rebuilds
     * classMatesList from scratch, setting only name, avatar and uid; totalTime is not set here.
     * An empty or missing rank list ends the run without calling the listener.
     */
    public void addOnStudyRankListener(String saasId, OnStudyRankListener listener) {
        this.listener = listener;
        companyPresenter.getCompanyXueBa(null,saasId,"1", new CompanyCallBack<CompanyRankInfo>() {
            @Override
            public void onResult(BaseEntity<CompanyRankInfo> bean, BaseCompanyBean baseCompanyBean) {
                if (bean == null || bean.getRt() == null || bean.getRt().rankDtos==null||bean.getRt().rankDtos.size()<=0){
                    return;
                }
                CompanyRankInfo rt = bean.getRt();

                if (rt != null) {
                    List<CompanyRankInfo.rankItem> rankItems = rt.rankDtos;
                    if (!CollectionsUtil.isListEmpty(rankItems)) {

                        classMatesList.clear();
                        for (CompanyRankInfo.rankItem rankItem : rankItems) {

                            ClassUserList.ClassUserInfo classMatesBean = new ClassUserList.ClassUserInfo();

                            classMatesBean.userName = rankItem.userName;
                            classMatesBean.avatar = rankItem.userAvatar;
                            classMatesBean.uid = rankItem.uid;

                            classMatesList.add(classMatesBean);
                        }

                        // This progress request leads, through onQueryCompanyStudentProgress, to
                        // the sorting, the ranking and the listener call.
                        presenter.companyStudentProgress(getStudentListParam());
                    }
                }

            }

            @Override
            public void onResult(CompanyRankInfo bean, BaseCompanyBean baseCompanyBean) {

            }
        });
    }

    private String getCacheKey(String classId) {
        return UserManager.getInstance().getUid() + "_" + classId;
    }

    /**
     * 移除回调
     * @param listener
     */
    public void removeOnStudyRankListener(OnStudyRankListener listener) {
        // Clears only when the given object is the stored one, so an older caller cannot remove a
        // newer listener.
        if (this.listener != null && this.listener == listener) {
            this.listener = null;
        }
    }

    public void clearData() {
        // Only the class presenter is cancelled. classMatesList, the listener and the rank request
        // made through companyPresenter are left as they are.
        presenter.cancel();
    }

    public static abstract class OnStudyRankListener {
        private String key;
        private String getKey() {
            return key;
        }
        private void setKey(String key) {
            this.key = key;
        }
        public abstract void onStudyRank(boolean success, List<ClassUserList.ClassUserInfo> classUserInfoList, RankResult rankResult);
    }

    private static class LazyHolder {
        /**
         * Created once, by JVM class initialisation, when getInstance first loads LazyHolder.
         */
        private static final CompanyStudyRankManagerNew sInstance = new CompanyStudyRankManagerNew();
    }

}
