/*
 * Builds a loading dialog in code: a rounded, centered box with a spinner and a text on a
 * transparent window. showLoading and hideLoading make repeated calls harmless, so callers can use
 * them around every request without tracking whether the dialog is showing. The constructing
 * context is kept so showLoading can check whether that activity is finishing.
 */
package com.elvora.lifeserve.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Small "加载中..." progress dialog shown around network calls. */
public class RefreshDialog extends Dialog {

    private final Context host;

    public RefreshDialog(Context context) {
        super(context);
        host = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Padding is 20 dp; at density 2 that is 40 px, and the text sits half of it, 20 px, below
        // the spinner.
        int pad = Math.round(20 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setPadding(0, pad / 2, 0, 0);
        box.addView(text);
        setContentView(box);

        // Outside taps do not close the dialog, but back still cancels it, because a Dialog is
        // cancelable by default.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Shows the dialog unless it is already showing or its activity is finishing. */
    public void showLoading() {
        // Showing a dialog for a finishing activity can fail with a window error, so that case is
        // skipped; a context that is not an Activity is not checked.
        if (isShowing() || (host instanceof Activity && ((Activity) host).isFinishing())) {
            return;
        }
        show();
    }

    /** Closes the dialog if it is showing. */
    public void hideLoading() {
        if (isShowing()) {
            dismiss();
        }
    }
}
