/*
 * Lets the user ask for a refund on one order. On start it fetches the reasons and adds one radio
 * button per reason. Each picked picture is placed before the add tile and uploaded at once, and
 * its tile shows loading, done or retry. Submitting needs a checked reason, sends only pictures
 * whose upload succeeded, joined into one string, and closes the screen once the server accepts.
 * The list pics is shared by the adapter, the photo callback and upload, and every change to it is
 * followed by a notify.
 */
package com.elvora.lifeserve.ui.order.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.home.bean.request.RequestOrderBean;
import com.elvora.lifeserve.ui.login.bean.CommonBean;
import com.elvora.lifeserve.ui.mine.bean.UploadBean;
import com.elvora.lifeserve.ui.order.adapter.ImageAdapter;
import com.elvora.lifeserve.ui.order.bean.AddPicReceive;
import com.elvora.lifeserve.ui.order.bean.ReasonBean;
import com.elvora.lifeserve.utils.LQRPhotoSelectUtils;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 申请退款: a reason from order/cancelReason, a description and up to three pictures, each
 * uploaded as soon as it is picked, for the order of the extra "id".
 */
public class RefundActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rgReason)
    RadioGroup rgReason;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    private String id;
    private String userId;
    /** The pictures, then the add tile while there are fewer than three. */
    private final List<AddPicReceive> pics = new ArrayList<>();
    /**
     * The same instance is reused, so contains and remove find this tile. It is removed while
     * three pictures are present and added back after a delete.
     */
    private final AddPicReceive addTile = new AddPicReceive(null, 1, false);
    private ImageAdapter adapter;
    private LQRPhotoSelectUtils photoSelect;

    @Override
    public int initLayout() {
        return R.layout.activity_refund;
    }

    @Override
    public void initView() {
        tvTitle.setText("申请退款");
        id = getIntent().getStringExtra("id");
        userId = (String) SharedPreferencesUtil.get(this, "userId", "");
        pics.add(addTile);
        adapter = new ImageAdapter(this, pics);
        // Set before the adapter is attached: its holders take the listener when they are built.
        adapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void onItemAddImgClick() {
                // photoSelect is made in initData; it is read only when the add tile is tapped.
                photoSelect.selectPhoto();
            }

            @Override
            public void onItemDeleteClick(int pos) {
                // For example, [p1, p2, p3] minus p2 gives [p1, p3]; the add tile is absent, so it
                // goes back at the end as [p1, p3, add].
                pics.remove(pos);
                if (!pics.contains(addTile)) pics.add(addTile);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onImgUpdateFile(int pos) {
                // Retries with the same tile; a failed upload leaves its local path in place, so
                // the file is read again.
                upload(pics.get(pos));
            }
        });
        // Three columns: three pictures fill one row, or two pictures plus the add tile.
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        rvPic.setAdapter(adapter);
    }

    @Override
    public void initData() {
        photoSelect = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                AddPicReceive pic = new AddPicReceive(outputFile.getAbsolutePath(), 0, true);
                // Inserts before the add tile, which is last while present: [add] becomes [p1,
                // add].
                pics.add(pics.size() - 1, pic);
                // After the third picture the list is [p1, p2, p3, add]. Size 4 drops the add
                // tile, so no fourth picture can be picked.
                if (pics.size() > 3) pics.remove(addTile);
                // upload notifies the adapter, which also draws the new tile, so no separate
                // notify is needed here.
                upload(pic);
            }
        }, false);
        getReasons();
    }

    @Override
    public void initListener() {

    }

    /** Lists the reasons to choose from. */
    private void getReasons() {
        RequestOrderBean bean = new RequestOrderBean();
        bean.setUid(userId);
        GetDataFromServer.getInstance(this).getService().getOrderReason(bean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // An empty body leaves the group without buttons and shows no message.
                if (response.body() == null) return;
                ReasonBean reasonBean = new Gson().fromJson(response.body().toString(), ReasonBean.class);
                if (reasonBean.getResult().equals("0")) {
                    for (String reason : reasonBean.getData()) {
                        RadioButton button = new RadioButton(RefundActivity.this);
                        button.setText(reason);
                        // RadioGroup gives each added button a generated id, which lets submit
                        // find the checked one by id.
                        rgReason.addView(button);
                    }
                } else {
                    ToastUtil.toastForShort(RefundActivity.this, reasonBean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    /** Uploads a picked picture; on success its tile shows the server's copy, else offers a retry. */
    private void upload(AddPicReceive pic) {
        // Loading states are 0 uploading, 1 uploaded and 2 failed; submit sends only tiles at 1.
        pic.setLoading(0);
        adapter.notifyDataSetChanged();
        File file = new File(pic.getCaptureUrl());
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        GetDataFromServer.getInstance(this).getService().getUpload(part).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                UploadBean bean = response.body() == null ? null
                        : new Gson().fromJson(response.body().toString(), UploadBean.class);
                if (bean != null && bean.getResult().equals("0")) {
                    // From here captureUrl holds the server's URL instead of the local path, and
                    // that URL is what submit sends.
                    pic.setCaptureUrl(bean.getPath());
                    pic.setLoading(1);
                } else {
                    // A reply with no body or a non-"0" result counts as failed, the same as a
                    // network error.
                    pic.setLoading(2);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                pic.setLoading(2);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSubmit:
                // With nothing checked the group reports -1, the lookup finds no view, and submit
                // stops with a prompt.
                RadioButton checked = findViewById(rgReason.getCheckedRadioButtonId());
                if (checked == null) {
                    ToastUtil.toastForShort(this, "请选择退款原因");
                    return;
                }
                List<String> images = new ArrayList<>();
                for (AddPicReceive pic : pics) {
                    // Skips the add tile and any picture still uploading or failed, so those are
                    // left out of the request.
                    if (pic.isType() && pic.getLoading() == 1) images.add(pic.getCaptureUrl());
                }
                RequestOrderBean bean = new RequestOrderBean();
                bean.setUid(userId);
                bean.setOrderid(id);
                bean.setReason(checked.getText().toString());
                bean.setRemark(etRemark.getText().toString().trim());
                // For example, two uploaded pictures give "urlA|urlB".
                bean.setImages(TextUtils.join("|", images));
                refund(bean);
                break;
        }
    }

    private void refund(RequestOrderBean bean) {
        GetDataFromServer.getInstance(this).getService().getOrderRefund(bean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // An empty body neither closes the screen nor shows a message, so the user can
                // submit again.
                if (response.body() == null) return;
                CommonBean commonBean = new Gson().fromJson(response.body().toString(), CommonBean.class);
                if (commonBean.getResult().equals("0")) {
                    ToastUtil.toastForShort(RefundActivity.this, "退款申请已提交");
                    // The screen closes only on result "0"; otherwise the server's note is shown
                    // and the form stays filled.
                    finish();
                } else {
                    ToastUtil.toastForShort(RefundActivity.this, commonBean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the camera or gallery result to photoSelect, which then calls onFinish with the
        // picked file.
        photoSelect.attachToActivityForResult(requestCode, resultCode, data);
    }
}
