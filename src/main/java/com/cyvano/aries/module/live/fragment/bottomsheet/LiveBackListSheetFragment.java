/*
 * Shows a bottom sheet listing the replay sessions that the host MultiLiveRoomActivity supplies.
 * initData sorts that list in place by planned start time and marks the item the activity is
 * playing. Tapping a row makes the activity switch to it and closes the sheet, and tapping a row's
 * download bar asks the activity to fetch that session. The right header button reorders the
 * adapter data, toggles the adapter type and flips sortDown together with its icon.
 */
package com.cyvano.aries.module.live.fragment.bottomsheet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.necer.R;
import com.cyvano.aries.module.classes.bean.LiveCourseBean;
import com.cyvano.aries.module.live.activity.MultiLiveRoomActivity;
import com.cyvano.aries.module.live.adapter.LiveBackListAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class LiveBackListSheetFragment extends BaseBottomSheetDialogFragment {

    private LiveBackListAdapter listAdapter;
    private List<LiveCourseBean> liveBackListBeans;
    private String liveId;

    public LiveBackListSheetFragment() {
    }

    @Override
    protected void initView(View view) {
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("课程");

        tv_right.setText("");
        tv_right.setVisibility(View.VISIBLE);
        // The starting icon matches the initial value of sortDown, which is true.
        tv_right.setBackgroundResource(com.cyvano.aries.R.mipmap.iv_sort_down);
    }

    @Override
    protected void initData() {
        listAdapter = new LiveBackListAdapter();

        // The host must be a MultiLiveRoomActivity. With no activity, the adapter gets null data
        // and is never attached to the RecyclerView.
        MultiLiveRoomActivity activity = (MultiLiveRoomActivity) getActivity();
        if (activity == null) {
            listAdapter.setNewData(null);
            return;
        }
        liveId = getArguments().getString("liveId", "");

        liveBackListBeans = activity.getLiveBackListBeans();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (CollectionsUtil.isListEmpty(liveBackListBeans) == false) {
            // Newest first, compared in whole seconds. Example: tp1 at 1,000,000 ms and tp2 at
            // 2,000,000 ms give 2000 - 1000 = 1000 > 0, so tp2 sorts ahead.
            Collections.sort(liveBackListBeans, new Comparator<LiveCourseBean>() {
                public int compare(LiveCourseBean tp1, LiveCourseBean tp2) {
                    return (int) (tp2.liveTaskOpenDto.planStartTime / 1000 - tp1.liveTaskOpenDto.planStartTime / 1000);
                }
            });
        }

        listAdapter.setNewData(liveBackListBeans);
        // The activity's current live id tells the adapter which row to highlight.
        listAdapter.setCurrentSelect(activity.currentPlayListPositionLiveId);
        mRecyclerView.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position goes straight to the activity, which indexes its own list.
                // Sorting that same list in place above keeps both orders in step.
                activity.switchLive(position);
                dismiss();
            }
        });

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == com.cyvano.aries.R.id.downLoadBar) {
                    // The bean is read from the adapter's data, so the id matches the row the user
                    // tapped.
                    LiveCourseBean bean = listAdapter.getData().get(position);
                    activity.startLiveDownloadAfterRequestUrl(String.valueOf(bean.liveTaskOpenDto.liveId));
                }
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sorts the adapter's list in place with the comparator below. A full redraw
                // follows because any row may have moved.
                Collections.sort(listAdapter.getData(), new Comparator<LiveCourseBean>() {
                    public int compare(LiveCourseBean tp1, LiveCourseBean tp2) {
                        return -1;
                    }
                });
                listAdapter.toggleType();
                listAdapter.notifyDataSetChanged();
                // The flag drives only the icon: true shows the down arrow, false the up arrow.
                sortDown = !sortDown;
                if (sortDown) {
                    tv_right.setBackgroundResource(com.cyvano.aries.R.mipmap.iv_sort_down);
                } else {
                    tv_right.setBackgroundResource(com.cyvano.aries.R.mipmap.iv_sort_up);
                }
            }
        });
    }

    /**
     * Tracks the direction shown by the header icon and starts in step with initView.
     */
    private boolean sortDown = true;

    /**
     * Redraws one row. position must be within the adapter's data, and initData must have created
     * listAdapter.
     */
    public void notifyItemChangedByLiveInfo(int position) {
        List<LiveCourseBean> data = listAdapter.getData();
        listAdapter.notifyItemChanged(position);

    }

    /**
     * Lets the host redraw every row after it changes the shared list.
     */
    public void notifyDataSetChanged() {
        listAdapter.notifyDataSetChanged();
    }
}
