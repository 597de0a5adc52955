/*
 * Dialog that shows a formatted date, an address and a theme in three text views, with a confirm
 * button that closes it. The date, address and theme constructor formats the long date with the
 * pattern "yyyy/MM/dd HH:mm" and uses the dialog_scaling style. With the other constructors the
 * three fields keep their empty-string defaults. onCreate makes the dialog cancelable by back or
 * an outside tap and sets the window width to 80% of the screen.
 */
package com.cyvano.aries.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aries.common.util.DateUtils;
import com.aries.common.util.DensityUtil;
import com.cyvano.aries.R;

public class ClassroomAddressShowDialog extends Dialog {

    private ViewClickListener mViewClickListener;

    /**
     * Defaults to an empty string, so dialogs built without the date constructor show blank text
     * rather than null.
     */
    private String dateStr = "";

    private String addressScene = "";

    private String theme = "";

    public ClassroomAddressShowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ClassroomAddressShowDialog(Context context, long date ,String address, String theme) {
        super(context, R.style.dialog_scaling);
        // Formatted once at construction, so the text shown does not change after the dialog is
        // built.
        this.dateStr = DateUtils.date2String(date,"yyyy/MM/dd HH:mm");
        this.addressScene = address;
        this.theme = theme;
    }

    protected ClassroomAddressShowDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_classroom_address_show);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Dividing by 1.25 gives 80% of the screen width, e.g. 1080px becomes 864px; the height
        // wraps the content.
        int width = (int) (DensityUtil.getScreenWidth() / 1.25);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        ((TextView) findViewById(com.dordenex.tcc.R.id.tv_date)).setText(dateStr);
        ((TextView) findViewById(R.id.tv_addaddr)).setText(addressScene);
        ((TextView) findViewById(R.id.tv_theme)).setText(theme);

        // The confirm button only dismisses the dialog.
        findViewById(R.id.tv_confirm_dialog).setOnClickListener(v -> {
            dismiss();

        });
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        mViewClickListener = viewClickListener;
    }

    /**
     * Callback for a confirm action on the dialog.
     */
    public interface ViewClickListener {
        void onConfirmClick();
    }
}
