/*
 * Matches saved watch progress records against a course list, finding which courses the records
 * belong to and working out a percentage for one course.
 */
package com.cyvano.aries.module.fragment.main.study.algorithm;

import android.text.TextUtils;

import com.cyvano.aries.db.ProgressInfo;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.lantalio.common.util.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * 描述：算法处理工具类
 */
public class AlgorithmUtil {

    /**
     * 根据进度记录，寻找匹配课程位置，有可能找不到
     */
    public static List<Integer> getCoursePosition(ArrayList<CourseList.RT.CourseRT> mCourseList, int position, List<ProgressInfo> progressInfo) {
        // Only the first record's courseId and recruitId are compared, and every index whose
        // course matches both is collected; null comes back for a null list, no records or no
        // match, never an empty list.
        List<Integer> mList = new ArrayList<>();
        if (mCourseList == null)
            return null;

        if (progressInfo==null||progressInfo.size()==0)
            return null;
        String courseId = progressInfo.get(0).getCourseId();
        String recruitId = progressInfo.get(0).getRecruitId();
        String classId = progressInfo.get(0).getClassId();

        for (int i = 0; i < mCourseList.size(); i++) {
            CourseList.RT.CourseRT courseRT = mCourseList.get(i);
            if (TextUtils.equals(courseId, courseRT.courseId) && TextUtils.equals(recruitId, courseRT.recruitId)) {
                mList.add(i);
            }
        }
        if (mList.size() <= 0)
            return null;

        return mList;
    }

    /**
     * Returns -2 for no records, a null course, an empty courseId, or a first record that does not
     * match the course, and -1 when the course has no videos, which also keeps the division below
     * from dividing by zero.
     */
    public static int getPercent(List<ProgressInfo> infoList, CourseList.RT.CourseRT courseRT) {
        if (CollectionsUtil.isListEmpty(infoList))
            return -2;
        if (courseRT == null)
            return -2;
        if (StringUtils.isEmpty(courseRT.courseId))
            return -2;

        ProgressInfo progressInfo = infoList.get(0);
        if (TextUtils.equals(progressInfo.getCourseId(), courseRT.courseId)
                && TextUtils.equals(progressInfo.getRecruitId(), courseRT.recruitId)) {
            if (courseRT.videoNumber == 0)
                return -1;

            int sum = 0;
            // Every record in the list is summed, whatever its course.
            for (ProgressInfo info : infoList) {
                sum += info.getWatchPercent();
            }
            // For example, watch percents 100, 50 and 30 over 4 videos give 180 / 4 = 45; a result
            // over 100 is capped and also stored in courseRT.progress.
            int percent = Math.round(sum * 1.0f / courseRT.videoNumber);
            if (percent > 100)
                percent = 100;
            courseRT.progress = percent;
            return percent;
        }

        return -2;
    }

}
