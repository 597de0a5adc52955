package com.cyvano.aries.module.fragment.main.about.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyvano.aries.R;
import com.cyvano.aries.config.BackendConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Job "Learn about the campus" (知室 tab): AboutZhiShiFragment shows the address from
 * collegeAPI/zhishiConfig/getBasicsConfig and one photo section a record of listForZhishiConfig;
 * the map icon, with no navigation app installed, asks for one.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutZhiShiFragmentTest {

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
    public void showsTheCampusAndAsksForANavigationApp() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AboutZhiShiFragment tab = new AboutZhiShiFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        TextView address = tab.requireView().findViewById(R.id.tv_address);
        LinearLayout photos = tab.requireView().findViewById(R.id.ll_photo);
        // the banner's request (getZhishiVideoList) goes out on its own, beside the ones that fill the address and photos
        String banner = "/collegeAPI/zhishiConfig/getZhishiVideoList";
        for (long end = System.currentTimeMillis() + 20000; (photos.getChildCount() < 2 || address.getText().length() == 0
                || backend.requests(banner).isEmpty()) && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("上海市徐汇区漕溪北路88号", address.getText().toString());
        assertEquals(2, photos.getChildCount());
        assertEquals(1, backend.requests(banner).size());

        tab.requireView().findViewById(R.id.iv_map).performClick();
        assertEquals("请先安装第三方导航软件", ShadowToast.getTextOfLatestToast());
    }
}
