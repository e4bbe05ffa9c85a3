package com.elvora.lifeserve;

import com.elvora.lifeserve.server.Backend;

import org.junit.After;
import org.junit.Before;

/** A test of the app with a fresh backend stand-in running and the app pointed at it. */
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startBackend() {
        backend = AppRun.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }
}
