/*
 * Shows an order confirmation screen for one product specification. The user can change the
 * quantity, pick a coupon, an address and a service time, and attach up to two photos, then submit
 * the order and go to payment. initView reads the product and its spec strings from the launching
 * Intent. initData draws the product and then fetches the default address and the usable coupons
 * over Retrofit. initListener builds the time picker that tvTime later opens. Quantity, coupon and
 * spec fields are shared state that setGoodsData and setPayMoneyData re-read on every change. The
 * address id, service time and uploaded photo paths are collected until tvBuy validates them and
 * getOrderApply sends them.
 */
package com.elvora.lifeserve.ui.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.camera.CameraActivity;
import com.elvora.lifeserve.ui.home.adapter.CouponAdapter;
import com.elvora.lifeserve.ui.home.bean.ConfirmOrderBean;
import com.elvora.lifeserve.ui.home.bean.CouponListBean;
import com.elvora.lifeserve.ui.home.bean.GoodsDetailBean;
import com.elvora.lifeserve.ui.home.bean.request.RequestDataBean;
import com.elvora.lifeserve.ui.home.bean.request.RequestOrderBean;
import com.elvora.lifeserve.ui.mine.activity.ServiceAddressActivity;
import com.elvora.lifeserve.ui.mine.bean.AddressListBean;
import com.elvora.lifeserve.ui.mine.bean.UploadBean;
import com.elvora.lifeserve.utils.BigDecimalUtils;
import com.elvora.lifeserve.utils.DateUtils;
import com.elvora.lifeserve.utils.LQRPhotoSelectUtils;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.elvora.lifeserve.views.MLImageView;
import com.elvora.lifeserve.views.RefreshDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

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
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity {

    /**
     * ButterKnife fills each BindView field with the view whose id it names; the click handler and
     * the network callbacks below write into these views.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.mivService)
    MLImageView mivService;
    @BindView(R.id.tvService)
    TextView tvService;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNorm)
    TextView tvNorm;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvRemark)
    EditText tvRemark;
    @BindView(R.id.ivRemark1)
    ImageView ivRemark1;
    @BindView(R.id.ivRemark2)
    ImageView ivRemark2;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tvNumSubtract)
    TextView tvNumSubtract;
    @BindView(R.id.tvNumChange)
    TextView tvNumChange;
    @BindView(R.id.tvNumAdd)
    TextView tvNumAdd;
    @BindView(R.id.textNum)
    TextView textNum;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R.id.rvCoupon)
    RecyclerView rvCoupon;
    @BindView(R.id.lineThree)
    View lineThree;
    @BindView(R.id.llCoupon)
    LinearLayout llCoupon;

    /**
     * Read from SharedPreferences in initView with "" as the default; it is sent as uid in every
     * request this screen makes.
     */
    private String userId;
    /**
     * An empty string means no address is chosen, and tvBuy refuses to submit while it is empty.
     * It is filled by the first address from getAddress or by the id returned from the address
     * picker.
     */
    private String addressId = "";
    /**
     * Chosen service time as "yyyy-MM-dd HH:mm", sent as servicetime. It stays null until the
     * picker is confirmed, which tvBuy treats as no time chosen.
     */
    private String time;
    private String dates;
    /**
     * Epoch milliseconds of the chosen minute. It stays 0 until a time is picked and is compared
     * with the current time before submitting.
     */
    private long timeMillis;
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    /**
     * picture names the photo slot in use, "remarkOne" or "remarkTwo", and is set before the photo
     * dialog opens. remarkOne and remarkTwo hold the paths the upload service returns for each
     * slot.
     */
    private String picture, remarkOne, remarkTwo;
    private RefreshDialog dialog;
    private CouponAdapter adapter;
    private List<CouponListBean.DataListDTO> dataList = new ArrayList<>();  //优惠券列表
    /**
     * Amount subtracted from the product total. It stays "0" until a coupon passes the check in
     * setCouponList, so the payment total first equals the product total.
     */
    private String couponPrice = "0";   //优惠券金额 默认0
    /**
     * Built by viewInit; tvTime's click calls show on it, so initListener must have run before the
     * user taps tvTime.
     */
    private TimePickerView pickerData;
    
    @Override
    public void initView() {
        tvTitle.setText("确认订单");
        userId = (String) SharedPreferencesUtil.get(this, "userId", "");
        // All of these come from the launching Intent. getExtras() is dereferenced directly, so
        // the Activity expects to be started with extras. initData and setGoodsData read these
        // fields and depend on this running first.
        data = (GoodsDetailBean.Data) getIntent().getSerializableExtra("data");
        format = getIntent().getExtras().getString("format");
        skuId = getIntent().getExtras().getString("skuId");
        number = getIntent().getExtras().getString("number");
        formatName = getIntent().getExtras().getString("name");
        changePrice = getIntent().getExtras().getString("changePrice");
        dialog = new RefreshDialog(ConfirmOrderActivity.this);

        // The gallery or camera result reaches onFinish through attachToActivityForResult in
        // onActivityResult. onFinish reads the picture field at that moment to decide which slot
        // receives the upload and the local preview.
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                uploadPic(outputFile.getAbsolutePath(), picture);
                if (picture.equals("remarkOne")) {
                    Glide.with(ConfirmOrderActivity.this).load(outputUri).into(ivRemark1);
                } else if (picture.equals("remarkTwo")) {
                    Glide.with(ConfirmOrderActivity.this).load(outputUri).into(ivRemark2);
                }
            }
        }, true);
    }

    @Override
    public void initData() {

        // setGoodsData runs first because it fills tvNumChange, and the coupon click handler later
        // reads the quantity from it. The address and coupon requests are asynchronous, so their
        // callbacks may finish in either order.
        setGoodsData(data, number);

        getAddress(userId);

        getCouponList(userId, data.getId());

    }

    /*获取可使用优惠券*/
    private void getCouponList(String userId, String productId) {
        // Asks for the coupons this user may apply to this product. The response JSON is re-parsed
        // with Gson into CouponListBean.
        RequestDataBean dataBean = new RequestDataBean();
        dataBean.setUid(userId);
        dataBean.setProductid(productId);
        Call<JSONObject> dataListCall = GetDataFromServer.getInstance(this).getService().getCouponList(dataBean);
        dataListCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                Gson gson = new Gson();
                CouponListBean bean = gson.fromJson(response.body().toString(), CouponListBean.class);
                // A result of "0" is treated as success. Other results and network failures change
                // nothing, so the coupon row keeps its layout state. An empty list hides both the
                // coupon row and its divider line.
                if (bean.getResult().equals("0")) {
                    if (bean.getDataList().size() == 0) {
                        llCoupon.setVisibility(View.GONE);
                        lineThree.setVisibility(View.GONE);
                    } else {
                        llCoupon.setVisibility(View.VISIBLE);
                        lineThree.setVisibility(View.VISIBLE);
                        setCouponList(bean.getDataList());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    /*优惠券数据*/
    private void setCouponList(List<CouponListBean.DataListDTO> dataList) {
        // Replaces the shared list contents and builds a fresh adapter on each call. The click
        // handler indexes into this field, not into the parameter.
        if (this.dataList != null) {
            this.dataList.clear();
        }
        this.dataList.addAll(dataList);
        rvCoupon.setLayoutManager(new LinearLayoutManager(ConfirmOrderActivity.this));
        adapter = new CouponAdapter(ConfirmOrderActivity.this, this.dataList);
        rvCoupon.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new CouponAdapter.OnItemClickListener() {
            @Override
            public void onCouponItemClick(int position) {
                // The coupon is checked against the current order total, which is changePrice
                // times the quantity in tvNumChange. For example, 50.00 × 2 gives 100.00, and that
                // value is compared with the coupon's money. A rejected coupon leaves couponPrice
                // as it was. Either way the list is hidden again.
                if (!BigDecimalUtils.compare(BigDecimalUtils.mul(changePrice, tvNumChange.getText().toString().trim(), 2), ConfirmOrderActivity.this.dataList.get(position).getMoney())) {
                    ToastUtil.toastForShort(ConfirmOrderActivity.this, "优惠券额度不满足使用条件");
                } else {
                    couponPrice = ConfirmOrderActivity.this.dataList.get(position).getMoney();
                    tvCoupon.setText("￥" + couponPrice);
                    setPayMoneyData(changePrice, couponPrice, tvNumChange.getText().toString().trim());
                }
                rvCoupon.setVisibility(View.GONE);
            }
        });
    }

    /*获取收货地址*/
    private void getAddress(String userId) {
        // Loads the user's saved addresses. The first entry becomes the default, both for display
        // and for addressId.
        RequestDataBean dataBean = new RequestDataBean();
        dataBean.setUid(userId);
        Call<JSONObject> addressListCall = GetDataFromServer.getInstance(this).getService().getAddress(dataBean);
        addressListCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                Gson gson = new Gson();
                AddressListBean bean = gson.fromJson(response.body().toString(), AddressListBean.class);
                if (bean.getResult().equals("0")) {
                    if (bean.getData().size() == 0) {
                        tvInfo.setText("请选择收货地址");
                    } else {
                        // Shows contact and phone on the first line, then a blank line, then area
                        // and address joined without a separator.
                        tvInfo.setText(bean.getData().get(0).getContacts() + "    " + bean.getData().get(0).getPhone()
                                + "\n\n" + bean.getData().get(0).getArea() + bean.getData().get(0).getAddress());
                        addressId = bean.getData().get(0).getId();
                    }
                } else {
                    // A non-zero result shows the server's resultNote. A null body or a network
                    // failure leaves "请选择收货地址" or the previous text unchanged.
                    ToastUtil.toastForShort(ConfirmOrderActivity.this, bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    /*商品信息*/
    @SuppressLint("SetTextI18n")
    private void setGoodsData(GoodsDetailBean.Data data, String number) {
        // Redraws every product and price field for the given quantity. It runs on load and again
        // after every quantity change, each time with the same format and name strings.
        StringBuilder builder = new StringBuilder();
        Glide.with(ConfirmOrderActivity.this).load(data.getPictures().get(0)).into(mivService);
        tvService.setText(data.getCategoryName());
        tvName.setText(data.getName());
        tvPrice.setText("￥" + data.getSpecprice());
        tvNumber.setText("X" + number);

        // The spec values and names are parallel comma lists. For example, format "红色,大" with name
        // "颜色,尺寸" gives the text "颜色:红色  尺寸:大  ". The branches handle up to five pairs; extra
        // entries are ignored.
        String[] formatValue = format.split(",");
        String[] formatName = this.formatName.split(",");
        valueOne = formatValue[0];
        nameOne = formatName[0];
        // Names past the first are assigned from the length of the value list, and values past the
        // first from the length of the name list. A pair is printed only when both its name and
        // its value are non-empty.
        if (formatValue.length == 2) {
            nameTwo = formatName[1];
        } else if (formatValue.length == 3) {
            nameTwo = formatName[1];
            nameThree = formatName[2];
        } else if (formatValue.length == 4) {
            nameTwo = formatName[1];
            nameThree = formatName[2];
            nameFour = formatName[3];
        } else if (formatValue.length == 5) {
            nameTwo = formatName[1];
            nameThree = formatName[2];
            nameFour = formatName[3];
            nameFive = formatName[4];
        }

        if (formatName.length == 2) {
            valueTwo = formatValue[1];
        } else if (formatName.length == 3) {
            valueTwo = formatValue[1];
            valueThree = formatValue[2];
        } else if (formatName.length == 4) {
            valueTwo = formatValue[1];
            valueThree = formatValue[2];
            valueFour = formatValue[3];
        } else if (formatName.length == 5) {
            valueTwo = formatValue[1];
            valueThree = formatValue[2];
            valueFour = formatValue[3];
            valueFive = formatValue[4];
        }

        builder.append(nameOne + ":" + valueOne + "  ");

        if (TextUtils.isEmpty(valueTwo) || TextUtils.isEmpty(nameTwo)) {
            builder.append("");
        } else {
            builder.append(nameTwo + ":" + valueTwo + "  ");
        }

        if (TextUtils.isEmpty(valueThree) || TextUtils.isEmpty(nameThree)) {
            builder.append("");
        } else {
            builder.append(nameThree + ":" + valueThree + "  ");
        }

        // The fourth and fifth pairs are appended without the two trailing spaces the earlier
        // pairs get.
        if (TextUtils.isEmpty(valueFour) || TextUtils.isEmpty(nameFour)) {
            builder.append("");
        } else {
            builder.append(nameFour + ":" + valueFour);
        }

        if (TextUtils.isEmpty(valueFive) || TextUtils.isEmpty(nameFive)) {
            builder.append("");
        } else {
            builder.append(nameFive + ":" + valueFive);
        }
        tvNorm.setText(builder.toString());

        tvNumChange.setText(number);
        textNum.setText("共" + number + "件商品");
        // The product total before any coupon. initJump passes it to the payment screen as
        // "money".
        totalMoney = BigDecimalUtils.mul(changePrice, number, 2);
        SpannableString ss = new SpannableString("商品总额：￥" + BigDecimalUtils.mul(changePrice, number, 2));
        // Index 5 is the position of "￥" in "商品总额：￥": four characters plus the full-width colon.
        // The red colour therefore covers the currency sign and the amount.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_red)), 5, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMoney.setText(ss);
        tvOrder.setText("￥" + BigDecimalUtils.mul(changePrice, number, 2));

        /*付款总额*/
        setPayMoneyData(changePrice, couponPrice, number);
    }

    /**
     * Recomputes the amount due from the unit price, the coupon and the quantity. For example,
     * "50.00" × "3" gives 150.00, and with coupon "20" the text is "付款总额：￥130.00".
     */
    private void setPayMoneyData(String changePrice, String couponPrice, String number) {
        String price = BigDecimalUtils.mul(changePrice, number, 2); //总额
        String payMoney = BigDecimalUtils.sub(price, couponPrice, 2); //总额-优惠券
        SpannableString ss = new SpannableString("付款总额：￥" + payMoney);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ConfirmOrderActivity.this, R.color.text_red)), 5, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The amount from index 5 onward is also drawn 1.3 times larger than the label.
        ss.setSpan(new RelativeSizeSpan(1.3f), 5, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPayMoney.setText(ss);
    }

    //商品总金额
    private String totalMoney;
    //时间选择器
    private void viewInit() {
        // The picker range starts at the current date, hour and minute, so earlier times cannot be
        // scrolled to.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH), selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 12, 31, 23, 59);
        // On confirm, the picked time is shown on tvTime and stored in time. timeMillis is set
        // from the same minute for the check in tvBuy.
        pickerData = new TimePickerBuilder(ConfirmOrderActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvTime.setText(getDate(date));
                time = getDate(date);
                // Formatting and re-parsing drops the seconds and milliseconds. timeMillis then holds
                // the epoch milliseconds of the whole chosen minute. If parsing fails, date keeps
                // the unrounded value, so timeMillis is still set.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                dates = simpleDateFormat.format(date);
                try {
                    date = simpleDateFormat.parse(dates);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                timeMillis = date.getTime();
            }
        })
                .setDividerColor(ContextCompat.getColor(ConfirmOrderActivity.this, R.color.line_gray2))
                .setBgColor(ContextCompat.getColor(ConfirmOrderActivity.this, R.color.bg_gray))
                .setTitleBgColor(ContextCompat.getColor(ConfirmOrderActivity.this, R.color.bg_white))
                .setTitleColor(ContextCompat.getColor(ConfirmOrderActivity.this, R.color.text_gray1))
                .setCancelColor(ContextCompat.getColor(ConfirmOrderActivity.this, R.color.text_gray1))
                .setSubmitColor(ContextCompat.getColor(ConfirmOrderActivity.this, R.color.text_gray1))
                .setTextColorCenter(ContextCompat.getColor(ConfirmOrderActivity.this, R.color.text_gray1))
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(false).addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).build();
    }

    /**
     * Formats with the same pattern as the stored time, so the displayed text and the submitted
     * servicetime are identical.
     */
    private String getDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(date);
    }

    /**
     * Set in initView from the Intent. number is the starting quantity; later quantities live in
     * tvNumChange.
     */
    private GoodsDetailBean.Data data;
    private String number, format, skuId;
    private String changePrice;
    private String formatName;
    /**
     * Only setGoodsData assigns these. Because format and formatName never change, repeated calls
     * rebuild the same spec text.
     */
    private String nameOne, nameTwo, nameThree, nameFour, nameFive;
    private String valueOne, valueTwo, valueThree, valueFour, valueFive;

    @Override
    public void initListener() {
        // Only builds the time picker; clicks are wired through the OnClick annotation.
        viewInit();

    }

    @OnClick({R.id.ivBack, R.id.tvInfo, R.id.ivRight, R.id.tvTime, R.id.tvBuy,
            R.id.tvNumSubtract, R.id.tvNumAdd, R.id.tvCoupon, R.id.ivRemark1, R.id.ivRemark2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvInfo:
            case R.id.ivRight:
                // Opens the address list with type 2 and request code 1001. The chosen address
                // comes back in onActivityResult.
                startActivityForResult(new Intent(ConfirmOrderActivity.this, ServiceAddressActivity.class)
                        .putExtra("type", 2), 1001);
                break;
            case R.id.tvTime:
                pickerData.show(view);
                break;
            case R.id.tvBuy:
                // The checks run in order: address, then time, then that the chosen minute is not
                // earlier than DateUtils.getSystemTime(). Only the first failing check shows a
                // toast.
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtil.toastForShort(ConfirmOrderActivity.this, "收货地址不能为空");
                } else if (TextUtils.isEmpty(time)) {
                    ToastUtil.toastForShort(ConfirmOrderActivity.this, "请选择开始时间");
                } else if (timeMillis < DateUtils.getSystemTime()) {
                    ToastUtil.toastForShort(ConfirmOrderActivity.this, "选择时间必须大于当前时间");
                } else {
                    // The quantity is read from tvNumChange, not from the number field, so it
                    // reflects the +/- buttons.
                    getOrderApply(userId, addressId, data.getId(), tvNumChange.getText().toString().trim(), skuId,
                            time, tvRemark.getText().toString().trim(), remarkOne, remarkTwo);
                }
                break;
            case R.id.tvNumSubtract:
                // The quantity stays between 1 and 10. For example, 1 minus gives a toast and
                // stays 1, and 10 plus gives a toast and stays 10.
                int decreased = Integer.valueOf(tvNumChange.getText().toString().trim());
                if (decreased > 1) {
                    decreased = decreased - 1;
                    tvNumChange.setText("" + decreased);
                } else {
                    ToastUtil.toastForShort(ConfirmOrderActivity.this, "数量不能在减少了");
                }
                // Redraws totals and the payment amount for the new quantity, keeping whatever
                // couponPrice is currently set.
                setGoodsData(data, tvNumChange.getText().toString().trim());
                break;
            case R.id.tvNumAdd:
                int increased = Integer.valueOf(tvNumChange.getText().toString().trim());
                if (increased < 10) {
                    increased = increased + 1;
                    tvNumChange.setText("" + increased);
                } else {
                    ToastUtil.toastForShort(ConfirmOrderActivity.this, "数量不能再增加了");
                }
                setGoodsData(data, tvNumChange.getText().toString().trim());
                break;

            case R.id.tvCoupon:
                // Shows the coupon list; choosing an item in setCouponList hides it again.
                rvCoupon.setVisibility(View.VISIBLE);
                break;
            case R.id.ivRemark1:
                // Records the target slot before the dialog opens. Both the camera and gallery
                // paths read this field when their result arrives.
                picture = "remarkOne";
                showCameraDialog();
                break;
            case R.id.ivRemark2:
                picture = "remarkTwo";
                showCameraDialog();
                break;
            default:
                break;
        }
    }

    //底部选择弹框
    private void showCameraDialog() {
        // Bottom sheet with camera, gallery and cancel actions. Each action cancels the sheet
        // before doing its work.
        final Dialog bottomDialog = new Dialog(ConfirmOrderActivity.this, R.style.CustomDialog);
        View contentView = LayoutInflater.from(ConfirmOrderActivity.this).inflate(R.layout.bottom_camera_dialog, null);
        TextView tvCamera = contentView.findViewById(R.id.tvCamera);
        TextView tvPhoto = contentView.findViewById(R.id.tvPhoto);
        TextView tvCancel = contentView.findViewById(R.id.tvCancel);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the content to the full screen width so the sheet spans the bottom edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        //拍照
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
                // Both slots open the camera with type 3; the slot itself is told apart later
                // through the picture field.
                if (picture.equals("remarkOne")) {
                    takePhoto(3);
                } else if (picture.equals("remarkTwo")) {
                    takePhoto(3);
                }
            }
        });
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
                // The gallery path asks for storage permissions with code 10002. PermissionGen
                // then calls selectPhoto when they are granted or showAlbumTip when they are
                // denied.
                PermissionGen.needPermission(ConfirmOrderActivity.this, 10002, new String[]{Manifest.permission
                        .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        });
        //取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
            }
        });
    }

    /**
     * 检查相机权限，已授权则打开相机
     *
     * @param type 相机类型
     */
    private void takePhoto(int type) {
        // Requests CAMERA when it is missing and stops there; otherwise it starts CameraActivity
        // with the given type.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
        } else {
            CameraActivity.openCertificateCamera(this, type);
        }
    }

    /**
     * 提交订单
     *
     * @param userId
     * @param addressId     服务地址id
     * @param productId     商品id
     * @param productNum    商品数量
     * @param skuIds        商品规格主键
     * @param servicetime   服务时间
     * @param remark        服务要求
     * @param remarkOne     服务要求图片一
     * @param remarkTwo     服务要求图片二
     */
    private void getOrderApply(String userId, String addressId, String productId, String productNum, String skuIds,
                               String servicetime, String remark, String remarkOne, String remarkTwo) {
        // Photo paths are joined with "|". Both photos give "a|b", only the first gives "a", only
        // the second gives "|b", and none gives "".
        StringBuilder picBuilder = new StringBuilder();
        RequestOrderBean bean = new RequestOrderBean();
        bean.setUid(userId);
        bean.setAddressid(addressId);
        bean.setProductid(productId);
        bean.setProductnum(productNum);
        bean.setSkuids(skuIds);
        bean.setServicetime(servicetime);
        bean.setRemark(remark);
        if (TextUtils.isEmpty(remarkOne)) {
            picBuilder.append("");
        } else {
            picBuilder.append(remarkOne);
        }
        if (TextUtils.isEmpty(remarkTwo)) {
            picBuilder.append("");
        } else {
            picBuilder.append("|" + remarkTwo);
        }
        bean.setRemarkimage(picBuilder.toString());
        Call<JSONObject> orderApplyCall = GetDataFromServer.getInstance(this).getService().getOrderApply(bean);
        orderApplyCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                Gson gson = new Gson();
                ConfirmOrderBean confirmOrderBean = gson.fromJson(response.body().toString(), ConfirmOrderBean.class);
                // On result "0", the returned order number goes to initJump. Otherwise the server
                // note is shown. A network failure shows the generic network error string.
                if (confirmOrderBean.getResult().equals("0")) {
                    initJump(confirmOrderBean.getData().getOrderno());
                } else {
                    ToastUtil.toastForShort(ConfirmOrderActivity.this, confirmOrderBean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(ConfirmOrderActivity.this, getString(R.string.networkError));
            }
        });
    }

    /**
     * Starts the payment screen with the order number and the pre-coupon total, then reports
     * RESULT_OK to this screen's caller and closes.
     */
    private void initJump(String orderNo) {
        Intent intent = new Intent(ConfirmOrderActivity.this, PayActivity.class)
                .putExtra("orderNo", orderNo).putExtra("money", totalMoney);
        startActivityForResult(intent, 1);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first handed to the photo helper, which is how gallery picks reach
        // onFinish in initView.
        super.onActivityResult(requestCode, resultCode, data);
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);

        // The address picker result is checked before resultCode. A null Intent, as when the
        // picker is left without choosing, keeps the current address.
        if (requestCode == 1001) {
            if (data == null) {
                return;
            }

            Bundle bundle = data.getExtras();
            String address = bundle.getString("address");
            String info = bundle.getString("info");
            tvInfo.setText(address + "\n\n" + info);
            addressId = bundle.getString("id");
        } else if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == 19 && resultCode == 20) {
            //拍摄返回
            String imagePath = CameraActivity.getResult(data);
            // The camera branch reads the saved image path, uploads it to the current slot, and
            // shows a local preview when the path is non-empty.
            uploadPic(imagePath, picture);

            if (!TextUtils.isEmpty(imagePath)) {
                if (picture.equals("remarkOne")) {
                    ivRemark1.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                } else if (picture.equals("remarkTwo")) {
                    ivRemark2.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                }
            }

        }
    }

    /*上传服务要求图片*/
    private void uploadPic(String imagePath, String picture) {
        // The slot is captured from the parameter when the upload starts, so the callback stores
        // the server path into that slot even if picture changes meanwhile. The loading dialog is
        // hidden on both success and failure.
        dialog.showLoading();
        File file = new File(imagePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Call<JSONObject> uploadCall = GetDataFromServer.getInstance(ConfirmOrderActivity.this).getService().getUpload(part);
        uploadCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                dialog.hideLoading();
                if (response.body() == null) {
                    return;
                }
                Gson gson = new Gson();
                UploadBean bean = gson.fromJson(response.body().toString(), UploadBean.class);
                // On success the slot's path is stored for getOrderApply, and the preview is
                // reloaded from the server path.
                if (bean.getResult().equals("0")) {
                    if (picture.equals("remarkOne")) {
                        remarkOne = bean.getPath();
                        Glide.with(ConfirmOrderActivity.this).load(bean.getPath()).into(ivRemark1);
                    } else if (picture.equals("remarkTwo")) {
                        remarkTwo = bean.getPath();
                        Glide.with(ConfirmOrderActivity.this).load(bean.getPath()).into(ivRemark2);
                    }
                } else {
                    ToastUtil.toastForShort(ConfirmOrderActivity.this, bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                dialog.hideLoading();
            }
        });
    }


    /**
     * PermissionGen calls the annotated methods whose request code matches the one forwarded in
     * onRequestPermissionsResult.
     */
    @PermissionSuccess(requestCode = 10001)
    private void takePhoto() {
        mLqrPhotoSelectUtils.takePhoto();
    }

    @PermissionSuccess(requestCode = 10002)
    private void selectPhoto() {
        mLqrPhotoSelectUtils.selectPhoto();
    }

    /**
     * Both permission failures show the same settings prompt.
     */
    @PermissionFail(requestCode = 10001)
    private void showCameraTip() {
        showPermissDialog();
    }

    @PermissionFail(requestCode = 10002)
    private void showAlbumTip() {
        showPermissDialog();
    }

    /**
     * 手机权限未开启提示框
     */
    private void showPermissDialog() {
        // Explains which permissions are needed and offers a shortcut to this app's system
        // settings page.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(ConfirmOrderActivity.this);
        normalDialog.setIcon(android.R.drawable.ic_dialog_alert);
        normalDialog.setTitle("权限申请");
        normalDialog.setMessage("在设置-应用-虎嗅-权限 中开启相机、存储权限，才能正常使用拍照或图片选择功能");
        normalDialog.setPositiveButton("去设置",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i; // 打开系统设置页面
                        i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package:" URI with this app's package name opens its own details
                        // page; FLAG_ACTIVITY_NEW_TASK is added to the Intent before it is
                        // started.
                        i.setData(Uri.parse("package:" + getApplication().getPackageName()));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        normalDialog.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards every permission result to PermissionGen, which dispatches to the annotated
        // success and failure methods.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public int initLayout() {
        // Layout inflated for this screen; the BindView ids above must exist in it.
        return R.layout.activity_confirm_order;
    }
}
