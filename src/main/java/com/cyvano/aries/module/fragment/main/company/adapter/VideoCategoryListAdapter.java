/*
 * Binds daily-course rows with a formatted show date, course name, introduction and cover, and
 * opens the daily study screen on click. The click passes the course id and the current SaaS
 * company id, which is read from UserManager at click time rather than stored in the adapter.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.aries.common.manager.UserManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.bean.DailyCourseBean;
import com.cyvano.aries.module.fragment.main.company.daily.DailyCourseStudyActivity;
import com.cyvano.aries.utils.TimeUtils;

import java.util.List;

public class VideoCategoryListAdapter extends BaseQuickAdapter<DailyCourseBean.DailyCourseItem, BaseViewHolder> {
    Context context;

    public VideoCategoryListAdapter(List<DailyCourseBean.DailyCourseItem> list, Context context) {
        super(R.layout.video_category_item, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DailyCourseBean.DailyCourseItem item) {
        // TimeUtils.formatPhotoDate turns showTime into the date header text.
        helper.setText(R.id.tv_meun_name, TimeUtils.formatPhotoDate(item.showTime));
        helper.setText(R.id.tv_title,item.courseData.courseName);
        helper.setText(R.id.tv_time,item.courseData.courseIntroduce);
        ImageView imageView = helper.getView(R.id.iv_logo);
        // Glide uses the constructor context, while the click handler uses the adapter's mContext.
        Glide.with(context).load(item.courseData.acrossCourseImage).into(imageView);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DailyCourseStudyActivity.startAction(mContext,item.courseData.courseId,UserManager.getInstance().getSaasCompanyId()+"");
            }
        });
    }
}
