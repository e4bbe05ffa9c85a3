/*
 * Drives the app in Robolectric the way a user would. launch resolves and starts the launcher
 * activity, startBackend points the baseUrl setting at a fresh Backend, and login chains the
 * launcher, the login screen and MainActivity. next moves between screens: it takes the next
 * intent a screen started from the shadow's queue and builds that activity. Each call consumes one
 * intent, so callers must read intents in the order they were started.
 */
package com.elvora.lifeserve;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;

import com.elvora.lifeserve.server.Backend;
import com.elvora.lifeserve.ui.MainActivity;
import com.elvora.lifeserve.ui.login.LoginActivity;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as the system does, and follows it from screen to screen. */
public final class AppRun {
    private AppRun() {}

    /** The manifest's launcher activity, started through its MAIN/LAUNCHER intent. */
    public static ActivityController<? extends Activity> launch() {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ctx.getPackageName());
        // The first launcher match is used; with no match, get(0) throws an index error.
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        String name = found.get(0).activityInfo.name;
        // The same intent, now naming the class, is what the activity gets from getIntent.
        main.setClassName(ctx, name);
        try {
            // setup takes the activity through create, start and resume, and makes it visible.
            return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the backend stand-in and points the app's baseUrl setting at it. */
    public static Backend startBackend() {
        Backend backend = Backend.start();
        // Call this before launch or login so the setting is in place when the app starts.
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "baseUrl", backend.url());
        return backend;
    }

    /** Launches the app, logs in through its login screen with an SMS code, and lands on main. */
    public static ActivityController<MainActivity> login(Backend backend, String phone) {
        ActivityController<? extends Activity> launcher = launch();
        // The launcher must start LoginActivity first; next asserts that.
        LoginActivity login = next(launcher.get(), LoginActivity.class).get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        login.findViewById(R.id.tvGetCode).performClick();
        // The code request goes out on the click; polling the looper continues until the Backend
        // holds a code for this phone.
        LooperWait.untilTrue(() -> backend.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.etCode)).setText(backend.smsCode(phone));
        login.findViewById(R.id.tvLogin).performClick();
        // Login ends by finishing its activity, and MainActivity is then the next intent it
        // started.
        LooperWait.untilTrue(login::isFinishing);
        ActivityController<MainActivity> main = next(login, MainActivity.class);
        // The Home tab asks for its permissions: the system's dialog opens and stays unanswered.
        LooperWait.settle(100);
        // An intent without a component is the permission request described above. It is taken off
        // the queue so that later next calls see the screens a test opens.
        Intent ask = shadowOf(main.get()).peekNextStartedActivity();
        if (ask != null && ask.getComponent() == null) shadowOf(main.get()).getNextStartedActivity();
        return main;
    }

    /** The latest dialog's last view showing this text (a button, say). */
    public static View dialogButton(String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, so
        // several views may match. The last in tree order is taken, and no match throws an index
        // error.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(found.size() - 1);
    }

    /** The next activity that {@code from} started, brought up with the intent it was given. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        // This removes the intent from the queue, so reading one start twice fails the second
        // time.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        // Built with the started intent, so its extras are what the new activity reads.
        return Robolectric.buildActivity(expected, intent).setup();
    }
}
