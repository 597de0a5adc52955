/*
 * Lays out a horizontal row of circular avatars loaded from URLs, overlapping or spaced,
 * optionally followed by a count label. Each setData call clears the row and rebuilds it. The
 * first variant caps the avatars by a display count and appends a prefix, count and suffix label;
 * the others set a border color and report avatar taps by index to the item listener. Empty URLs
 * fall back to a default avatar, and a null or empty list leaves the current row untouched.
 */
package com.aries.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.common.R;
import com.aries.common.util.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lantalio.common.util.utils.StringUtils;

import java.util.List;

public class LinearCircleView extends LinearLayout {

    /**
     * Read only by the label variant of setData; the other variants take overlap as an argument.
     */
    private boolean isOverlapping = true;
    /**
     * Applied in sp when positive; 0 keeps the TextView default size.
     */
    private int textSize;
    private OnItemClickListener onItemClickListener;

    public LinearCircleView(Context context, AttributeSet attrs) {
        //无style
        this(context, attrs, 0);
    }

    public LinearCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LinearCircleView(Context context) {
        this(context, null);
    }

    /**
     * 填充头像之间是否覆盖，默认覆盖显示
     */
    public LinearCircleView setOverlapping(boolean isOverlapping) {
        this.isOverlapping = isOverlapping;
        return this;
    }

    public LinearCircleView setTextSize(int textSizeDp) {
        this.textSize = textSizeDp;
        return this;
    }

    /**
     * 设置头像数据，显示指定个数，以及总数量
     *
     * @param data,        头像的数据集合
     * @param imageSize:   头像的大小Dip为单位
     * @param displayCount ：最多显示的头像个数
     * @param unreadCount  ：总数量
     */
    public void setData(List<String> data, int imageSize, int displayCount, int unreadCount, String prefix, String suffix, String textColor) {
        // Returns before removeAllViews, so the previous avatars stay on screen.
        if (data == null || data.size() <= 0) {
            return;
        }

        // The avatar count is the smallest of unreadCount, displayCount and the list size:
        // unreadCount 10, displayCount 3 and 5 URLs give 3 avatars, while unreadCount 2 gives 2.
        int count = unreadCount > displayCount ? displayCount : unreadCount;
        //头像个数不超过数据个数
        count = Math.min(count, data.size());
        removeAllViews();

        for (int i = 0; i < count; i++) {
            CircleImageView circleImage = new CircleImageView(getContext());
            LinearLayout.LayoutParams params;

            // dip2px converts the dp size to pixels for both width and height.
            params = new LayoutParams(DensityUtil.dip2px(imageSize), DensityUtil.dip2px(imageSize));
            if (i == 0) {
                params.leftMargin = DensityUtil.dip2px(0);
            } else if (isOverlapping) {
                // A negative margin of a third of the size pulls each avatar over its left
                // neighbour; 30 dp avatars overlap by 10 dp.
                params.leftMargin = -DensityUtil.dip2px(imageSize * 1.0f / 3);
            } else {
                // Without overlap the avatars sit 6 dp apart.
                params.leftMargin = DensityUtil.dip2px(6);
            }

            if (!StringUtils.isEmpty(data.get(i))) {
                // Glide shows the placeholder while loading and caches both source and transformed
                // images on disk.
                Glide.with(getContext())
                        .load(data.get(i))
                        .placeholder(R.mipmap.common_ic_default_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(circleImage);
            } else {
                //地址为空时显示默认图片
                circleImage.setImageResource(R.mipmap.common_ic_default_avatar);
            }
            addView(circleImage, params);
        }

        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        StringBuilder builder = new StringBuilder();
        // Both branches build the same label, so it appears whether or not the count exceeds the
        // avatars shown; prefix "+", count 12 and suffix "" give "+12", and a null prefix or
        // suffix is appended as the word null.
        if (unreadCount > displayCount) {
            TextView textView = new TextView(getContext());
            params.leftMargin = DensityUtil.dip2px(5);
            textView.setText(builder.append(prefix).append("" + unreadCount).append(suffix).toString());
            // textColor must parse with Color.parseColor or this throws IllegalArgumentException.
            textView.setTextColor(Color.parseColor(textColor));
            if (textSize > 0) {
                textView.setTextSize(textSize);
            }
            addView(textView, params);
        } else {
            TextView textView = new TextView(getContext());
            params.leftMargin = DensityUtil.dip2px(5);
            textView.setText(builder.append(prefix).append("" + unreadCount).append(suffix).toString());
            textView.setTextColor(Color.parseColor(textColor));
            if (textSize > 0) {
                textView.setTextSize(textSize);
            }
            addView(textView, params);
        }
    }

    /**
     * 设置头像数据
     *
     * @param urls      :
     * @param imageSize :头像的大小
     * @param maxCount  :最多显示的头像个数
     */
    public void setData(List<String> urls, int imageSize, int maxCount, int displayCount, int borderColor) {
        // Delegates with overlap turned off.
        setData(urls, imageSize, maxCount, displayCount, borderColor, false);
    }

    /**
     * 设置头像数据
     *
     * @param urls        :
     * @param imageSize   :头像的大小
     * @param maxCount    :最多显示的头像个数
     * @param hasOverlaps :是否重叠
     */
    public void setData(List<String> urls, int imageSize, int maxCount, int displayCount, int borderColor, boolean hasOverlaps) {
        if (urls == null || urls.size() <= 0) {
            return;
        }
        // The avatar count is the smallest of maxCount, displayCount and the list size: maxCount
        // 4, displayCount 6 and 5 URLs give 4.
        int count = displayCount > maxCount ? maxCount : displayCount;
        //头像个数不超过数据个数
        count = Math.min(count, urls.size());
        removeAllViews();
        for (int i = 0; i < count; i++) {
            CircleImageView circleImage = new CircleImageView(getContext());
            circleImage.setBorderColor(borderColor);
            // Each handler carries its own index through MyOnClickListener, so a tap reports that
            // avatar's position in the list.
            circleImage.setOnClickListener(new MyOnClickListener(i) {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getPosition());
                    }
                }
            });
            LinearLayout.LayoutParams params = new LayoutParams(DensityUtil.dip2px(imageSize), DensityUtil.dip2px(imageSize));
            if (i == 0) {
                params.leftMargin = 0;
            } else if (hasOverlaps) {
                params.leftMargin = -DensityUtil.dip2px(imageSize * 1.0f / 3);
            } else {
                // Without overlap the gap is a third of the avatar size, not the fixed 6 dp of the
                // label variant.
                params.leftMargin = DensityUtil.dip2px(imageSize * 1.0f / 3);
            }
            if (!StringUtils.isEmpty(urls.get(i))) {
                Glide.with(getContext())
                        .load(urls.get(i))
                        .placeholder(R.mipmap.common_ic_default_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(circleImage);
            } else {
                //地址为空时显示默认图片
                circleImage.setImageResource(R.mipmap.common_ic_default_avatar);
            }
            addView(circleImage, params);
        }
    }

    /**
     * 设置头像数据条目的的点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 头像点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Fixes the index at creation so the anonymous subclass can read it in onClick.
     */
    private static abstract class MyOnClickListener implements OnClickListener {

        private final int position;

        public MyOnClickListener(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }
}
