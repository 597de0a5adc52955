/*
 * Binds daily course items: a title with icons, the course introduction in the time slot, the
 * formatted video duration and a cover loaded with Glide. A tap opens DailyCourseStudyActivity
 * directly, passing the course id and the companyId stored through setCompanyId. If setCompanyId
 * was never called, that id is null. checkClickItemStatus is a separate path: it sends a
 * click-check request and opens the same activity only when the server answers with clickEvent 0.
 * Any other answer shows the server's message in a toast.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyDiailyCourse;
import com.cyvano.aries.module.fragment.main.company.daily.DailyCourseStudyActivity;
import com.cyvano.aries.module.live.bean.ClickBean;
import com.cyvano.aries.module.newaries.utils.ImagesTitleTextview;
import com.cyvano.aries.service.Host;
import com.cyvano.aries.utils.TimeUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CommonCourseAdapter extends BaseQuickAdapter<CompanyDiailyCourse.CompanyDiailyCourseItem, BaseViewHolder> {

    public Context context;
    public String companyId;

    public CommonCourseAdapter(Context context, List<CompanyDiailyCourse.CompanyDiailyCourseItem> data) {
        super(R.layout.common_course_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CompanyDiailyCourse.CompanyDiailyCourseItem item) {
        ImagesTitleTextview title = helper.getView(R.id.tv_title);
        // item.tmCourseOpenDto is dereferenced here and again for the intro, the cover and the
        // click target.
        title.showIcons(item.icons, item.tmCourseOpenDto.courseName);
        helper.setText(R.id.tv_time, item.tmCourseOpenDto.courseIntroduce);

        // Forced visible on each bind so a recycled holder always shows the duration slot.
        helper.setVisible(R.id.video_time, true);
        helper.setText(R.id.video_time, TimeUtils.formatTime(item.videoDuration, false));

        ImageView cover = helper.getView(R.id.iv_logo);
        Glide.with(context)
                .load(item.tmCourseOpenDto.acrossCourseImage)
                .into(cover);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转课程页面
                DailyCourseStudyActivity.startAction(mContext, item.tmCourseOpenDto.courseId, companyId);
            }
        });
    }

    /**
     * Stored for both the direct tap navigation and the companyId request parameter.
     */
    public void setCompanyId(String mSaasCompanyId) {
        this.companyId = mSaasCompanyId;
    }

    /**
     * check 点击行为
     */
    public void checkClickItemStatus(String actionId,
                                         String courseId) {
        // TreeMap keeps the parameters sorted by key: actionId, actionType, companyId, platform,
        // uid.
        Map<String, String> map = new TreeMap<>();
        map.put("uid", "" + UserManager.getInstance().getUid());
        // String concatenation turns an unset companyId into the text "null".
        map.put("companyId", "" + this.companyId);
        map.put("platform", "1");
        // actionType "3" marks this as a course click. Company2BCourseAdapter sends "6" for its
        // check.
        map.put("actionType", "3");
        map.put("actionId", "" + actionId);
        // Builds a CompanySaasApi client for Host.API_ORG and IPHost.OPEN_NET_CORE, then runs
        // getListarea with the map. The result is delivered to the subscriber below.
        AbleClient.execute(AbleClient.getInstance(Host.API_ORG,"", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class)
                .getListarea(map), new PureJsonSubscriber<BaseEntity<ClickBean>>() {
            @Override
            public void onSuccess(BaseEntity<ClickBean> data) {
                // A clickEvent of 0 allows opening the course. Any other value shows the server's
                // msg in a toast. A null rt goes to onError, which shows the error in a toast.
                if (data.getRt() != null) {
                if (data.getRt().clickEvent == 0) {
                    DailyCourseStudyActivity.startAction(mContext, courseId, companyId);
                } else {
                    Toast.makeText(mContext, data.getRt().msg, Toast.LENGTH_SHORT).show();
                }
                } else {
                    onError(data == null ? "null" : data.msg);
                }
            }

            @Override
            public void onError(String emsg) {
                // Reached both on request failure and from onSuccess when the response has no rt,
                // so every failure shows as a toast.
                Toast.makeText(mContext, emsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
