/*
 * ButterKnife binder that fills the @BindView fields of CompanyBlockActivity from a view tree and
 * nulls them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws
 * when the id is missing or the view has another type, naming the field from its description
 * string. The binder keeps its target until unbind, and a second unbind throws.
 */
package com.cyvano.aries.module.company.mvp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dordenex.college.R;

public class CompanyBlockActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind; null marks bindings already cleared.
     */
    private CompanyBlockActivity target;

    public CompanyBlockActivity_ViewBinding(CompanyBlockActivity target) {
        // Looks views up from the window's decor view, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public CompanyBlockActivity_ViewBinding(CompanyBlockActivity target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppbarLayout'", AppBarLayout.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.imgNoDataBg = Utils.findRequiredViewAsType(source, R.id.img_no_data_bg, "field 'imgNoDataBg'", TextView.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        CompanyBlockActivity target = this.target;
        // A second unbind fails here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binder no longer holds
        // the activity.
        this.target = null;
        target.recycler = null;
        target.mAppbarLayout = null;
        target.mSwipeLayout = null;
        target.imgNoDataBg = null;
        target.backImg = null;
        target.titleText = null;
        target.titleLy = null;
    }
}
