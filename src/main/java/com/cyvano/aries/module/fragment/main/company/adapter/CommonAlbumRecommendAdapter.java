/*
 * Binds album recommendation items into list cells. Each cell shows the item's creation time as
 * separate month and year labels, loads the poster into the cover with Glide and shows a play
 * badge only for type 1 items. The cover's size depends on how many items the whole list holds,
 * and changeImgSize recomputes it on every bind. Tapping a type 1 item opens the class video
 * player with the first usable URL that getVideoUrl finds. Taps on other types do nothing.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aries.common.bean.ChenSuperVideoInfo;
import com.aries.common.manager.AManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.bean.AlbumRecommend;
import com.cyvano.aries.utils.TimeUtils;
import com.lantalio.common.util.utils.StringUtils;

import java.util.List;

import tv.danmaku.ijk.media.example.util.DisplayUtil;

public class CommonAlbumRecommendAdapter extends BaseQuickAdapter<AlbumRecommend.AlbumRecommendItem, BaseViewHolder> {
    public Context context;
    public CommonAlbumRecommendAdapter(Context context, List<AlbumRecommend.AlbumRecommendItem> data) {
        super(R.layout.common_album_recommend_item, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AlbumRecommend.AlbumRecommendItem item) {
        // The same createTime feeds two formatters: formatPhotoDate2 gives the month label and
        // formatPhotoDate3 gives the year label.
        helper.setText(R.id.tv_month, TimeUtils.formatPhotoDate2(item.createTime));
        helper.setText(R.id.tv_year, TimeUtils.formatPhotoDate3(item.createTime));

        ImageView cover=helper.getView(R.id.img_study_cover);
        // Runs on every bind, so the cover's size follows the list size at bind time rather than
        // the size when the holder was created.
        changeImgSize(cover);
        Glide.with(context)
                .load(item.poster)
                .into(cover);
        // Visibility is set in both branches because recycled holders keep whatever state the
        // previous item left.
        if (item.type == 1) {
            //视频
            helper.setVisible(R.id.iv_play, true);
        } else {
            helper.setVisible(R.id.iv_play, false);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.type == 1){
                    //视频
                    AManager.getInstance().startClassVideoPlayActivity(context, getVideoUrl(item.videoInfoList),
                            item.id, "28", "", "", "0", "-1");
                }
            }
        });
    }

    /**
     * Scans the lines in order and returns the first videoUrl that is non-null and non-empty. For
     * example, [null, line with "", line with a URL] yields the third line's URL. It returns null
     * if the list is null or no line qualifies.
     */
    public String getVideoUrl(List<ChenSuperVideoInfo.VideoLine> videoLineList) {
        if (videoLineList != null) {
            for (ChenSuperVideoInfo.VideoLine line : videoLineList) {
                if (line != null && !StringUtils.isEmpty(line.videoUrl)) {
                    return line.videoUrl;
                }
            }
        }
        return null;
    }

    /**
     * Examples: 2 items set the cover to 310x245 dp; 4 or 6 items set only the width to 142 dp; 7
     * or more also get width 142 dp through the later check; 1, 3 or 5 items leave the params
     * unchanged.
     */
    public void changeImgSize(ImageView imageView){
        int listSize = getData().size();
        switch (listSize){
            case 2:
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = DisplayUtil.dip2px(context,310);
                params.height = DisplayUtil.dip2px(context,245);
                imageView.setLayoutParams(params);
                break;
            case 4:
            case 6:
                ViewGroup.LayoutParams params1 = imageView.getLayoutParams();
                params1.width = DisplayUtil.dip2px(context,142);
                imageView.setLayoutParams(params1);
                break;
            default:
                break;
        }

        // The switch matches only exact sizes, so lists longer than 6 are handled by this separate
        // check.
        if(getData().size()>6){
            ViewGroup.LayoutParams params2 = imageView.getLayoutParams();
            params2.width = DisplayUtil.dip2px(context,142);
            imageView.setLayoutParams(params2);
        }

        imageView.requestLayout();
    }
}
