/*
 * Shows a full-screen promotional dialog built from a BannerBean.Banner. It has a main image plus
 * a sender avatar, a product image and text taken from the banner's JSON content. setBanner fills
 * the views and stores the banner. Tapping the image dismisses the dialog and opens the banner
 * target, while the close icon only dismisses. Every dismissal resets OperateAdHelper's choice
 * rule through the dismiss listener.
 */
package com.cyvano.aries.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.common.bean.BannerBean;
import com.aries.common.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.bean.PlayScreenBean;
import com.cyvano.aries.module.study.util.BannerClickUtils;
import com.cyvano.aries.utils.OperateAdHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AdNoticeDialog extends Dialog {
    Context context;
    ImageView imageView, iv_user_avatar, iv_book;
    BannerBean.Banner banner;
    TextView tv_name;

    public AdNoticeDialog(final Context context) {
        super(context, R.style.MyProgressDialog);
        this.context = context;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.view_book_ad, null);
        setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        imageView = view.findViewById(R.id.iv_ad_pic);
        iv_user_avatar = view.findViewById(R.id.iv_user_avatar);
        iv_book = view.findViewById(R.id.iv_book);
        // This id comes from the share module's R class, so the inflated layout must hold a view
        // with that id.
        tv_name = view.findViewById(com.lantalio.share.R.id.tv_name);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
                BannerClickUtils.startBannerActivity(context, banner);
            }
        });
        view.findViewById(R.id.iv_close_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        // This runs for the image tap, the close icon and the back button alike, since a cancel
        // also ends in dismiss.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OperateAdHelper.getInstance().resetChoiceRule();
            }
        });
    }

    public void setBanner(BannerBean.Banner bean) {
        // The content is re-serialised and parsed with org.json, and optString returns an empty
        // string for a missing key. If the content is not a JSON object, the exception's stack
        // trace is printed and the avatar, product image and text keep their old values. The main
        // image and banner are still set below.
        JsonElement jsonElement = bean.content;
        try {
            JSONObject jsonObject = new JSONObject(jsonElement.toString());
            ViewUtils.intoUserIv(jsonObject.optString("sendUserAvatar"), iv_user_avatar);
            ViewUtils.intoListIv(jsonObject.optString("sendProductImg"), iv_book);
            tv_name.setText(jsonObject.optString("sendText"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Glide.with(context).load(bean.img).into(imageView);
        banner = bean;
    }

    /**
     * Maps a play-screen item to a Banner the same way AdMarketingDialog does, with mainId
     * becoming typeId.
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
}
