/*
 * A high-level player cover for the end of a paid video's free preview, offering back, pay and
 * replay buttons. On bind it looks up its views, and each button click goes to the
 * OnVideoTrySeeListener supplied by the owner. showPayView shows or hides the whole root layout.
 * notifyReciverEvent lets outside code send a UI event through this cover.
 */
package com.aries.videoplayer.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aries.videoplayer.dkplayer.listener.OnVideoTrySeeListener;
import com.dou361.ijkplayer.R;

import tv.danmaku.ijk.media.example.ui.cover.BaseCover;

public class TrySeeCover extends BaseCover {
    private RelativeLayout rl_show_pay;
    private RelativeLayout rl_root;
    private ImageView img_pay_back;
    private Button bt_pay_course;
    private Button bt_replay;

    /**
     * The click handlers read this field at click time, so the listener can be set before or after
     * bind.
     */
    public void setTrySeeListener(OnVideoTrySeeListener mListener) {
        this.mListener = mListener;
    }

    private OnVideoTrySeeListener mListener;

    public TrySeeCover(Context context) {
        super(context);

    }

    /**
     * 是否试看结束(true表示试看结束，false表示没有试看结束)
     */
    public void showPayView(boolean isShow) {
        // rl_root is found in onReceiverBind, so this must be called after bind. true means the
        // preview has ended and the view is shown, false removes it from layout with GONE.
        if (isShow) {
            rl_root.setVisibility(View.VISIBLE);
        } else {
            rl_root.setVisibility(View.GONE);
        }

    }

    /**
     * 通知界面事件
     */
    public void notifyReciverEvent(final int event, Bundle bundle) {
        // Passes event and bundle through unchanged, so receivers see them as if the cover had
        // sent them itself.
        notifyUiReceiverEvent(event, bundle);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        rl_show_pay = (RelativeLayout) findViewById(R.id.rl_show_pay);
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        img_pay_back = (ImageView) findViewById(R.id.img_pay_back);
        bt_pay_course = (Button) findViewById(R.id.bt_pay_course);
        bt_replay = (Button) findViewById(R.id.bt_replay);

        // Each handler checks for a missing listener, so clicks before setTrySeeListener are
        // ignored.
        img_pay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickBack();
                }
            }
        });

        bt_pay_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickPay();
                }
            }
        });
        // The replay button reports onClickTrySee rather than a separate replay callback.
        bt_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickTrySee();
                }
            }
        });
    }

    @Override
    public void onVideoEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_try_see_cover, null);
    }

    @Override
    public int getCoverLevel() {
        return COVER_LEVEL_HIGH;
    }

    @Override
    public void onGestureEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onUiReceiverEvent(int eventCode, Bundle bundle) {

    }
}
