/*
 * Wraps the BGABanner carousel so callers only pass a data list and a
 * CommonBannerVpAdapter.onBannerListener, instead of wiring an adapter and a delegate themselves.
 * Both setData overloads resolve a listener, switch auto-play on or off by item count and round
 * the pager's corners. They then install two static helpers that share that one listener.
 * MyDefaultImageLoader hands each page's ImageView to onDisplayImage, and MyOnBannerListener turns
 * a page click into onBannerClick with the matching list element. toogleAnim and initBannerHeight
 * forward to the banner's auto-play and aspect-ratio controls.
 */
package com.aries.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.aries.common.R;
import com.aries.common.bean.BannerBean;
import com.aries.common.util.DensityUtil;

import java.util.List;

/**
 * 当前类注释:banner 页
*/

public class CommonBannerView<T> extends BGABanner {

    public CommonBannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CommonBannerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public void setData(List<T> mList, CommonBannerVpAdapter.onBannerListener<T> onBannerListener) {
        // With no listener given, a listener class is loaded by name and built through its
        // no-argument constructor. If loading or construction fails, the listener stays null, and
        // pages then neither load images nor report clicks.
        if (onBannerListener == null) {
            try {
                Class mClass = Class.forName("com.cyvano.aries.module.fragment.main.newdiscovery.CommonBannerListener");
                onBannerListener = (CommonBannerVpAdapter.onBannerListener) mClass.newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                onBannerListener = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                onBannerListener = null;
            } catch (InstantiationException e) {
                e.printStackTrace();
                onBannerListener = null;
            }
        }

        if (mList != null) {
            // Auto-play runs only with two or more items; a null list leaves the current auto-play
            // setting unchanged.
            setAutoPlayAble(mList.size() > 1);
        }
        // Binds the models to the common item layout before the adapter and delegate are set; both
        // of those read the same listener.
        setData(R.layout.common_banner_item,mList,null);
        getViewPager().setRoundRadius(DensityUtil.dip2px(4));//设置轮播页圆角
        setAdapter(new MyDefaultImageLoader<T>(onBannerListener));
        setDelegate(new MyOnBannerListener<T>(onBannerListener, mList));
        // Each call gives the inner pager a fresh id from 0 to 9999, taken from Math.random()
        // scaled by 10000 and truncated.
        getViewPager().setId((int) (Math.random() * 10000));
    }


    /**
     * Same steps as the two-argument setData, except that the corner radius comes from the caller
     * in dp instead of being fixed at 4dp.
     */
    public void setData(List<T> mList, int radius, CommonBannerVpAdapter.onBannerListener<T> onBannerListener) {
        if (onBannerListener == null) {
            try {
                Class mClass = Class.forName("com.cyvano.aries.module.fragment.main.newdiscovery.CommonBannerListener");
                onBannerListener = (CommonBannerVpAdapter.onBannerListener) mClass.newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                onBannerListener = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                onBannerListener = null;
            } catch (InstantiationException e) {
                e.printStackTrace();
                onBannerListener = null;
            }
        }

        if (mList != null) {
            setAutoPlayAble(mList.size() > 1);
        }
        setData(R.layout.common_banner_item,mList,null);
        getViewPager().setRoundRadius(DensityUtil.dip2px(radius));//设置轮播页圆角
        setAdapter(new MyDefaultImageLoader<T>(onBannerListener));
        setDelegate(new MyOnBannerListener<T>(onBannerListener, mList));
        getViewPager().setId((int) (Math.random() * 10000));
    }

    public void initBannerHeight(float height) {
        // The value is passed straight to the banner as its aspect ratio.
        setAspectRatio(height);
    }

    /**
     * Banner adapter that hands image loading for each page to the shared listener.
     */
    public static class MyDefaultImageLoader<T> implements BGABanner.Adapter {

        CommonBannerVpAdapter.onBannerListener<T> mClickListener;

        public MyDefaultImageLoader(CommonBannerVpAdapter.onBannerListener<T> clickListener) {
            this.mClickListener = clickListener;
        }

        @Override
        public void fillBannerItem(BGABanner banner, View convertView, Object model, int position) {
            // Only BannerBean.Banner models are displayed, and the cast to T below is unchecked,
            // so it relies on T being that type.
            if (mClickListener == null || !(model instanceof BannerBean.Banner))
                return;
            ImageView imageView = tryFindTargetImageView(convertView);
            if (imageView != null) {
                mClickListener.onDisplayImage(imageView, (T) model);
            }
        }

        /**
         * Returns the view itself if it is an ImageView; otherwise it scans the children in order.
         * The first ImageView child is returned, and the first nested ViewGroup child ends the
         * scan with whatever the recursive search finds, which may be null.
         */
        private ImageView tryFindTargetImageView(View convertView) {
            if (convertView instanceof ImageView) {
                return (ImageView) convertView;
            }
            if (convertView instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) convertView;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View childAt = parent.getChildAt(i);
                    if (childAt instanceof ImageView) {
                        return (ImageView) childAt;
                    } else if (childAt instanceof ViewGroup) {
                        return tryFindTargetImageView(childAt);
                    }
                }
            }
            return null;
        }
    }

    /**
     * Banner delegate that maps a clicked page to the element at the same index in the list given
     * to setData.
     */
    public static class MyOnBannerListener<T> implements BGABanner.Delegate {

        CommonBannerVpAdapter.onBannerListener<T> mClickListener;
        List<T> mList;

        public MyOnBannerListener(CommonBannerVpAdapter.onBannerListener<T> clickListener) {
            this.mClickListener = clickListener;
        }

        public MyOnBannerListener(CommonBannerVpAdapter.onBannerListener<T> clickListener, List<T> list) {
            this.mClickListener = clickListener;
            this.mList = list;
        }

        @Override
        public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
            // The click position indexes mList directly, so it must be the same list, in the same
            // order, that the banner was bound with.
            if (mClickListener != null)
                mClickListener.onBannerClick(position, mList.get(position));
        }
    }

    /**
     * true starts auto-play and false stops it.
     */
    public void toogleAnim(boolean isVisable) {
        if (isVisable) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }
}
