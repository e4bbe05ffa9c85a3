/*
 * Shows a full-width sheet at the bottom of the screen offering camera, album or cancel, and
 * reports the choice back to whoever started it through the activity result. Picking camera or
 * album first asks for the matching runtime permissions. Only once they are granted does it set
 * result code 50 or 60 and close; on refusal it shows a toast and stays open. Cancel closes
 * without setting a result, so the caller sees the default cancelled code.
 */
package com.elvora.lifeserve.photo;

import android.Manifest;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.utils.ToastUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

public class UserPhotoActivity extends BaseActivity {

    @BindView(R.id.take_photo)
    TextView takePhoto;
    @BindView(R.id.photo_album)
    TextView photoAlbum;
    @BindView(R.id.photo_cancel)
    TextView photoCancel;


    @Override
    public int initLayout() {
        return R.layout.activity_user_photo;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.take_photo, R.id.photo_album, R.id.photo_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.take_photo:
                // RxPermissions emits one boolean that is true only when the camera permission is
                // granted; the caller must read result code 50 as the camera choice.
                new RxPermissions(UserPhotoActivity.this).request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                    if (aBoolean) {
                        setResult(50);
                        finish();
                    } else {
                        ToastUtil.toastForShort(UserPhotoActivity.this, getString(R.string.shouquan_string));
                    }
                });
                break;
            case R.id.photo_album:
                // With two permissions requested, the single emitted value is true only if both
                // are granted; one refusal gives false and shows the toast.
                new RxPermissions(UserPhotoActivity.this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        setResult(60);
                        finish();
                    } else {
                        ToastUtil.toastForShort(UserPhotoActivity.this, getString(R.string.shouquan_string));
                    }
                });
                break;
            case R.id.photo_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

   @Override
    public void onAttachedToWindow() {
       super.onAttachedToWindow();
       WindowManager windowManager = getWindowManager();
       Display display = windowManager.getDefaultDisplay();
       WindowManager.LayoutParams lp = getWindow().getAttributes();
       lp.width = display.getWidth();
       getWindow().setAttributes(lp);
       getWindow().setGravity(Gravity.BOTTOM);
    }

}
