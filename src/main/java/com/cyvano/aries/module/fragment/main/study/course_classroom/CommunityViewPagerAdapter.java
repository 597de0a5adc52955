package com.cyvano.aries.module.fragment.main.study.course_classroom;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 社区页签（同学吧 / 知识教练说、老师 / 同学）的 ViewPager 适配器，与课堂页签相同
 */
public class CommunityViewPagerAdapter extends ClassroomViewPagerAdapter {

    public CommunityViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }

    /**
     * The community screens rebuild the pages with new fragments on each reload (a picked course);
     * an id per fragment keeps the pager from re-attaching the old page found under the same position.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(getItem(position));
    }
}
