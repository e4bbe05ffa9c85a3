package com.elvora.lifeserve;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/**
 * README's start: runs the app in Robolectric, its host here, from the manifest's launcher, then
 * prints the texts on screen and writes target/start.png.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ActivityController<? extends Activity> app = AppRun.launch();
        LooperWait.settle(1000);
        Activity screen = app.get();
        System.out.println("[start] " + screen.getClass().getSimpleName() + " shows:");
        for (String text : ScreenDump.texts(screen)) System.out.println("  " + text);
        File png = new File("target/start.png");
        ScreenDump.png(screen, png);
        System.out.println("[start] screen drawn to " + png);
    }
}
