/*
 * Gives each test its own Backend. It is started and wired into the baseUrl setting before the
 * test, and stopped afterwards through the same field, so a test that replaces backend leaves the
 * new one to be stopped.
 */
package com.elvora.lifeserve;

import androidx.core.content.FileProvider;

import com.elvora.lifeserve.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** A test of the app with a fresh backend stand-in running and the app pointed at it. */
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startBackend() {
        backend = AppRun.startBackend();
        // FileProvider keeps the first test's cache folder in a static map; each test has its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }
}
