/*
 * Shows a bottom sheet that displays a web page and a title, both taken from the fragment
 * arguments. initView looks up an HtmlFragment by id, gives it the "url" argument and refreshes
 * it. The share button forwards to that fragment's goOpenShare. When the view is destroyed, the
 * embedded fragment is removed again.
 */
package com.cyvano.aries.module.live.fragment.bottomsheet;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.HtmlFragment;

public class HtmlBottomSheetFragment extends BaseBottomSheetDialogFragment {
    private HtmlFragment html_fragment;
    private TextView tv_title;

    @Override
    protected void initView(View view) {
        FragmentActivity activity = getActivity();
        // The lookup goes through the activity's fragment manager, so the HtmlFragment must be
        // registered there by this id. A null result fails on the next line.
        html_fragment = (HtmlFragment) activity.getSupportFragmentManager().findFragmentById(R.id.html_fragment);
        String url = getArguments().getString("url");
        html_fragment.setWebLoadUrl(url);
        html_fragment.refreshData();

        tv_title = view.findViewById(com.necer.R.id.tv_title);
        String title = getArguments().getString("title");
        tv_title.setText(title);

        view.findViewById(com.dordenex.college.R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                html_fragment.goOpenShare();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (html_fragment != null) {
            // The HtmlFragment belongs to the activity's manager, so it stays there unless removed
            // here. commitAllowingStateLoss lets the removal go through even after the activity
            // has saved its state.
            getActivity().getSupportFragmentManager().beginTransaction().remove(html_fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_bottom_html;
    }

    @Override
    protected void initData() {

    }
}
