/*
 * Supplies one ItemVideoFragment per course category, built from the category id, and sizes the
 * pager from the list given at construction.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvano.aries.module.fragment.main.company.ItemVideoFragment;
import com.cyvano.aries.module.fragment.main.company.bean.CourseCategryBean;

import java.util.List;

public class VideoViewPagerAdapter extends FragmentPagerAdapter {

    private List<CourseCategryBean.CourseCategryItem> mList;

    public VideoViewPagerAdapter(FragmentManager fm, List<CourseCategryBean.CourseCategryItem> list) {
        super(fm);
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        CourseCategryBean.CourseCategryItem item = mList.get(position);
        // A null entry yields no fragment. FragmentPagerAdapter calls getItem only when the
        // FragmentManager does not yet hold a fragment for that position.
        if (item != null) {
            return ItemVideoFragment.newInstance(item.id);
        }
        return null;
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
