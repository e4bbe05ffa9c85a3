package com.elvora.lifeserve.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elvora.lifeserve.AppRun;
import com.elvora.lifeserve.AppTest;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.application.MyApplication;
import com.elvora.lifeserve.event.SendToTradeEvent;
import com.pridanix.ktea.Settings;
import com.pridanix.ktea.http.HttpHead;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    /** The index of the one tab fragment that is shown. */
    static int shownTab(MainActivity main) {
        int shown = -1;
        for (int i = 0; i < 4; i++) {
            if (!main.getSupportFragmentManager().findFragmentByTag(String.valueOf(i)).isHidden()) {
                assertEquals("one tab at a time", -1, shown);
                shown = i;
            }
        }
        return shown;
    }

    @Test
    public void appStartsOnTabsThatSwitchByTapAndByEvent() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals("http://203.0.113.10/wysh/api/", Settings.INSTANCE.getBaseUrl());
        assertEquals("application/json;charset=UTF-8", HttpHead.INSTANCE.getParams().get("Content-Type"));

        try (ActivityController<MainActivity> app = AppRun.login(backend, "13800000000")) {
            MainActivity main = app.get();
            assertEquals(View.VISIBLE, main.findViewById(R.id.llTabs).getVisibility());
            assertEquals(0, shownTab(main));
            assertTrue(main.findViewById(R.id.tvTabHome).isSelected());

            main.findViewById(R.id.tvTabNews).performClick();
            assertEquals(1, shownTab(main));
            assertTrue(main.findViewById(R.id.tvTabNews).isSelected());
            assertFalse(main.findViewById(R.id.tvTabHome).isSelected());

            EventBus.getDefault().post(new SendToTradeEvent(2, "", "", 1, 0));
            assertEquals(2, shownTab(main));

            // Recreated (rotation, restore): the restored tabs are reused, not doubled.
            main = app.recreate().get();
            assertEquals(4, main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> String.valueOf(f.getTag()).matches("[0-3]")).count());
            assertEquals(0, shownTab(main));
        }
    }
}
