/*
 * Serves pages straight from the fragment list given to the constructor, with titles taken from a
 * parallel list at the same index. The page count follows the fragment list only.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 课堂页签的 ViewPager 适配器：一页一个 Fragment，标题与 Fragment 按下标对应
 */
public class ClassroomViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public ClassroomViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions come from getCount, so they stay within the fragment list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or shorter title list gives an empty title instead of an index error.
        if (titles == null || position >= titles.size()) {
            return "";
        }
        return titles.get(position);
    }
}
