/*
 * Shows a fixed watermark with the user's uid and company name, plus an optional logo, lifted from
 * the bottom by an orientation-dependent margin. Binding finds the views, fills the text and
 * applies the margin, and attaching or an orientation event applies the margin again.
 * setTextColorAndImg recolors the text and then loads or hides the logo, and setText replaces or
 * hides the text.
 */
package com.aries.videoplayer.cover;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.common.manager.UserManager;
import com.aries.common.util.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dou361.ijkplayer.R;

import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.ui.cover.BaseCover;

public class WaterMarkerCover extends BaseCover {

    private TextView tvTitle2;

    private Context context;
    private ImageView mImgviewLogo;

    public WaterMarkerCover(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // If attach comes before bind, the null check skips this and onReceiverBind applies the
        // margin itself.
        refreshUiOrientationType(isLanscape());
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();

        tvTitle2 = (TextView) findViewById(R.id.tv_title2);
        mImgviewLogo = (ImageView) findViewById(R.id.img);
        // %n inserts the platform line separator, so the uid and the company name sit on two
        // lines.
        tvTitle2.setText(String.format("用户 %s%n%s", UserManager.getInstance().getUid(), UserManager.getInstance().getSaasCompanyName()));
        refreshUiOrientationType(isLanscape());
    }


    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();

    }

    public void setTextColorAndImg(String rgbaColor, String iconurl) {
        // rgbaColor is "r,g,b,a" with the alpha fraction scaled by 100, so "0,0,0,0.3" gives black
        // at alpha 30; a null string or fewer than four fields throws, and tvTitle2 must already
        // be bound.
        String[] temp = rgbaColor.split(",");
        int i = (int) ((Double.parseDouble(temp[3])) * 100);
        tvTitle2.setTextColor(Color.argb(i, Integer.parseInt(temp[0]), Integer.parseInt(temp[1]), Integer.parseInt(temp[2])));

        if (!TextUtils.isEmpty(iconurl)) {
            mImgviewLogo.setVisibility(View.VISIBLE);
            // Loads the logo as a bitmap into a target that sets it on the image view once it is
            // decoded.
            Glide.with(context)
                    .asBitmap()
                    .load(iconurl)
                    .error(R.drawable.copyright_logo)
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Clears the view's background so only the loaded bitmap shows.
                            mImgviewLogo.setBackground(null);
                            mImgviewLogo.setImageBitmap(resource);
                        }
                    });
        } else {
            mImgviewLogo.setVisibility(View.GONE);
        }
    }

    public void setText(String text) {
        // Empty text hides the view instead of leaving a blank label.
        if (!TextUtils.isEmpty(text)) {
            tvTitle2.setText(text);
            tvTitle2.setVisibility(View.VISIBLE);
        } else {
            tvTitle2.setVisibility(View.GONE);
        }
    }


    /**
     * 当前是否横屏
     */
    private boolean isLanscape() {
        boolean isLanscape = getGroupValue().getInt(IjkVideoViewKey.GroupValueKey.Value_VideoView_Orientation_State) == IjkVideoViewKey.OrientationType.Landscape;
        return isLanscape;
    }


    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        if (eventCode == IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Video_View_Orientation_Change && bundle != null) {
            // An int_arg1 of 1 counts as landscape; anything else, or a missing key, counts as
            // portrait.
            int code = bundle.getInt("int_arg1", 0);
            refreshUiOrientationType(code == 1);
        }
    }

    private void refreshUiOrientationType(boolean isLandscape) {
        if (tvTitle2 == null) {
            return;
        }
        // The cast needs the text view's parent in the inflated layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle2.getLayoutParams();
        if (isLandscape) {
            // Landscape lifts the text 80 dp above the bottom and portrait 50 dp, each converted
            // to pixels.
            layoutParams.bottomMargin = DensityUtil.dip2px(80);
        } else {
            layoutParams.bottomMargin = DensityUtil.dip2px(50);
        }
        // Setting the params again requests a layout so the new margin takes effect.
        tvTitle2.setLayoutParams(layoutParams);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.cover_watermaker_view, null);
    }

    @Override
    public int getCoverLevel() {
        return COVER_LEVEL_LOW;
    }

    @Override
    public void onGestureEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onVideoEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onUiReceiverEvent(int eventCode, Bundle bundle) {

    }
}
