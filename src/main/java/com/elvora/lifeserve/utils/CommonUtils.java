/*
 * Static helpers for three jobs: hiding the soft keyboard, asking the package manager whether an
 * app is installed, and checking a licence plate. The plate check uses two patterns built from the
 * same set of leading characters.
 */
package com.elvora.lifeserve.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elvora.whenzhoucishop.application.App;

import java.util.Locale;
import java.util.regex.Pattern;

/** Keyboard, installed-app and licence plate helpers. */
public final class CommonUtils {

    /**
     * Allowed first characters of a plate; both patterns use this string as one character class.
     */
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    /** Ordinary plate: province, office letter, 5 letters/digits (no I or O). */
    private static final Pattern PLATE = Pattern.compile(
            "[" + PROVINCES + "][A-Z][A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]");
    /** New-energy plate: province, office letter, 6 characters (D/F first or last). */
    private static final Pattern NEW_ENERGY_PLATE = Pattern.compile(
            "[" + PROVINCES + "][A-Z](?:[DF][A-HJ-NP-Z0-9][0-9]{4}|[0-9]{5}[DF])");

    private CommonUtils() {
    }

    /** Hides the soft keyboard of the activity's focused view (or its window). */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view's token is used, so the keyboard can still be
        // hidden.
        IBinder token = focus != null ? focus.getWindowToken() : activity.getWindow().getDecorView().getWindowToken();
        if (imm != null && token != null) {
            imm.hideSoftInputFromWindow(token, 0);
        }
    }

    /**
     * Whether an app with this package name is installed (checked with the application context;
     * on Android 11+ the package must be listed under {@code <queries>} in the manifest).
     */
    public static boolean isAppExist(String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not visible or not
            // installed, and that becomes false.
            App.INSTANCE.getAppCtx().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the text is a Chinese licence plate (ordinary 7-character or new-energy 8-character). */
    public static boolean isCarnumberNO(String carNumber) {
        if (carNumber == null) {
            return false;
        }
        // Trimmed and upper-cased with Locale.ROOT, so lower-case input matches and the result
        // does not depend on the device locale. For example, " 浙a12345 " becomes "浙A12345", which
        // PLATE accepts, and "浙AD12345" is accepted by NEW_ENERGY_PLATE.
        String plate = carNumber.trim().toUpperCase(Locale.ROOT);
        return PLATE.matcher(plate).matches() || NEW_ENERGY_PLATE.matcher(plate).matches();
    }
}
