/*
 * Hosts SignInCreateGestureFragment in the R.id.content container of its layout and closes itself
 * through onClick.
 */
package com.ralsano.common.signin.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.aries.common.base.ui.CommonBaseActivity;
import com.ralsano.common.signin.R;

public class SignInCreateActivity  extends CommonBaseActivity {

    private SignInCreateGestureFragment gestureFragment = new SignInCreateGestureFragment();
    private FragmentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager=getSupportFragmentManager();
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // only on a fresh start avoids a second copy in the container.
        if (savedInstanceState == null) {
            manager.beginTransaction().add(R.id.content, gestureFragment).commit();
        }
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_create_signin;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {

    }
    /**
     * Finishes the activity whatever view is passed; the public method taking a View matches the
     * signature that a layout onClick attribute requires.
     */
    public void onClick(View view){
        SignInCreateActivity.this.finish();
    }

}
