/*
 * Binds QuestionNiceAnswerActivity's views in the Butter Knife style. The constructor looks up
 * each required view by id, stores it into the activity's fields, and sends clicks on the back
 * bar, the alpha view and the like row to the activity's onViewClicked. unbind reverses all of
 * this. It may run only once after construction, because a second call throws.
 */
package com.cyvano.aries.module.fragment.main.company.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class QuestionNiceAnswerActivity_ViewBinding implements Unbinder {
    private QuestionNiceAnswerActivity target;

    /**
     * Kept only so unbind can detach the click listeners. The like row has no activity field, so
     * likeView is its sole reference here.
     */
    private View rlBackView;
    private View alphaView;
    private View likeView;

    public QuestionNiceAnswerActivity_ViewBinding(QuestionNiceAnswerActivity  target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's inflated content.
        this(target, target.getWindow().getDecorView());
    }

    public QuestionNiceAnswerActivity_ViewBinding(final QuestionNiceAnswerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted description when the id is missing or has
        // the wrong type, so a layout without one of these views fails here rather than leaving a
        // null field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // The debouncing listener ignores a click that follows another too quickly, so a fast
        // double tap calls onViewClicked once. All three listeners pass the tapped view, and the
        // activity tells them apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvTitle'", TextView.class);

        View view2 = Utils.findRequiredView(source, R.id.rl_alpha_view, "field 'rlAlphaView' and method 'onViewClicked'");
        target.rlAlphaView = Utils.castView(view2, R.id.rl_alpha_view, "field 'rlAlphaView'", RelativeLayout.class);
        alphaView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
        target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
        target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
        // Bound only as a click target, with no field on the activity.
        View view3 = Utils.findRequiredView(source, R.id.ll_like, "method 'onViewClicked'");
        likeView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionNiceAnswerActivity target = this.target;
        // Nulling target first marks the binding as used, so a repeated unbind hits this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.rlBack = null;
        target.tvTitle = null;
        target.rlAlphaView = null;
        target.tv_topic = null;
        target.iv_like = null;
        target.tv_like = null;
        // Clearing the listeners drops the anonymous classes, which capture the activity, so the
        // views no longer hold it.
        rlBackView.setOnClickListener(null);
        rlBackView = null;

        alphaView.setOnClickListener(null);
        alphaView = null;

        likeView.setOnClickListener(null);
        likeView = null;
    }
}
