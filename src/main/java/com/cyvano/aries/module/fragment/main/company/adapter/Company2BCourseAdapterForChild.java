/*
 * Child-page variant of the company course list. It reads name, lesson count, student count and
 * cover straight from CourseRT instead of its courseData. The list is capped so at most four cells
 * appear. A tap opens the item's h5Url in the HTML activity with an empty title, without any
 * server click check.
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
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;

import java.util.List;

public class Company2BCourseAdapterForChild extends BaseQuickAdapter<CourseList.RT.CourseRT, BaseViewHolder> {

    private Context context;

    public Company2BCourseAdapterForChild(List<CourseList.RT.CourseRT> data, Context context) {
        super(R.layout.adapter_company_course_item, data);
        this.context = context;
    }

    /**
     * 4 rows when there are at least 4 items, otherwise at most 2. With 3 items, the third
     * is not shown.
     */
    @Override
    public int getItemCount() {
        // Worked counts: 10 items give 4, 4 give 4, 3 give 2, 1 gives 1 and 0 gives 0.
        if (getData().size() >=4){
            return 4 ;
        }
        if (getData().size() == 3){

        }
        return Math.min(getData().size(), 2);

    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseList.RT.CourseRT item) {
        RoundedImageView course_cover=helper.getView(R.id.img_course_cover);
        helper.setText(R.id.tv_course_name,item.courseName);
        // For example, videoNumber 8 and 25 students produce "8课时 | 学员25人".
        helper.setText(R.id.tv_time_people,item.videoNumber +"课时 | 学员"+item.studiedStudentCount+"人");
        Glide.with(context)
                .load(item.acrossCourseImage)
                .into(course_cover);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AManager.getInstance().startHtmlActivity(context,item.h5Url,"",false);
            }
        });
    }


}
