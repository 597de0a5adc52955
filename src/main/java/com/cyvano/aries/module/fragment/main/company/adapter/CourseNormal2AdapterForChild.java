/*
 * Lists enterprise course items using the flat fields on each item. Each row shows the course
 * name, the teacher text, a lessons/students line and a cover. Both the teacher text and the click
 * action depend on the type fixed in the constructor. Type 1 and type 2 open a study screen, and
 * every other type hands the row position to a callback set through setOnClickListener.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.content.Context;
import android.view.View;

import com.aries.common.bean.TeacherListBean;
import com.aries.common.manager.AManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.bean.EpCourse;

import java.util.List;

public class CourseNormal2AdapterForChild extends BaseQuickAdapter<EpCourse.EpCourseItem, BaseViewHolder> {
    /**
     * Holds the callback for clicks when type is neither 1 nor 2. It is null until
     * setOnClickListener runs.
     */
    OnItemClickCallback onItemClickCallback;
    private Context context;
    private int type;

    /**
     * type is stored once and read on every bind and every click, so one adapter instance serves a
     * single list kind.
     */
    public CourseNormal2AdapterForChild(List data, Context context, int type) {
        super(R.layout.adapter_company_course2_item, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EpCourse.EpCourseItem item) {
        RoundedImageView view = helper.getView(R.id.iv_cover);

        helper.setText(R.id.tv_name, item.courseName);
        // Types 0 and 6 (B2) show the single teacherName. Every other type joins the names in listTeacher.
        helper.setText(R.id.tv_tea_name, this.type==0||this.type==6?item.teacherName:getTeacherNames(item.listTeacher));
        // Unlike the teacher text, this line does not depend on type. For example, videoNum 5 and
        // studiedStudentCount 12 give "5课时 | 学员12人".
        helper.setText(R.id.tv_num,item.videoNum + "课时 | 学员" + item.studiedStudentCount + "人");

        Glide.with(context).load(item.acrossCourseImage).into(view);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing depends on the adapter-wide type, not on any field of the item. Type 1
                // passes true to startCourseStudyActivity, and type 2 opens the company study
                // screen with item.courseId.
                if (type == 1) {
                    AManager.getInstance().startCourseStudyActivity(context, item.courseId,true);
                } else if (type == 2) {
                    AManager.getInstance().startCompanyCourseStudyActivity(context, item.courseId);
                } else {
                    // The position is read when the click happens. onItemClickCallback must
                    // already be set for types other than 1 and 2.
                    onItemClickCallback.onItemClick(helper.getAdapterPosition());
                }
            }
        });

    }

    public void setOnClickListener(OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }

    public interface OnItemClickCallback {
        void onItemClick(int position);
    }

    /**
     * Joins the teacher names with "、", e.g. two teachers "A" and "B" give "A、B". A null list and
     * an empty list both give "".
     */
    public String getTeacherNames(List<TeacherListBean.BestTeacherBean> listTeacher) {
        if (listTeacher == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < listTeacher.size(); i++) {
            if (i != 0) {
                stringBuffer.append("、");
            }
            stringBuffer.append(listTeacher.get(i).teacherName);

        }
        return stringBuffer.toString();
    }
}
