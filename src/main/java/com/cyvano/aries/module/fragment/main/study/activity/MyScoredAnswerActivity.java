/*
 * Shows the scored-answer screen from layout_myscored_answer. createIntent builds the launch
 * intent, initView sets the header text and hides the ll_score block, and the back button finishes
 * the activity; initData does nothing.
 */
package com.cyvano.aries.module.fragment.main.study.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aries.common.base.BaseActivity;
import com.cyvano.aries.R;

public class MyScoredAnswerActivity extends BaseActivity {
    public static Intent createIntent(Context mContext) {
        return new Intent(mContext, MyScoredAnswerActivity.class);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {
        ((TextView)findViewById(R.id.common_tv_title)).setText("我的评分");
        findViewById(R.id.ll_score).setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        // The back button's id comes from com.necer.R rather than this app's R class.
        findViewById(com.necer.R.id.common_rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.layout_myscored_answer;
    }
}
