/*
 * Checks the app's use of the push service in two steps. First, creating the application must have
 * led to a broadcast of the app's own action carrying an rid extra. Second, a pushed message must
 * be passed on as one broadcast of that action, limited to the app's package, with the text in the
 * msg extra.
 */
package com.elvora.lifeserve.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @Test
    public void pushesReachTheAppAsItsOwnBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        // MyApplication.onCreate registered with the push service, which answers with an id.
        shadowOf(Looper.getMainLooper()).idle();
        boolean registered = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            // Any recorded broadcast with the app's action and an rid extra counts; |= keeps a
            // match once found.
            registered |= "com.elvora.lifeserve.message".equals(i.getAction()) && i.getStringExtra("rid") != null;
        }
        assertTrue(registered);

        List<Intent> heard = new ArrayList<>();
        // Registered only for the app's own action, so the incoming push intent itself is never
        // counted.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter("com.elvora.lifeserve.message"));

        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "订单已完成"));
        // Idling delivers the push intent and then the broadcast the app sends on; exactly one
        // arrival shows the message is relayed once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
        assertEquals("订单已完成", heard.get(0).getStringExtra("msg"));
        assertEquals("only the app hears it", app.getPackageName(), heard.get(0).getPackage());
    }
}
