/*
 * Attaches the course list fragment's views to its fields by looking up each id in the given root
 * view and casting it to the expected type. It also wires the idea-count text as a click target
 * that calls the fragment's onViewClicked. The constructor needs the inflated layout; unbind
 * reverses the work once, nulling every field and removing the listener, and a second unbind
 * throws.
 */
package com.cyvano.aries.module.fragment.main.study.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class CourseListFragment_ViewBinding implements Unbinder {
    private CourseListFragment target;

    /**
     * Kept only so unbind can detach the click listener from the same view it was set on.
     */
    private View tvIdeaCountView;

    public CourseListFragment_ViewBinding(final CourseListFragment target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw, and this text names both the field and the
        // click method that needed the view.
        view = Utils.findRequiredView(source, R.id.tv_idea_count, "field 'tvIdeaCount' and method 'onViewClicked'");
        target.tvIdeaCount = Utils.castView(view, R.id.tv_idea_count, "field 'tvIdeaCount'", TextView.class);
        tvIdeaCountView = view;
        // The debouncing listener ignores clicks that arrive before it has re-enabled itself, so a
        // fast double tap yields a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'tvGroupTitle'", TextView.class);
        target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
        target.tvTeacherTitle = Utils.findRequiredViewAsType(source, R.id.tv_teacher_title, "field 'tvTeacherTitle'", TextView.class);
        target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
        target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
        target.rv_live = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'rv_live'", RecyclerView.class);
        target.tvSelfTitle = Utils.findRequiredViewAsType(source, R.id.tv_self_title, "field 'tvSelfTitle'", TextView.class);
        target.rvSelf = Utils.findRequiredViewAsType(source, R.id.rv_self, "field 'rvSelf'", RecyclerView.class);
        target.tvSaasTitle = Utils.findRequiredViewAsType(source, R.id.tv_saas_title, "field 'tvSaasTitle'", TextView.class);
        target.rvSaas = Utils.findRequiredViewAsType(source, R.id.rv_saas, "field 'rvSaas'", RecyclerView.class);
        // This id comes from the com.lantalio.audio resources, not this app's R.
        target.iv_back = Utils.findRequiredViewAsType(source, com.lantalio.audio.R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_swipeRefreshLayout, "field 'mRefreshLayout'",
                SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CourseListFragment target = this.target;
        // Clearing target first makes any repeat call fail here instead of touching the views a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIdeaCount = null;
        target.tvGroupTitle = null;
        target.rvGroup = null;
        target.tvTeacherTitle = null;
        target.rvTeacher = null;
        target.tvLiveTitle = null;
        target.rv_live = null;
        target.tvSelfTitle = null;
        target.rvSelf = null;
        target.tvSaasTitle = null;
        target.rvSaas = null;
        target.iv_back = null;
        target.mRefreshLayout = null;

        // The anonymous listener holds the fragment, so removing it means the view no longer keeps
        // the fragment reachable.
        tvIdeaCountView.setOnClickListener(null);
        tvIdeaCountView = null;
    }
}
