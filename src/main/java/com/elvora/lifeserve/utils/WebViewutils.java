/*
 * Builds a full HTML page around a body fragment. The viewport meta and the CSS keep images within
 * the screen width and wrap long words, and a null fragment gives an empty body.
 */
package com.elvora.lifeserve.utils;

import android.content.Context;

public class WebViewutils {

    /** Wraps rich text from the server in a page that fits the screen width. */
    public static String getHtmlData(Context context, String html) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style>img{max-width:100%;height:auto;} body{margin:8px;word-wrap:break-word;}</style>"
                + "</head><body>" + (html == null ? "" : html) + "</body></html>";
    }
}
