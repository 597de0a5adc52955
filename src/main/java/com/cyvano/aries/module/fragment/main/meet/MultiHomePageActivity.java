/*
 * Hosts two swipeable tabs: a web page for the coach homepage and a MyHomePageFragment for the
 * personal homepage of a uid. initData reads the uid and the page URL from the intent's data URI,
 * falling back to the "uid" intent extra. initView relies on those values to build the fragments,
 * so it must run after initData. The share button forwards to the first fragment the fragment
 * manager holds, but only when that fragment is an HtmlFragment.
 */
package com.cyvano.aries.module.fragment.main.meet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.base.ui.CommonFragmentPagerAdapterPro;
import com.aries.common.manager.UserManager;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.HtmlFragment;
import com.cyvano.aries.view.CommonTabLayout;
import com.lantalio.audio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多分提问 -- 教练主页和个人主页
 */
public class MultiHomePageActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    CommonTabLayout tab_layout;
    private String teacherHomeH5Page;

    @OnClick(R.id.iv_back)
    public void click() {
        finish();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            mUid = uri.getQueryParameter("uid");
            teacherHomeH5Page = uri.getQueryParameter("teacherHomeH5Page");//教练主页的h5地址
        }

        // Covers both a missing or empty uid query parameter and a launch with no data URI at all,
        // for example a plain start that carries only the extra.
        if (TextUtils.isEmpty(mUid)) {//自己进入我的主页
            mUid = intent.getStringExtra("uid");
        }
    }

    @Override
    protected void initView() {
        List<Fragment> fragments = new ArrayList<>();

        HtmlFragment htmlFragment = new HtmlFragment();//教练主页使用H5
        // A null or empty URL from the URI falls back to the page stored in UserManager.
        if (TextUtils.isEmpty(teacherHomeH5Page)) {
            htmlFragment.setWebLoadUrl(UserManager.getInstance().getTeacherHomeH5Page());
        } else {
            htmlFragment.setWebLoadUrl(teacherHomeH5Page);
        }
        fragments.add(htmlFragment);

        MyHomePageFragment myHomePageFragment = new MyHomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", mUid);
        myHomePageFragment.setArguments(bundle);

        fragments.add(myHomePageFragment);
        //加载适配器
        CommonFragmentPagerAdapterPro adapterPro = new CommonFragmentPagerAdapterPro(getSupportFragmentManager(), null, fragments);
        viewpager.setAdapter(adapterPro);
        //tablayout
        tab_layout.setTypes("教练主页", "个人主页");
        tab_layout.bindViewPager(viewpager);
    }

    @Override
    protected void initListener() {
        findViewById(com.cyvano.aries.R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment role = getSupportFragmentManager().getFragments().get(0);
                if (role instanceof HtmlFragment) {
                    ((HtmlFragment) role).goOpenShare();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.activity_multi_home_page;
    }

}
