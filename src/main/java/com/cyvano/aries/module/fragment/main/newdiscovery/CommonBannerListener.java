/*
 * Each instance owns a DiscoveryPresenter built with an empty contract, used only to report banner
 * clicks by banner id. Images load through ViewUtils.intoIv. Calling destory detaches and drops
 * the presenter, and after that clicks are no longer reported.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery;

import android.widget.ImageView;

import com.aries.common.bean.BannerBean;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CommonBannerVpAdapter;
import com.cyvano.aries.module.fragment.main.discovery.mvp.AbstractDiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryPresenter;

/**
 * banner 的默认监听:显示图片,点击时上报点击次数。子类在 onBannerClick 里再做跳转。
 */
public class CommonBannerListener implements CommonBannerVpAdapter.onBannerListener<BannerBean.Banner> {

    private DiscoveryPresenter mPresenter = new DiscoveryPresenter(new AbstractDiscoveryConstract() {
    });

    @Override
    public void onBannerClick(int position, BannerBean.Banner banner) {
        // The presenter check keeps clicks that arrive after destory from failing.
        if (banner != null && mPresenter != null) {
            mPresenter.addBannerClickNumber(banner.id);
        }
    }

    @Override
    public void onDisplayImage(ImageView imageView, BannerBean.Banner banner) {
        if (banner != null) {
            ViewUtils.intoIv(banner.img, imageView);
        }
    }

    @Override
    public void onPageSelect(int position, BannerBean.Banner banner) {
    }

    public void destory() {
        if (mPresenter != null) {
            // mView is cleared before the presenter is released, so the presenter stops holding
            // the empty contract.
            mPresenter.mView = null;
            mPresenter = null;
        }
    }
}
