/*
 * Calls BannerClickUtils.startBannerActivity with a banner of each type and checks which screen
 * the started intent reaches. An explicit intent's class name is read directly, while a route
 * intent is resolved through the package manager. Further checks cover an empty link and an
 * unknown type, which must return false and start nothing. A second test checks that a
 * daily-course banner passes the banner's typeId and the signed-in user's company id as extras.
 */
package com.cyvano.aries.module.study.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.aries.common.bean.BannerBean;
import com.aries.common.manager.UserManager;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.common.activity.ImagePageActivity;
import com.cyvano.aries.module.fragment.main.company.daily.DailyCourseStudyActivity;
import com.cyvano.aries.module.fragment.main.discovery.activity.DiscoveryDailyArticleActivity;
import com.cyvano.aries.module.fragment.main.discovery.activity.ListenArticleActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.ConversationBossActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.SoundDetailActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.SymbioticVideoCourseActivity;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.cyvano.aries.module.live.activity.LiveRoomActivity;
import com.cyvano.aries.module.newaries.activity.CoursePreviewActivity;
import com.cyvano.aries.module.study.activity.CompanyCourseStudyActivity;
import com.cyvano.aries.module.study.activity.CourseStudyActivity;
import com.cyvano.aries.module.video.VideoPlayByIdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Support "banner routing": BannerClickUtils opens, for each banner type the server sends, the screen the
 * manifest joins to it (directly or through its AManager route); a link banner without a link and an unknown
 * type open nothing and report false, so the caller can fall back.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerClickUtilsTest {

    @Test
    public void eachBannerTypeOpensItsScreen() throws Exception {
        IdeaTestSupport.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each row pairs a server type string with the screen it must open. Types 1, 14 and 1001
        // all lead to HtmlActivity, and type 4 is not listed.
        Object[][] table = {
                {"1", HtmlActivity.class}, {"2", DiscoveryDailyArticleActivity.class}, {"3", CourseStudyActivity.class},
                {"5", SoundDetailActivity.class}, {"6", LiveRoomActivity.class}, {"7", VideoPlayByIdActivity.class},
                {"8", CompanyCourseStudyActivity.class}, {"9", DailyCourseStudyActivity.class},
                {"10", CoursePreviewActivity.class}, {"11", SymbioticVideoCourseActivity.class},
                {"12", ConversationBossActivity.class}, {"13", ListenArticleActivity.class}, {"14", HtmlActivity.class},
                {"15", ImagePageActivity.class}, {"1001", HtmlActivity.class},
        };
        for (Object[] row : table) {
            // Every banner gets the same non-empty link, so types that need one have it. The type
            // is used as the failure message.
            assertTrue((String) row[0], BannerClickUtils.startBannerActivity(host, banner((String) row[0], "https://h5.example/a")));
            Intent started = shadowOf(host).getNextStartedActivity();
            // An explicit intent names its class. An implicit route intent is resolved with
            // MATCH_DEFAULT_ONLY to the activity the manifest registers for it.
            String opened = started.getComponent() != null ? started.getComponent().getClassName()
                    : host.getPackageManager().resolveActivity(started, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name;
            assertEquals("type " + row[0], ((Class<?>) row[1]).getName(), opened);
        }

        // A link-type banner with an empty link and the unknown type 99 must both return false.
        assertFalse(BannerClickUtils.startBannerActivity(host, banner("1", "")));
        assertFalse(BannerClickUtils.startBannerActivity(host, banner("99", "https://h5.example/a")));
        // getNextStartedActivity removes each intent it returns, so the loop has already consumed
        // the earlier ones. A null here means the last two calls started nothing.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aDailyCourseBannerOpensTheCourseForTheUsersCompany() throws Exception {
        IdeaTestSupport.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Type 9 succeeds even with an empty link, because the course comes from typeId ("42" from
        // the banner helper) rather than from h5Url.
        assertTrue(BannerClickUtils.startBannerActivity(host, banner("9", "")));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("42", started.getStringExtra("courseId"));
        assertEquals(UserManager.getInstance().getCompanyId(), started.getStringExtra("companyId"));
    }

    /**
     * Builds a banner with a fixed typeId of "42", a title and an image; only the type and the
     * link vary between callers.
     */
    private static BannerBean.Banner banner(String type, String h5Url) {
        BannerBean.Banner banner = new BannerBean.Banner();
        banner.type = type;
        banner.typeId = "42";
        banner.h5Url = h5Url;
        banner.title = "横幅";
        banner.img = "https://img.example/b.png";
        return banner;
    }
}
