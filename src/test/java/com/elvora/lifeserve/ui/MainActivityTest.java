/*
 * Tests MainActivity's tab host and its permission plumbing after a full login against the test's
 * Backend. The first test changes tabs by click, by an EventBus event and through recreation. It
 * reads which of the four tagged fragments is not hidden. The second test feeds a denied and then
 * a granted system answer to a fragment and to an activity, and checks that each callback got its
 * answer in order.
 */
package com.elvora.lifeserve.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.elvora.lifeserve.AppRun;
import com.elvora.lifeserve.AppTest;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.application.MyApplication;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.common.BaseFragment;
import com.elvora.lifeserve.event.SendToTradeEvent;
import com.elvora.lifeserve.ui.login.ProtocolActivity;
import com.pridanix.ktea.Settings;
import com.pridanix.ktea.http.HttpHead;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    /** The index of the one tab fragment that is shown. */
    static int shownTab(MainActivity main) {
        int shown = -1;
        for (int i = 0; i < 4; i++) {
            // Tags 0 to 3 must all exist, since a missing one throws NullPointerException; -1 is
            // returned if every tab is hidden.
            if (!main.getSupportFragmentManager().findFragmentByTag(String.valueOf(i)).isHidden()) {
                // Fails as soon as a second tab that is not hidden is found.
                assertEquals("one tab at a time", -1, shown);
                shown = i;
            }
        }
        return shown;
    }

    @Test
    public void appStartsOnTabsThatSwitchByTapAndByEvent() {
        // Before any screen starts, the application class, the default base URL and the JSON
        // request header are checked.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals("https://203.0.113.10/wysh/api/", Settings.INSTANCE.getBaseUrl());
        assertEquals("application/json;charset=UTF-8", HttpHead.INSTANCE.getParams().get("Content-Type"));

        // Closing the controller at the end of the block ends this MainActivity before the next
        // test.
        try (ActivityController<MainActivity> app = AppRun.login(backend, "13800000000")) {
            MainActivity main = app.get();
            assertEquals(View.VISIBLE, main.findViewById(R.id.llTabs).getVisibility());
            // Home, tag 0, is the tab shown after login.
            assertEquals(0, shownTab(main));
            assertTrue(main.findViewById(R.id.tvTabHome).isSelected());

            main.findViewById(R.id.tvTabNews).performClick();
            assertEquals(1, shownTab(main));
            assertTrue(main.findViewById(R.id.tvTabNews).isSelected());
            assertFalse(main.findViewById(R.id.tvTabHome).isSelected());

            // An event posted on the default bus, with 2 as its first value, switches to tab 2
            // with no click.
            EventBus.getDefault().post(new SendToTradeEvent(2, "", "", 1, 0));
            assertEquals(2, shownTab(main));

            // Recreated (rotation, restore): the restored tabs are reused, not doubled.
            main = app.recreate().get();
            // String.valueOf turns a null tag into text that never matches, so untagged fragments
            // are left out of the count.
            assertEquals(4, main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> String.valueOf(f.getTag()).matches("[0-3]")).count());
            // Recreation returns to tab 0 rather than the tab shown before.
            assertEquals(0, shownTab(main));
        }
    }

    @Test
    public void theSystemPermissionDialogsAnswerReachesTheScreenThatAsked() {
        List<Boolean> answers = new ArrayList<>();
        String[] call = {Manifest.permission.CALL_PHONE};
        try (ActivityController<MainActivity> app = AppRun.login(backend, "13800000000")) {
            MainActivity main = app.get();
            BaseFragment mine = (BaseFragment) main.getSupportFragmentManager().findFragmentByTag("3");
            mine.requestPermission(call, "", new BaseFragment.GrantedResult() {
                @Override
                public void onResult(boolean granted) {
                    answers.add(granted);
                }
            });
            // The answer goes back with the request code Robolectric recorded; the fragment's
            // callback receiving false shows that it reached the asker through MainActivity.
            ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
            main.onRequestPermissionsResult(asked.requestCode, call, new int[]{PackageManager.PERMISSION_DENIED});
            // Idling runs anything the answer posted before the controller closes.
            shadowOf(main.getMainLooper()).idle();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProtocolActivity.class).putExtra("type", "30");
        // ProtocolActivity is built on its own with a type extra; it is the second requester, an
        // activity rather than a fragment.
        ProtocolActivity screen = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
        screen.requestPermission(call, "", new BaseActivity.GrantedResult() {
            @Override
            public void onResult(boolean granted) {
                answers.add(granted);
            }
        });
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(asked.requestCode, call, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(screen.getMainLooper()).idle();
        // A false from the fragment followed by a true from the activity shows that each answer
        // reached its own callback, in order.
        assertEquals(List.of(false, true), answers);
    }
}
