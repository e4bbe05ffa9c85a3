/*
 * Shows one service order. initView reads the order id from the launching intent's extras and the
 * user id from shared preferences, and initData passes both to getOrderDetail. The Retrofit
 * callback parses the response with Gson and hands the detail to setOrderDetailData, which fills
 * the views. The order status string chooses the labels, which time and remark rows show, and
 * whether the bottom bar is hidden. The status, order number, amount and whole detail bean are
 * kept in fields so the right-hand button can later open the evaluate or pay screen. Remark images
 * and SKU entries each go into a three-column grid, and tapping a remark image opens a full-size
 * viewer.
 */
package com.elvora.lifeserve.ui.order.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.BigImgActivity;
import com.elvora.lifeserve.ui.home.activity.PayActivity;
import com.elvora.lifeserve.ui.home.bean.request.RequestDataBean;
import com.elvora.lifeserve.ui.mine.adapter.EvaluateImgAdapter;
import com.elvora.lifeserve.ui.order.adapter.OrderFormatAdapter;
import com.elvora.lifeserve.ui.order.bean.OrderDetailBean;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.elvora.lifeserve.views.MLImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description 订单详情
 */
public class OrderDetailActivity extends BaseActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;

    @BindView(R.id.tvAddress)
    TextView tvAddress;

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

    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;

    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;

    @BindView(R.id.tvTotal)
    TextView tvTotal;

    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;

    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;

    @BindView(R.id.tvReserveTime)
    TextView tvReserveTime;

    @BindView(R.id.tvRemark)
    TextView tvRemark;

    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.clBottom)
    ConstraintLayout clBottom;
    @BindView(R.id.textTime)
    TextView textTime;
    @BindView(R.id.textMark)
    TextView textMark;
    @BindView(R.id.llRemark)
    LinearLayout llRemark;
    @BindView(R.id.rvRemarkImg)
    RecyclerView rvRemarkImg;
    @BindView(R.id.rvFormat)
    RecyclerView rvFormat;


    /**
     * Order id taken from the intent extra "id" and sent as the request's id.
     */
    private String id;
    /**
     * User id read from the "userId" preference, with "" passed as the default, and sent as the
     * request's uid.
     */
    private String userId;
    /**
     * Copied from the loaded detail and handed to PayActivity as "orderNo".
     */
    private String orderNo;
    /**
     * Amount string from the loaded detail, handed to PayActivity as "money".
     */
    private String money;
    /**
     * Null until a detail has loaded; setRightClick switches on it.
     */
    private String status;//订单状态
    /**
     * Passed whole to AssessActivity under "data".
     */
    private OrderDetailBean.DataDTO dataBean;//订单详情数据类
    /**
     * Backing list for EvaluateImgAdapter; it is cleared and refilled on each load, and copied
     * when the image viewer opens.
     */
    private List<String> remarkList = new ArrayList<>();//备注图片集合
    private EvaluateImgAdapter adapter;
    private OrderFormatAdapter formatAdapter;//规格适配器
    /**
     * Backing list for OrderFormatAdapter; each load clears it before adding the new entries.
     */
    List<OrderDetailBean.DataDTO.ShowSkuDTO> skuList = new ArrayList<>();


    @Override
    public int initLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        // getExtras() is used without a check, so this screen must be started with an extras
        // bundle.
        id = getIntent().getExtras().getString("id");
        userId = (String) SharedPreferencesUtil.get(OrderDetailActivity.this, "userId", "");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

        getOrderDetail(id, userId);//获取订单详情

    }

    /**
     * 获取订单详情
     *
     * @param id     订单id
     * @param userId 用户id
     */
    private void getOrderDetail(String id, String userId) {
        // The request body carries only the user id, as uid, and the order id.
        RequestDataBean bean = new RequestDataBean();
        bean.setUid(userId);
        bean.setId(id);
        // enqueue runs the call asynchronously. On Android, Retrofit delivers the callbacks on the
        // main thread, so they can update views directly.
        GetDataFromServer.getInstance(this)
                .getService()
                .getOrderDetail(bean)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // An empty body ends handling without a toast and without changing any
                        // view.
                        if (response.body() == null) {
                            return;
                        }
                        // The fastjson object is turned back into JSON text, then re-parsed by
                        // Gson into the typed bean.
                        OrderDetailBean result = new Gson().fromJson(response.body().toString(), OrderDetailBean.class);
                        // A result of "0" means success. Any other value shows the server's
                        // resultNote as a short toast.
                        if (result.getResult().equals("0")) {
                            OrderDetailActivity.this.setOrderDetailData(result.getData());
                        } else {
                            ToastUtil.toastForShort(OrderDetailActivity.this, result.getResultNote());
                        }
                    }

                    // A network failure is shown, and the views keep their layout defaults.
                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        ToastUtil.toastForShort(OrderDetailActivity.this, getString(R.string.networkError));
                    }
                });


    }

    /**
     * 订单详情数据
     *
     * @param data
     */
    private void setOrderDetailData(OrderDetailBean.DataDTO data) {
        // Kept so the evaluate action can forward the whole detail.
        dataBean = data;

        status = data.getOrderstatus();
        // Only "30" and "60" leave clBottom as the layout has it and set tvRight's text, which
        // matches the two statuses setRightClick acts on. A status matching no case changes none
        // of the views in this switch, but the fields and views below are still filled. For
        // example, "30" shows the reservation time, shows the remark row only when the remark is
        // non-empty, and labels the button "去付款".
        switch (data.getOrderstatus()) {
            case "0"://已申请退款,平台待审核
                tvOrderStatus.setText("平台待审核");
                clBottom.setVisibility(View.GONE);
                textTime.setText("付款时间");
                llRemark.setVisibility(View.GONE);
                tvStatus.setText("退款中");
                break;
            case "10"://退款中
                tvOrderStatus.setText("平台待审核");
                textTime.setText("付款时间");
                tvReserveTime.setText(data.getPaytime());
                llRemark.setVisibility(View.GONE);
                clBottom.setVisibility(View.GONE);
                tvStatus.setText("退款中");
                break;
            case "20"://平台退款成功
                tvOrderStatus.setText("平台审核通过");
                textTime.setText("付款时间");
                tvReserveTime.setText(data.getPaytime());
                llRemark.setVisibility(View.GONE);
                clBottom.setVisibility(View.GONE);
                tvStatus.setText("已退款");
                break;
            case "30"://待付款
                tvOrderStatus.setText("订单待付款");
                tvStatus.setText("待付款");
                textTime.setText("预约时间");
                textMark.setText("备注");
                tvReserveTime.setText(data.getYuyuetime());
                if (TextUtils.isEmpty(data.getRemark())) {
                    llRemark.setVisibility(View.GONE);
                } else {
                    llRemark.setVisibility(View.VISIBLE);
                    tvRemark.setText(data.getRemark());
                }
                tvRight.setText("去付款");
                break;
            case "40"://待服务
                tvOrderStatus.setText("订单待服务");
                tvStatus.setText("待服务");

                clBottom.setVisibility(View.GONE);
                textTime.setText("预约时间");
                textMark.setText("备注");
                tvReserveTime.setText(data.getYuyuetime());
                if (TextUtils.isEmpty(data.getRemark())) {
                    llRemark.setVisibility(View.GONE);
                } else {
                    tvRemark.setText(data.getRemark());
                }
                break;
            case "50"://待验收
                tvOrderStatus.setText("订单待验收");
                tvStatus.setText("待验收");

                clBottom.setVisibility(View.GONE);
                textTime.setText("预约时间");
                textMark.setText("备注");
                tvReserveTime.setText(data.getYuyuetime());
                if (TextUtils.isEmpty(data.getRemark())) {
                    llRemark.setVisibility(View.GONE);
                } else {
                    tvRemark.setText(data.getRemark());
                }
                break;
            // "60" and "99" reuse the time and remark rows for the service time and the confirm
            // time instead of the reservation time and the remark.
            case "60"://待评价
                tvOrderStatus.setText("订单待评价");
                tvStatus.setText("待评价");
                textTime.setText("服务时间");
                textMark.setText("确认时间");

                tvReserveTime.setText(data.getServicetime());
                tvRemark.setText(data.getConfirmtime());
                tvRight.setText("去评价");
                break;
            case "70"://取消
                tvOrderStatus.setText("订单已取消");

                clBottom.setVisibility(View.GONE);
                textTime.setText("预约时间");
                tvReserveTime.setText(data.getYuyuetime());
                textMark.setText("备注");

                tvStatus.setText("已取消");
                tvReserveTime.setText(data.getYuyuetime());
                if (TextUtils.isEmpty(data.getRemark())) {
                    llRemark.setVisibility(View.GONE);
                } else {
                    tvRemark.setText(data.getRemark());
                }
                break;
            case "99"://完成
                tvOrderStatus.setText("订单已完成");
                tvStatus.setText("已完成");
                textTime.setText("服务时间");
                textMark.setText("确认时间");

                tvReserveTime.setText(data.getServicetime());
                tvRemark.setText(data.getConfirmtime());

                clBottom.setVisibility(View.GONE);
                break;
        }


        //加载服务图片
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default)
                .fallback(R.mipmap.icon)
                .error(R.drawable.icon_error);
        // Glide shows the placeholder while loading, the fallback when getSkuimage() is null, and
        // the error drawable when the load fails.
        Glide.with(OrderDetailActivity.this)
                .load(data.getSkuimage())
                .apply(options)
                .into(mivService);
        tvOrderNum.setText(data.getOrderno());
        tvCreateTime.setText(data.getCratetime());
        tvService.setText(data.getProductname());
        tvName.setText(data.getServicename());
        tvNumber.setText("X" + data.getProductnum());
        // tvName was just set to the service name and is overwritten here: product name plus the
        // server's name when a server is set, otherwise an empty string.
        if (!TextUtils.isEmpty(data.getServer())) {
            tvName.setText(data.getProductname() + "人员名字:" + data.getServer());
        } else {
            tvName.setText("");
        }

        // Refreshes the SKU grid from the detail's showSku list.
        setOrderDetailFormat(data.getShowSku());
        // Contact block: name and phone separated by four spaces, then a blank line, then the
        // address.
        tvAddress.setText(data.getServicename() + "    " + data.getServicephone() + "\n\n" + data.getServiceaddress());
        tvPrice.setText("￥" + data.getAmount());
        tvTotal.setText(data.getAmount() + "元");
        SpannableString amount = new SpannableString("商品总额:￥" + data.getAmount());
        // Index 5 is right after the five-character label "商品总额:", so the span colours the "￥"
        // sign and the amount. With amount "88" the text is 8 characters long and characters 5 to
        // 7 turn red.
        amount.setSpan(new ForegroundColorSpan(ContextCompat.getColor(OrderDetailActivity.this, R.color.text_red)), 5, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置金额部分的前景色
        tvTotalPrice.setText(amount);

        // Saved for the pay action in setRightClick.
        orderNo = data.getOrderno();
        money = data.getAmount();

        // size() is called without a null check, so the detail must carry a list, which is empty
        // when there are no remark images.
        if (data.getRemarkimage().size() == 0) {
            rvRemarkImg.setVisibility(View.GONE);

        } else {
            rvRemarkImg.setVisibility(View.VISIBLE);
            setRemarkImg(data.getRemarkimage());
        }

    }

    /**
     * 规格
     *
     * @param data
     */
    private void setOrderDetailFormat(List<OrderDetailBean.DataDTO.ShowSkuDTO> data) {
        // Clearing before adding keeps repeated loads from duplicating entries. A new three-column
        // grid manager and a new adapter are set on every call.
        if (skuList != null) {
            skuList.clear();
        }
        skuList.addAll(data);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvFormat.setLayoutManager(layoutManager);
        formatAdapter = new OrderFormatAdapter(OrderDetailActivity.this, skuList);
        rvFormat.setAdapter(formatAdapter);

    }

    /**
     * 留言图片
     *
     * @param data
     */
    private void setRemarkImg(List<String> data) {
        // Same clear-then-fill rule as the SKU list, so the adapter only ever shows the latest
        // detail's images.
        if (remarkList != null) {
            remarkList.clear();
        }
        remarkList.addAll(data);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvRemarkImg.setLayoutManager(layoutManager);
        adapter = new EvaluateImgAdapter(OrderDetailActivity.this, remarkList);
        rvRemarkImg.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnImgItemClickListener(new EvaluateImgAdapter.OnImgItemClickListener() {
            @Override
            public void onImgItemClick(int position) {
                // The copy is an ArrayList because putStringArrayListExtra requires that type.
                // BigImgActivity receives the list under "imgData" and the tapped index under
                // "clickPosition".
                ArrayList<String> strings = new ArrayList<>();
                strings.addAll(remarkList);
                Intent intent = new Intent(OrderDetailActivity.this, BigImgActivity.class);
                intent.putStringArrayListExtra("imgData", strings);
                intent.putExtra("clickPosition", position);
                OrderDetailActivity.this.startActivity(intent);
            }
        });
    }


    /**
     * ButterKnife binds both views' clicks to this method. tvTitle acts as a back control by
     * finishing the screen.
     */
    @OnClick({R.id.tvTitle, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitle:
                finish();
                break;
            case R.id.tvRight:
                // Passes the stored status, so the action follows the most recently loaded detail.
                setRightClick(status);
                break;
        }
    }

    /**
     * 操作
     *
     * @param status
     */
    private void setRightClick(String status) {
        // Only "60" and "30" have an action. In both cases this screen is finished, so going back
        // from the next screen does not return here. Before a detail has loaded there is none.
        if (status == null) return;
        switch (status) {
            case "60"://去评价
                // AssessActivity receives the full detail bean under "data" and type 2.
                startActivity(new Intent(OrderDetailActivity.this, AssessActivity.class)
                        .putExtra("data", dataBean)
                        .putExtra("type", 2));
                OrderDetailActivity.this.finish();
                break;
            case "30"://去付款
                // PayActivity receives the order number and amount saved from the last detail.
                startActivity(new Intent(OrderDetailActivity.this, PayActivity.class)
                        .putExtra("orderNo", orderNo)
                        .putExtra("money", money));
                OrderDetailActivity.this.finish();
                break;
            default:

                break;
        }
    }
}
