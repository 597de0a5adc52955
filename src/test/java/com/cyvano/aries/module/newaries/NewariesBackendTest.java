package com.cyvano.aries.module.newaries;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import backend.BackendStandIn;

/** Base of the newaries tests whose tests share one backend stand-in, started before the class and stopped after it. */
abstract class NewariesBackendTest {

    static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = NewariesTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        NewariesTestSupport.stopBackend(backend);
    }
}
