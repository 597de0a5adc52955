/*
 * Binds a card for each company study class in three parts. The header shows the logo, class name
 * and company name. A progress section shows the watch percent, classmate count and a row of
 * avatars, and it appears only when the student count is above zero. The leader section picks a
 * layout by leader count: nothing for none, an inline avatar and name for one, and a horizontal
 * list driven by ClassLeaderAdapter for two or more. Avatar taps in the leader section open the
 * user's home page.
 */
package com.cyvano.aries.module.classes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.decoration.SpacesItemDecoration;
import com.aries.common.manager.AManager;
import com.aries.common.widget.CircleImageView;
import com.aries.common.widget.LinearCircleView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.bean.ClassCompanyInfo;
import com.cyvano.aries.module.classes.bean.CompanyStudyInfo;
import com.cyvano.aries.module.classes.bean.CourseLeader;
import com.cyvano.aries.module.classes.bean.ProgressInfo;

import java.util.ArrayList;

import org.xutils.common.util.DensityUtil;

public class CompanyStudyClassAdapter extends BaseQuickAdapter<ClassCompanyInfo, BaseViewHolder> {

    public CompanyStudyClassAdapter() {
        super(R.layout.item_company_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassCompanyInfo item) {
        CompanyStudyInfo.CompanyStudy studyClassInfo = item.getCompanyStudy();

        CircleImageView ivLogo = helper.getView(R.id.iv_logo);
        // With no company info, the logo and both titles are not touched.
        if (studyClassInfo != null) {
            // The bundled logo shows as a placeholder while the logo URL loads.
            Glide.with(mContext)
                    .load(studyClassInfo.logo).dontAnimate()    //图片地址
                    .placeholder(R.mipmap.logo)   //预占位
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(ivLogo);

            //设置标题
            TextView tvTitle = helper.getView(com.necer.R.id.tv_title);
            tvTitle.setText(studyClassInfo.className);

            TextView tvSubTitle = helper.getView(com.necer.R.id.tv_content);
            tvSubTitle.setText(studyClassInfo.companyName);

        }

        //学习进度相关显示
        RelativeLayout rlStudyProgress = helper.getView(R.id.rl_study_progress);
        ProgressBar idStudyProgress = helper.getView(R.id.id_study_progress);
        LinearCircleView llAvatarContainer = helper.getView(R.id.ll_avatar_container);
        ProgressInfo.Progress progressInfo = item.getProgress();
        TextView idClassmateNum = helper.getView(R.id.id_classmate_num);

        // A missing progress object counts as zero students.
        int userCount = progressInfo == null ? 0 : progressInfo.getStudentCount();
        // With no students, all progress views are hidden. The leader section below is still
        // bound.
        if (userCount == 0) {
//无人学习
            rlStudyProgress.setVisibility(View.GONE);
            idStudyProgress.setVisibility(View.GONE);
            llAvatarContainer.setVisibility(View.GONE);
            idClassmateNum.setVisibility(View.GONE);
        } else {
            rlStudyProgress.setVisibility(View.VISIBLE);
            idStudyProgress.setVisibility(View.VISIBLE);
            llAvatarContainer.setVisibility(View.VISIBLE);
            idClassmateNum.setVisibility(View.VISIBLE);

            //学习进度
            int percentNum = getProgressNum(progressInfo);
            TextView idProgressPercent = helper.getView(R.id.id_progress_percent);
            idStudyProgress.setProgress(percentNum);
            idProgressPercent.setText(String.valueOf(percentNum));

            //同学人数
            idClassmateNum.setText(String.format(idClassmateNum.getResources().getString(R.string.classmate_num_contains), userCount));

            //同学头像显示
            ArrayList<String> userImages = item.getUserImages();
            // The avatar row is shown again or hidden here by the image list itself, since a class
            // can have students but no images.
            if (userImages != null && userImages.size() > 0) {
                llAvatarContainer.setVisibility(View.VISIBLE);
                // At most five avatars are passed as the shown count: eight images give 5, three
                // give 3. The full student count is passed as well.
                llAvatarContainer.setData(userImages, 25, progressInfo.getStudentCount(), userImages.size() > 5 ? 5 : userImages.size(), llAvatarContainer.getResources().getColor(R.color.color_user_head_border));
            } else {
                llAvatarContainer.setVisibility(View.GONE);
            }
        }

        //班级负责人显示
        LinearLayout llSingleLeader = helper.getView(R.id.ll_single_leader);
        RecyclerView rvClassTeacher = helper.getView(R.id.rv_class_leader);
        ArrayList<CourseLeader.UserInfos> leadUserInfo = item.getLeadUserInfo();
        if (leadUserInfo == null || leadUserInfo.size() == 0) {
            llSingleLeader.setVisibility(View.GONE);
            rvClassTeacher.setVisibility(View.GONE);
        } else if (leadUserInfo.size() == 1) {
            CourseLeader.UserInfos infos = leadUserInfo.get(0);
            llSingleLeader.setVisibility(View.VISIBLE);
            rvClassTeacher.setVisibility(View.GONE);
            ImageView ivSingleClassLeader = helper.getView(R.id.iv_single_user_avatar);
            // Uses the clicked view's context to open the single leader's home page.
            ivSingleClassLeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AManager.getInstance().startUserHomePage(v.getContext(), infos.getUserId());
                }
            });
            TextView tvSingleClassName = helper.getView(R.id.tv_single_user_name);
            // Shows the default avatar while the leader's image loads.
            Glide.with(mContext)
                    .load(infos.getUserAvatar())
                    .dontAnimate()
                    .placeholder(R.mipmap.common_ic_default_avatar)   //预占位
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(ivSingleClassLeader);
            tvSingleClassName.setText(infos.getUserName());

        } else {
            llSingleLeader.setVisibility(View.GONE);
            rvClassTeacher.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(rvClassTeacher.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvClassTeacher.setLayoutManager(manager);
            // Every leader is tagged as monitor, so ClassLeaderAdapter gives each the monitor
            // badge and text; this changes the item's own beans.
            for (CourseLeader.UserInfos userInfos : leadUserInfo) {
                userInfos.setType(CourseLeader.UserInfos.TYPE_MONITOR);
            }
            // A new adapter is made on each bind, so a recycled card always shows the current
            // leaders.
            ClassLeaderAdapter classTeacherAdapter = new ClassLeaderAdapter(R.layout.adapter_company_class_leader_item, leadUserInfo);
            classTeacherAdapter.setOnClickHead(new ClassLeaderAdapter.OnClickHead() {
                @Override
                public void onClick(String useId) {
                    AManager.getInstance().startUserHomePage(rvClassTeacher.getContext(), useId);
                }
            });
            rvClassTeacher.setAdapter(classTeacherAdapter);
            // Decorations stack on a RecyclerView, so the check keeps a recycled card from gaining
            // another 15 dp of spacing on every bind.
            if (rvClassTeacher.getItemDecorationCount() == 0) {
                rvClassTeacher.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(15), 0));
            }
        }
    }

    /**
     * Strips every percent sign and parses the rest as an integer. A null object, a null string,
     * or text that is not a whole number gives 0; for example, "75%" gives 75 and "75.5%" gives 0.
     */
    private int getProgressNum(ProgressInfo.Progress percentNum) {
        if (percentNum == null) {
            return 0;
        } else {
            String watchPercent = percentNum.getWatchPercent();
            if (watchPercent == null) {
                return 0;
            } else {
                try {
                    return Integer.parseInt(watchPercent.replace("%", ""));
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
    }
}
