/*
 * Builds a focusable, full-height popup from a share layout and forwards taps on its four
 * clickable views to the single OnShareClickListener set through setOnShareClickListener. The
 * views and their click wiring are created once in the constructor, so the listener can be set or
 * replaced at any time before a tap. With no listener set, taps do nothing and the popup stays
 * open.
 */
package tv.danmaku.ijk.media.example.widget.decorate;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import tv.danmaku.ijk.media.example.R;
import tv.danmaku.ijk.media.example.util.DisplayUtil;

/**
 * 分享弹窗
 */
public class IjkLandscapeSharePopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private OnShareClickListener listener;

    public IjkLandscapeSharePopupWindow(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.ijk_popup_share_lanscape, null, false);
        setContentView(rootView);
        // A fully transparent background lets the layout show through while still giving
        // PopupWindow a background drawable, which it uses for dismissing on outside touches.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWidth(DisplayUtil.dip2px(context, 300));
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.Ijk_SubtitlePopipAnimation);

        ((TextView) rootView.findViewById(R.id.ijk_popup_share_lanscape_title)).setText("分享至");
        rootView.findViewById(R.id.ijk_popup_share_lanscape_wx).setOnClickListener(this);
        rootView.findViewById(R.id.ijk_popup_share_lanscape_wx_friend).setOnClickListener(this);
        rootView.findViewById(R.id.ijk_popup_share_lanscape_qq).setOnClickListener(this);
        rootView.findViewById(R.id.ijk_popup_share_lanscape_sina).setOnClickListener(this);
    }


    public void setOnShareClickListener(OnShareClickListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Each branch maps one view id to one callback, and other ids fall through silently;
        // unlike the selection popups, a tap here does not dismiss the popup.
        if (v.getId() == R.id.ijk_popup_share_lanscape_wx) {
            if (listener != null)
                listener.onWxShare();
        } else if (v.getId() == R.id.ijk_popup_share_lanscape_wx_friend) {
            if (listener != null)
                listener.onWxFriendShare();
        } else if (v.getId() == R.id.ijk_popup_share_lanscape_qq) {
            if (listener != null)
                listener.onQQShare();
        } else if (v.getId() == R.id.ijk_popup_share_lanscape_sina) {
            if (listener != null)
                listener.onSinaShare();
        }

    }

    /**
     * Each method takes no arguments, so the receiver decides what to share for each target.
     */
    public interface OnShareClickListener {

        void onWxShare();

        void onWxFriendShare();

        void onQQShare();

        void onSinaShare();

    }
}
