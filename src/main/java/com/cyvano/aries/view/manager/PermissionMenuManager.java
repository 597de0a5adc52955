/*
 * Shows a full-screen bottom popup with public, self and company rows plus a cancel button.
 * Clicking a row sends 1, 2 or 3 to the listener and then closes the popup. showPermissionMenu
 * stores the row, text and icon views in fields, so hideCompanyView, hideView and setColor work
 * only after it has been called, and they affect the popup shown last. When isfromLiveNote is set,
 * the self row is hidden each time the menu is shown. A dismiss listener clears the window however
 * the popup closes, so every show builds a new PopupWindow.
 */
package com.cyvano.aries.view.manager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvano.aries.R;

public class PermissionMenuManager {

    private Context mContext;
    private PopupWindow window;
    private onMenuClickListener mListener;
    private LinearLayout click;
    private LinearLayout llPirvate;
    private ImageView ivPublic, ivCompany, ivPrivate;
    private TextView tvPublic, tvPrivate, tvCompany;
    private LinearLayout llPublic, llCompany;
    /**
     * When true, the self row is hidden every time the menu is shown.
     */
    private boolean isfromLiveNote = false;

    public PermissionMenuManager(Context context, boolean isfromLiveNote) {
        this.mContext = context;
        this.isfromLiveNote = isfromLiveNote;
    }

    public void showPermissionMenu(View root) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_meet_permission_menu, null);
        RelativeLayout popLayout = (RelativeLayout) view.findViewById(R.id.popwindow);
        llPublic = (LinearLayout) view.findViewById(R.id.ll_permission_public);
        llCompany = (LinearLayout) view.findViewById(R.id.ll_permission_company);
        // llPirvate and the local llPrivate refer to the same view; the field is used by hideView
        // and the local one gets the click handler.
        llPirvate = (LinearLayout) view.findViewById(R.id.ll_permission_self);
        LinearLayout llPrivate = (LinearLayout) view.findViewById(R.id.ll_permission_self);
        TextView cancel = (TextView) view.findViewById(com.necer.R.id.tv_cancel);
        tvPublic = view.findViewById(R.id.tv_public);
        tvCompany = view.findViewById(R.id.tv_commpany);
        tvPrivate = view.findViewById(R.id.tv_private);
        ivPublic = (ImageView) view.findViewById(R.id.iv_public);
        ivCompany = (ImageView) view.findViewById(R.id.iv_company);
        ivPrivate = (ImageView) view.findViewById(R.id.iv_self);

        // Applied before the popup is shown, so the row never appears briefly.
        if (isfromLiveNote) {
            llPirvate.setVisibility(View.GONE);
        }
        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        llPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onMenuCLick(1);
                }
                dismiss();
            }
        });
        llPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onMenuCLick(2);
                }
                dismiss();
            }
        });
        llCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onMenuCLick(3);
                }
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Null after every close, so a new focusable popup is built for the freshly inflated view;
        // the background drawable lets PopupWindow handle outside touches and back.
        if (window == null) {
            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            window.setBackgroundDrawable(new BitmapDrawable());
            // Also covers closes that bypass dismiss(), such as back or an outside touch handled
            // by PopupWindow itself, so the next show does not reuse an old window.
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    window = null;
                }
            });
        }
        window.showAtLocation(root, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Shows or hides the company row, then switches the icon for the given code (1 public, 2 self,
     * 3 company) to its selected image; other codes change only the row's visibility.
     */
    public void hideCompanyView(int jurisdiction, boolean isHide) {
        if (isHide) {
            llCompany.setVisibility(View.GONE);
        } else {
            llCompany.setVisibility(View.VISIBLE);
        }
        switch (jurisdiction) {
            case 1:
                ivPublic.setImageResource(R.mipmap.iv_meet_permisstion);
                break;
            case 2:
                ivPrivate.setImageResource(R.mipmap.iv_permission_self_on);
                break;
            case 3:
                ivCompany.setImageResource(R.mipmap.iv_permission_company_on);
                break;
        }
    }

    /**
     * Hides the row for code 1, 2 or 3; any other code changes nothing.
     */
    public void hideView(int jurisdiction) {
        switch (jurisdiction) {
            case 1:
                llPublic.setVisibility(View.GONE);
                break;
            case 2:
                llPirvate.setVisibility(View.GONE);
                break;
            case 3:
                llCompany.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Colours the text and switches the icon for one code; other rows are not reset, so calling it
     * with several codes highlights several rows.
     */
    public void setColor(int postition) {
        switch (postition) {
            case 1:
                tvPublic.setTextColor(Color.parseColor("#4379B8"));
                ivPublic.setImageResource(R.mipmap.iv_meet_permisstion);
                break;
            case 2:
                tvPrivate.setTextColor(Color.parseColor("#4379B8"));
                ivPrivate.setImageResource(R.mipmap.iv_permission_self_on);
                break;
            case 3:
                tvCompany.setTextColor(Color.parseColor("#4379B8"));
                ivCompany.setImageResource(R.mipmap.iv_permission_company_on);
                break;
        }
    }

    /**
     * window.dismiss also fires the dismiss listener, which clears the field too; the explicit
     * null keeps the reset here independent of that listener.
     */
    private void dismiss() {
        window.dismiss();
        window = null;
    }

    public void setOnMenuClickListener(onMenuClickListener listener) {
        mListener = listener;
    }

    /**
     * Callback receiving 1, 2 or 3 for the public, self or company row.
     */
    public interface onMenuClickListener {

        void onMenuCLick(int type);
    }
}
