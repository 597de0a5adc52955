/*
 * Binds course rows: Glide loads the vertical cover, and the name, introduction, joined teacher
 * names and a learner count are set as text. Tapping tv_latest opens the course study screen for
 * the item's courseId, passed as a string. The Context given to the constructor is used both for
 * image loading and for starting that screen.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.aries.common.bean.TeacherListBean;
import com.aries.common.manager.AManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.study.mvp.GongshengBean;

import java.util.List;

public class GongshengExcellentVideoAdapter extends BaseQuickAdapter<GongshengBean.Bean, BaseViewHolder> {
    /**
     * Held separately from the adapter's own context because Glide and AManager both receive this
     * one.
     */
    Context context;


    public GongshengExcellentVideoAdapter(List<GongshengBean.Bean> data, Context context) {
        super(R.layout.adapter_gongsheng_excellent_video_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GongshengBean.Bean item) {

        Glide.with(context).load(item.verticalCourseImage).into((ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.courseName);
        helper.setText(R.id.name_intruduction, item.courseIntroduce);
        helper.setText(R.id.tv_except_period, getTeachersName(item.listTeacher));
        // A count of 0 clears the count text view.
        if (item.studiedStudentCount != 0)
            helper.setText(R.id.tv_wc_num, item.studiedStudentCount+"人正在学习");
        else
            helper.setText(R.id.tv_wc_num, "");

        helper.getView(R.id.tv_latest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // courseId + "" turns the id into the string form that startCourseStudyActivity
                // takes, so 42 becomes "42".
                AManager.getInstance().startCourseStudyActivity(context, item.courseId + "");
            }
        });
    }

    /**
     * Joins teacher names with "、" between them and no separator before the first. For the names
     * A, B and C the result is "A、B、C", one name gives just that name, and an empty list gives "".
     * The list must not be null because size() is called on it.
     */
    public String getTeachersName(List<TeacherListBean.BestTeacherBean> listBeans) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < listBeans.size(); i++) {
            if (i != 0)
                buffer.append("、");
            buffer.append(listBeans.get(i).teacherName);
        }
        return buffer.toString();

    }
}
