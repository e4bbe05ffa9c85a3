// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions): written for this app from its calls; only the members the app uses.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Asks for runtime permissions and reports the outcome as an {@code rx.Observable<Boolean>}.
 * The result of the system dialog is received by a headless fragment added to the activity:
 * an androidx fragment for a {@link FragmentActivity}, a framework fragment otherwise.
 */
public class RxPermissions {

    static final String TAG = "RxPermissions";
    private static final String FRAGMENT_TAG = "com.tbruyelle.rxpermissions.RxPermissions";

    private final Activity activity;
    private boolean logging;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    /**
     * On subscribe, asks for the permissions not yet granted and emits once whether all of them
     * are granted, then completes. When all are granted already it emits {@code true} at once.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.unsafeCreate(subscriber -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            log("request " + String.join(",", permissions) + ", missing " + missing);
            Callback done = granted -> {
                log("granted=" + granted);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(granted);
                    subscriber.onCompleted();
                }
            };
            if (missing.isEmpty()) {
                done.onResult(true);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Here any permission that does not check as granted gives false below API 23. The
                // library reports true for every permission on those versions, because it treats
                // install-time permissions as granted.
                done.onResult(false); // below API 23 permissions cannot be asked at run time
            } else {
                String[] ask = missing.toArray(new String[0]);
                // The request fragment is added without waiting, and asks once it is attached, so
                // a request made while the host is adding its own fragments works too.
                try {
                    if (activity instanceof FragmentActivity) {
                        SupportRequestFragment f = supportFragment((FragmentActivity) activity);
                        post(subscriber, () -> f.ask(ask, done));
                    } else {
                        FrameworkRequestFragment f = frameworkFragment();
                        post(subscriber, () -> f.ask(ask, done));
                    }
                } catch (RuntimeException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    private SupportRequestFragment supportFragment(FragmentActivity host) {
        FragmentManager fm = host.getSupportFragmentManager();
        SupportRequestFragment f = (SupportRequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (f == null) {
            f = new SupportRequestFragment();
            fm.beginTransaction().add(f, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return f;
    }

    @SuppressWarnings("deprecation")
    private FrameworkRequestFragment frameworkFragment() {
        android.app.FragmentManager fm = activity.getFragmentManager();
        FrameworkRequestFragment f = (FrameworkRequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (f == null) {
            f = new FrameworkRequestFragment();
            fm.beginTransaction().add(f, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return f;
    }

    private static void post(rx.Subscriber<? super Boolean> subscriber, Runnable ask) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                ask.run();
            } catch (RuntimeException e) {
                subscriber.onError(e);
            }
        });
    }

    private void log(String msg) {
        if (logging) {
            Log.d(TAG, msg);
        }
    }

    interface Callback {
        void onResult(boolean allGranted);
    }

    /** Pending requests of one fragment, keyed by request code. */
    static final class Pending {
        private final SparseArray<Callback> callbacks = new SparseArray<>();
        private int nextCode = 1;

        int add(Callback callback) {
            int code = nextCode;
            nextCode = nextCode % 255 + 1;
            callbacks.put(code, callback);
            return code;
        }

        void deliver(int requestCode, int[] grantResults) {
            Callback callback = callbacks.get(requestCode);
            if (callback == null) {
                return;
            }
            callbacks.remove(requestCode);
            boolean all = grantResults.length > 0;
            for (int r : grantResults) {
                all &= r == PackageManager.PERMISSION_GRANTED;
            }
            callback.onResult(all);
        }
    }

    /** Headless androidx fragment used with a FragmentActivity. */
    public static class SupportRequestFragment extends androidx.fragment.app.Fragment {
        private final Pending pending = new Pending();

        public SupportRequestFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        @SuppressWarnings("deprecation")
        void ask(String[] permissions, Callback callback) {
            requestPermissions(permissions, pending.add(callback));
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            pending.deliver(requestCode, grantResults);
        }
    }

    /** Headless framework fragment used with a plain Activity. */
    @SuppressWarnings("deprecation")
    public static class FrameworkRequestFragment extends android.app.Fragment {
        private final Pending pending = new Pending();

        public FrameworkRequestFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        void ask(String[] permissions, Callback callback) {
            requestPermissions(permissions, pending.add(callback));
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            pending.deliver(requestCode, grantResults);
        }
    }
}
