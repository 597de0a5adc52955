/*
 * Bottom dialog that pages through roll-call group results, one CcRollCallGroupItemFragment per
 * group, with previous and next arrows and a group count. onCreate reads the group list from the
 * "list" argument, and it must be present before onCreateDialog, which reads its size throughout.
 */
package com.dordenex.zscloudclass.widget.classtools;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aries.chat.model.RollCallBean;
import com.aries.common.base.ui.CommonFragmentPagerAdapterPro;
import com.dordenex.zscloudclass.R;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * 点名分组结果 DialogFragment
 */
public class CcRollCallGroupSuccessDialogFragment extends DialogFragment {

    /**
     * Groups from the arguments; each one becomes a pager page.
     */
    private List<RollCallBean.GroupBean> list;
    private ViewPager viewpager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = (List<RollCallBean.GroupBean>) getArguments().getSerializable("list");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomShowDialog);
        final View rootView = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_cc_roll_group_success, null);

        viewpager = rootView.findViewById(R.id.viewpager);
        TextView tv_count = rootView.findViewById(R.id.tv_count);

        // Each arrow steps one page. ViewPager clamps targets outside the page range, so tapping
        // past the first or last page stays put.
        rootView.findViewById(R.id.iv_start).setOnClickListener(view -> viewpager.setCurrentItem(viewpager.getCurrentItem() - 1));
        rootView.findViewById(R.id.iv_end).setOnClickListener(view -> viewpager.setCurrentItem(viewpager.getCurrentItem() + 1));

        // At the start, next is shown only when there are at least two groups; the previous arrow
        // keeps its layout visibility until a page is selected.
        rootView.findViewById(R.id.iv_end).setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With 3 groups: position 0 hides previous and shows next, position 1 shows both,
                // and position 2 shows previous and hides next.
                rootView.findViewById(R.id.iv_start).setVisibility(position > 0 ? View.VISIBLE : View.GONE);
                rootView.findViewById(R.id.iv_end).setVisibility(position >= list.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The count label is the number of groups, or "0" when the list is empty.
        if (CollectionsUtil.isListEmpty(list)) {
            tv_count.setText("0");
        } else {
            tv_count.setText(list.size() + "");
        }

        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CcRollCallGroupItemFragment fragment = new CcRollCallGroupItemFragment();
            Bundle args = new Bundle();
            // Each page gets its own GroupBean under the same "list" key that the item fragment
            // reads.
            args.putSerializable("list", list.get(i));
            fragment.setArguments(args);
            fragments.add(fragment);
        }

        // The child fragment manager ties the pages to this dialog fragment's lifecycle.
        CommonFragmentPagerAdapterPro pagerAdapter = new CommonFragmentPagerAdapterPro(getChildFragmentManager(), null, fragments);
        viewpager.setCurrentItem(0);
        // Keeps every page alive so swiping back does not rebuild them; with one group, the value
        // 0 is raised to ViewPager's minimum of 1.
        viewpager.setOffscreenPageLimit(list.size() - 1);
        viewpager.setAdapter(pagerAdapter);

        setCancelable(true);
        rootView.findViewById(R.id.iv_close_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }
}
