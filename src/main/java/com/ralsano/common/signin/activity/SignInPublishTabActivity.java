/*
 * Hosts the gesture check-in creation page inside a one-tab pager. createIntent packs the current
 * user's uid and the given groupId. initData looks up the tab layout and pager and fills them with
 * a single SignInCreateGestureFragment. initView wires the back button to close the screen.
 */
package com.ralsano.common.signin.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.aries.common.base.BaseActivity;
import com.aries.common.base.ui.CommonFragmentPagerAdapterPro;
import com.aries.common.manager.UserManager;
import com.aries.common.widget.xtablayout.XTabLayout;
import com.ralsano.common.signin.R;

import java.util.ArrayList;

public class SignInPublishTabActivity extends BaseActivity {

    XTabLayout tabLayout;
    ViewPager viewPager;

    /**
     * uid is read from UserManager when the intent is built, so it carries whichever user is
     * current at that moment.
     */
    public static Intent createIntent(Context mContext, String groupId) {
        Intent intent = new Intent(mContext, SignInPublishTabActivity.class);
        intent.putExtra("uid", UserManager.getInstance().getUid());
        intent.putExtra("groupId", groupId);
        return intent;
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.layout_homework_list_activity;
    }

    @Override
    public void initData() {
        tabLayout = (XTabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        initViewPage();
    }

    private void initViewPage() {

        // Titles and fragments are matched by index, so each new tab needs an entry in both; here
        // there is one of each.
        String[] titles = new String[]{"手势"};
        ArrayList list = new ArrayList<>();
        list.add(new SignInCreateGestureFragment());

        CommonFragmentPagerAdapterPro adapterPage = new CommonFragmentPagerAdapterPro(getSupportFragmentManager(), titles, list);
        viewPager.setAdapter(adapterPage);
        tabLayout.setupWithViewPager(viewPager);
        // listType picks the start page, defaulting to 0; ViewPager clamps the value to the page
        // range, so with one page the gesture tab always shows.
        viewPager.setCurrentItem(getIntent().getIntExtra("listType", 0));
    }

    @Override
    protected void initView() {
        // The back control closes only this activity.
        findViewById(R.id.common_rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
