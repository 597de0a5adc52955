/*
 * Shows one row per course category, with the category name, a horizontal strip of its courses and
 * a more link. Each bind builds a CourseFlagAdapter from that item's courseList for the strip. A
 * tap on a tile opens the study screen for that course, and the more link opens the full course
 * list for the category.
 */
package com.cyvano.aries.module.study.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.CourseFlagListBean;
import com.aries.common.manager.AManager;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

public class CourseFlagListAdapter extends BaseQuickAdapter<CourseFlagListBean.CourseFlag, BaseViewHolder> {
    public CourseFlagListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseFlagListBean.CourseFlag item) {
        if (item != null) {
            helper.setText(R.id.tv_flag_name, ViewUtils.getContent(item.flagName));
            RecyclerView recyclerView = helper.getView(R.id.my_recycler);
            // A fresh adapter and horizontal layout manager are set on every bind, replacing
            // whatever a recycled row still held from another category.
            CourseFlagAdapter courseFlagAdapter = new CourseFlagAdapter(R.layout.adapter_course_grid_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            courseFlagAdapter.setNewData(item.courseList);
            recyclerView.setAdapter(courseFlagAdapter);
            helper.getView(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AManager.getInstance().startCourseListActivity(mContext, "1", item.id, item.flagName);
                }
            });

            courseFlagAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the same courseList handed to the inner adapter above, so
                    // it lines up with the captured item's courses.
                    AManager.getInstance().startCourseStudyActivity(mContext, item.courseList.get(position).courseId);
                }
            });
        }
    }
}
