/*
 * Binds child course cards from the flat CourseRT fields and opens each course's h5Url in an HTML
 * screen on click, with no server click check. Teacher names are joined with "、", so A and B
 * become "A、B".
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

public class Single2BCourseAdapterForChild extends BaseQuickAdapter<CourseList.RT.CourseRT, BaseViewHolder> {
    private Context context;
    private int type;
    public Single2BCourseAdapterForChild(List list, Context context, int type) {
        super(R.layout.adapter_company_course2_item,list);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseList.RT.CourseRT item) {
        RoundedImageView ivCover=(RoundedImageView)helper.getView(R.id.iv_cover);

        helper.setText(R.id.tv_name, item.courseName);
        helper.setText(R.id.tv_tea_name, getTeacherNames(item.teacherNames));
        // Uses videoNumber directly, with no fallback to videoNum.
        helper.setText(R.id.tv_num, item.videoNumber + "课时 | 学员" + item.studiedStudentCount+ "人");
        Glide.with(context).load(item.acrossCourseImage).into(ivCover);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes false as the last flag, whereas the news list's HTML launches pass true.
                AManager.getInstance().startHtmlActivity(context,item.h5Url,"",false);
            }
        });
    }

    /**
     * teacherNames must be non-null here; an empty list yields "".
     */
    public String getTeacherNames(List<String> list){
        StringBuffer stringBuffer=new StringBuffer();
        for(int i=0;i<list.size();i++){
            if(i!=0){
                stringBuffer.append("、");
            }
            stringBuffer.append(list.get(i));
        }
        return  stringBuffer.toString();
    }


}
