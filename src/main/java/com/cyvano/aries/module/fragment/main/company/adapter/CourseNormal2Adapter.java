/*
 * Lists enterprise course items whose display data sits in a nested courseData object. Each row
 * shows the course name, the teacher, a lessons/students line and a cover. A click on a row routes
 * by the item's courseCategory. Category 1 and category 2 open a study screen through AManager.
 * Any other category goes to a callback that the host registers through setOnClickListener.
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

public class CourseNormal2Adapter extends BaseQuickAdapter<EpCourse.EpCourseItem, BaseViewHolder> {
    /**
     * Receives clicks for rows whose courseCategory is neither 1 nor 2. It stays null until
     * setOnClickListener is called.
     */
    OnItemClickCallback onItemClickCallback;
    private Context context;
    private int type;

    /**
     * data is handed to BaseQuickAdapter as the backing list. context is used both for Glide and
     * for starting study screens.
     */
    public CourseNormal2Adapter(List data, Context context, int type) {
        super(R.layout.adapter_company_course2_item, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EpCourse.EpCourseItem item) {
        RoundedImageView view = helper.getView(R.id.iv_cover);

        helper.setText(R.id.tv_name, item.courseData.courseName);
        helper.setText(R.id.tv_tea_name, item.courseData.teacherName);
        // A videoNumber of 0 falls back to videoNum. For example, videoNumber 0, videoNum 8 and
        // studiedStudentCount 30 give "8课时 | 学员30人".
        helper.setText(R.id.tv_num, (item.courseData.videoNumber == 0 ? item.courseData.videoNum : item.courseData.videoNumber) + "课时 | 学员" + item.courseData.studiedStudentCount + "人");

        Glide.with(context).load(item.courseData.acrossCourseImage).into(view);

        // A new listener replaces the old one on every bind, so a recycled row always acts on its
        // current item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Categories 1 and 2 both navigate with courseData.courseId. Category 1 also
                // passes true to startCourseStudyActivity.
                if (item.courseCategory == 1) {
                    AManager.getInstance().startCourseStudyActivity(context, item.courseData.courseId, true);
                } else if (item.courseCategory == 2) {
                    AManager.getInstance().startCompanyCourseStudyActivity(context, item.courseData.courseId);
                } else {
                    // getAdapterPosition is read at click time, so the callback gets the row's
                    // current position. The callback must be set before such a row is tapped.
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
     * Joins teacher names with "、", e.g. ["A","B","C"] gives "A、B、C". A null list gives "", and an
     * empty list also gives "" because the loop never runs.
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
