/*
 * Checks that Robolectric starts the manifest's application and that AriesApplication.getInstance
 * wraps that same object. It also checks the global context and that the application's cache
 * returns a stored string.
 */
package com.cyvano.aries;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lantalio.common.util.utils.GlobalContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AriesApplicationTest {

    @Test
    public void applicationStartsAsTheManifestDeclaresIt() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AriesTinkerApplication);
        AriesApplication like = AriesApplication.getInstance();
        assertNotNull(like);
        assertSame(app, like.getApplication());
        assertSame(app, GlobalContext.getAppContext());
        // The cache must return the string stored under the same key.
        like.mACache.put("k", "v");
        assertTrue("v".equals(like.mACache.getAsString("k")));
    }
}
