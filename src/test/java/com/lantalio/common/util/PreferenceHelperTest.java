/*
 * Checks that PreferenceHelper.importSharedPreferences copies the entries of the SharedPreferences
 * file named cache_sp into the MMKV store with the same ID, keeping each value's type, and leaves
 * the old file empty. MMKV.initialize has to run before any MMKV store is opened.
 */
package com.lantalio.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.lantalio.common.util.cache.PreferenceHelper;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    @Test
    public void oldPreferencesMoveIntoTheStoreAndAreCleared() {
        Context app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SharedPreferences old = app.getSharedPreferences("cache_sp", Context.MODE_PRIVATE);
        // commit() writes synchronously, so both entries are stored before the import reads them.
        old.edit().putString("user_info_id", "u10001").putInt("USER_INFO_COMPANY_SAAS_ID", 7).commit();

        PreferenceHelper.importSharedPreferences(app);

        MMKV store = MMKV.mmkvWithID("cache_sp");
        assertEquals("u10001", store.getString("user_info_id", ""));
        assertEquals(7, store.getInt("USER_INFO_COMPANY_SAAS_ID", -1));
        assertTrue(old.getAll().isEmpty());
    }
}
