/*
 * Base dialog for tool panels: it nests a subclass layout inside a shared container frame, sizes
 * and places the dialog window, and wires the close button and pull-to-refresh when the layout has
 * them. onCreate applies a title-less transparent style. onCreateView inflates the container and
 * attaches getContentView() into it. onViewCreated makes the dialog non-cancelable, sizes it from
 * getWidth() and getHeight(), looks up the common views, and then calls initView before initData.
 * Subclasses supply those two hooks and may override the size, layout, onDismiss and onRefresh
 * hooks; the looked-up views are null when a layout lacks them.
 */
package com.dordenex.zscloudclass.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordenex.applib.util.ConvertUtils;
import com.dordenex.applib.util.ScreenUtils;
import com.dordenex.zscloudclass.R;

public abstract class BaseToolsDialogFragment extends DialogFragment {
    protected View close_img;
    protected TextView noData;
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout common_swipeRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.common_transparent_dialog_anim_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout contentView = (FrameLayout) inflater.inflate(R.layout.fragment_cc_tools_container, container, false);
        // attachToRoot is true, so the content becomes a child of the frame; the frame, not the
        // content, is returned as the fragment view.
        inflater.inflate(getContentView(), contentView, true);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null){
            // Back and outside touches cannot close the dialog, so the close button is the only
            // built-in way to dismiss it.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            final Window window = getDialog().getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = getWidth();
            // getHeight() is a fraction of screen height, e.g. 0.85 on a 2000px-tall screen gives
            // 1700px.
            wl.height = (int) (ScreenUtils.getScreenHeight() * getHeight());
            // With START gravity, x is an offset from the left edge; e.g. a 2400px screen at 3x
            // density with 160dp = 480px and width 350dp = 1050px gives x = (2400 - 480 - 1050) /
            // 2 = 435.
            wl.gravity = Gravity.START;
            // 扣除160dp后在剩余宽度内水平居中
            wl.x = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(160) - wl.width) / 2;
            getDialog().getWindow().setAttributes(wl);
        }
        close_img = view.findViewById(R.id.close_img);
        noData = view.findViewById(R.id.new_vote_fragment_no_vote_pic);
        mRecyclerView = view.findViewById(R.id.recycler);
        if (close_img!=null){
            close_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hook runs before dismiss(), while the fragment is still attached.
                    onDismiss();
                    dismiss();
                }
            });
        }
        common_swipeRefreshLayout = view.findViewById(R.id.common_swipeRefreshLayout);
        if (common_swipeRefreshLayout!=null){
            common_swipeRefreshLayout.setOnRefreshListener(()->{
                // The spinner is cleared at once, because onRefresh has no way to report when it
                // finishes.
                common_swipeRefreshLayout.setRefreshing(false);
                onRefresh();
            });
        }
        // initView runs first so initData can use whatever views the subclass set up.
        initView(view);
        initData();
    }

    /**
     * Layout inflated into the shared container; the default shows a recycler list.
     */
    protected int getContentView() {
        return R.layout.fragment_cc_recycler;
    }

    /**
     * Dialog width in pixels, also used to centre the window horizontally.
     */
    protected int getWidth() {
        return ConvertUtils.dp2px(350);
    }

    /**
     * Fraction of screen height, not a pixel size.
     */
    protected float getHeight() {
        return 0.85f;
    }

    protected abstract void initData();

    protected abstract void initView(View root);

    protected void onDismiss() {
    }

    protected void onRefresh() {
    }
}
