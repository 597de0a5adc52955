/*
 * Configures Common and AManager, stores user "u1" and has AManager fire the fans-list route from
 * a plain activity. It checks that the package manager resolves the fired intent to
 * MyFansActivity, then builds that activity from the same intent. After the fans load from
 * interaction/fansList with uid "u1", the rows are laid out. Clicking the first fan's follow icon
 * must send a follow of type "1" for that fan. Once the answer arrives the fan's data shows
 * isConcern 1 and concernNum 13.
 */
package com.cyvano.aries.module.fragment.main.meet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.manager.Common;
import com.aries.common.manager.AManager;
import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.module.fragment.main.meet.bean.FansInfo;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.lantalio.common.util.cache.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendStandIn;

/**
 * Job "Manage follows & fans": the fansList route AManager fires opens MyFansActivity, which lists
 * the user's fans from interaction/fansList; tapping a fan's follow icon follows them through
 * interaction/dailyShowFocusOnOnly and counts them up.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFansActivityTest {

    /**
     * Started for this class only, and its URL is passed through the BackendConfig.PROPERTY system
     * property.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        System.setProperty(BackendConfig.PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
        backend.stop();
    }

    @Test
    public void listsTheFansAndFollowsOne() throws Exception {
        // Common and AManager are set up before startFansList fires its route, since the test
        // relies on AManager firing a resolvable intent.
        Common.getInstance(RuntimeEnvironment.getApplication()).init(new Common.Configuration.Builder().setAppName("aries")
                .setHost("https://main.service.example").setAhost("https://school.service.example").build());
        AManager.getInstance().setPackname(RuntimeEnvironment.getApplication());
        PreferenceHelper.setString("user_info_id", "u1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AManager.getInstance().startFansList(caller, "u1");
        // Takes the intent the caller started; nothing is launched under Robolectric until the
        // test builds the activity itself.
        Intent fired = shadowOf(caller).getNextStartedActivity();
        // MATCH_DEFAULT_ONLY resolution checks that the manifest maps the route's intent to
        // MyFansActivity.
        assertEquals(MyFansActivity.class.getName(),
                caller.getPackageManager().resolveActivity(fired, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);

        MyFansActivity activity = Robolectric.buildActivity(MyFansActivity.class, fired).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Polls until the asynchronous fans list has filled at least two rows.
        IdeaTestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        assertEquals("u1", backend.requests("/interaction/fansList").get(0).param("uid"));
        // RecyclerView creates rows only on layout; the exact 1080x1920 measure makes
        // getChildAt(0) available.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("陈晓", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.iv_follow).performClick();
        IdeaTestSupport.waitFor(() -> !backend.requests("/interaction/dailyShowFocusOnOnly").isEmpty());
        BackendStandIn.Request follow = backend.requests("/interaction/dailyShowFocusOnOnly").get(0);
        // "u31" is the id of the first fan in the list the server returned.
        assertEquals("u31", follow.param("byConcernUid"));
        assertEquals("1", follow.param("type"));
        // The cast is unchecked; the adapter's data list is read once and polled below.
        @SuppressWarnings("unchecked")
        List<FansInfo.Fans> fans = ((com.chad.library.adapter.base.BaseQuickAdapter<FansInfo.Fans, ?>) list.getAdapter()).getData();
        // The follow answer updates the fan in place: isConcern turns 1 and concernNum is then
        // checked as 13.
        IdeaTestSupport.waitFor(() -> fans.get(0).isConcern == 1);
        assertEquals(13, fans.get(0).concernNum);
    }

}
