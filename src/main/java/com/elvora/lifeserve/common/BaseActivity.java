/*
 * Abstract base for the app's activities. onCreate makes the status bar transparent with content
 * drawn beneath it, inflates the layout a subclass names, binds views with ButterKnife, and then
 * runs the subclass hooks for views, data and listeners in that order. It also keeps one reusable
 * progress dialog, which onDestroy dismisses. Its permission helper stores each pending callback
 * under its own request code and reports a single granted-or-not answer through GrantedResult on
 * the UI thread.
 */
package com.elvora.lifeserve.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.elvora.lifeserve.application.MyApplication;
import com.elvora.lifeserve.utils.StatusBarUtil;

public abstract class BaseActivity extends Activity {

    /**
     * Uses the simple name of the runtime subclass, so each screen's log tag is its own class name
     * rather than BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName();
    public Context context;
    private ProgressDialog progressDialog;
    private MyApplication application;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.MIUISetStatusBarLightMode(this, true);
        setStatusBar();
        // setContentView must come before ButterKnife.bind, which looks the annotated views up in
        // the inflated layout; as a result the hooks below can already use bound views.
        setContentView(initLayout());
        ButterKnife.bind(this);
        // Assigned before the hooks so that initView, initData and initListener can already use
        // context.
        context = this;
        initView();
        initData();
        initListener();

        // The application reference is only set after the three hooks return, so removeALLActivity
        // needs onCreate to have finished.
        if (application == null) {
            application = (MyApplication) getApplication();
        }
    }

    /**
     * Below Lollipop nothing here runs. LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw
     * under the status bar. The transparent colour takes effect because the translucent flag is
     * cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            if (isStatusBarWhite()) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Read once in onCreate. Returning true makes setStatusBar leave out
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, so the status-bar icons stay light; the default false adds
     * that flag, asking for dark icons.
     */
    protected boolean isStatusBarWhite() {
        return false;
    }


    /**
     * Layout resource id passed to setContentView; it is called once, before views are bound.
     */
    public abstract int initLayout();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public void removeALLActivity() {
        application.removeALLActivity();
    }

    /**
     * Creates one non-cancelable dialog on first use and reuses it afterwards. When the dialog is
     * already showing, only its message changes, so repeated calls never stack dialogs.
     */
    public void showProgress(String str) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, 0);
            progressDialog.setCancelable(false);
        }
        if (progressDialog.isShowing()) {
            progressDialog.setMessage(str);
        } else {
            progressDialog.setMessage(str);
            progressDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that a dialog left open is not still showing once
        // the activity is gone.
        removeProgress();
        super.onDestroy();
    }

    /**
     * Does nothing if no dialog was ever created or if it is hidden; the dialog object is kept for
     * the next showProgress.
     */
    public void removeProgress() {
        if (progressDialog == null) return;
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Next request code. It starts at 16 (0x10) and grows by one for each request that gets past
     * the early checks, e.g. 16 then 17, so that overlapping requests are told apart in
     * onRequestPermissionsResult.
     */
    private int mPermissionIdx = 0x10;

    /**
     * Callbacks still waiting for an answer, keyed by request code; each entry is removed once its
     * answer is delivered.
     */
    private SparseArray<GrantedResult> mPermissions = new SparseArray<>();

    /**
     * A Runnable so the answer can be handed to runOnUiThread. mGranted is set before posting, and
     * run passes it to onResult.
     */
    public abstract static class GrantedResult implements Runnable {
        private boolean mGranted;

        public abstract void onResult(boolean granted);

        @Override
        public void run() {
            onResult(mGranted);
        }
    }

    /**
     * Flow: a null callback does nothing, and below Android M or with no permissions the answer is
     * granted. If every permission is already held, the answer is also granted. Otherwise a code
     * is registered and the system is asked, with a deniedInfo dialog first when a rationale is
     * wanted. On the UI thread runOnUiThread runs at once, so in the immediate cases onResult
     * fires before this method returns.
     */
    public void requestPermission(final String[] permissions, String deniedInfo, GrantedResult grantedResult) {
        if (grantedResult == null) return;
        grantedResult.mGranted = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissions == null || permissions.length == 0) {
            grantedResult.mGranted = true;
            runOnUiThread(grantedResult);
            return;
        }
        final int requestCode = mPermissionIdx++;
        mPermissions.put(requestCode, grantedResult);
        boolean allGranted = true;
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                allGranted &= checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }
        }
        if (allGranted) {
            mPermissions.remove(requestCode);
            grantedResult.mGranted = true;
            runOnUiThread(grantedResult);
            return;
        }
        // True only when no permission wants a rationale, for example on a first request; the
        // system dialog is then shown straight away without deniedInfo.
        boolean deniedNeverAsk = true;
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                deniedNeverAsk &= !shouldShowRequestPermissionRationale(permission);
            }
        }
        if (deniedNeverAsk) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, requestCode);
            }
            return;
        }
        // At least one permission wants a rationale, so deniedInfo is shown first. The positive
        // button asks the system, and its answer arrives in onRequestPermissionsResult.
        new AlertDialog.Builder(this)
                .setMessage(deniedInfo)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(permissions, requestCode);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancel answers false at once and clears the entry, so any later system
                        // result for this code is ignored.
                        GrantedResult grantedResult = mPermissions.get(requestCode);
                        if (grantedResult == null) return;
                        mPermissions.remove(requestCode);
                        grantedResult.mGranted = false;
                        runOnUiThread(grantedResult);
                    }
                })
                .create().show();
    }

    /** The system dialog's answer: reports granted only when every permission was granted. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GrantedResult grantedResult = mPermissions.get(requestCode);
        if (grantedResult == null) return;
        mPermissions.remove(requestCode);
        // An empty grantResults array counts as denied; e.g. {GRANTED, DENIED} gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        grantedResult.mGranted = granted;
        runOnUiThread(grantedResult);
    }

}
