/*
 * Shows a completed order's summary and collects a star rating, text and up to three photos, then
 * posts them as a review. initView fills the header from an order object passed in the intent,
 * either a list item or a detail item. Each photo slot click stores a slot name in picture, and
 * that name flows through the camera or album choice into uploadPic, which keeps the server path
 * in assessOne, assessTwo or assessThree. Submitting joins whichever paths are set and sends them
 * with the rating and text, and a successful reply closes the screen.
 */
package com.elvora.lifeserve.ui.order.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.camera.CameraActivity;
import com.elvora.lifeserve.ui.home.bean.request.RequestOrderBean;
import com.elvora.lifeserve.ui.login.bean.CommonBean;
import com.elvora.lifeserve.ui.mine.bean.UploadBean;
import com.elvora.lifeserve.ui.order.bean.OrderDetailBean;
import com.elvora.lifeserve.ui.order.bean.OrderListBean;
import com.elvora.lifeserve.utils.LQRPhotoSelectUtils;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.elvora.lifeserve.views.MLImageView;
import com.elvora.lifeserve.views.RefreshDialog;

import java.io.File;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单评价
 */
public class AssessActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /* 返回 */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /* 订单号 */
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    /* 时间 */
    @BindView(R.id.tvTime)
    TextView tvTime;
    /* 服务图标 */
    @BindView(R.id.ivService)
    MLImageView ivService;
    /* 服务名称 */
    @BindView(R.id.tvName)
    TextView tvName;
    /* 价格 */
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    /* 数量 */
    @BindView(R.id.tvNum)
    TextView tvNum;
    /* 订单完成 */
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    /* 星级评价 */
    @BindView(R.id.rbScore)
    RatingBar rbScore;
    /* 评价输入框 */
    @BindView(R.id.etAssess)
    EditText etAssess;
    /* 提交评价 */
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    /* 照片一 */
    @BindView(R.id.ivAssessOne)
    ImageView ivAssessOne;
    /* 照片二 */
    @BindView(R.id.ivAssessTwo)
    ImageView ivAssessTwo;
    /* 照片三 */
    @BindView(R.id.ivAssessThree)
    ImageView ivAssessThree;

    /**
     * Chooses how initView reads the data extra: 1 reads an OrderListBean item and 2 reads an
     * OrderDetailBean item; any other value fills neither and leaves orderId null.
     */
    private int type;
    /**
     * Order passed from the list screen; set only when type is 1.
     */
    private OrderListBean.DataDTO datas;
    /**
     * Order passed from the detail screen; set only when type is 2.
     */
    private OrderDetailBean.DataDTO data;
    /* 当前选择的照片位置 */
    private String picture;
    /**
     * Album and capture helper; created in initData and given every activity result so its
     * onFinish can report the chosen file.
     */
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    /**
     * Server path of the first photo after a successful upload; null until then, and a null or
     * empty value is skipped when the images are joined.
     */
    private String assessOne;
    private String assessTwo;
    private String assessThree;
    /**
     * Read from shared preferences under userId with an empty-string default, and sent unchanged
     * as uid.
     */
    private String userId;
    /**
     * Starts at 5.0, so a review submitted without touching the stars scores 5; the rating bar
     * listener overwrites it.
     */
    private double rateSize=5.0;
    /**
     * Loading indicator for photo uploads; it is built at the end of initView, so uploadPic must
     * not run before initView.
     */
    private RefreshDialog dialog;
    /**
     * Copied from whichever order object initView received and sent as the order id of the review.
     */
    private String orderId;
    @Override
    public int initLayout() {
        return R.layout.activity_assess;
    }

    @Override
    public void initView() {
        tvTitle.setText("评价");

        userId=(String) SharedPreferencesUtil.get(this,"userId","");
        // getExtras() must be non-null: the caller has to supply an int type and a Serializable
        // data extra.
        type=getIntent().getExtras().getInt("type");
        switch (type){
            case 1:
                datas=(OrderListBean.DataDTO)getIntent().getExtras().getSerializable("data");
                setDetailDatas(datas);
                break;
            case 2:
                data=(OrderDetailBean.DataDTO)getIntent().getExtras().getSerializable("data");
                setDetailData(data);
                break;
        }

        dialog=new RefreshDialog(this);
    }
    //从列表处获取
    private void setDetailDatas(OrderListBean.DataDTO data){
        // Glide shows icon_default while loading, icon_error on a failed load and the app icon
        // when the image URL is null.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default)
                .fallback(R.mipmap.icon)
                .error(R.drawable.icon_error);
        Glide.with(this).load(data.getSkuimage()).apply(options).into(ivService);

        // orderId is kept for the submit request; the other values only fill text views.
        orderId=data.getId();
        tvOrderNumber.setText("订单编号："+data.getOrderno());
        tvTime.setText(data.getServicetime());
        tvName.setText(data.getProductname());
        // The count comes from getCount here, e.g. 2 gives 共2件商品, while setDetailData reads
        // getProductnum for the same text.
        tvNum.setText("共"+data.getCount()+"件商品");
        tvPrice.setText("￥"+data.getAmount());
    }
    //从详情处获取
    private void setDetailData(OrderDetailBean.DataDTO dataDTO) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default)
                .fallback(R.mipmap.icon)
                .error(R.drawable.icon_error);
        Glide.with(this).load(dataDTO.getSkuimage()).apply(options).into(ivService);

        // Same fields as setDetailDatas, with the item count taken from getProductnum instead of
        // getCount.
        orderId=dataDTO.getId();
        tvOrderNumber.setText("订单编号："+dataDTO.getOrderno());
        tvTime.setText(dataDTO.getServicetime());
        tvName.setText(dataDTO.getProductname());
        tvNum.setText("共"+dataDTO.getProductnum()+"件商品");
        tvPrice.setText("￥"+dataDTO.getAmount());
    }

    @Override
    public void initData() {
        // onFinish runs after an album pick or a capture through the helper; it starts the upload
        // for the current slot and shows the local image at once, and a successful upload later
        // reloads that slot from the server path.
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                //上传
                uploadPic(outputFile.getAbsolutePath(),picture);
                // picture must already hold a slot name here; only the three photo clicks in
                // onClick set it.
                if(picture.equals("assessOne")){
                    Glide.with(AssessActivity.this) .load(outputUri)
                            .into(ivAssessOne);
                }else if(picture.equals("assessTwo")){
                    Glide.with(AssessActivity.this) .load(outputUri)
                            .into(ivAssessTwo);
                }else if(picture.equals("assessThree")){
                    Glide.with(AssessActivity.this) .load(outputUri)
                            .into(ivAssessThree);
                }
            }
        }, true);
    }
    /**
     * 上传图片
     * @param path
     * @param type
     */
    private void uploadPic(String path, String type){
        // The loading dialog is hidden in both callbacks, so each call is matched by one hide.
        dialog.showLoading();
        //创建图片
        File file = new File(path);
        // The whole file is sent as one part named file, with the file's own name as the filename.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);

        GetDataFromServer.getInstance(this).getService()
                .getUpload(photo)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        dialog.hideLoading();
                        // An empty body leaves the slot's stored path unchanged.
                        if(response.body()==null){
                            return;
                        }
                        Gson gson=new Gson();
                        // The reply is turned back into text and parsed into UploadBean with Gson;
                        // a result of "0" means success.
                        UploadBean uploadBean = gson.fromJson(response.body().toString(), UploadBean.class);
                        if(uploadBean.getResult().equals("0")){
                            // The slot is the one this upload was started for.
                            if(type.equals("assessOne")){
                                assessOne=uploadBean.getPath();
                                Glide.with(AssessActivity.this) .load(uploadBean.getPath())
                                        .into(ivAssessOne);
                            }else if(type.equals("assessTwo")){
                                assessTwo=uploadBean.getPath();
                                Glide.with(AssessActivity.this) .load(uploadBean.getPath())
                                        .into(ivAssessTwo);
                            }else if(type.equals("assessThree")){
                                assessThree=uploadBean.getPath();
                                Glide.with(AssessActivity.this) .load(uploadBean.getPath())
                                        .into(ivAssessThree);
                            }
                        }else{
                            // Any other result shows the server's note, and the slot keeps its
                            // earlier path.
                            ToastUtil.toastForShort(AssessActivity.this,uploadBean.getResultNote());
                        }
                    }
                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        // On a network failure the loading dialog is hidden and the failure shown.
                        // The slot's stored path keeps its earlier value, or null if it never had
                        // one.
                        dialog.hideLoading();
                        ToastUtil.toastForShort(AssessActivity.this, getString(R.string.networkError));
                    }
                });
    }
    @Override
    public void initListener() {
        // The rating arrives as a float, e.g. 3.5, and is widened to double for the request.
        rbScore.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                rateSize=rating;
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvComplete, R.id.ivAssessOne,R.id.ivAssessTwo,R.id.ivAssessThree})
    public void onClick(View view) {
        // The text is read and trimmed on every click, though only the submit case uses it.
        String appraise = etAssess.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvComplete:
                // Submits with the paths that have finished uploading so far; a slot whose upload
                // is still running or has failed is left out.
                getOrderAssess(userId, orderId, rateSize, appraise,assessOne,assessTwo,assessThree);
                break;
            case R.id.ivAssessOne:
                // The slot name is stored before the dialog opens because the dialog's options and
                // the later results read picture, not a parameter.
                picture="assessOne";
                showCameraDialog();


                break;
            case R.id.ivAssessTwo:
                picture="assessTwo";
                showCameraDialog();

                break;
            case R.id.ivAssessThree:
                picture="assessThree";
                showCameraDialog();

                break;

        }
    }
    /**
     * Bottom sheet offering camera, album and cancel; each option first cancels the sheet.
     */
    private void showCameraDialog() {
        //调用出来拍照
        //创建底部弹窗
        final Dialog bottomDialog = new Dialog(this,R.style.CustomDialog);
        View contentView= LayoutInflater.from(this).inflate(R.layout.bottom_camera_dialog,null);
        //初始化操作
        TextView tvCamera=contentView.findViewById(R.id.tvCamera);
        TextView tvPhoto=contentView.findViewById(R.id.tvPhoto);
        TextView tvCancel=contentView.findViewById(R.id.tvCancel);
        bottomDialog.setContentView(contentView);
        // Read after setContentView: the view was inflated without a parent, so it only has layout
        // params once the dialog's window has added it; the width is then stretched to the screen
        // width in pixels.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width= getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        //点击屏幕关闭
        bottomDialog.setCanceledOnTouchOutside(true);
        //设置弹出动画
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        //显示弹出
        bottomDialog.show();
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.cancel();
                // Every slot takes the same path and opens the camera through takePhoto(3).
                if(picture.equals("assessOne")){
                    takePhoto(3);
                }else if(picture.equals("assessTwo")){
                    takePhoto(3);
                }else  if(picture.equals("assessThree")){
                    takePhoto(3);
                }
            }
        });
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.cancel();
                // The album path goes through PermissionGen with code 10002. Success runs
                // selectPhoto and denial runs showAlbumTip.
                PermissionGen.needPermission(AssessActivity.this, 10002, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.cancel();
            }
        });
    }
    /**
     * 进行拍照
     */
    private void takePhoto(int type) {
        // 照相前先获取相机权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // 若不是，则先向系统申请权限
            //提交授权请求
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
        } else {
            // 已获得相机权限
            CameraActivity.openCertificateCamera(AssessActivity.this, type);
        }
    }

    /**
     * 订单评价
     * @param uid
     * @param orderid
     * @param score
     * @param appraise
     */
    private void getOrderAssess(String uid,String orderid,double score,String appraise,String one,String two,String three){
        // Paths are joined with "|": ("a","b","c") gives "a|b|c", ("a",null,"c") gives "a|c" and
        // (null,"b",null) gives "b".
        StringBuilder stringBuilder=new StringBuilder();
        if(TextUtils.isEmpty(one)){
            stringBuilder.append("");
        }else{
            stringBuilder.append(one);
        }
        if(TextUtils.isEmpty(two)){
            stringBuilder.append("");
        }else{
            // The separator is added only when the builder already holds something, so no leading
            // or doubled | appears.
            stringBuilder.append(stringBuilder.length()==0?two:"|"+two);
        }
        if(TextUtils.isEmpty(three)){
            stringBuilder.append("");
        }else{
            stringBuilder.append(stringBuilder.length()==0?three:"|"+three);
        }
        RequestOrderBean requestOrderBean=new RequestOrderBean();
        requestOrderBean.setUid(uid);
        requestOrderBean.setOrderid(orderid);
        // The score becomes text with a decimal point, e.g. 5.0 gives "5.0" and 3.5 gives "3.5".
        requestOrderBean.setScore(""+score);
        requestOrderBean.setAppraise(appraise);
        // An empty string is sent when no photo path is set.
        requestOrderBean.setImages(stringBuilder.toString());
        GetDataFromServer.getInstance(this).getService()
                .getOrderAssess(requestOrderBean)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if(response.body()==null){
                            return;
                        }
                        Gson gson=new Gson();
                        CommonBean commonBean = gson.fromJson(response.body().toString(), CommonBean.class);
                        // On result "0" the screen closes; otherwise it stays open with the
                        // server's note, so the user can submit again.
                        if(commonBean.getResult().equals("0")){
                            ToastUtil.toastForShort(AssessActivity.this,"评价成功");
                            finish();
                        }else{
                            ToastUtil.toastForShort(AssessActivity.this,commonBean.getResultNote());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        // A network failure only shows a toast; the submit request shows no
                        // loading dialog.
                        ToastUtil.toastForShort(AssessActivity.this, getString(R.string.networkError));
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the switch so the helper can handle its own request codes and call
        // onFinish.
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 19 with result code 20 is handled here, and the file path is read
            // with CameraActivity.getResult.
            case 19:
                /**相机*/
                if (resultCode == 20) {
                    //调用新的相机成功
                    String filePath = CameraActivity.getResult(data);
                    //开始上传图片
                    uploadPic(filePath,picture);
                    // The local file is decoded as the preview only when the path is non-empty; a
                    // successful upload later replaces it with the server image.
                    if (!TextUtils.isEmpty(filePath)) {
                        if(picture.equals("assessOne")){
                            ivAssessOne.setImageBitmap(BitmapFactory.decodeFile(filePath));
                        }else if(picture.equals("assessTwo")){
                            ivAssessTwo.setImageBitmap(BitmapFactory.decodeFile(filePath));
                        }else  if(picture.equals("assessThree")){
                            ivAssessThree.setImageBitmap(BitmapFactory.decodeFile(filePath));
                        }
                    }
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // This forwarding is required. PermissionGen dispatches the @PermissionSuccess and
        // @PermissionFail methods by request code, and without it neither path runs after the user
        // answers. The camera request 18 of takePhoto(int) opens the camera once granted.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        // Only the first result is checked because request 18 asks for the camera permission
        // alone.
        if (requestCode == 18 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CameraActivity.openCertificateCamera(AssessActivity.this, 3);
        }
    }
    /**
     * 拍照
     */
    @PermissionSuccess(requestCode = 10001)
    private void takePhoto() {
        // Runs when PermissionGen reports request 10001 granted; it captures through the helper,
        // whose onFinish handles the result.
        mLqrPhotoSelectUtils.takePhoto();
    }

    /**
     * 相册
     */
    @PermissionSuccess(requestCode = 10002)
    private void selectPhoto() {
        // Opens the album through the helper once the storage permissions for request 10002 are
        // granted.
        mLqrPhotoSelectUtils.selectPhoto();
    }

    /**
     * 拍照中的提示框
     */
    @PermissionFail(requestCode = 10001)
    private void showCameraTip() {
        // Denial of request 10001 shows the same settings prompt as an album denial.
        showPermissDialog();
    }

    /**
     * 相册中的提示框
     */
    @PermissionFail(requestCode = 10002)
    private void showAlbumTip() {
        showPermissDialog();
    }

    /**
     * 显示提示框
     */
    private void showPermissDialog() {
        // Both denial handlers share this dialog. The positive button opens this app's details
        // screen in the system settings, where its permissions are granted; the negative one only
        // closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("权限申请");
        builder.setMessage("在设置-应用-虎嗅-权限 中开启相机、存储权限，才能正常使用拍照或图片选择功能");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getApplication().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.create().show();
    }
}
