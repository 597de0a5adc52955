/*
 * A dialog fragment that shows video upload progress at about 77% of the screen width, with a
 * transparent background and no title. Tapping the hide area dismisses it first and then notifies
 * the optional cancel listener, if one has been set through setmCancelListener.
 */
package com.aries.common.widget;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.aries.common.R;

/**
 * Description: 上传中 视频 dialog
 */
public class UploadingVideoDialogFragment extends DialogFragment {
    /**
     * Optional; when it is null, tapping hide only dismisses the dialog.
     */
    private UploadingVideoCancelListener mCancelListener;

    public UploadingVideoDialogFragment() {
    }

    public void setmCancelListener(UploadingVideoCancelListener mCancelListener) {
        this.mCancelListener = mCancelListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Dividing by 1.3 and truncating turns a 1080 px screen into 830 px.
        int width = (int) (dm.widthPixels / 1.3);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside do not close the dialog; cancelability is not changed here.
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.common_dialog_uploading_video, null);
        view.findViewById(R.id.fl_hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener sees a dialog
                // that is already closing.
                UploadingVideoDialogFragment.this.dismiss();
                if (null != mCancelListener) {
                    mCancelListener.onCancelClicked();
                }
            }
        });
        return view;
    }

    /**
     * Called after the hide area has been tapped and the dialog dismissed.
     */
    public interface UploadingVideoCancelListener {
        void onCancelClicked();
    }
}
