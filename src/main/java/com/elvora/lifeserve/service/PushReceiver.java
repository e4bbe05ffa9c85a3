/*
 * Receives JPush callbacks and passes the two that carry data, custom messages and the
 * registration id, on to the rest of the app under one broadcast action. The extra key, msg or
 * rid, tells a listener which of the two it received. All other callbacks only log.
 */
package com.elvora.lifeserve.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class PushReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Intent msgIntent = new Intent("com.elvora.lifeserve.message");
        msgIntent.putExtra("msg", customMessage.message);
        // Limiting the intent to this package stops the message from reaching other apps'
        // receivers registered for the same action.
        msgIntent.setPackage(context.getPackageName());
        context.sendBroadcast(msgIntent);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
        //发送广播;
        Intent msgIntent = new Intent("com.elvora.lifeserve.message");
        // Shares its action with onMessage, so listeners must check which extra is present.
        msgIntent.putExtra("rid", registrationId);
        msgIntent.setPackage(context.getPackageName());
        context.sendBroadcast(msgIntent);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }


}
