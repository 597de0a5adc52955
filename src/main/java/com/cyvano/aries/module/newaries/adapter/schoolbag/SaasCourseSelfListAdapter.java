package com.cyvano.aries.module.newaries.adapter.schoolbag;

import com.aries.common.bean.JoinSaasCourseListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

import java.util.List;

public class SaasCourseSelfListAdapter extends BaseQuickAdapter<JoinSaasCourseListBean.SaasSelfCourse, BaseViewHolder> {
    public SaasCourseSelfListAdapter(List<JoinSaasCourseListBean.SaasSelfCourse> data) {
        super(R.layout.item_course_select_bottom_dialog_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinSaasCourseListBean.SaasSelfCourse item) {
        // The id comes from com.dordenex.college.R, so the inflated layout must contain a view with
        // that id for the course name to be set.
        helper.setText(com.dordenex.college.R.id.tv_course_name, item.courseName);
    }
}
