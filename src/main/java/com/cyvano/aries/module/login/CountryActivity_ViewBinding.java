/*
 * Binds and releases the views of CountryActivity by id. The constructor looks up each required
 * view under a source view and stores it in the matching activity field. unbind drops the activity
 * reference and nulls those fields, and can run only once.
 */
package com.cyvano.aries.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.view.SideBar;

public class CountryActivity_ViewBinding implements Unbinder {
    private CountryActivity target;

    public CountryActivity_ViewBinding(CountryActivity target) {
        // For an activity the source is the window decor view, so every bound id must exist in the
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public CountryActivity_ViewBinding(CountryActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has another type.
        target.mSidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'mSidrbar'", SideBar.class);
        target.mLv = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'mLv'", ListView.class);
        target.mFilterEdit =Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mFilterEdit'", EditText.class);
        target.mLySearchLl = Utils.findRequiredViewAsType(source, R.id.activity_right_search_ll, "field 'mLySearchLl'", LinearLayout.class);
        target.tvNofriends = Utils.findRequiredViewAsType(source, R.id.title_layout_no_friends, "field 'tvNofriends'", TextView.class);
        // This id comes from com.necer.R, matching the R class used in the activity's annotation
        // for this field.
        target.back = Utils.findRequiredViewAsType(source, com.necer.R.id.common_rl_back, "field 'back'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_title, "field 'mTitle'", TextView.class);
     }

    @Override
    public void unbind() {
        CountryActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSidrbar = null;
        target.mLv = null;
        target.mFilterEdit = null;
        target.mLySearchLl = null;
        target.tvNofriends = null;
        target.back = null;
        target.mTitle = null;
    }
}
