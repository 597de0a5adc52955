/*
 * Shows a teacher area page with a title, a daily-share image, a banner and a two-page ViewPager
 * with tabs. The annotated views are bound by the binding class. initView then sets the image and
 * title, and initData creates a StudyPresenter whose callbacks toggle the daily-share image and
 * build the banner; it starts both requests and builds the pager. Clicking the image opens
 * DailyShareActivity with fields copied from the last successful result. The banner animates only
 * while the activity is resumed, and onDestroy releases the presenter and the current banner
 * listener.
 */
package com.cyvano.aries.module.study.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.base.ui.CommonBaseFragment;
import com.aries.common.base.ui.CommonFragmentPagerAdapter;
import com.aries.common.bean.BannerBean;
import com.aries.common.widget.CommonBannerView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.activity.DailyShareActivity;
import com.cyvano.aries.module.fragment.main.discovery.bean.DailyShareParams;
import com.cyvano.aries.module.fragment.main.discovery.bean.SentenceAndDiscoveryInfo;
import com.cyvano.aries.module.fragment.main.newdiscovery.CommonBannerListener;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.ChenSuperVideoFragment;
import com.cyvano.aries.module.study.fragment.CourseCommonFragment;
import com.cyvano.aries.module.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.study.mvp.StudyPresenter;
import com.cyvano.aries.module.study.util.BannerClickUtils;
import com.cyvano.aries.view.TeacherTabLayout;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师专区页面
 */
public class TeacherChenActivity extends BaseActivity {

    /**
     * These fields are not private because the binding class assigns them directly on the
     * activity.
     */
    @BindView(R.id.common_tv_title)
    TextView tvTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;//每日享文
    @BindView(R.id.banner_view)
    CommonBannerView bannerView;
    @BindView(R.id.tab_layout)
    TeacherTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<CommonBaseFragment> fragments;
    private CommonFragmentPagerAdapter mFragmentAdapteradapter;
    private StudyPresenter mPresenter;
    /**
     * Set only when the daily-share response carries a non-null rt and nested info; until then a
     * click on the image does nothing.
     */
    private SentenceAndDiscoveryInfo.RT sentenceInfos;//每日享文
    private CommonBannerListener mBannerListener;//banner代理

    @Override
    protected void initView() {
        // Depends on the views already being bound, since commonImg and tvTitle are assigned only
        // by the binding class.
        commonImg.setBackgroundResource(R.mipmap.discovery_mrhy);
        String title = getQueryParameter("title");
        tvTitle.setText(title);
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_teacher_chen;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onDestroy() {
        // The presenter exists only after initData, and the banner listener only after a
        // successful banner response, hence both null checks.
        if (null != mPresenter) {
            mPresenter.destroy();
        }

        if (null != mBannerListener) {
            mBannerListener.destory();
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        this.mPresenter = new StudyPresenter(new AbstractStudyContract() {
            @Override
            public void onDailySentenceAndInfo(Object object) {
                // A response of another type, or one missing rt or its daily info, hides the image
                // and leaves sentenceInfos unchanged.
                if (object instanceof SentenceAndDiscoveryInfo) {
                    SentenceAndDiscoveryInfo info = (SentenceAndDiscoveryInfo) object;
                    if (info == null || info.rt == null || info.rt.dailySentenceAndDiscoveryInfo == null) {
                        commonImg.setVisibility(View.GONE);
                    } else {
                        sentenceInfos = info.rt;
                        commonImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    commonImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestBanner(BaseEntity<BannerBean> entity, String msg) {
                // A null entity or a non-success status leaves the banner as it is instead of
                // hiding it.
                if (null == entity)
                    return;
                if ("SUCCESS".equals(entity.status) && entity.getRt() != null) {
                    initBanner(entity.getRt());
                }
            }
        });
        mPresenter.getDailySentenceAndDiscoveryInfo();//获取每日享文
        mPresenter.requestBanner("1");//获取Banner
        initFragment();
    }

    /**
     * 加载fragment
     */
    public void initFragment() {
        fragments = new ArrayList<>();

        CourseCommonFragment fragment = (CourseCommonFragment) CourseCommonFragment.newInstance();

        ChenSuperVideoFragment chenSuperVideoFragment = ChenSuperVideoFragment.newInstance();

        // The course fragment gets "3" in the type slot (the same slot CourseListActivity fills
        // from its query) and empty first and third values.
        fragment.loadData("", "3", "");
        // Insertion order sets page order: the video fragment is page 0, which is selected below,
        // and the course fragment is page 1.
        fragments.add(chenSuperVideoFragment);
        fragments.add(fragment);

        mFragmentAdapteradapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), null, fragments);
        viewPager.setAdapter(mFragmentAdapteradapter);
        tabLayout.bindViewPager(viewPager);
        viewPager.setCurrentItem(0);//默认选中第0个
    }

    /**
     * 初始化Banner
     */
    public void initBanner(BannerBean bannerBean) {
        // Each successful banner response creates a new listener and replaces this field, so
        // onDestroy releases only the most recent one.
        mBannerListener = new CommonBannerListener() {
            @Override
            public void onBannerClick(int position, BannerBean.Banner banner) {
                super.onBannerClick(position, banner);
                BannerClickUtils.startBannerActivity(TeacherChenActivity.this, banner);
            }
        };
        bannerView.setData(bannerBean.bannerList, mBannerListener);
        bannerView.initBannerHeight(2.5f);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner animation while the activity is paused; onResume restarts it.
        bannerView.toogleAnim(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerView.toogleAnim(true);
    }

    @OnClick({R.id.common_img, R.id.common_rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_img:
                if (sentenceInfos != null) {
                    Intent intent = new Intent(this, DailyShareActivity.class);//每日享文详情
                    DailyShareParams dailyShareParams = new DailyShareParams();
                    // sentenceInfos is stored only when its daily info is non-null, so these
                    // dereferences rely on the check in onDailySentenceAndInfo.
                    dailyShareParams.id = sentenceInfos.dailySentenceAndDiscoveryInfo.id;
                    // The date is parsed from its string form with Long.valueOf; if that string is
                    // empty, the current time in milliseconds is used instead.
                    dailyShareParams.date = StringUtils.isEmpty(sentenceInfos.dailySentenceAndDiscoveryInfo.date + "") ? System.currentTimeMillis() : Long.valueOf(sentenceInfos.dailySentenceAndDiscoveryInfo.date);
                    dailyShareParams.backImg_V2 = sentenceInfos.dailySentenceAndDiscoveryInfo.backImg_V2;
                    dailyShareParams.firstRef = sentenceInfos.dailySentenceAndDiscoveryInfo.firstRef;
                    dailyShareParams.secondRef = sentenceInfos.dailySentenceAndDiscoveryInfo.secondRef;
                    dailyShareParams.content = sentenceInfos.dailySentenceAndDiscoveryInfo.content;
                    intent.putExtra("daily_share_content", dailyShareParams);
                    startActivity(intent);
                }
                break;
            case R.id.common_rl_back:
                finish();
                break;
        }
    }
}
