/*
 * Binds recommended audio commodities to a layout chosen by the caller, which must contain
 * textView, imageView and iv_type. Each row shows the title, the cover image and a badge picked
 * from the item's type string.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.widget.ImageView;

import com.aries.common.bean.SoundRecommend;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

public class AudioRecommendAdapter extends BaseQuickAdapter<SoundRecommend.SoundRecommendBean,BaseViewHolder> {

    public AudioRecommendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SoundRecommend.SoundRecommendBean item) {
        helper.setText(R.id.textView, ViewUtils.getContent(item.commodityTitle));
        ImageView im_img= (ImageView) helper.getView(R.id.imageView);
        ImageView iv_type= (ImageView) helper.getView(R.id.iv_type);
        ViewUtils.intoListIv(item.commodityImg,im_img);
        // "1" shows the course badge and "2" the book badge; any other value sets no image here.
        if("1".equals(item.type)){
            iv_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.img_type_course));
        }else if("2".equals(item.type)){
            iv_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.img_type_book));
        }
    }
}
