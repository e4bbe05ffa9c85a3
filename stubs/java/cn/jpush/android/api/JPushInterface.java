// Stand-in for JPush's JPushInterface (push service; the real one needs the push servers): written
// for this app from its calls. init registers the app with the "push service" by delivering a
// registration broadcast, with a generated registration id, to the app's own push receiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class JPushInterface {

    /** The intents the push service delivers to a JPushMessageReceiver of the app. */
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_DISMISSED = "cn.jpush.android.intent.NOTIFICATION_DISMISSED";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String ACTION_COMMAND_RESULT = "cn.jpush.android.intent.COMMAND_RESULT";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String EXTRA_CMD = "cn.jpush.android.CMD";
    public static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";

    private static String registrationId;

    public static void init(Context context) {
        if (registrationId == null) {
            // The id is made locally from a random UUID, cut to 18 hex characters and kept for the
            // process, unlike JPush, whose registration id is assigned by its servers.
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
        }
        context.sendBroadcast(new Intent(ACTION_REGISTRATION_ID)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_REGISTRATION_ID, registrationId));
    }
}
