/*
 * Binds news rows (cover, title and creation time) and opens each item in an HTML screen on click.
 * Images load through Glide with a default placeholder, and missing text fields are cleared rather
 * than left over from a recycled row. The detail URL is built from the static base plus the
 * current SaaS company id, read at click time.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.bean.NewsBean;
import com.lantalio.common.util.utils.StringUtils;

import java.util.Date;
import java.util.List;

public class NewsListAdapter extends BaseQuickAdapter<NewsBean.NewsItemBean, BaseViewHolder> {
    /**
     * This static field holds the base URL, ending in "?companyId=". The current company id is
     * appended when an item is clicked, and later parameters are appended with "&".
     */
    private  static  String NewsUrl = "https://ac.example/appH5/newsDetail/index.html?companyId=";


    /**
     * Used to launch the HTML screen; image loading uses the adapter's own mContext instead.
     */
    private Context context;

    public NewsListAdapter(List list, Context context) {
        super(R.layout.item_recommend, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewsBean.NewsItemBean item) {

        TextView tvLiveName = helper.getView(R.id.tv_content);
        TextView tvLiveTime = helper.getView(R.id.tv_time);
        TextView tvTeacherName = helper.getView(R.id.tv_follow);
        RoundedImageView ivPhoto = helper.getView(R.id.iv_photo);
        ImageView showType = helper.getView(R.id.tv_show_type);
        ivPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
        // An empty image falls back to the default drawable, so a recycled row does not show the
        // previous cover.
        if (!StringUtils.isEmpty(item.image)) {
            Glide.with(mContext).load(item.image).placeholder(R.mipmap.common_ic_default_vertical).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPhoto);
        } else {
            ivPhoto.setImageResource(R.mipmap.common_ic_default_vertical);
        }
        showType.setVisibility(View.GONE);
        // createTime is a string of epoch milliseconds; a non-numeric value makes Long.valueOf
        // throw NumberFormatException.
        if (!StringUtils.isEmpty(item.createTime)) {
            tvLiveTime.setText(DateUtils.generateTimeExculdeDay(new Date(Long.valueOf(item.createTime))));

        } else {
            tvLiveTime.setText("");
        }
        if (!StringUtils.isEmpty(item.title)) {
            tvLiveName.setText(item.title);
        } else {
            tvLiveName.setText("");
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "2" with a non-null h5Link opens that link directly. Every other item opens
                // the detail page with the current company id and "&newsId=<id>" appended to NewsUrl.
                if(item.type.equals("2")&&item.h5Link!=null){
                    AManager.getInstance().startHtmlActivity(context, item.h5Link, "", true);
                }else {
                    // For example, company id 12 and news id 34 append "12&newsId=34" to the base.
                    AManager.getInstance().startHtmlActivity(context, NewsUrl + UserManager.getInstance().getSaasCompanyId() + "&newsId=" + item.id, "", true);
                }
            }
        });
    }
}
