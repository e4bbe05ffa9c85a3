/*
 * Abstract base for the app's fragments. onCreateView inflates the layout a subclass names and
 * binds ButterKnife to it; then onViewCreated calls init, and onActivityCreated calls initData and
 * initListener, in that order. It repeats the activity's permission helper, but it checks, posts
 * and builds dialogs through the host activity while requesting through the fragment, so answers
 * come back to this fragment's onRequestPermissionsResult. Two static helpers colour the status
 * bar of any activity, or make it translucent, on KitKat and later.
 */
package com.elvora.lifeserve.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view; container
        // only supplies layout params.
        View view = inflater.inflate(setView(), container, false);
        // Binds the fragment's fields to the inflated view, so annotated fields are resolved
        // before init runs in onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after init(view), so bound views are ready; the saved state is passed through for
        // restoring data.
        initData(savedInstanceState);

        initListener();
    }

    protected abstract int setView();

    protected abstract void init(View v);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListener();

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Declares its own mGranted, which hides the inherited one. This fragment's requestPermission
     * writes this field and run reads it, so onResult gets the fragment's answer.
     */
    public static abstract class GrantedResult extends BaseActivity.GrantedResult implements Runnable {
        private boolean mGranted;

        @Override
        public abstract void onResult(boolean granted);

        @Override
        public void run() {
            onResult(mGranted);
        }
    }

    /**
     * Request codes start at 16 and grow by one for each request past the early checks; this
     * counter belongs to the fragment and is separate from any activity's counter.
     */
    private int mPermissionIdx = 0x10;

    private SparseArray<GrantedResult> mPermissions = new SparseArray<>();
    /**
     * Needs the fragment to be attached, since getActivity() is dereferenced for the checks, the
     * posting and the dialog. Same flow as in BaseActivity: a null callback does nothing. With no
     * permissions or below M, or with every permission already held, the answer is true at once.
     * Otherwise the system is asked, after a deniedInfo dialog when a rationale is wanted.
     */
    public void requestPermission(final String[] permissions, String deniedInfo, GrantedResult grantedResult) {
        if (grantedResult == null) return;
        grantedResult.mGranted = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissions == null || permissions.length == 0) {
            grantedResult.mGranted = true;
            getActivity().runOnUiThread(grantedResult);
            return;
        }
        final int requestCode = mPermissionIdx++;
        mPermissions.put(requestCode, grantedResult);
        boolean allGranted = true;
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                allGranted &= getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }
        }
        if (allGranted) {
            mPermissions.remove(requestCode);
            grantedResult.mGranted = true;
            getActivity().runOnUiThread(grantedResult);
            return;
        }
        boolean deniedNeverAsk = true;
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Uses the fragment's own rationale check; if every permission returns false, the
                // system dialog is shown directly.
                deniedNeverAsk &= !shouldShowRequestPermissionRationale(permission);
            }
        }
        if (deniedNeverAsk) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Fragment.requestPermissions routes the result to this fragment's
                // onRequestPermissionsResult, where the code is matched in mPermissions.
                requestPermissions(permissions, requestCode);
            }
            return;
        }
        new AlertDialog.Builder(getActivity())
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
                        // Cancel answers false and clears the entry, so a later result for this
                        // code is ignored.
                        GrantedResult grantedResult = mPermissions.get(requestCode);
                        if (grantedResult == null) return;
                        mPermissions.remove(requestCode);
                        grantedResult.mGranted = false;
                        getActivity().runOnUiThread(grantedResult);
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
        // Empty results count as denied; e.g. {GRANTED, GRANTED} gives true and {GRANTED, DENIED}
        // gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        grantedResult.mGranted = granted;
        getActivity().runOnUiThread(grantedResult);
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    @SuppressWarnings("deprecation")
    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 设置一个颜色给系统栏
            View view = createStatusView(activity, color);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            decorView.addView(view);
            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            rootView.setFitsSystemWindows(true);
            rootView.setClipToPadding(true);
        }
    }

    /**
     * The height comes from the platform dimen resource looked up by name; the view spans the full
     * width and is given LinearLayout params.
     */
    private static View createStatusView(Activity activity, int color) {
        // get status bar height
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        // generate status bar
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(color);
        return statusBarView;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @SuppressWarnings("deprecation")
    public static void setTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            rootView.setFitsSystemWindows(true);
            rootView.setClipToPadding(true);
        }
    }

}
