package com.cyvano.aries.module.fragment.main.discovery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.bean.SentenceAndDiscoveryInfo;
import com.cyvano.aries.module.fragment.main.newdiscovery.util.DiscoveryUiUtil;
import com.cyvano.aries.module.idea.IdeaTestSupport;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Share the daily sentence": DailyShareActivity, opened as the discovery page opens it
 * (goDailyMail), takes the day's sentence and its QR image from dailySentence/getDailyFlower;
 * without WeChat the WeChat button says so; with it, once the QR image has loaded, the card is
 * handed to the share and the share is counted for that sentence (dailySentence/discoveryUserAction,
 * type 2).
 */
@RunWith(RobolectricTestRunner.class)
public class DailyShareActivityTest {

    @Test
    public void sharesTheSentenceCardToWeChat() throws Exception {
        BackendStandIn backend = IdeaTestSupport.signIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SentenceAndDiscoveryInfo.RT today = new Gson().fromJson("{\"dailySentenceAndDiscoveryInfo\":{\"id\":300,\"date\":1741570000000}}",
                SentenceAndDiscoveryInfo.RT.class);
        DiscoveryUiUtil.goDailyMail(today, caller);
        Intent opened = shadowOf(caller).getNextStartedActivity();
        DailyShareActivity activity = Robolectric.buildActivity(DailyShareActivity.class, opened).setup().get();
        IdeaTestSupport.waitFor(() -> !backend.requests("/dailySentence/discoveryUserAction").isEmpty());
        assertTrue(backend.requests("/dailySentence/discoveryUserAction").get(0).param("userAction").contains("\"type\":1"));

        activity.findViewById(R.id.iv_share_weichat).performClick();
        assertEquals(activity.getString(R.string.common_install_weixin), ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        // the card is shared once the sentence's QR image (from the server's answer) has loaded;
        // sharing it closes the panel, and its close button with it
        View close = activity.findViewById(R.id.tv_dismiss);
        IdeaTestSupport.waitFor(() -> {
            activity.findViewById(R.id.iv_share_weichat).performClick();
            return !close.isEnabled();
        });
        IdeaTestSupport.waitFor(() -> shareCounted(backend) != null);
        // counted for the server's sentence, not the one the caller had
        assertTrue(shareCounted(backend).contains("\"mainId\":318"));
    }

    /** The count of a share the page reported, or null. */
    private static String shareCounted(BackendStandIn backend) {
        for (BackendStandIn.Request sent : backend.requests("/dailySentence/discoveryUserAction")) {
            if (sent.param("userAction").contains("\"type\":2")) {
                return sent.param("userAction");
            }
        }
        return null;
    }
}
