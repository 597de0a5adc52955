/*
 * Shows a short preview of enterprise courses, at most four rows, reading the flat fields on each
 * item. getItemCount caps the visible rows while getData keeps every item. A click opens a study
 * screen only when the constructor type is 1 or 2.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.content.Context;
import android.view.View;

import com.aries.common.manager.AManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.bean.EpCourse;

import java.util.List;

public class CourseNormalAdapterForChild extends BaseQuickAdapter<EpCourse.EpCourseItem, BaseViewHolder> {
    private Context context;
    private int type;

    public CourseNormalAdapterForChild(List data, Context context, int type) {
        super(R.layout.adapter_company_course_item, data);
        this.context = context;
        this.type = type;
    }

    /**
     * At 4 or more items exactly 4 rows show. Below 4 the count is 2, or fewer when the data
     * holds fewer items.
     */
    @Override
    public int getItemCount() {
        if (getData().size() >= 4) {
            return 4;
        } else {
            if (getData().size() == 3) {
            }

            // Worked cases: 3 items gives min(3,2) = 2, 2 items gives 2 and 0 items gives 0. Items
            // past the cap are never bound.
            return Math.min(getData().size(), 2);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final EpCourse.EpCourseItem item) {

        RoundedImageView view = helper.getView(R.id.img_course_cover);

        helper.setText(R.id.tv_course_name, item.courseName);
        // For example, videoNum 4 and studiedStudentCount 9 give "4课时 | 学员9人".
        helper.setText(R.id.tv_time_people, item.videoNum + "课时 | 学员" + item.studiedStudentCount + "人");

        Glide.with(context).load(item.acrossCourseImage).into(view);

        // The listener is set for every type, but only types 1 and 2 act on the click. Any other
        // type ignores it.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    // Type 1 also passes true to startCourseStudyActivity, and type 2 opens the
                    // company study screen. Both use item.courseId.
                    AManager.getInstance().startCourseStudyActivity(context, item.courseId,true);
                } else if(type ==2) {
                    AManager.getInstance().startCompanyCourseStudyActivity(context, item.courseId);
                }
            }
        });
    }
}
