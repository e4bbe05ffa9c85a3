// Stand-in for PermissionGen (kr.co.namee.permissiongen): written for this app from its calls; only the members the app uses.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks an activity for runtime permissions and answers through the activity's own methods
 * annotated {@link PermissionSuccess} or {@link PermissionFail} with the same request code.
 * The activity must forward {@code onRequestPermissionsResult} to
 * {@link #onRequestPermissionsResult(Activity, int, String[], int[])}.
 */
public final class PermissionGen {

    private static final String TAG = "PermissionGen";

    private PermissionGen() {
    }

    /**
     * Asks for the permissions the activity lacks. When none is missing (or below API 23) the
     * {@link PermissionSuccess} method of this request code runs at once.
     */
    public static void needPermission(Activity activity, int requestCode, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            invoke(activity, PermissionSuccess.class, requestCode);
        } else {
            activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }

    /** Calls the success method of this request code when every permission was granted, else the fail one. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults != null && grantResults.length > 0;
        for (int i = 0; granted && i < grantResults.length; i++) {
            granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        invoke(activity, granted ? PermissionSuccess.class : PermissionFail.class, requestCode);
    }

    /** Runs the no-argument method of the activity's class (or a superclass) with this annotation and code. */
    private static void invoke(Object target, Class<? extends Annotation> type, int requestCode) {
        // This stub walks the class and its superclasses up to Activity, while the library looks
        // only at the methods declared on the target's own class.
        for (Class<?> c = target.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Annotation a = m.getAnnotation(type);
                if (a == null || m.getParameterTypes().length != 0) {
                    continue;
                }
                int code = a instanceof PermissionSuccess
                        ? ((PermissionSuccess) a).requestCode()
                        : ((PermissionFail) a).requestCode();
                if (code != requestCode) {
                    continue;
                }
                try {
                    m.setAccessible(true);
                    m.invoke(target);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    Log.e(TAG, "cannot call " + m, e);
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }
}
