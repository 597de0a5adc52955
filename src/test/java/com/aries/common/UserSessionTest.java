/*
 * Parses a login response with Gson, saves its user through SaveUserInfoUtil, and reads the
 * session back through UserManager and through PreferenceHelper keys. It then clears the session
 * and checks that the login state and the stored id are gone. Save and clear must run in that
 * order against the same storage.
 */
package com.aries.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aries.common.bean.LoginResult;
import com.aries.common.manager.UserManager;
import com.aries.common.util.SaveUserInfoUtil;
import com.google.gson.Gson;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "Keep the session valid": the user the server returns is saved as the session, and logout clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void savedUserIsLoggedInUntilCleared() {
        // MMKV refuses any use until initialize has run for the application, so this comes before
        // the session is saved.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        LoginResult result = new Gson().fromJson("{\"uid\":\"u10001\",\"ticket\":\"tk\",\"user\":{\"uid\":\"u10001\","
                + "\"name\":\"林晓雨\",\"roleType\":1,\"isCoach\":true,\"isDisabled\":\"0\"}}", LoginResult.class);

        // Only the nested user object is saved; the top-level uid and ticket in the JSON are not
        // passed on.
        SaveUserInfoUtil.save(result.getUser());

        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("u10001", UserManager.getInstance().getUid());
        assertEquals("林晓雨", PreferenceHelper.getString("name", ""));
        // no company id: stored as "-1"
        assertEquals("-1", PreferenceHelper.getString("USER_INFO_COMPANY_ID", ""));
        // The user's isCoach field is what arrives under the isWebCoach key.
        assertTrue(PreferenceHelper.getBoolean("isWebCoach", false));

        SaveUserInfoUtil.clear();

        assertFalse(UserManager.getInstance().isLogin());
        // The default "x" is not returned, so clear leaves an empty string under the key rather
        // than removing it.
        assertEquals("", PreferenceHelper.getString("user_info_id", "x"));
    }
}
