/*
 * Backs a pager whose pages are held in mFragments. The constructor puts a single VideoFragment
 * there, linked to the given video view. getItem, getCount and getItemId all read from that list,
 * so its order and size define the pager. getFragment exposes the video page to the hosting
 * screen.
 */
package com.cyvano.aries.module.fragment.main.study.video.video;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aries.common.base.BaseFragment;
import com.cyvano.aries.module.fragment.main.study.course_classroom.CourseClassroomFragment;
import com.cyvano.aries.module.fragment.main.study.course_classroom.CourseHomeworkFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoViewPager extends FragmentPagerAdapter {

    private VideoFragment mFragment;
    private CourseClassroomFragment classroomFragment;
    private CourseHomeworkFragment homeworkFragment;
    private CourseNoteFragment courseNoteFragment;
    /**
     * Each entry's index is its pager position.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();//课程详情的fragment

    public VideoViewPager(FragmentManager fm, MyVideoView videoView, String mCourseId, int courseType, String
            classId, String recruitId, int courseCategory, boolean isCoach) {
        super(fm);
        Bundle b = new Bundle();
        b.putString("courseId", mCourseId);
        b.putInt("courseType", courseCategory);
        mFragment = new VideoFragment();
        mFragments.add(mFragment);
        // The video view reaches the fragment before the pager asks for the page.
        mFragment.setVideoView(videoView);
    }

    /**
     * 控制操作向外层暴露子Fragment用于调用
     */
    public VideoFragment getFragment() {
        return mFragment;
    }

    public CourseHomeworkFragment getHomeworkFragment() {
        return homeworkFragment;
    }

    public CourseClassroomFragment getClassroomFragment() {
        return classroomFragment;
    }


    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids add this adapter's hash, the page's hash and the position. For example, hashes
        // 7 and 5 at position 0 give 12. Replacing the adapter or the fragment at a position
        // changes the id, and FragmentPagerAdapter then looks for a fragment under a new tag.
        return this.hashCode() + mFragments.get(position).hashCode() + super.getItemId(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

}
