/*
 * Builds a confirm dialog in code, with no layout file: a white rounded card holding the title,
 * message, optional input, a divider and a row of equal-width buttons. Every outcome goes through
 * report. The buttons call close, which dismisses and then reports, while back and outside taps
 * cancel the dialog, and the cancel listener reports 0. The reported flag limits each showing to
 * one report, and onStart clears it so a dialog shown again can report again.
 */
package com.elvora.lifeserve.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirm dialog: optional title, a message, an optional input (a password unless made plain)
 * and two buttons.
 * The callback gets 1 for the confirm button and 0 for the cancel button (or back / outside
 * tap when cancelable). With the input shown, its text comes back in the bundle under "input".
 */
public class EaseAlertDialog extends Dialog {

    /** Receives the outcome: {@code confirmed} is 1 for the confirm button, 0 otherwise. */
    public interface AlertDialogUser {
        void onResult(int confirmed, Bundle bundle);
    }

    public static final String KEY_INPUT = "input";

    private final Bundle bundle;
    private final AlertDialogUser user;
    private final EditText input;
    /**
     * Set by the first report of a showing and cleared in onStart, so user is called at most once
     * per showing.
     */
    private boolean reported;

    /**
     * @param title       title text; not shown when null/empty or when {@code showTitle} is false
     * @param message     message text
     * @param cancelText  text of the cancel button ("取消" when null)
     * @param confirmText text of the confirm button ("确定" when null)
     * @param bundle      handed back to {@code user}; with the input shown it also carries "input"
     * @param user        receives the result; may be null
     * @param cancelable  whether back and a tap outside close the dialog (reported as 0)
     * @param showCancel  whether the cancel button is shown
     * @param showInput   whether an input is shown (a password field unless {@link #plainInput})
     * @param showTitle   whether the title is shown
     * @param inputHint   hint of the input; may be null
     */
    public EaseAlertDialog(Context context, String title, String message, String cancelText, String confirmText,
                           Bundle bundle, AlertDialogUser user, boolean cancelable, boolean showCancel,
                           boolean showInput, boolean showTitle, String inputHint) {
        super(context);
        this.bundle = bundle;
        this.user = user;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sizes are given in dp and turned into pixels with the density; at density 3, pad is 48
        // px and the minimum width is 810 px.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth(Math.round(270 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        // The title needs both showTitle and non-empty text; otherwise the message is the first
        // row.
        if (showTitle && title != null && !title.isEmpty()) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(Color.BLACK);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(pad, pad, pad, 0);
            root.addView(titleView, matchWrap());
        }

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(pad, pad, pad, pad);
        root.addView(messageView, matchWrap());

        if (showInput) {
            // Starts as a single-line password field; plainInput can switch it to plain text
            // afterwards.
            input = new EditText(context);
            input.setSingleLine(true);
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            input.setHint(inputHint);
            LinearLayout.LayoutParams lp = matchWrap();
            lp.setMargins(pad, 0, pad, pad);
            root.addView(input, lp);
        } else {
            // null tells report to hand the bundle back without any input text.
            input = null;
        }

        View line = new View(context);
        line.setBackgroundColor(0xFFE0E0E0);
        // The divider is one dp high after rounding, but never less than 1 px.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, Math.round(density))));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        int height = Math.round(46 * density);
        // Buttons get width 0 and weight 1, so they share the row equally; without the cancel
        // button, the confirm button fills the whole row.
        if (showCancel) {
            TextView cancel = button(context, cancelText != null ? cancelText : "取消", Color.GRAY);
            // dismiss does not fire the cancel listener, so close reports the result itself.
            cancel.setOnClickListener(v -> close(0));
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, height, 1));
        }
        TextView confirm = button(context, confirmText != null ? confirmText : "确定", 0xFF0288CE);
        confirm.setOnClickListener(v -> close(1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, height, 1));
        root.addView(buttons, matchWrap());

        setContentView(root);
        // cancelable controls both back and outside taps; when it is false, only the buttons close
        // the dialog.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        setOnCancelListener(d -> report(0));
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets only the rounded card show, without the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Shows the input's text as typed (a name, say) instead of as a password. */
    public EaseAlertDialog plainInput() {
        // Requires showInput to be true, since input is used directly here.
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A dismissed dialog can be shown again, and clearing the flag here lets that new showing
        // report its result.
        reported = false;
    }

    private void close(int confirmed) {
        // Dismissing first means the dialog is already gone when the callback runs, for example
        // when the callback opens another dialog.
        dismiss();
        report(confirmed);
    }

    private void report(int confirmed) {
        if (reported) {
            return;
        }
        reported = true;
        // Without an input, the caller's bundle, possibly null, is handed back unchanged. On
        // confirm with an input, a null bundle is replaced by a new one, and the text goes in
        // under KEY_INPUT. Cancel never adds the text.
        Bundle result = bundle;
        if (confirmed == 1 && input != null) {
            result = bundle != null ? bundle : new Bundle();
            result.putString(KEY_INPUT, input.getText().toString());
        }
        if (user != null) {
            user.onResult(confirmed, result);
        }
    }

    private static TextView button(Context context, String text, int color) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        b.setTextColor(color);
        b.setGravity(Gravity.CENTER);
        b.setClickable(true);
        return b;
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
