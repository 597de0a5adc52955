/*
 * Shows schedule entries as a vertical list of groups. setNewData turns each map entry into a
 * ScheduleListBean that holds the key string as its time and that key's entries, then hands the
 * list to the base class through fillLoadData. A null or empty map is passed on as null. Lazy mode
 * is off.
 */
package com.cyvano.aries.module.schedule.fragment;

import android.graphics.Color;
import android.view.ViewGroup;

import com.aries.common.base.ui.BaseListFragment;
import com.aries.common.util.DensityUtil;
import com.aries.common.widget.decoration.SpaceTopItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.module.schedule.adapter.ScheduleListAdapter;
import com.cyvano.aries.module.schedule.bean.CalendarListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScheduleListFragment extends BaseListFragment<ScheduleListAdapter.ScheduleListBean> {

    @Override
    protected BaseQuickAdapter<ScheduleListAdapter.ScheduleListBean, ? extends BaseViewHolder> createAdapter() {
        return new ScheduleListAdapter();
    }

    @Override
    protected boolean setLazyMode() {
        return false;
    }

    @Override
    public void initView() {
        // Sets a grey background, 13 dp side padding and 15 dp of space above each item.
        mRecyclerView.setBackgroundColor(Color.parseColor("#ECECEC"));
        int spacing = DensityUtil.dip2px(13);
        mRecyclerView.setPadding(spacing,0,spacing,0);
        mRecyclerView.addItemDecoration(new SpaceTopItemDecoration(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(15)));
        // Starts with no data until setNewData is called.
        fillLoadData(null);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // Dismisses the loading dialog right after the base refresh runs.
        dismissLoadingDialog();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    public void setNewData(Map<String, List<CalendarListBean.CalendarInfoBean>> result) {
        if (result == null || result.size() == 0) {
            fillLoadData(null);
            return;
        }
        List<ScheduleListAdapter.ScheduleListBean> list = new ArrayList<>();
        // Group order follows the map's iteration order, so a HashMap gives no date order.
        for (Map.Entry<String, List<CalendarListBean.CalendarInfoBean>> entry : result.entrySet()) {
            ScheduleListAdapter.ScheduleListBean bean = new ScheduleListAdapter.ScheduleListBean();
            bean.time = entry.getKey();
            bean.list = entry.getValue();
            list.add(bean);
        }
        fillLoadData(list);
    }


}
