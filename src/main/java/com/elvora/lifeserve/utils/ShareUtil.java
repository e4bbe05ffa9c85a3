/*
 * Single shared instance that sends a plain-text ACTION_SEND through a chooser whose title is the
 * given title.
 */
package com.elvora.lifeserve.utils;

import android.app.Activity;
import android.content.Intent;

/** Shares a link through Android's share sheet. */
public class ShareUtil {

    private static final ShareUtil INSTANCE = new ShareUtil();

    public static ShareUtil getInstance() {
        return INSTANCE;
    }

    /** Opens the share sheet with the title as subject and "title url" as text. */
    public void share(Activity activity, String url, String title) {
        // Title and url are joined with one space, so title "Sale" and url u give the text "Sale
        // u"; a null title becomes the word "null" by string concatenation.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + " " + url);
        activity.startActivity(Intent.createChooser(send, title));
    }
}
