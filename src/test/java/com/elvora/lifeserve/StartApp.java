/*
 * Runs the whole app once, with no assertions. It grants every permission the manifest requests,
 * starts a Backend and logs in through AppRun. It then lets the home screen load, prints what the
 * screen shows and draws it to a PNG.
 */
package com.elvora.lifeserve;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.elvora.lifeserve.server.Backend;
import com.elvora.lifeserve.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/**
 * README's start: runs the backend stand-in and the app in Robolectric, its host here, from the
 * manifest's launcher; logs in through the login screen as the seed user (phone 13800000000, the
 * SMS code read from the stand-in), the user allowing the permissions the app asks for, then
 * prints the texts on screen and writes target/start.png.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting the manifest's requested permissions before launch means the app's permission
        // checks find them granted.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Backend backend = AppRun.startBackend();
        System.out.println("[start] backend stand-in at " + backend.url());
        ActivityController<MainActivity> main = AppRun.login(backend, "13800000000");
        // Two seconds of wall time, with the looper advanced meanwhile, let the home tab's
        // requests return before the screen is read.
        LooperWait.settle(2000);
        Activity screen = main.get();
        System.out.println("[start] " + screen.getClass().getSimpleName() + " shows:");
        for (String text : ScreenDump.texts(screen)) System.out.println("  " + text);
        File png = new File("target/start.png");
        // ScreenDump.png creates the target folder if it is missing.
        ScreenDump.png(screen, png);
        System.out.println("[start] screen drawn to " + png);
    }
}
