/*
 * Binds activity banners into a rounded image view. Tapping a banner starts HtmlActivity with a
 * DiscoveryShareDailyParams under the "share_info" extra, whose shareLink is the item's activityH5
 * page.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.bean.PublicActivityList;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.HtmlActivity;

import java.util.List;

public class LeaderGrowupAdapter extends BaseQuickAdapter<PublicActivityList.PublicActivityBean, BaseViewHolder> {
    /**
     * The same context loads images and starts HtmlActivity, so it must be one that can start an
     * activity.
     */
    private Context context;
    public LeaderGrowupAdapter(List<PublicActivityList.PublicActivityBean> data, Context context) {
        super(R.layout.adapter_leadergrowup_item, data);
       this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PublicActivityList.PublicActivityBean item) {
        RoundedImageView imageView = (RoundedImageView) helper.getView(R.id.picture);
        // The image is loaded only when finish is true. Otherwise the ImageView is cleared.
        if(item.finish){
            Glide.with(context).load(item.activityUrl).into(imageView);
        } else {
            // Loading null is needed so that a recycled view does not keep the banner image of an
            // earlier row.
            Glide.with(context).load((String) null).into(imageView);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HtmlActivity.class);
                // Only shareLink is filled in; every other field keeps the default of a new
                // object.
                DiscoveryShareDailyParams params = new DiscoveryShareDailyParams();
                params.shareLink = item.activityH5;
                intent.putExtra("share_info", params);
                context.startActivity(intent);
            }
        });
    }
}
