/*
 * Hosts SectionListFragment under a title bar and passes it the company id taken from the
 * launching intent. startAction is the entry point that puts that id into the intent. initView
 * relies on initData having already set companyId, since it builds the fragment from it.
 */
package com.cyvano.aries.module.fragment.main.company.forum;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.aries.common.widget.TitleView;
import com.necer.R;

public class SectionListActivity extends BaseActivity {
    @BindView(R.id.common_title_view)
    TitleView titleView;

    private String companyId;

    public static void startAction(Context context, String companyId) {
        Intent intent = new Intent(context, SectionListActivity.class);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    @Override
    protected int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.activity_title_fragment;
    }

    @Override
    protected void initView() {
        titleView.setTitle("学习版块");
        SectionListFragment fragment = SectionListFragment.newInstance(companyId);
        // replace() swaps whatever is in fl_content, so the fragment is added without stacking on
        // top of another.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, fragment).commit();
    }

    @Override
    public void initData() {
        companyId = getIntent().getStringExtra("companyId");
    }

    @Override
    protected void initListener() {

    }
}
