/*
 * Binds company course entries and sends every tap through a server click check. Each tap posts to
 * getListarea with actionType "6". When the server answers with clickEvent 0, JumpActivity picks
 * the destination from courseCategory. setCompanyId and setSingle2BClickListener should be called
 * before taps arrive. Otherwise companyId is sent as "null" and category 0 taps go nowhere.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.aries.common.config.IPHost;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.live.bean.ClickBean;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Company2BCourseAdapter extends BaseQuickAdapter<CourseList.RT.CourseRT, BaseViewHolder> {
    String companyId;
    private Context context;
    /**
     * Used only by JumpActivity for category 0 courses; its type comes from Single2BCourseAdapter.
     */
    public Single2BCourseAdapter.OnSingle2BClickListener single2BClickListener;

    public void setSingle2BClickListener(Single2BCourseAdapter.OnSingle2BClickListener single2BClickListener) {
        this.single2BClickListener = single2BClickListener;
    }

    public Company2BCourseAdapter(List<CourseList.RT.CourseRT> data, Context context) {
        super(R.layout.adapter_company_course_item, data);
        this.context = context;
    }

    public void setCompanyId(String companyId){
        this.companyId = companyId;
    }

    /**
     * Reports the data list size alone instead of the base adapter's own count.
     */
    @Override
    public int getItemCount() {

        return getData().size();
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseList.RT.CourseRT item) {
        RoundedImageView course_cover=helper.getView(R.id.img_course_cover);
        helper.setText(R.id.tv_course_name,item.courseData.courseName);
        // A videoNumber of 0 falls back to videoNum. For example, videoNumber 0, videoNum 12 and
        // 30 students give "12课时 | 学员30人".
        helper.setText(R.id.tv_time_people,(item.courseData.videoNumber == 0 ? item.courseData.videoNum : item.courseData.videoNumber)+ "课时 | 学员"+item.courseData.studiedStudentCount+"人");
        Glide.with(context)
                .load(item.courseData.acrossCourseImage)
                .into(course_cover);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item.courseId is the actionId of the check; the whole item is kept for the jump
                // after approval.
                checkClickItemStatus(item.courseId, item);
            }
        });

    }

    /**
     * Category 0 is handed to the listener, 1 opens course study, 2 opens company course study,
     * and any other value does nothing.
     */
    public void JumpActivity(CourseList.RT.CourseRT item){
        if(item.courseCategory==0){
            if(single2BClickListener!=null){
                single2BClickListener.on2BItemCLick(item.courseId);
            }
        }else if(item.courseCategory==1){
            //2C
            AManager.getInstance().startCourseStudyActivity(context,item.courseId,true);
        }else if(item.courseCategory==2){
            //CK
            AManager.getInstance().startCompanyCourseStudyActivity(context,item.courseId);
        }
    }

    public interface OnSingle2BClickListener {
        void on2BItemCLick(String courseIdString);
    }

    /**
     * check 点击行为
     */
    public void checkClickItemStatus(String actionId,
                                         CourseList.RT.CourseRT item) {
        // TreeMap keeps the parameters sorted by key; the companyId concatenation yields "null"
        // when it is unset.
        Map<String, String> map = new TreeMap<>();
        map.put("uid", "" + UserManager.getInstance().getUid());
        map.put("companyId", "" + this.companyId);
        map.put("platform", "1");
        // actionType "6" marks this as a company course click, where CommonCourseAdapter sends
        // "3".
        map.put("actionType", "6");
        map.put("actionId", "" + actionId);
        AbleClient.execute(AbleClient.getInstance(Host.API_ORG,"", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class)
                .getListarea(map), new PureJsonSubscriber<BaseEntity<ClickBean>>() {
            @Override
            public void onSuccess(BaseEntity<ClickBean> data) {
                // clickEvent 0 allows the jump; any other value shows the server's msg. A null rt
                // ends in onError, which shows the message.
                if (data.getRt() != null) {
                    if (data.getRt().clickEvent == 0) {
                        JumpActivity(item);
                    } else {
                        Toast.makeText(mContext, data.getRt().msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A missing rt is routed into onError so it ends in the same toast as a failed
                    // request.
                    onError(data == null ? "null" : data.msg);
                }
            }

            @Override
            public void onError(String emsg) {
                Toast.makeText(mContext, emsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
