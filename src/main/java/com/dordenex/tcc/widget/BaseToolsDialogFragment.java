/*
 * Base dialog fragment that inflates a shared container layout and places the subclass's content
 * layout inside it. In onViewCreated it sizes the dialog window, looks up optional views by id,
 * and wires the close button and pull-to-refresh. It then calls initView and initData in that
 * order. Subclasses can change the layout, width, height fraction, refresh action and dismiss hook
 * by overriding the protected methods.
 */
package com.dordenex.tcc.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordenex.applib.util.ConvertUtils;
import com.dordenex.applib.util.ScreenUtils;
import com.dordenex.tcc.R;

public abstract class BaseToolsDialogFragment extends DialogFragment {
    protected TextView noData;
    protected RecyclerView mRecyclerView;
    protected View close_img;
    protected SwipeRefreshLayout common_swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.common_transparent_dialog_anim_style);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.fragment_cc_tools_container, container, false);
        // Passing attachToRoot true adds the content into the container, and the container is what
        // gets returned.
        inflater.inflate(getContentView(), layout, true);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog is null when the fragment is embedded rather than shown as a dialog, so the
        // window setup is skipped then.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.width = getWidth();
            // The height is a fraction of the screen height. With the default 0.85 and a 2000 px
            // screen, this gives 1700 px.
            lp.height = (int) (ScreenUtils.getScreenHeight() * getHeight());
            getDialog().getWindow().setAttributes(lp);
        }
        // Subclass layouts may lack any of these ids, so noData and mRecyclerView can stay null.
        close_img = view.findViewById(R.id.close_img);
        noData = view.findViewById(R.id.new_vote_fragment_no_vote_pic);
        mRecyclerView = view.findViewById(R.id.recycler);
        if (close_img != null) {
            close_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because the dialog is not cancelable, the close button is the path here that
                    // runs the onDismiss hook before dismissing.
                    onDismiss();
                    dismiss();
                }
            });
        }
        common_swipeRefreshLayout = view.findViewById(R.id.common_swipeRefreshLayout);
        if (common_swipeRefreshLayout != null) {
            common_swipeRefreshLayout.setOnRefreshListener(() -> {
                // The spinner is stopped immediately, before onRefresh runs.
                common_swipeRefreshLayout.setRefreshing(false);
                onRefresh();
            });
        }


        // Runs after the shared views are found, so subclasses can use those fields, and before
        // initData.
        initView(view);

        initData();

    }

    protected void onRefresh(){

    }

    protected float getHeight() {
        return 0.85f;
    }

    protected int getWidth() {
        // The default width is 350 dp converted to pixels.
        return ConvertUtils.dp2px(350);
    }

    protected int getContentView() {
        return R.layout.fragment_cc_recycler;
    }

    protected abstract void initData();

    protected void onDismiss() {
    }

    protected abstract void initView(View view);
}
