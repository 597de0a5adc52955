/*
 * Binds coach and partner cards: name, avatar loaded with Glide, up to two role labels parsed from
 * roleName, a role logo, position and remark, and a teaching count shown only when non-zero.
 * Tapping a card opens an in-app HTML page whose address is the base URL plus the item's id and
 * roleType. The context passed to the constructor serves both the image load and the page launch.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.aries.common.manager.AManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.bean.KnowledgeCoachBean;

import java.util.List;

public class CoachListAdapter extends BaseQuickAdapter<KnowledgeCoachBean.DataItme, BaseViewHolder> {
    /**
     * Base address of the detail page; the item id and roleType query parameter are appended on
     * click.
     */
    private static final String URL = "https://coach.example/appH5/knowledgeCoach/page/knowledgeCoach.html?id=";

    private String displayTYpe;

    /**
     * Used for Glide and for starting the HTML activity, so it must stay valid while rows are
     * bound.
     */
    public Context context;

    public CoachListAdapter(Context context, List<KnowledgeCoachBean.DataItme> data) {
        super(R.layout.adapter_recommend_coach_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final KnowledgeCoachBean.DataItme item) {
        helper.setText(R.id.tv_title, item.name);
        ImageView imageView = (ImageView) helper.getView(R.id.iv_logo);
        Glide.with(context).load(item.avatar).into(imageView);
        //姓名后的role属性以逗号分割
        if (item.roleName != null) {
            // The -1 limit keeps trailing empty parts, so a value containing a comma always yields
            // at least two elements; "Coach," gives "Coach" and "", and "A,B,C" shows only A and
            // B.
            if (item.roleName.contains(",")) {
                String[] strings = item.roleName.split(",", -1);
                helper.setText(R.id.tv_rolename1, strings[0]);
                helper.setText(R.id.tv_rolename2, strings[1]);
                helper.setVisible(R.id.tv_rolename1, true);
                helper.setVisible(R.id.tv_rolename2, true);
            } else {
                // A single role fills the first label and hides the second, which a recycled row
                // may have shown.
                helper.setText(R.id.tv_rolename1, item.roleName);
                helper.setVisible(R.id.tv_rolename1, true);
                helper.setVisible(R.id.tv_rolename2, false);
            }

        } else {
            // With no roleName both labels are hidden, not just emptied.
            helper.setVisible(R.id.tv_rolename1, false);
            helper.setVisible(R.id.tv_rolename2, false);
        }
        // roleType 1 selects the coach logo; every other value selects the partner logo.
        if (item.roleType == 1) {
            helper.setBackgroundRes(R.id.img_role_logo,R.mipmap.coach_list);
        } else {
            helper.setBackgroundRes(R.id.img_role_logo,R.mipmap.partner_list);
        }
        helper.setText(R.id.tv_time, item.position);
        helper.setText(R.id.tv_location, item.remark);
        // Example: a count of 0 hides the number and its label, while 5 shows "5" beside it.
        if (item.knowledgeCoachTeachingNum == 0) {
            helper.setVisible(R.id.tv_teach_num, false);
            helper.setVisible(R.id.tv_num_depency, false);
        } else {
            helper.setVisible(R.id.tv_teach_num, true);
            helper.setVisible(R.id.tv_num_depency, true);
            helper.setText(R.id.tv_teach_num, "" + item.knowledgeCoachTeachingNum);
        }

        //点击item跳h5链接
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            // Set on every bind, replacing the listener from a previous item on the recycled view;
            // for id 12 and roleType 2 it opens the base URL followed by "12&roleType=2".
            @Override
            public void onClick(View v) {
                AManager.getInstance().startHtmlActivity(context, URL + item.id + "&roleType=" + item.roleType, "", true);
            }
        });
    }
}
