/*
 * Shows the first-run guide pages in a ViewPager. When the adapter reports the finish click, it
 * records in preferences that the guide was completed and moves to MainActivity. It also provides
 * a static helper that tells whether two millisecond timestamps lie at least one whole day apart.
 */
package com.cyvano.aries.module.startpage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.module.startpage.adapter.GuideAdapter;
import com.lantalio.common.util.cache.PreferenceHelper;

public class GuideActivity extends BaseActivity{

    @BindView(R.id.vp_guide)
    ViewPager mVpGuide;
    private String userId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getUUID(String uid1) {
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        userId = PreferenceHelper.getString("user_info_id", "");
        if (!TextUtils.isEmpty(userId)) {
            getUUID(userId);
        }
        initAdapter();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * Wires the adapter's finish callback to onGuideClick before the adapter is set on the pager.
     */
    private void initAdapter(){
        GuideAdapter guideAdapter = new GuideAdapter(this);
        guideAdapter.setOnFinishGuideClickListener(new GuideAdapter.onFinishGuideClickListener() {
            @Override
            public void onFinishClick(View view) {
                onGuideClick();
            }
        });
        mVpGuide.setAdapter(guideAdapter);
    }

    /**
     * Stores install_first as false and guide_click_flag as true, and passes the fromNoticeOpen
     * extra on to MainActivity (false when absent). It then finishes, so back does not return to
     * the guide.
     */
    public void onGuideClick() {
        PreferenceHelper.setBoolean("install_first", false);
        PreferenceHelper.setBoolean("guide_click_flag", true);
        Intent intent = new Intent(GuideActivity.this, MainActivity.class);
        intent.putExtra("fromNoticeOpen", getIntent().getBooleanExtra("fromNoticeOpen", false));
        startActivity(intent);
        finish();
    }

    /**
     * 判断当前时间与上一次时间是否超过一天
     */
    public static boolean isOutOfDate(long time, long oldTime) {
        // Integer division truncates to whole days. A gap of 90,000,000 ms is 1500 minutes, which
        // is 1 day, so the result is true; 86,399,999 ms gives 0 days. A negative gap, where
        // oldTime is later than time, also gives false.
        long l = time - oldTime;
        long day = l / 1000 / 60 / (60 * 24);
        return day >= 1;
    }
}
