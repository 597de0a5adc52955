/*
 * ButterKnife view binding for the course search activity. The constructor finds each view by id
 * under a source view (the window's decor view by default) and assigns it to the activity's
 * fields; a missing view or a wrong type throws at bind time. The clear and cancel views also get
 * debounced click listeners that forward to onViewClicked. Those two views are kept in fields so
 * unbind can detach their listeners. unbind nulls every bound field and may run only once.
 */
package com.cyvano.aries.module.fragment.main.discovery.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class SchoolbagCourseSearchActivity_ViewBinding implements Unbinder {
    private SchoolbagCourseSearchActivity target;

    /**
     * Holds the clear view so unbind can remove its click listener; the next field does the same
     * for the cancel view.
     */
    private View view2131362325;

    private View view2131364103;

    public SchoolbagCourseSearchActivity_ViewBinding(SchoolbagCourseSearchActivity target) {
        // Binds against the decor view, so the activity's layout must already be set when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public SchoolbagCourseSearchActivity_ViewBinding(final SchoolbagCourseSearchActivity target,
                                                     View source) {
        this.target = target;

        View view;
        target.searchMark = Utils.findRequiredViewAsType(source, R.id.search_mark, "field 'searchMark'", ImageView.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        // Found as a plain View first because the same view is both stored in the field and given
        // a listener. The description string names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.find_search_clear, "field 'findSearchClear' and method 'onViewClicked'");
        target.findSearchClear = Utils.castView(view, R.id.find_search_clear, "field 'findSearchClear'", ImageView.class);
        view2131362325 = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession before
        // forwarding the event to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
        target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", TextView.class);
        view2131364103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvSearchCoach = Utils.findRequiredViewAsType(source, R.id.rv_search_coach, "field 'rvSearchCoach'", RecyclerView.class);
        target.rvSearchStudent = Utils.findRequiredViewAsType(source, R.id.rv_search_student, "field 'rvSearchStudent'",
                RecyclerView.class);
        target.tvSearchkey = Utils.findRequiredViewAsType(source, R.id.tv_searchkey, "field 'tvSearchkey'", TextView.class);
        target.layoutNone = Utils.findRequiredViewAsType(source, R.id.layout_none, "field 'layoutNone'", LinearLayout.class);
        target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tvHotTitle'", TextView.class);
        target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.flSearchResult = Utils.findRequiredViewAsType(source, R.id.fl_search_result, "field 'flSearchResult'", NestedScrollView.class);
        target.tvResultCount = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'tvResultCount'", TextView.class);
    }

    @Override
    public void unbind() {
        SchoolbagCourseSearchActivity target = this.target;
        // A second call finds target already null and throws, so unbind must be called exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchMark = null;
        target.searchEdit = null;
        target.findSearchClear = null;
        target.searchCancel = null;
        target.rvSearchCoach = null;
        target.rvSearchStudent = null;
        target.tvSearchkey = null;
        target.layoutNone = null;
        target.tvHotTitle = null;
        target.rvHot = null;
        target.llContent = null;
        target.flSearchResult = null;
        target.tvResultCount = null;

        // Detaching the listeners stops them from keeping a reference to the activity after
        // unbinding.
        view2131362325.setOnClickListener(null);
        view2131362325 = null;
        view2131364103.setOnClickListener(null);
        view2131364103 = null;
    }
}
