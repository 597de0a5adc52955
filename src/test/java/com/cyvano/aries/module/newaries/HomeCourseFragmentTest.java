/*
 * Hosts the course tab in a bare FragmentActivity and checks the label pages it builds. One test
 * logs in with the normal fixture user. The other logs in with a copy of that user under a company
 * id whose query fails. A third test measures ScrollViewPager by itself, using a hand-built
 * adapter whose pages differ in height, to show that the pager takes the height of the current
 * page.
 */
package com.cyvano.aries.module.newaries;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aries.common.bean.LoginResult;
import com.aries.common.util.SaveUserInfoUtil;
import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.fragment.home_course.HomeCourseFragment;
import com.cyvano.aries.module.newaries.widget.ScrollViewPager;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Job "Browse the course catalogue": the tab builds one page per course label, and for a signed-in user asks for
 * the company's public courses (none here, so no company tab). The pages' pager is as tall as the chosen page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCourseFragmentTest extends NewariesBackendTest {

    @Test
    public void buildsOnePagePerCourseLabel() throws Exception {
        NewariesTestSupport.login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeCourseFragment tab = new HomeCourseFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);

        ViewPager pager = tab.requireView().findViewById(R.id.viewPager);
        NewariesTestSupport.waitFor(() -> pager.getAdapter() != null);
        // Two pages, and no company tab, because the backend returns no public courses for this
        // company.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("管理", pager.getAdapter().getPageTitle(1).toString());
        // The public-course request carries the signed-in user's company id, "c2001" in the login
        // fixture.
        assertEquals("c2001", backend.requests("/publicCourse/getPublicCourseList").get(0).param("companyId"));
    }

    /** A signed-in user whose company id request fails (company/getCollegeCompanyId@companyId=c1043) still gets the label pages. */
    @Test
    public void aFailedCompanyQueryStillBuildsTheLabelPages() throws Exception {
        // Reads the same user fixture that login uses, relative to the working directory, and
        // parses its "rt" object as a LoginResult. Only companyId is changed, so the user is
        // otherwise the normal one.
        String body = new String(Files.readAllBytes(Paths.get("stubs/backend/data/getUserInfo.json")), StandardCharsets.UTF_8);
        LoginResult.User user = new Gson().fromJson(JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("rt"), LoginResult.class).getUser();
        user.companyId = "c1043";
        // The edited user is saved directly in place of login(), so the session carries the
        // failing company id.
        SaveUserInfoUtil.save(user);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeCourseFragment tab = new HomeCourseFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);

        ViewPager pager = tab.requireView().findViewById(R.id.viewPager);
        NewariesTestSupport.waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        // The company id request did go out with "c1043", and the page count above shows that its
        // failure did not stop the label pages.
        assertEquals("c1043", NewariesTestSupport.last(backend, "/company/getCollegeCompanyId").param("companyId"));
    }

    @Test
    public void thePagerIsAsTallAsTheChosenPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The pager is tested without any app data, so its measured height can only come from the
        // pages below.
        ScrollViewPager pager = new ScrollViewPager(host);
        host.setContentView(pager);
        // five pages, page i 100 * (i + 1) pixels tall
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 5;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                // The minimum height is the page's measured height when its height is unspecified:
                // page 0 is 100, page 4 is 500.
                page.setMinimumHeight(100 * (position + 1));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });

        // The current item is set before measuring. With the default offscreen limit, pages 2 to 4
        // exist, and page 4 is taller than page 3. A pager that used the tallest page would
        // therefore measure 500, not 400.
        pager.setCurrentItem(3);
        // Fixed width and unspecified height, so the pager decides its own height.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // 100 * (3 + 1) = 400, the height of page 3.
        assertEquals(400, pager.getMeasuredHeight());
    }
}
