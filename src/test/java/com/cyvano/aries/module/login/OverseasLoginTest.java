/*
 * Tests the overseas phone login across three screens. The password screen's link starts
 * OreignPhoneLoginActivity, which starts CountryActivity for a result. After a search, the first
 * matching row is clicked, and its result is handed back by hand to set the area code. The
 * account, password and agreement are then filled in, and the test waits until MainActivity is
 * started, checking the area and mobile sent to /login.
 */
package com.cyvano.aries.module.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendStandIn;

/**
 * Job "Log in with an overseas phone": the password screen opens OreignPhoneLoginActivity; the
 * area code picked in CountryActivity (searched by name) goes with the account and password to
 * /login, and the user lands on MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class OverseasLoginTest {

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = LoginTestSupport.startBackend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void logsInWithThePickedAreaCode() throws Exception {
        PwdLoginActivity pwd = LoginTestSupport.openLoginRoute();
        // The overseas link starts OreignPhoneLoginActivity.
        pwd.findViewById(R.id.tv_oreign_login).performClick();
        Intent open = shadowOf(pwd).getNextStartedActivity();
        OreignPhoneLoginActivity login = Robolectric.buildActivity(OreignPhoneLoginActivity.class, open).setup().get();

        login.findViewById(R.id.tv_town).performClick();
        // Robolectric records a start-for-result in both the result queue and the started queue,
        // so both are popped here.
        ShadowActivity.IntentForResult pick = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CountryActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        CountryActivity country = Robolectric.buildActivity(CountryActivity.class, pick.intent).setup().get();
        ((EditText) country.findViewById(R.id.filter_edit)).setText("澳大利亚");
        ListView list = country.findViewById(R.id.country_lvcountry);
        // getHeaderViewsCount skips any header rows, so this builds the first data row straight
        // from the adapter.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.relative_layout).performClick();
        // The country screen answers with result code 1001.
        assertEquals(1001, shadowOf(country).getResultCode());
        // Robolectric does not carry results between activities, so the result intent is handed to
        // the login screen by hand.
        shadowOf(login).receiveResult(pick.intent, 1001, shadowOf(country).getResultIntent());
        // "+61" is the area code of the picked country, now shown on the login screen.
        assertEquals("+61", ((TextView) login.findViewById(R.id.tv_area)).getText().toString());

        ((EditText) login.findViewById(R.id.et_user_name)).setText("412345678");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret88");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.loginBtn).performClick();
        // Polls until the login screen starts its next screen.
        Intent next = LoginTestSupport.awaitStart(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        BackendStandIn.Request sent = backend.requests("/login").get(0);
        // The picked area code travels as area, separate from the local number sent as mobile.
        assertEquals("+61", sent.param("area"));
        assertEquals("412345678", sent.param("mobile"));
    }
}
