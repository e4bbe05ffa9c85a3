/*
 * Lets a user pay for a membership plan with WeChat Pay or Alipay, where the plan is chosen by the
 * id and money passed in the launching Intent. Tapping a payment row only records the choice in
 * paytype and swaps the check icons. Tapping tvRecharge posts the user id, plan id and paytype to
 * the server, and the JSON reply is parsed as WxBean or AliPayBean according to that same paytype.
 * A WeChat order goes straight to the WeChat SDK. An Alipay order runs on a worker thread, and its
 * result comes back through PayHandler, where success opens PaySuccessActivity and failure closes
 * the page after a toast.
 */
package com.elvora.lifeserve.ui.mine.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.home.activity.PaySuccessActivity;
import com.elvora.lifeserve.ui.home.bean.AliPayBean;
import com.elvora.lifeserve.ui.home.bean.WxBean;
import com.elvora.lifeserve.ui.home.bean.request.RequestDataBean;
import com.elvora.lifeserve.utils.CommonUtils;
import com.elvora.lifeserve.utils.PayCallback;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 会员支付页
 */
public class MemberPayActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvWxPay)
    TextView tvWxPay;
    @BindView(R.id.tvZfbPay)
    TextView tvZfbPay;
    @BindView(R.id.tvRecharge)
    TextView tvRecharge;
    @BindView(R.id.etMoney)
    EditText etMoney;
    /**
     * Selected payment method, either "wx" or "zfb". It starts as "wx" and is the value tvRecharge
     * sends; getPayMethod's switch matches only these two strings.
     */
    private String paytype = "wx";
    private String userId, id, money;

    @Override
    public int initLayout() {
        return R.layout.activity_member_pay;
    }

    @Override
    public void initView() {
        tvTitle.setText("开通会员");
        // The launching Intent must carry extras, because getExtras() is read without a null
        // check. The id names the plan and is sent as vipid.
        id = getIntent().getExtras().getString("id");
        money = getIntent().getExtras().getString("money");
        userId = (String) SharedPreferencesUtil.get(this, "userId", "");
    }

    @Override
    public void initData() {
        // The amount is only displayed, with a ￥ prefix. It is never read back, since the request
        // names the plan by id alone.
        etMoney.setText("￥"+money);
    }

    @Override
    public void initListener() {

    }


    @OnClick({R.id.ivBack, R.id.tvWxPay, R.id.tvZfbPay, R.id.tvRecharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:  //返回
                finish();
                break;
            case R.id.tvRecharge://立即支付
                getPayMethod(paytype);
                break;
            case R.id.tvWxPay://微信
                // Both rows keep their brand icon on the left, and only the right-hand drawable
                // switches between selected and unselected, so one row shows as chosen.
                tvWxPay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_wx), null, getResources().getDrawable(R.drawable.icon_selected), null);
                tvZfbPay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_zfb), null, getResources().getDrawable(R.drawable.icon_unselect), null);
                paytype = "wx";
                break;
            case R.id.tvZfbPay://支付宝
                tvWxPay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_wx), null, getResources().getDrawable(R.drawable.icon_unselect), null);
                tvZfbPay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_zfb), null, getResources().getDrawable(R.drawable.icon_selected), null);
                paytype = "zfb";
                break;
        }
    }

    /**
     * 立即支付
     */
    private void getPayMethod(String paytype) {
        RequestDataBean requestDataBean = new RequestDataBean();
        requestDataBean.setUid(userId);
        requestDataBean.setVipid(id);
        requestDataBean.setPaytype(paytype);
        // Asynchronous call; Retrofit on Android delivers these callbacks on the main thread, so
        // they can show toasts directly.
        Call<JSONObject> call = GetDataFromServer.getInstance(this).getService().getMemberApply(requestDataBean);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // An empty body is dropped without any message to the user.
                if (response.body() == null) {
                    return;
                }
                response.body().toString();
                // Switches on the paytype parameter captured when the request was made, so
                // changing the selection while the call is in flight does not change how its reply
                // is parsed.
                switch (paytype) {
                    case "wx"://微信支付
                        WxBean wxBean = new Gson().fromJson(response.body().toString(), WxBean.class);
                        getWxPayData(wxBean);
                        break;
                    case "zfb"://支付宝支付
                        AliPayBean aliPayBean = new Gson().fromJson(response.body().toString(), AliPayBean.class);
                        getAliPayData(aliPayBean);
                        break;
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(MemberPayActivity.this, getString(R.string.networkError));
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void getAliPayData(AliPayBean bean) {
        // A result of "0" means the server created the order, and data holds the order string
        // passed unchanged to the Alipay SDK. Any other result shows resultNote instead.
        if (bean.getResult().equals("0")) {
            aliPay(bean.getData());
        } else {
            ToastUtil.toastForShort(this, bean.getResultNote());
        }
    }

    /**
     * Starts the Alipay checkout on a new thread and posts the SDK's result map to mPayHandler,
     * which reacts on the main thread.
     */
    private void aliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MemberPayActivity.this);
                // payV2 blocks until the user finishes or leaves the Alipay screen, which is why
                // it runs on its own thread rather than the main thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.e("支付宝返回结果----->", result + "");
                if (mPayHandler != null) {
                    Message msg = Message.obtain();
                    msg.obj = result;
                    mPayHandler.sendMessage(msg);
                }
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Created while the activity is constructed, so the handler is bound to that thread's Looper
     * (the main thread). This lets the callback show toasts and start activities.
     */
    private PayHandler mPayHandler = new PayHandler(new PayCallback() {
        @Override
        public void onSuccess() { // 支付成功
            ToastUtil.toastForShort(MemberPayActivity.this, "支付成功");
            startActivity(new Intent(MemberPayActivity.this, PaySuccessActivity.class));
            finish();
        }

        @Override
        public void onFailed() {
            ToastUtil.toastForShort(MemberPayActivity.this, "支付失败");
            finish();
        }
    });

    /**
     * Turns the result map in msg.obj into one callback. Only a resultStatus of "9000" calls
     * onSuccess; any other value, including a missing key, calls onFailed.
     */
    private static class PayHandler extends Handler {
        private PayCallback mPayCallback;

        public PayHandler(PayCallback payCallback) {
            mPayCallback = new WeakReference<PayCallback>(payCallback).get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (mPayCallback != null) {
                Map<String, String> result = (Map<String, String>) msg.obj;
                String resultStatus = result.get("resultStatus");
                if ("9000".equals(resultStatus)) {
                    mPayCallback.onSuccess();
                } else {
                    mPayCallback.onFailed();
                }
            }
            // The callback is cleared after the first message, so any later message is ignored.
            mPayCallback = null;
        }
    }

    /**
     * 微信支付
     */
    private void getWxPayData(WxBean bean) {
        // Same contract as getAliPayData: "0" leads on to wxPay with the data block, and anything
        // else shows resultNote.
        if (bean.getResult().equals("0")) {
            wxPay(bean.getData());
        } else {
            ToastUtil.toastForShort(this, bean.getResultNote());
        }
    }

    private void wxPay(WxBean.DataDTO bean) {
        // Checks for the WeChat app by package name and stops with a toast when it is absent. An
        // empty appid also stops, since the API is registered with that id.
        boolean isAppExist = CommonUtils.isAppExist("com.tencent.mm");
        if (!isAppExist) {
            ToastUtil.toastForShort(this, "未安装微信");
            return;
        }
        if (TextUtils.isEmpty(bean.getAppid())) {
            ToastUtil.toastForShort(this, "微信支付未接入");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(this, bean.getAppid(), false);
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.nonceStr = bean.getNoncestr();
        // PayReq takes its fields as Strings, so the numeric timestamp is converted; packageValue
        // is a fixed literal rather than server data.
        request.timeStamp = String.valueOf(bean.getTimestamp());
        request.packageValue = "Sign=WXPay";
        request.sign = bean.getSign();
        // This only hands the request to the WeChat app. No outcome is handled in this class, and
        // the page stays open.
        api.sendReq(request);
    }
}
