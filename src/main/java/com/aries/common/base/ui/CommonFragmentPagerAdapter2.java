/*
 * ViewPager2 adapter that creates each page from a fragment class by reflection. setFragments must
 * be called before the adapter is used, since getItemCount, getItemId and createFragment all read
 * the list without a null check. Each id combines the adapter's hash, the class's hash and the
 * position, which is why containsItem recomputes the ids by scanning.
 */
package com.aries.common.base.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class CommonFragmentPagerAdapter2 extends FragmentStateAdapter {
    private List<Class<? extends Fragment>> fragments;
    private String[] titles;

    public CommonFragmentPagerAdapter2(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public CommonFragmentPagerAdapter2(@NonNull Fragment fragment) {
        super(fragment);
    }

    public CommonFragmentPagerAdapter2(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /**
     * Stores the caller's list itself; later changes to it show up after notifyDataSetChanged.
     */
    public void setFragments(List<Class<? extends Fragment>> fragments) {
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        try {
            // Needs a public no-argument constructor; a failure is printed and then reported as an
            // IllegalStateException that names the class.
            return fragments.get(position).newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
        throw new IllegalStateException("Cannot instantiate " + fragments.get(position).getName());
    }

    @Override
    public long getItemId(int position) {
        // The base getItemId returns the position, so the same class at positions 0 and 1 gets ids
        // that differ by one.
        return this.hashCode() + fragments.get(position).hashCode() + super.getItemId(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemId(i) == itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
