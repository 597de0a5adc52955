/*
 * Shows the current company's video categories as swipeable pages with a tab strip. initView sends
 * one category request for the SaaS company id. A reply with at least one category builds a
 * VideoViewPagerAdapter from that list, sets it on the pager, ties the tab layout to the pager and
 * titles each tab with its category name. initData and initListener add nothing.
 */
package com.cyvano.aries.module.fragment.main.company;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.google.android.material.tabs.TabLayout;
import com.cyvano.aries.module.fragment.main.company.adapter.VideoViewPagerAdapter;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.fragment.main.company.bean.CourseCategryBean;
import com.cyvano.aries.service.Host;
import com.lantalio.audio.R;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.List;

public class NewAllVideoActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(com.cyvano.aries.R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.activity_new_allvideo;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initView() {
        // The pager has no adapter until this request answers.
        requireBookCateList();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 获取视频目录列表
     */
    public void requireBookCateList() {
        // The company id is turned into text by concatenating it with an empty string before it is
        // sent.
        AbleClient.execute(AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE)
                .create(CompanySaasApi.class)
                .requestCourseCategry("" + UserManager.getInstance().getSaasCompanyId()), new PureJsonSubscriber<BaseEntity<CourseCategryBean>>() {
            @Override
            public void onSuccess(BaseEntity<CourseCategryBean> data) {
                // Pages are built only when rt exists and its category list has at least one
                // entry; anything else goes to onError.
                if (data.getRt() != null && data.getRt().dailyCourseTypeNumOpenDtos != null && data.getRt().dailyCourseTypeNumOpenDtos.size() > 0) {
                    List<CourseCategryBean.CourseCategryItem> dailyCourseTypeNumOpenDtos = data.getRt().dailyCourseTypeNumOpenDtos;
                    VideoViewPagerAdapter mAdapter = new VideoViewPagerAdapter(getSupportFragmentManager(), dailyCourseTypeNumOpenDtos);
                    mViewPager.setAdapter(mAdapter);
                    // setupWithViewPager builds one tab per page, so the texts are set after it.
                    mTabLayout.setupWithViewPager(mViewPager);
                    for (int i = 0; i < dailyCourseTypeNumOpenDtos.size(); i++) {
                        // Tab i takes the name of list entry i, from the same list the adapter was
                        // built from.
                        mTabLayout.getTabAt(i).setText(dailyCourseTypeNumOpenDtos.get(i).categoryName);
                    }
                } else {
                    onError(data == null ? "null" : data.msg);
                }
            }

            // Errors are ignored here, so a failed or empty reply leaves the screen without pages.
            @Override
            public void onError(String emsg) {
            }
        });
    }

}
