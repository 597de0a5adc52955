/*
 * Wires QuestionAllFragment's view fields and its two click handlers to views found under a root
 * view, and unbind undoes all of it. The constructor looks up each required view, and the lookup
 * fails when a view is missing or has the wrong type. Clicks on ll_edit and tv_more go through
 * debouncing listeners to onViewClicked, and both clickable views are kept so unbind can detach
 * their listeners.
 */
package com.cyvano.aries.module.fragment.main.company.question;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.view.LiveTabLayout;
import com.cyvano.aries.view.MyScrollNestedView;
import com.lantalio.audio.R;

public class QuestionAllFragment_ViewBinding implements Unbinder {
    private QuestionAllFragment target;

    /**
     * These views are held only so unbind can remove the listeners set in the constructor.
     */
    private View llEditView;
    private View tvMoreView;

    public QuestionAllFragment_ViewBinding(final QuestionAllFragment target, View source) {
        this.target = target;

        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.scroll_root = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.scroll_root, "field 'scroll_root'", MyScrollNestedView.class);
        target.swipe_layout = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.swipe_layout, "field 'swipe_layout'", SwipeRefreshLayout.class);
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", LiveTabLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.necer.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, com.cyvano.aries.R.id.ll_edit, "method 'onViewClicked'");
        llEditView = view;
        // DebouncingOnClickListener ignores repeat clicks until it re-enables itself, so a rapid
        // double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_more, "method 'onViewClicked'");
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionAllFragment target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewpager = null;
        target.scroll_root = null;
        target.swipe_layout = null;
        target.tab_layout = null;
        target.recyclerView = null;

        // Removing the listeners stops these views from holding a reference to the fragment after
        // unbind.
        llEditView.setOnClickListener(null);
        llEditView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
    }
}
