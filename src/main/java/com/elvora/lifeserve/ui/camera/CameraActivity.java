/*
 * Acts as a thin bridge to the system camera: it creates a target file, launches the capture
 * intent pointing at that file, and turns the camera's answer into its own result for the caller.
 */
package com.elvora.lifeserve.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.elvora.lifeserve.utils.LQRPhotoSelectUtils;
import com.elvora.lifeserve.utils.ToastUtil;

import java.io.File;

/**
 * Takes one picture with the system camera into a file of the app's cache. Started for request
 * 19 by openCertificateCamera; answers result 20 with the file's path, read by getResult.
 */
public class CameraActivity extends Activity {

    private static final String RESULT = "result";
    private File file;

    /** type is the caller's kind of picture; the system camera takes any. */
    public static void openCertificateCamera(Activity activity, int type) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class).putExtra("type", type), 19);
    }

    public static String getResult(Intent data) {
        // Returns null when the intent carries no path extra.
        return data.getStringExtra(RESULT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        file = LQRPhotoSelectUtils.newPhotoFile(this);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, LQRPhotoSelectUtils.uriOf(this, file))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Without a camera app the activity finishes with no result set, so the caller sees
        // RESULT_CANCELED.
        if (capture.resolveActivity(getPackageManager()) == null) {
            ToastUtil.toastForShort(this, "未找到相机应用");
            finish();
            return;
        }
        startActivityForResult(capture, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty file counts as no picture even when the camera reports OK.
        if (resultCode == RESULT_OK && file.length() > 0) {
            setResult(20, new Intent().putExtra(RESULT, file.getAbsolutePath()));
        }
        finish();
    }
}
