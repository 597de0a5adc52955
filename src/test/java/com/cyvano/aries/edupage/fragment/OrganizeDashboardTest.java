package com.cyvano.aries.edupage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aries.common.util.BarUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.module.idea.IdeaTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job "View the organisation dashboard": HomeOrganizeTopFragment has no caller and EduHomeOrganizeFragment
 * is only its page, so each is hosted here as a page. Both open with their top row moved down by the status bar's height.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizeDashboardTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        IdeaTestSupport.backend();
    }

    private static FragmentActivity show(Fragment page) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }

    @Test
    public void theTabsOpenBelowTheStatusBarAboveThePages() {
        FragmentActivity host = show(new HomeOrganizeTopFragment());
        IdeaTestSupport.layout(host.getWindow().getDecorView());

        View tabs = host.findViewById(com.necer.R.id.tabLayout);
        View pages = host.findViewById(com.lantalio.audio.R.id.viewpager);
        assertEquals(BarUtils.getStatusBarHeight(host), tabs.getTop());
        assertTrue(tabs.getHeight() > 0);
        assertEquals(tabs.getBottom(), pages.getTop());
        assertTrue(pages.getHeight() > 0);
    }

    @Test
    public void theCompanyTitleOpensBelowTheStatusBarAboveTheSections() throws Exception {
        FragmentActivity host = show(new EduHomeOrganizeFragment());
        TextView title = host.findViewById(R.id.tv_company_title);
        // the title is the company edu/saas/saasList marks as checked; the arrow switches between its two companies
        IdeaTestSupport.waitFor(() -> "星辰科技".equals(title.getText().toString()));
        IdeaTestSupport.layout(host.getWindow().getDecorView());

        assertEquals(BarUtils.getStatusBarHeight(host), title.getTop());
        assertTrue(title.getHeight() > 0);
        assertEquals(View.VISIBLE, host.findViewById(R.id.iv_down_company_title).getVisibility());
        assertTrue(host.findViewById(R.id.iv_down_company_title).getHeight() > 0);
        assertTrue(host.findViewById(R.id.swipe_refresh).getHeight() > 0);
    }
}
