/*
 * Renders the icon menu entries and reacts to taps. convert sets each entry's name and loads its
 * icon with Glide, using a fallback drawable chosen by actionId. It also installs a click
 * listener. An entry whose clickEvent is 1 only shows its msg as a long toast. Any other entry
 * goes through swichJumpActivity, which opens ComActivity with the section id held in mSectionId.
 * setSectionId must therefore run before a tap, or the extra is sent as null.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.aries.common.bean.meetcircle.JingangModeBean;
import com.aries.common.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.live.fragment.ComActivity;

import java.util.List;

public class CompanyHeadMeunAdapter extends BaseQuickAdapter<JingangModeBean.JingangItemBean, BaseViewHolder> {
    /**
     * Section id forwarded to ComActivity; stays null until setSectionId is called.
     */
    public String mSectionId;

    public Context context;

    public CompanyHeadMeunAdapter(Context mContext, List<JingangModeBean.JingangItemBean> listItem) {
        super(R.layout.jingang_item, listItem);
        context = mContext;
    }

    public void setSectionId(String mSectionId) {
        this.mSectionId = mSectionId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final JingangModeBean.JingangItemBean item) {
        helper.setText(R.id.name, item.moduleName);
        // Glide shows getDefaoult's drawable while the icon loads and again if loading fails.
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
        ImageView imgView = helper.getView(R.id.iv_company_forum);
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(item.iconUrl)
                .error(getDefaoult(item.actionId))).placeholder(getDefaoult(item.actionId)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imgView);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same clickEvent check is repeated in swichJumpActivity, so a direct call
                // from elsewhere also ends in a toast (a short one there) instead of a launch.
                if (item.clickEvent == 1) {
                    ToastUtils.show(context, item.msg, Toast.LENGTH_LONG);
                } else {
                    swichJumpActivity(item.actionId, item);
                }
            }
        });
    }

    /**
     * Builds an explicit Intent for ComActivity carrying mSectionId under "mSectionId" and the
     * entry's actionId under "type", then starts it from the constructor's context.
     */
    public void swichJumpActivity(int type, JingangModeBean.JingangItemBean item) {
        if (item.clickEvent == 1) {
            Toast.makeText(mContext, item.msg, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setClass(context, ComActivity.class);
            intent.putExtra("mSectionId", mSectionId);
            intent.putExtra("type", item.actionId);
            context.startActivity(intent);
        }
    }

    /**
     * actionId 1 and 2 get their own mipmap; any other value, including 0 or a negative, gets the
     * third.
     */
    public int getDefaoult(int type) {
        if (type == 1) {
            return R.mipmap.playback_work;
        } else if (type == 2) {
            return R.mipmap.playback_note;
        } else {
            return R.mipmap.playback_photo;
        }
    }
}
