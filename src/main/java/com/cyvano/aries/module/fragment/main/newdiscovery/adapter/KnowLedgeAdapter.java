/*
 * Binds coach and partner cards. diapalyType selects the card form: 0 gives a 166dp card with the
 * role label shown, and any other value gives a 144dp card with the label hidden. roleType 1
 * selects the coach label and icon, and any other value selects the partner ones. Tapping a card
 * opens an HTML page built from the fixed URL prefix, the item id and its roleType.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aries.common.manager.AManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.bean.KnowledgeCoachBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import tv.danmaku.ijk.media.example.util.DisplayUtil;

public class KnowLedgeAdapter extends BaseQuickAdapter<KnowledgeCoachBean.DataItme, BaseViewHolder> {
    /**
     * Used for Glide and for opening the HTML page. The dp conversion uses the adapter's mContext
     * instead.
     */
    public Context context;
    private  static final String URL = "https://h5.example/appH5/knowledgeCoach/page/knowledgeCoach.html?id=";
    /**
     * Defaults to 0, so cards use the tall form until setDiapalyType is called. Rows already on
     * screen only change after they are bound again.
     */
    private int diapalyType;
    public KnowLedgeAdapter(List<KnowledgeCoachBean.DataItme> data,Context content) {
        super(R.layout.item_recommd_learn_coach, data);
        this.context = content;
    }

    /**
     * Only affects rows bound after the call, so the caller must refresh the adapter for the new
     * form to show.
     */
    public void setDiapalyType(int diapalyType) {
        this.diapalyType = diapalyType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final KnowledgeCoachBean.DataItme item) {
        CircleImageView circleImageView=helper.getView(R.id.iv_avatar);
        ConstraintLayout constraintLayout= helper.getView(R.id.constraintLayout);
        TextView tvPosition =helper.getView(R.id.tv_position);
        // If the avatar fails to load, the default avatar image is shown instead.
        Glide.with(context).load(item.avatar).error(R.mipmap.common_ic_default_avatar).into(circleImageView);
        helper.setText(R.id.name, item.name);
        helper.setText(R.id.tv_introduce, item.position);
        // Both branches set the height and the label visibility explicitly, because a recycled
        // holder keeps whatever the previous row set.
        if(diapalyType==0){
            ViewGroup.LayoutParams layoutParams=constraintLayout.getLayoutParams();
            layoutParams.height= DisplayUtil.dip2px(mContext,166);
            constraintLayout.setLayoutParams(layoutParams);
            tvPosition.setVisibility(View.VISIBLE);
            if(item.roleType==1){
                helper.setText(R.id.tv_position,"知识教练");
            }else {
                helper.setText(R.id.tv_position,"合伙人");
            }
        }else {
            tvPosition.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams=constraintLayout.getLayoutParams();
            layoutParams.height= DisplayUtil.dip2px(mContext,144);
            constraintLayout.setLayoutParams(layoutParams);
        }
        // Decided apart from diapalyType, so the role icon shows in both card forms.
        if(item.roleType==1){
            helper.setBackgroundRes(R.id.img_role_logo,R.mipmap.coach_list);
        }else {
            helper.setBackgroundRes(R.id.img_role_logo,R.mipmap.partner_list);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The query string is the id followed by roleType. For id 7 and roleType 1 the
                // link is URL + "7&roleType=1".
                AManager.getInstance().startHtmlActivity(context, URL +item.id+"&roleType="+item.roleType, "", true);


            }
        });


    }

}
