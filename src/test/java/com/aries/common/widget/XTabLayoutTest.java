/*
 * Builds a tab bar over a three-page fragment pager in a live activity, and checks that tabs and
 * pages keep each other in step, including which fragment gets a true user-visible hint. The other
 * tests cover more shared widgets. ProgressDialog is a fragment that shows only on an activity and
 * is restored on recreation. RedDotTextView widens for its dot yet keeps its parent's width limit.
 * HtmlProgressBar hides after a full load and reappears for the next one without piling up
 * animator listeners. The main looper is idled after each step because layout, fragment work and
 * animations are queued there.
 */
package com.aries.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.aries.common.base.ui.CommonFragmentPagerAdapterPro;
import com.aries.common.widget.pd.HtmlProgressBar;
import com.aries.common.widget.xtablayout.XTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Job "Shared UI kit": the tab bar over a pager of fragments takes its tabs from the page titles, a tapped tab
 * turns the page, a turned page selects its tab, and only the current page's fragment is told it is visible (BaseFragment's lazy load waits for that).
 */
@RunWith(RobolectricTestRunner.class)
public class XTabLayoutTest {

    @Test
    public void tabsAndPagesFollowEachOther() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        XTabLayout tabs = new XTabLayout(activity);
        ViewPager pager = new ViewPager(activity);
        // The pager needs a view id for the fragments it hosts before the adapter attaches them.
        pager.setId(View.generateViewId());
        // Fixed heights give both views a real size, so the pager lays out its pages when
        // measured.
        root.addView(tabs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 800));
        activity.setContentView(root);
        Fragment[] pages = {new Fragment(), new Fragment(), new Fragment()};

        // Tab texts come from the title array in order, so tab 1 reads the second title.
        pager.setAdapter(new CommonFragmentPagerAdapterPro(activity.getSupportFragmentManager(),
                new String[]{"消息", "通知", "公告"}, Arrays.asList(pages)));
        tabs.setupWithViewPager(pager);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, tabs.getTabCount());
        assertEquals("通知", tabs.getTabAt(1).getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());

        // Tapping tab 2's view is expected to move the pager to page 2 and make only that page's
        // fragment visible.
        tabs.getTabAt(2).getmView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(pages[2].getUserVisibleHint());
        // Page 1 sits next to page 2 and is still held by the pager, yet its hint must be false.
        assertTrue(!pages[1].getUserVisibleHint());

        // Turning the page in code, without smooth scrolling, must still select the matching tab.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(tabs.getTabAt(1).isSelected());
    }

    @Test
    public void loadingDialogOnAContextThatIsNoActivityIsNotShown() {
        ProgressDialog dialog = new ProgressDialog(RuntimeEnvironment.getApplication());
        dialog.show();
        // An application context is no activity, so show() adds nothing; isAdded stays false and
        // nothing throws.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aShownLoadingDialogIsMadeAgainWhenItsScreenIsRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        new ProgressDialog(controller.get()).show();
        shadowOf(Looper.getMainLooper()).idle();

        // After recreate, the fragment manager is expected to hold the dialog again under the tag
        // "ProgressDialog".
        controller.recreate();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("ProgressDialog") instanceof ProgressDialog);
    }

    @Test
    public void redDotTextKeepsItsPaddingAndItsParentsWidthLimit() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RedDotTextView text = new RedDotTextView(activity);
        text.setText("通知");
        text.setPadding(20, 0, 20, 0);
        // UNSPECIFIED lets the view choose its own width, which gives the baseline including the
        // 20 pixels of padding on each side.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        text.measure(unspecified, unspecified);
        int plain = text.getMeasuredWidth();

        text.setShowReddot(true);
        text.measure(unspecified, unspecified);
        assertTrue(text.getMeasuredWidth() > plain);
        // With an AT_MOST limit of 10 pixels, the dot must not push the width past the parent's
        // limit.
        text.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.AT_MOST), unspecified);
        assertTrue(text.getMeasuredWidth() <= 10);
    }

    @Test
    public void pageProgressBarShowsAgainForTheNextLoad() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HtmlProgressBar bar = new HtmlProgressBar(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(bar);
        bar.updateProgress(100);
        // Three seconds of simulated time on the main looper let the end-of-load animation run out
        // before visibility is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, bar.getVisibility());

        // A new load after a finished one must show the bar again at full alpha; the test expects
        // progress 70 after three seconds from a start of 10.
        bar.updateProgress(10);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(1f, bar.getAlpha(), 0f);
        assertEquals(70, bar.getProgress());
    }

    @Test
    public void eachPageLoadEndsTheProgressOnce() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HtmlProgressBar bar = new HtmlProgressBar(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(bar);
        // Three finished loads in a row, each one idled to its end before the next starts.
        for (int load = 0; load < 3; load++) {
            bar.updateProgress(100);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertEquals(View.GONE, bar.getVisibility());
        }
        // Reads the private field valueAnimator by reflection, so renaming that field breaks this
        // test.
        Field field = HtmlProgressBar.class.getDeclaredField("valueAnimator");
        field.setAccessible(true);
        ValueAnimator animator = (ValueAnimator) field.get(bar);
        // One listener after three loads means each load reuses it instead of adding another.
        assertEquals(1, animator.getListeners().size());
    }
}
