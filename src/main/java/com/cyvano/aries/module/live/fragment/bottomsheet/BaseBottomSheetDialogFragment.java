/*
 * Base class for bottom sheet dialogs in this package: it puts the subclass layout inside a shared
 * root view and sizes the sheet from the screen height. It also finds the common views and wires
 * up close and cancel. After setup, onActivityCreated calls initView and then initData, so
 * subclasses can use mRecyclerView and the other shared fields in both. Subclasses can change the
 * height by overriding restrictMaxHeight or measureWrapHeight, and they can react to closing in
 * onDismiss.
 */
package com.cyvano.aries.module.live.fragment.bottomsheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.util.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cyvano.aries.R;

import java.util.Objects;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    protected int screenHeight;

    protected RecyclerView mRecyclerView;
    protected View close_img;

    protected TextView tv_right;
    protected TextView noData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConstraintLayout rootView = (ConstraintLayout) inflater.inflate(
                R.layout.bottom_sheet_root_view,
                container, false);
        // The subclass layout is attached inside the shared root, so ids from both layouts can be
        // found from getView().
        inflater.inflate(getContentView(), rootView, true);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        // Without a view there is nothing to size or bind, so setup is skipped, including initView
        // and initData.
        if (view == null) return;
        screenHeight = ScreenUtils.getScreenHeight(getActivity());
        Window window = getDialog().getWindow();
        if (window != null) {
            FrameLayout bottomSheet = window.findViewById(R.id.design_bottom_sheet);
            // 设置 bottomSheet 背景透明
            bottomSheet.setBackgroundResource(android.R.color.transparent);
            ViewGroup.LayoutParams bottomLayoutParams = view.getLayoutParams();
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // 设置最低高度
            behavior.setPeekHeight(Math.min(restrictMaxHeight(), (int) (screenHeight * 0.75)));
            if (measureWrapHeight()) {
                bottomLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // With wrap content, the final peek height depends on the measured content, so it
                // is set again after layout.
                reSizePeekHeight(view);
            } else {
                bottomLayoutParams.height = Math.min(restrictMaxHeight(), (int) (screenHeight * 0.75));
            }
        }


        // These lookups return null when the subclass layout lacks the id; only close_img is
        // checked before use.
        close_img = view.findViewById(R.id.close_img);
        tv_right = view.findViewById(R.id.tv_right);
        noData = view.findViewById(R.id.new_vote_fragment_no_vote_pic);
        mRecyclerView = view.findViewById(R.id.recycler);

        if (close_img != null) {
            close_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onDismiss runs before dismiss so subclasses can react to an explicit close.
                    onDismiss();
                    dismiss();
                }
            });
        }

        initView(view);
        initData();

        // A cancel, such as a back press or a tap outside, also reaches onDismiss, matching the
        // close button.
        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onDismiss();
            }
        });
    }

    // 重新计算 behavior peekHeight 与高度
    protected void reSizePeekHeight(final View bottomView) {
        if (bottomView == null) return;
        // This is posted so that it runs after layout, when getMeasuredHeight holds the real
        // content height.
        bottomView.post(new Runnable() {
            @Override
            public void run() {
                // The sheet's behavior is read from the layout params of the sheet container,
                // which is the content view's parent inside the CoordinatorLayout.
                BottomSheetBehavior behavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams)
                        ((View) Objects.requireNonNull(getView()).getParent()).getLayoutParams()).getBehavior();
                behavior.setPeekHeight(Math.min(restrictMaxHeight(), getView()
                        .getMeasuredHeight()));
                // The coordinator is only resized when a subclass sets a finite cap.
                if (restrictMaxHeight() < Integer.MAX_VALUE && getDialog().getWindow() != null) {
                    CoordinatorLayout coordinatorLayout = getDialog().getWindow().findViewById(R.id.coordinator);
                    coordinatorLayout.getLayoutParams().height = Math.min(restrictMaxHeight(),
                            coordinatorLayout.getHeight());
                    FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams)
                            coordinatorLayout.getLayoutParams());
                    // Bottom gravity keeps the shortened coordinator against the bottom of the
                    // window instead of the top.
                    layoutParams.gravity = Gravity.BOTTOM;

                    coordinatorLayout.requestLayout();
                }
            }
        });
    }

    protected int getContentView() {
        return R.layout.fragment_bottom_recycler;
    }

    protected abstract void initData();

    protected abstract void initView(View view);

    /**
     * Integer.MAX_VALUE means no cap, so the 75%-of-screen limit or the measured height decides
     * the size.
     */
    protected int restrictMaxHeight() {
        return Integer.MAX_VALUE;
    }

    protected boolean measureWrapHeight() {
        return false;
    }

    /**
     * Hook for subclasses, called on the close button and on cancel; the default does nothing.
     */
    protected void onDismiss() {

    }
}
