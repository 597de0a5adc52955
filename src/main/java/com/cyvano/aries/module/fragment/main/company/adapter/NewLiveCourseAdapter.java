/*
 * Binds live-course rows and allows opening a live session only after a server check. convert
 * fills in the title, the teacher, the planned start–end time and the cover, then picks a status
 * layout from liveStatus and havePlayback. A row click posts a click record through
 * checkClickItemStatus. Only a reply whose clickEvent is 0 opens the live screen through LiveUtil;
 * otherwise the reply message is toasted. setCompanyId should be called before any click, because
 * the company id goes both into the request and into the live screen.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.bean.LiveCourseBean;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.live.bean.ClickBean;
import com.cyvano.aries.module.live.util.LiveUtil;
import com.cyvano.aries.service.Host;
import com.cyvano.aries.utils.TimeUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.List;
import java.util.TreeMap;

public class NewLiveCourseAdapter extends BaseQuickAdapter<LiveCourseBean, BaseViewHolder> {
    public Context context;
    /**
     * Passed unchanged to the live screen on every successful click, and fixed for the adapter's
     * lifetime.
     */
    private int sectionId;
    private String companyId;

    public NewLiveCourseAdapter(Context context, List<LiveCourseBean> list, int sectionId) {
        super(R.layout.common_course_inner_item, list);
        this.context = context;
        this.sectionId = sectionId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveCourseBean item) {
        helper.setText(R.id.tv_title, item.liveTaskOpenDto.liveName);//课名
        helper.setText(R.id.tv_time, item.liveTaskOpenDto.teacherUserName);//讲师名
        helper.setVisible(R.id.tv_location, true);
        helper.setText(R.id.tv_location, TimeUtils.formatPhotoDate7(item.liveTaskOpenDto.planStartTime)+"-"+TimeUtils.formatPhotoDate5(item.liveTaskOpenDto.planEndTime));
        // Four cases are handled. Status 0 shows the upcoming badge with the start date, and 1
        // shows the live badge. Status 2 with havePlayback 1 shows the replay label, and any other
        // 2 shows the ended label. Any other status sets none of these views, so a recycled row
        // keeps what it last showed.
        if (item.liveTaskOpenDto.liveStatus == 0) {
            helper.setVisible(R.id.yugao, false);
            helper.setVisible(R.id.rl_living_status,true);
            helper.setText(R.id.id_live_status, "预告");
            // Rows are recycled, so the background removed for a live row is restored here from
            // the copy kept in the view's tag under its own id; with no tag yet, the layout's
            // background is left as it is.
            RelativeLayout relativeLayout0 = helper.getView(R.id.rl_living_status);
            if (relativeLayout0.getTag(R.id.rl_living_status) != null) {
                relativeLayout0.setBackground((Drawable) relativeLayout0.getTag(R.id.rl_living_status));
            }
            helper.setBackgroundRes(R.id.id_live_status, R.drawable.shape_blue_12);
            helper.setText(R.id.id_watch_num, TimeUtils.formatPhotoDate2(item.liveTaskOpenDto.planStartTime));
        } else if (item.liveTaskOpenDto.liveStatus == 1) {//直播中状态
            helper.setVisible(R.id.rl_living_status,true);
            helper.setVisible(R.id.yugao,false);
            helper.setText(R.id.id_live_status, "直播中");
            helper.setBackgroundRes(R.id.id_live_status, R.drawable.shape_28d9a1_12);
            RelativeLayout relativeLayout1= helper.getView(R.id.rl_living_status);
            // The original background is stored only once, so a second live binding cannot
            // overwrite it with the null background set below.
            if (relativeLayout1.getTag(R.id.rl_living_status) == null) {
                relativeLayout1.setTag(R.id.rl_living_status, relativeLayout1.getBackground());
            }
            relativeLayout1.setBackground(null);
        } else if (item.liveTaskOpenDto.liveStatus == 2 && item.liveTaskOpenDto.havePlayback == 1) {
            // Finished rows hide the status layout and show the gray label instead, so they need
            // no background restore.
            helper.setVisible(R.id.yugao, true);
            helper.setText(R.id.yugao, "回放");
            helper.setBackgroundRes(R.id.yugao, R.drawable.shape_gray_12);
            helper.setVisible(R.id.rl_living_status,false);
        } else if (item.liveTaskOpenDto.liveStatus == 2) {
            helper.setVisible(R.id.yugao, true);
            helper.setText(R.id.yugao, "已结束");
            helper.setBackgroundRes(R.id.yugao, R.drawable.shape_gray_12);
            helper.setVisible(R.id.rl_living_status,false);
        }

        ImageView imageView = helper.getView(R.id.iv_logo);
        ViewUtils.intoListIv(item.liveTaskOpenDto.liveCover, imageView);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkClickItemStatus(item.liveId + "", item.columnId, item.liveTaskOpenDto);
            }
        });
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * Sends a click record with actionType "9" for the clicked live id; the TreeMap keeps the
     * parameters ordered by key. actionId comes from the bean's liveId, while the launched screen
     * uses the nested liveTaskOpenDto liveId.
     */
    public void checkClickItemStatus(String actionId, int columnId, LiveCourseBean.LiveTaskOpenDtoBean liveTaskOpenDtoBean) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uid", UserManager.getInstance().getUid() + "");
        // String concatenation turns a companyId that was never set into the text "null".
        params.put("companyId", companyId + "");
        params.put("platform", "1");
        params.put("actionType", "9");

        params.put("actionId", actionId + "");
        AbleClient.execute(AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getListarea(params), new PureJsonSubscriber<BaseEntity<ClickBean>>() {
            @Override
            public void onSuccess(BaseEntity<ClickBean> data) {
                if (data.getRt() != null) {
                    // clickEvent 0 is the only value that opens the live screen; any other value
                    // shows the message the server supplied.
                    if (data.getRt().clickEvent == 0) {
                        LiveUtil.getInstance().startLiveActivtyWithColumn(mContext, liveTaskOpenDtoBean.liveId + "", columnId, sectionId, false, false, companyId);

                    } else {
                        Toast.makeText(mContext, data.getRt().msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    onError(data == null ? "null" : data.msg);
                }
            }

            @Override
            public void onError(String emsg) {
                // Also reached from onSuccess when the reply has no rt, carrying the reply's msg.
                Toast.makeText(mContext, emsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
