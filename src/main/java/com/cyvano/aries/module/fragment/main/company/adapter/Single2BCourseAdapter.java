/*
 * Binds company course cards and, after a server check, routes clicks by course category. convert
 * shows the name, the cover and a second line whose content depends on setBooleanIsFromCompany. A
 * click calls checkClickItemStatus, which posts a click record with actionType "6". A reply with
 * clickEvent 0 runs JumpActivity, and any other reply is toasted. Category 0 goes to the
 * OnSingle2BClickListener, while categories 1 and 2 open study screens directly.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.aries.common.bean.TeacherListBean;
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
import java.util.TreeMap;

public class Single2BCourseAdapter extends BaseQuickAdapter<CourseList.RT.CourseRT, BaseViewHolder> {
    private Context context;
    private int type;

    public void setSingle2BClickListener(OnSingle2BClickListener single2BClickListener) {
        this.single2BClickListener = single2BClickListener;
    }

    /**
     * Optional; while it is unset, category-0 clicks that pass the server check do nothing.
     */
    public OnSingle2BClickListener single2BClickListener;
     /**
      * Lets the host handle category-0 courses; it receives only the course id.
      */
     public interface OnSingle2BClickListener{
           void on2BItemCLick(String courseId);
    }

    public Single2BCourseAdapter(List list, Context context, int type) {
        super(R.layout.adapter_company_course3_item,list);
        this.context = context;
        this.type = type;
    }

    /**
     * When true, the teacher line shows the lesson count in gray and the count line shows only the
     * student number. When false, teacher names fill one line and lessons plus students fill the
     * other.
     */
    boolean isCompanyHome;

    public void setBooleanIsFromCompany(boolean b) {
        isCompanyHome=b;
    }

    /**
     * Sent in the click request; a value that was never set becomes the text "null".
     */
    String companyId;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseList.RT.CourseRT item) {
        RoundedImageView ivCover=(RoundedImageView)helper.getView(R.id.iv_cover);

        helper.setText(R.id.tv_name, item.courseData.courseName);
        if(isCompanyHome){
                    // videoNumber is used unless it is 0; with videoNumber 0 and videoNum 12 the
                    // text reads "12课时".
                    helper.setText(R.id.tv_tea_name, (item.courseData.videoNumber == 0 ? item.courseData.videoNum : item.courseData.videoNumber) + "课时");
                    helper.setText(R.id.tv_num,"学员"+item.courseData.studiedStudentCount+"人");
                    helper.setTextColor(R.id.tv_tea_name,mContext.getResources().getColor(R.color.color_999999));
                }else{
                    // Category 0 carries teacher names as plain strings and other categories carry
                    // teacher beans, so a different joiner is used for each.
                    helper.setText(R.id.tv_tea_name, item.courseCategory==0?getTeaherName2(item.courseData.teacherNames):getTeacherNames(item.courseData.listTeacher));
                    helper.setText(R.id.tv_num, (item.courseData.videoNumber == 0 ? item.courseData.videoNum : item.courseData.videoNumber) + "课时 | 学员" + item.courseData.studiedStudentCount + "人");
                }



        Glide.with(context).load(item.courseData.acrossCourseImage).into(ivCover);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkClickItemStatus(item.courseId, item);
            }
        });
    }

    /**
     * Joins teacher names with "、"; a null or empty list gives "", and names A and B give "A、B".
     */
    public String getTeacherNames(List<TeacherListBean.BestTeacherBean> list) {
        if (list == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i != 0) {
                stringBuffer.append("、");
            }
            stringBuffer.append(list.get(i).teacherName);
        }

        return stringBuffer.toString();
    }
    /**
     * Performs the same join as getTeacherNames, over plain strings.
     */
    public String getTeaherName2(List<String> list) {
        if (list == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i != 0) {
                stringBuffer.append("、");
            }
            stringBuffer.append(list.get(i));
        }

        return stringBuffer.toString();
    }

    /**
     * Categories other than 0, 1 and 2 do nothing.
     */
    public void JumpActivity(CourseList.RT.CourseRT item) {

        if(item.courseCategory==0){
            if(single2BClickListener!=null){
                single2BClickListener.on2BItemCLick(item.courseId);
            }
        }else if(item.courseCategory==1){
            // The true flag is passed only on this category-1 route.
            AManager.getInstance().startCourseStudyActivity(context,item.courseId,true);
        }else if(item.courseCategory==2) {
            AManager.getInstance().startCompanyCourseStudyActivity(context,item.courseId);

        }
    }

    public void checkClickItemStatus(String actionId, CourseList.RT.CourseRT courseRT) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uid", UserManager.getInstance().getUid() + "");
        params.put("companyId", companyId + "");
        params.put("platform", "1");
        params.put("actionType", "6");
        params.put("actionId", actionId + "");
        AbleClient.execute(AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getListarea(params), new PureJsonSubscriber<BaseEntity<ClickBean>>() {
            @Override
            public void onSuccess(BaseEntity<ClickBean> data) {
                if (data.getRt() != null) {
                    // Only clickEvent 0 lets navigation go ahead; any other value shows the
                    // server's message.
                    if (data.getRt().clickEvent == 0) {
                        JumpActivity(courseRT);
                    } else {
                        Toast.makeText(mContext, data.getRt().msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached when the reply has no rt, and passes the reply's msg on to the
                    // toast.
                    onError(data==null?"null":data.msg);
                }
            }

            @Override
            public void onError(String emsg) {
                Toast.makeText(mContext, emsg, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
