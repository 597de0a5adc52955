/*
 * Binds article, video and audio entries into list rows, showing a cover, a media-type badge, the
 * publish time, the read count and the title, and sets a row click that opens the daily article
 * detail screen. convert runs for each bound row and sets every view it touches again, because
 * rows are recycled. The click handler builds share parameters from the bound item and stores that
 * item's id in dailySplendId, which getDailySplendId later returns to the host.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.bean.recommd.CommonArticleBean;
import com.aries.common.util.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.necer.R;
import com.cyvano.aries.module.fragment.main.discovery.activity.DiscoveryDailyArticleActivity;
import com.lantalio.common.util.utils.StringUtils;

import java.util.Date;

public class CommonArticleAdapter extends BaseQuickAdapter<CommonArticleBean.DailyBoutique, BaseViewHolder> {

    /**
     * Id of the most recently clicked row, held as a string; empty until the first click.
     */
    private String dailySplendId = "";
    /**
     * Picks the time format in convert; the one-argument constructor leaves it false.
     */
    private boolean showTimeWithoutSeconds;//是否只需要显示到日期

    public CommonArticleAdapter(int layoutResId) {
        super(layoutResId);
    }

    public CommonArticleAdapter(int id,boolean showTimeWithoutSeconds){
        super(id);
        this.showTimeWithoutSeconds = showTimeWithoutSeconds;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommonArticleBean.DailyBoutique item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTime = helper.getView(com.lantalio.audio.R.id.tv_time);
        TextView tvFollow = helper.getView(com.dordenex.college.R.id.tv_follow);
        RoundedImageView iv = helper.getView(R.id.iv_photo);
        final ImageView img = helper.getView(com.dordenex.college.R.id.tv_show_type);

        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // Glide loads the remote cover with the default vertical image as placeholder; an empty
        // URL sets that same default directly, so a recycled row never keeps an old cover.
        if (!StringUtils.isEmpty(item.img)) {
            Glide.with(mContext)
                    .load(item.img)
                    .placeholder(com.cyvano.aries.R.mipmap.common_ic_default_vertical)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv);
        } else {
            iv.setImageResource(com.cyvano.aries.R.mipmap.common_ic_default_vertical);
        }

        // Reset to visible first: type 1 hides the badge, so without this a recycled row would
        // stay hidden for a video or audio item. Any other type keeps the badge visible with its
        // image unchanged.
        img.setVisibility(View.VISIBLE);

        switch (item.type) {
            case 1:
                //文章
                img.setVisibility(View.GONE);
                break;
            case 2:
                //视频
                img.setImageResource(com.cyvano.aries.R.mipmap.iv_discovery_video);
                break;
            case 3:
                //音频
                img.setImageResource(com.cyvano.aries.R.mipmap.iv_discovery_audio);
                break;
        }

        // pushTime is a millisecond timestamp held as a string and parsed with Long.valueOf, so
        // non-numeric text throws NumberFormatException.
        if (!StringUtils.isEmpty(item.pushTime)) {
            if(showTimeWithoutSeconds)
                tvTime.setText(DateUtils.date2String(Long.valueOf(item.pushTime), "yyyy-MM-dd"));
            else
                tvTime.setText(DateUtils.generateTimeExculdeDay(new Date(Long.valueOf(item.pushTime))));
        }

        // The read count and the localized suffix are joined into one string.
        tvFollow.setText(item.timesRead + mContext.getString(com.cyvano.aries.R.string.discovery_read_count));

        if (!StringUtils.isEmpty(item.title))
            tvContent.setText(item.title);
        else
            tvContent.setText("");

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gotoDetail = new Intent(mContext, DiscoveryDailyArticleActivity.class);
                DiscoveryShareDailyParams shareInfo = new DiscoveryShareDailyParams();

                // Stores the id as a string both in the share parameters and in the adapter field.
                dailySplendId = shareInfo.dailySplendId = "" + item.id;
                shareInfo.shareLink = item.link;
                // Subtracts the header rows so that position is the index in the data list: with
                // one header, a click on layout position 3 gives 2.
                shareInfo.position = helper.getLayoutPosition() - getHeaderLayoutCount();
                shareInfo.id = item.id;
                shareInfo.sharePic = item.img;
                shareInfo.shareTitle = item.title;
                gotoDetail.putExtra("share_info", shareInfo);
                mContext.startActivity(gotoDetail);


            }
        });

    }

    public String getDailySplendId(){
        return dailySplendId;
    }
}
