/*
 * Shows the avatar, nickname and phone of the user in the data extra and lets the user change the
 * first two. Tapping the avatar opens UserPhotoActivity for a result. Its result code tells
 * onActivityResult whether to start the selector's camera or album flow, and the selector's own
 * results are fed back into it, so the chosen file reaches upload. upload posts the file and
 * passes the returned path to modify; a nickname from the dialog goes to modify directly. modify
 * updates the view only after the server reports result "0".
 */
package com.elvora.lifeserve.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.photo.UserPhotoActivity;
import com.elvora.lifeserve.ui.home.bean.request.RequestDataBean;
import com.elvora.lifeserve.ui.login.bean.CommonBean;
import com.elvora.lifeserve.ui.mine.bean.UploadBean;
import com.elvora.lifeserve.ui.mine.bean.UserBean;
import com.elvora.lifeserve.utils.LQRPhotoSelectUtils;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.elvora.lifeserve.views.EaseAlertDialog;
import com.elvora.lifeserve.views.MLImageView;
import com.google.gson.Gson;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user of extra "data": avatar, nickname, phone. A new avatar comes from the camera (50) or the
 * album (60) as chosen in UserPhotoActivity; it and an edited nickname are saved by member/modify.
 */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mivTitle)
    MLImageView mivTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    /**
     * Created in initView with a callback that sends each picked file straight to upload; it must
     * exist before onActivityResult runs, since every unmatched result is routed through it.
     */
    private LQRPhotoSelectUtils photoSelectUtils;

    @Override
    public int initLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        tvTitle.setText("个人信息");
        photoSelectUtils = new LQRPhotoSelectUtils(this, (file, uri) -> upload(file), true);
    }

    @Override
    public void initData() {
        UserBean.DataDTO data = (UserBean.DataDTO) getIntent().getSerializableExtra("data");
        // Without the extra, the views keep whatever the layout gives them, and no request is made
        // to fill them.
        if (data != null) {
            showPhoto(data.getPhoto());
            tvName.setText(data.getNickname());
            tvPhone.setText(data.getPhone());
        }
    }

    @Override
    public void initListener() {

    }

    private void showPhoto(String path) {
        Glide.with(this).load(path).placeholder(R.drawable.icon_default).error(R.drawable.icon_error).into(mivTitle);
    }

    @OnClick({R.id.ivBack, R.id.mivTitle, R.id.tvName})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.mivTitle:
                // Request code 1 marks the return from UserPhotoActivity, which onActivityResult
                // tells apart from the selector's own requests.
                startActivityForResult(new Intent(this, UserPhotoActivity.class), 1);
                break;
            case R.id.tvName:
                new EaseAlertDialog(this, "修改昵称", "请输入新的昵称", getString(R.string.cancel), getString(R.string.sure), null,
                        (confirmed, bundle) -> {
                            if (confirmed != 1) return;
                            // The text is trimmed before the empty check, so a name made only of
                            // spaces is refused with a toast.
                            String name = bundle.getString(EaseAlertDialog.KEY_INPUT).trim();
                            if (TextUtils.isEmpty(name)) {
                                ToastUtil.toastForShort(this, "昵称不能为空");
                                return;
                            }
                            // Only the nickname is set here; modify refreshes just the fields that
                            // are non-null in its request.
                            RequestDataBean bean = request();
                            bean.setNickname(name);
                            modify(bean);
                        }, true, true, true, true, null).plainInput().show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result 50 or 60 starts the camera or the album; any other pair,
        // including request code 1 with some other result, is passed to attachToActivityForResult.
        if (requestCode == 1 && resultCode == 50) {
            photoSelectUtils.takePhoto();
        } else if (requestCode == 1 && resultCode == 60) {
            photoSelectUtils.selectPhoto();
        } else {
            photoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reads userId on every call, so each request carries the id stored at that moment, which is
     * empty when none is stored.
     */
    private RequestDataBean request() {
        RequestDataBean bean = new RequestDataBean();
        bean.setUid((String) SharedPreferencesUtil.get(this, "userId", ""));
        return bean;
    }

    private void upload(File file) {
        // The file is sent as a single multipart part named "file", under its own file name.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        GetDataFromServer.getInstance(this).getService().getUpload(part).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                UploadBean bean = new Gson().fromJson(response.body().toString(), UploadBean.class);
                // The server's stored path, not the local file, is what modify saves and what
                // showPhoto later loads.
                if (bean.getResult().equals("0")) {
                    RequestDataBean request = request();
                    request.setPhoto(bean.getPath());
                    modify(request);
                } else {
                    ToastUtil.toastForShort(UserInfoActivity.this, bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    /** Saves the photo or nickname the request carries and shows it once saved. */
    private void modify(RequestDataBean request) {
        GetDataFromServer.getInstance(this).getService().getModify(request).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                CommonBean bean = new Gson().fromJson(response.body().toString(), CommonBean.class);
                ToastUtil.toastForShort(UserInfoActivity.this, bean.getResultNote());
                if (bean.getResult().equals("0")) {
                    // The request captured by this callback decides what is refreshed: an avatar
                    // upload sets only photo, and the nickname dialog sets only nickname.
                    if (request.photo != null) showPhoto(request.photo);
                    if (request.nickname != null) tvName.setText(request.nickname);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }
}
