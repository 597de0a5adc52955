/*
 * Shows a full-screen promotional image dialog for one play-screen item and turns taps into
 * navigation. The caller creates the dialog, calls setImg with the item, then shows it. Both tap
 * handlers read the stored item, so setImg must come first. Tapping the image converts the item
 * with convertBean and opens its target through BannerClickUtils. For items whose skip flag is
 * set, the tap also dismisses the dialog and reports the click through requireClick. The image and
 * the close icon both record the item id under OperateAdHelper's history key.
 */
package com.cyvano.aries.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aries.chat.model.SucessBean;
import com.aries.common.bean.BannerBean;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.bean.PlayScreenBean;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.study.util.BannerClickUtils;
import com.cyvano.aries.service.Host;
import com.cyvano.aries.utils.OperateAdHelper;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.TreeMap;

public class AdMarketingDialog extends Dialog {
    ImageView imageView;
    Context context;

    public AdMarketingDialog(final Context context) {
        super(context, R.style.MyProgressDialog);
        this.context = context;
        setCancelable(true);
        // The back button cancels the dialog, but touches outside it do not, so the user must tap
        // the image or the close icon.
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.view_main_page_ad, null);
        setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        imageView = view.findViewById(R.id.iv_ad_pic);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    // Only skip items close the dialog and send the click report; for other items
                    // the dialog stays open while the target below is launched.
                    if(playScreenItembean.skip){
                        dismiss();
                        requireClick();
                    }
                }
                BannerClickUtils.startBannerActivity(context, convertBean(playScreenItembean));
                //记录已展示的广告
                PreferenceHelper.setString(OperateAdHelper.HISTORY_SHOWED_SCREENIDS, playScreenItembean.id);
            }
        });
        view.findViewById(R.id.iv_close_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                    //记录已展示的广告
                    PreferenceHelper.setString(OperateAdHelper.HISTORY_SHOWED_SCREENIDS, playScreenItembean.id);
                }
            }
        });
    }

    PlayScreenBean.PlayScreenItem playScreenItembean;

    /**
     * Glide loads the image asynchronously; the item is kept for the click handlers and
     * requireClick.
     */
    public void setImg(PlayScreenBean.PlayScreenItem bean) {
        Glide.with(context).load(bean.img).into(imageView);
        playScreenItembean = bean;
    }

    /**
     * Copies the display and share fields into a Banner that BannerClickUtils can route; the
     * item's mainId becomes typeId.
     */
    public BannerBean.Banner convertBean(PlayScreenBean.PlayScreenItem bean) {
        BannerBean.Banner banner = new BannerBean.Banner();
        banner.img = bean.img;
        banner.h5Url = bean.h5Url;
        banner.title = bean.title;
        banner.type = bean.type;
        banner.typeId = bean.mainId;
        banner.subhead = bean.subhead;
        banner.shareUrl = bean.shareUrl;
        banner.shareImg = bean.shareImg;
        return banner;
    }

    /**
     * 点击投放广告的接口
     */
    public void requireClick(){
        // The TreeMap keeps the query keys in sorted order, and deviceType is always sent as "1".
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", UserManager.getInstance().getUid());
        map.put("deviceNumber", PhoneUtils.getDeviceId(context));
        map.put("deviceType", "1");
        map.put("playScreenId", playScreenItembean.id);
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getClickScreenAd(map), new PureJsonSubscriber<BaseEntity<SucessBean>>() {
            @Override
            public void onSuccess(BaseEntity<SucessBean> data) {
                // A missing response, or one without an rt payload, goes to onError with the
                // server message, or with "null" when there is no response.
                if(data == null || data.getRt() == null){
                    onError(data==null?"null":data.msg);
                }
            }

            @Override
            public void onError(String emsg) {
            }
        });
    }
}
