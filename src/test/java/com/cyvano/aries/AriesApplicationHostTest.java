package com.cyvano.aries;

import static org.junit.Assert.assertEquals;

import com.aries.common.config.IPHost;
import com.cyvano.aries.config.BackendConfig;
import com.cyvano.aries.service.Host;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Application sets the production hosts, then points them at the backend given for the run:
 * after the start, the hosts Host.setHost copies into the other modules point at it as well.
 */
@RunWith(RobolectricTestRunner.class)
public class AriesApplicationHostTest {

    private static final String BACKEND = "http://127.0.0.1:40999";

    @BeforeClass
    public static void giveBackend() {
        System.setProperty(BackendConfig.PROPERTY, BACKEND);
    }

    @AfterClass
    public static void clearBackend() {
        System.clearProperty(BackendConfig.PROPERTY);
    }

    @Test
    public void startPointsEveryHostAtTheGivenBackend() {
        assertEquals(BACKEND, Host.API_MAIN_DOMAIN);
        assertEquals(BACKEND, IPHost.HOST);
        assertEquals(BACKEND, IPHost.ORG_HOST);
    }
}
