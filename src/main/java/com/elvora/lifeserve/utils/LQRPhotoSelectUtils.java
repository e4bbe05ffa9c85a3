/*
 * Runs a camera shot or gallery pick through startActivityForResult and delivers one image file
 * from the app cache to the listener. takePhoto and selectPhoto start a request, and the host
 * activity forwards every result to attachToActivityForResult. That method copies a gallery pick
 * into a cache file, then goes through cropOrFinish, which either starts the cropper as a third
 * request or reports the file at once. photoFile and cropFile hold the target files between
 * starting a request and its result, so one instance must serve both halves of each round trip.
 */
package com.elvora.lifeserve.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a picture with the camera app or picks one from the gallery, optionally crops it, and hands
 * the result to the listener as a readable file in the app's cache and its content Uri. The
 * activity must pass every activity result to attachToActivityForResult.
 */
public class LQRPhotoSelectUtils {

    /**
     * Distinct request codes let attachToActivityForResult tell which of the three requests a
     * result answers; any other code falls through the switch and is ignored.
     */
    private static final int REQ_TAKE_PHOTO = 2001;
    private static final int REQ_SELECT_PHOTO = 2002;
    private static final int REQ_CROP = 2003;

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    private final Activity activity;
    private final PhotoSelectListener listener;
    private final boolean crop;
    private File photoFile;
    private File cropFile;

    public LQRPhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean crop) {
        this.activity = activity;
        this.listener = listener;
        this.crop = crop;
    }

    /** A new file in the cache folder the FileProvider shares. */
    public static File newPhotoFile(Context context) {
        // The result of mkdirs is not checked, and an existing folder is kept. Names come from
        // nanoTime, such as 123456789.jpg, which keeps successive files apart.
        File dir = new File(context.getCacheDir(), "photo");
        dir.mkdirs();
        return new File(dir, System.nanoTime() + ".jpg");
    }

    public static Uri uriOf(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public void takePhoto() {
        // The camera writes into this file through the EXTRA_OUTPUT Uri, so the file is chosen
        // before the intent and kept in photoFile until the result arrives.
        photoFile = newPhotoFile(activity);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, photoFile))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Without a camera app nothing is started and only a toast is shown; photoFile has already
        // been replaced.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ToastUtil.toastForShort(activity, "未找到相机应用");
            return;
        }
        activity.startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    public void selectPhoto() {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQ_SELECT_PHOTO);
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed requests end silently, and the listener hears nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_TAKE_PHOTO:
                cropOrFinish(photoFile);
                break;
            case REQ_SELECT_PHOTO:
                if (data == null || data.getData() == null) return;
                // The picked content is copied into a cache file, so the cropper and the listener
                // get a file of this app that uriOf can share. On a read error the flow stops with
                // a toast.
                File copy = newPhotoFile(activity);
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(copy)) {
                    byte[] buf = new byte[8192];
                    // read returns -1 at the end of the stream, and the loop also stops on a
                    // 0-byte read.
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                } catch (IOException e) {
                    ToastUtil.toastForShort(activity, "图片读取失败");
                    return;
                }
                cropOrFinish(copy);
                break;
            case REQ_CROP:
                // The cropper wrote into cropFile, which cropOrFinish set before it started this
                // request.
                listener.onFinish(cropFile, uriOf(activity, cropFile));
                break;
        }
    }

    /** Crops with the system cropper when asked to and one is installed, else finishes with file. */
    private void cropOrFinish(File file) {
        Intent intent = new Intent("com.android.camera.action.CROP").setDataAndType(uriOf(activity, file), "image/*");
        // If crop is false or no activity handles the crop action, the uncropped file is reported
        // directly.
        if (!crop || intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.onFinish(file, uriOf(activity, file));
            return;
        }
        cropFile = newPhotoFile(activity);
        // Asks for a 1:1 crop scaled to 800×800 pixels, written into the fresh cropFile. The grant
        // flags let the cropper read the source Uri and write the target Uri.
        intent.putExtra("crop", "true")
                .putExtra("aspectX", 1).putExtra("aspectY", 1)
                .putExtra("outputX", 800).putExtra("outputY", 800)
                .putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, cropFile))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQ_CROP);
    }
}
