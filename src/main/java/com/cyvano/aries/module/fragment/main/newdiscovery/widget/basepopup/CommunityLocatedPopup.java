/*
 * Context menu shown at a touch point over a community post. It offers to copy the post text and,
 * when enabled at construction, a multi-select action reported to the listener. The text to copy
 * is chosen from the post on each showPopupView call and kept in copyContent until the copy row is
 * tapped. The PopupWindow itself is created on the first showPopupView, so dismiss and both row
 * handlers depend on a prior show. Placement picks one of four regions around the touch point,
 * each with a matching animation style.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.widget.basepopup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.common.util.DensityUtil;
import com.aries.common.util.ToastUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.bean.CommonCommunityListData;

public class CommunityLocatedPopup {

    private Activity context;
    private View mPopContentView;
    private PopupWindow mPopupWindow;

    private TextView tvMultiSelect;
    private TextView tvCopy;

    /**
     * Text that the copy row puts on the clipboard. showPopupView sets it, and it keeps its
     * previous value when that call receives null data.
     */
    private String copyContent;

    private CommunityLocatedListener locatedListener;

    public CommunityLocatedPopup(Activity context,boolean showMenu) {
        this.context = context;
        mPopContentView = LayoutInflater.from(context).inflate(R.layout.popup_community_menu, null);

        tvCopy = mPopContentView.findViewById(R.id.tv_copy);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(copyContent);
                mPopupWindow.dismiss();
            }
        });

        tvMultiSelect = mPopContentView.findViewById(R.id.tv_multi_select);
        // Without showMenu, the multi-select row is hidden and gets no click handler.
        if (showMenu){
            tvMultiSelect.setVisibility(View.VISIBLE);
            tvMultiSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (locatedListener != null){
                        locatedListener.onMultiSelected();
                    }
                    mPopupWindow.dismiss();
                }
            });
        }else {
            tvMultiSelect.setVisibility(View.GONE);
        }

    }

    public void setLocatedListener(CommunityLocatedListener listener) {
        this.locatedListener = listener;
    }

    /**
     * Must follow a showPopupView call, since mPopupWindow is created there.
     */
    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public void copy(String content) {

        // Writes plain text with a null label to the system clipboard, replacing what it held,
        // then shows a short confirmation toast.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //创建ClipData对象
        //第一个参数只是一个标记，随便传入。
        //第二个参数是要复制到剪贴板的文本。
        ClipData clipData = ClipData.newPlainText(null, content);
        //传递clipdata对象.
        clipboardManager.setPrimaryClip(clipData);

        ToastUtils.show(context, "已复制", Toast.LENGTH_SHORT);
    }

    public void showPopupView(float x, float y, CommonCommunityListData.CommonCommunityData data, boolean showCopy) {
        // Copy-row visibility is set on each call, so the same popup can be reused for posts that
        // do or do not allow copying.
        if (showCopy){
            if (tvCopy != null){
                tvCopy.setVisibility(View.VISIBLE);
            }
        }else {
            if (tvCopy != null){
                tvCopy.setVisibility(View.GONE);
            }
        }

        if (data != null){
            // A post that cannot be discussed and has a first attachment with a body copies that
            // body's content. Otherwise the post's own content is copied, prefixed with "#label#"
            // when isSentToHua is non-zero.
            if (!data.canBeDiscussed && data.attaches != null && data.attaches.size() > 0 && data.attaches.get(0).attachBody != null){
                copyContent = data.attaches.get(0).attachBody.content;
            }else {
                if (data.isSentToHua == 0){
                    copyContent = data.content;
                }else {
                    copyContent = "#" + data.isSentToHuaStr + "#" + data.content;
                }
            }
        }

        // Measuring with UNSPECIFIED specs gives the content's natural size, which the placement
        // below needs in order to put the window left of or above the touch point.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mPopContentView.measure(w, h);
        int popWidth = mPopContentView.getMeasuredWidth();
        int popHeight = mPopContentView.getMeasuredHeight();

        int screenWidth = DensityUtil.getScreenWidth();
        int screenHeight = DensityUtil.getScreenHeight();
        // Created once, with the width measured on the first call, and reused afterwards. The
        // final true argument makes the window focusable.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mPopContentView,
                    popWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        int gap = 20;
        // A touch in the left half opens to the right of x with a 20 gap; otherwise the window's
        // right edge sits 20 left of x. A touch in the top third opens below y, and lower touches
        // open above it. On a 1080x1920 screen with a 200x150 popup, touch (300, 1200) gives (320,
        // 1030) with the left-bottom style. Touch (800, 1200) gives (580, 1050), because the
        // right-bottom case subtracts no vertical gap.
        if (x <= screenWidth / 2) {
            x = x + gap;
            if (y < screenHeight / 3) {
                mPopupWindow.setAnimationStyle(R.style.pop_anim_left_top);
            } else {
                y = y - popHeight - gap;
                mPopupWindow.setAnimationStyle(R.style.pop_anim_left_bottom);
            }
        } else {
            x = x - popWidth - gap;
            if (y < screenHeight / 3) {
                mPopupWindow.setAnimationStyle(R.style.pop_anim_right_top);
            } else {
                y = y - popHeight;
                mPopupWindow.setAnimationStyle(R.style.pop_anim_right_bottom);
            }
        }
        // Fractional coordinates are truncated to int. With NO_GRAVITY they position the popup's
        // top-left corner.
        mPopupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, (int) x, (int) y);
    }

    public interface CommunityLocatedListener{
        void onMultiSelected();
    }

}
