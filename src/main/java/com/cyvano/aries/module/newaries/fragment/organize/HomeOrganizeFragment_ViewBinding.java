/*
 * Wires a fragment's tab bar, pager, refresh layout, scroll container, list, images, texts and top
 * container to views found in its layout, then releases them on unbind. Binding happens in the
 * constructor, so source must already hold the full layout when this object is created. unbind
 * clears the stored target first, so a second call throws instead of touching a fragment whose
 * fields are already null.
 */
package com.cyvano.aries.module.newaries.fragment.organize;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvano.aries.view.HomeOrganizeTabLayout;
import com.cyvano.aries.view.MyScrollNestedView;
import com.lantalio.audio.R;

public class HomeOrganizeFragment_ViewBinding implements Unbinder {
    private HomeOrganizeFragment target;

    public HomeOrganizeFragment_ViewBinding(HomeOrganizeFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the stated
        // class, and uses the quoted description to name the field.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", HomeOrganizeTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);

        // The ids come from three R classes: com.lantalio.audio.R, com.cyvano.aries.R and
        // com.necer.R. Each resolved id must exist in the layout that source was inflated from.
        target.swipe_refresh = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.scrollNestedView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.root_scroll, "field 'scrollNestedView'", MyScrollNestedView.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, com.necer.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.iv_bg = Utils.findRequiredViewAsType(source, com.necer.R.id.iv_bg, "field 'iv_bg'", ImageView.class);

        target.iv_logo = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.tv_switch = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_switch, "field 'tv_switch'", TextView.class);
        target.iv_introduce = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.iv_introduce, "field 'iv_introduce'", ImageView.class);
        // Looked up without a type check, so csl_top receives the view as a plain View.
        target.csl_top = Utils.findRequiredView(source, com.cyvano.aries.R.id.csl_top, "field 'csl_top'");
    }

    @Override
    public void unbind() {
        HomeOrganizeFragment target = this.target;
        if (target== null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to these views, so it does not keep
        // them alive after its layout is gone.
        target.tabLayout = null;
        target.viewpager = null;

        target.swipe_refresh = null;
        target.scrollNestedView = null;

        target.recyclerView = null;
        target.iv_bg = null;
        target.iv_logo = null;
        target.tv_desc = null;
        target.tv_switch = null;
        target.iv_introduce = null;
        target.csl_top = null;
    }
}
