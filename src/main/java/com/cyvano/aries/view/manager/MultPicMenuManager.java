/*
 * Shows a full-screen popup anchored at the bottom with a save-picture row and a cancel button.
 * The save row reports type 1 through a listener typed as
 * PermissionMenuManager.onMenuClickListener, not this class's own nested interface. Tapping the
 * background, saving and cancelling all go through dismiss, which shows the shared toast and then
 * discards the PopupWindow. Because of that, each showPermissionMenu call inflates the layout
 * again and builds a new window.
 */
package com.cyvano.aries.view.manager;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvano.aries.R;

public class MultPicMenuManager {

    private Context mContext;
    private PopupWindow window;
    private PermissionMenuManager.onMenuClickListener mListener;
    private LinearLayout click;
    private Toast toast;

    public MultPicMenuManager(Context context) {
        this.mContext = context;
        // One Toast is created with empty text and reused; only the cancel handler sets its text
        // before it is shown.
        toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
    }

    public void showPermissionMenu(View root) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_mult_pic_menu, null);
        RelativeLayout popLayout = (RelativeLayout) view.findViewById(R.id.popwindow);
        LinearLayout llPublic = (LinearLayout) view.findViewById(R.id.ll_save_pic);
        TextView cancel = (TextView) view.findViewById(com.necer.R.id.tv_cancel);

        // The root layout covers the screen, so a tap outside the menu rows closes the popup.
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
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toast.setText("取消");
                dismiss();
            }
        });

        // The window is non-null only between a show and a dismiss through this class, so each
        // show normally creates a new focusable popup; the background drawable lets PopupWindow
        // handle outside touches and back.
        if (window == null) {
            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            window.setBackgroundDrawable(new BitmapDrawable());
        }
        window.showAtLocation(root, Gravity.BOTTOM, 0, 0);

    }

    /**
     * The toast is shown on every dismissal path, not only on cancel, and the window reference is
     * then dropped.
     */
    private void dismiss() {
        toast.show();
        window.dismiss();
        window = null;
    }

    public void setOnMenuClickListener(PermissionMenuManager.onMenuClickListener listener) {
        mListener = listener;
    }

    /**
     * Callback carrying the type code of the chosen menu row.
     */
    public interface onMenuClickListener {

        void onMenuCLick(int type);
    }
}
