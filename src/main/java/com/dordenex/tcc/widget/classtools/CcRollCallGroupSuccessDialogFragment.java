/*
 * Shows a cancelable bottom dialog that pages through roll-call groups, one
 * CcRollCallGroupItemFragment per group in a ViewPager. The groups arrive as a serialized list in
 * the arguments, read in onCreate before onCreateDialog builds the view. Arrow buttons step one
 * page back or forward, and a page listener hides each arrow at its end of the list. The count
 * text shows how many groups there are.
 */
package com.dordenex.tcc.widget.classtools;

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
import com.dordenex.tcc.R;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class CcRollCallGroupSuccessDialogFragment extends DialogFragment {
    private List<RollCallBean.GroupBean> list;
    private ViewPager viewpager;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here so the list is ready when onCreateDialog runs.
        list = (List<RollCallBean.GroupBean>) getArguments().getSerializable("list");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.BottomShowDialog);
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cc_roll_group_success, null);
        viewpager = view.findViewById(R.id.viewpager);
        final TextView tvCount = view.findViewById(R.id.tv_count);
        // ViewPager clamps targets outside the page range, so tapping at either end leaves the
        // page unchanged.
        view.findViewById(R.id.iv_start).setOnClickListener(v -> viewpager.setCurrentItem(viewpager.getCurrentItem() - 1));
        view.findViewById(R.id.iv_end).setOnClickListener(v -> viewpager.setCurrentItem(viewpager.getCurrentItem() + 1));
        // The forward arrow starts visible only when there is more than one group.
        view.findViewById(R.id.iv_end).setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                view.findViewById(R.id.iv_start).setVisibility(position > 0 ? View.VISIBLE : View.GONE);
                // With 3 groups, position 0 hides the back arrow and position 2 hides the forward
                // arrow; position 1 shows both.
                view.findViewById(R.id.iv_end).setVisibility(position >= list.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (CollectionsUtil.isListEmpty(list)) {
            tvCount.setText("0");
        } else {
            tvCount.setText("" + list.size());
        }
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CcRollCallGroupItemFragment fragment = new CcRollCallGroupItemFragment();
            Bundle bundle = new Bundle();
            // Each page gets its own Bundle holding one GroupBean under "list", the key
            // CcRollCallGroupItemFragment reads.
            bundle.putSerializable("list", list.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        CommonFragmentPagerAdapterPro adapter =
                new CommonFragmentPagerAdapterPro(getChildFragmentManager(), null, fragments);
        viewpager.setCurrentItem(0);
        // Keeping size minus one pages offscreen holds every page in memory; for 4 groups the
        // limit is 3.
        viewpager.setOffscreenPageLimit(list.size() - 1);
        viewpager.setAdapter(adapter);


        setCancelable(true);


        // The close icon dismisses the dialog.
        view.findViewById(R.id.iv_close_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }
}
