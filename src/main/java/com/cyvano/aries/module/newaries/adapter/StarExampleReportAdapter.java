package com.cyvano.aries.module.newaries.adapter;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.databean.StarExapleReportListData;

public class StarExampleReportAdapter extends BaseQuickAdapter<StarExapleReportListData.StarExapleReportBean, BaseViewHolder> {

    /**
     * Created on first need and reused for every liked row, so the bitmap is decoded at most once
     * per adapter.
     */
    private BitmapDrawable likeDrawable;
    /**
     * The same lazy reuse as likeDrawable, for rows that are not liked.
     */
    private BitmapDrawable unlikeDrawable;

    public StarExampleReportAdapter() {
        super(R.layout.layout_item_statexample_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarExapleReportListData.StarExapleReportBean item) {
        ImageView image = helper.getView(R.id.iv_avatar);
        ViewUtils.intoImageDefault(item.companyLogo, image, R.mipmap.iv_default_company_logo);
        helper.setText(R.id.tv_company_name, item.companyName);
        helper.setText(R.id.tv_class_name, item.className);
        helper.setText(com.necer.R.id.tv_title, item.reportIntro);
        helper.setText(R.id.tv_info, item.copyright);

        ImageView imageType = helper.getView(R.id.iv_file_type);
        ViewUtils.intoListIvHorizontal(item.reportIcon, imageType);

        TextView tvLike = helper.getView(com.dordenex.tcc.R.id.tv_like);
        // A count of zero shows empty text instead of "0", and any other count shows the number,
        // e.g. 12 shows "12".
        tvLike.setText(item.likeCount == 0 ? "" : item.likeCount + "");
        if (item.isLike) {
            if (likeDrawable == null) {
                likeDrawable = new BitmapDrawable(mContext.getResources(), BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_work_like));
                // setCompoundDrawables uses the drawable's bounds as they are, so bounds are set
                // to the intrinsic size; without them the icon would not show.
                likeDrawable.setBounds(0, 0, likeDrawable.getIntrinsicWidth(), likeDrawable.getIntrinsicHeight());
            }
            tvLike.setCompoundDrawables(likeDrawable, null, null, null);
            tvLike.setTextColor(Color.parseColor("#FF740C"));
        } else {
            if (unlikeDrawable == null) {
                unlikeDrawable = new BitmapDrawable(mContext.getResources(), BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_work_unlike));
                unlikeDrawable.setBounds(0, 0, unlikeDrawable.getIntrinsicWidth(), unlikeDrawable.getIntrinsicHeight());
            }
            tvLike.setCompoundDrawables(unlikeDrawable, null, null, null);
            tvLike.setTextColor(Color.parseColor("#BBBBBB"));
        }
        // Registers these child views with the adapter so taps reach its item-child click
        // listener, which tells them apart by id.
        helper.addOnClickListener(com.dordenex.tcc.R.id.tv_like);
        helper.addOnClickListener(R.id.ll_content);
    }
}
