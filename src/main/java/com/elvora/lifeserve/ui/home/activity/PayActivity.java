/*
 * Checkout screen for one order: it shows the amount passed in, lets the user pick WeChat, Alipay
 * or account-balance payment, and starts the chosen payment. A tap on a method row only records
 * the choice in type, and the pay button passes it to setPayMethod, which asks the server for
 * payment data for the order. A WeChat request is handed to the WeChat app and its result comes
 * back as a BaseResp event on EventBus. An Alipay order runs on a worker thread and its result
 * returns to the main thread through PayHandler. The balance path uses the pay-password flag in
 * paypwd, loaded from the server in initData and again on each onResume, and the server itself
 * answers the payment.
 */
package com.elvora.lifeserve.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.elvora.lifeserve.ui.home.bean.AliPayBean;
import com.elvora.lifeserve.ui.home.bean.WxBean;
import com.elvora.lifeserve.ui.home.bean.request.RequestPayBean;
import com.elvora.lifeserve.ui.login.bean.CommonBean;
import com.elvora.lifeserve.ui.login.bean.request.RequestLoginBean;
import com.elvora.lifeserve.ui.mine.activity.PaymentActivity;
import com.elvora.lifeserve.ui.mine.bean.UserBean;
import com.elvora.lifeserve.utils.CommonUtils;
import com.elvora.lifeserve.utils.PayCallback;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.elvora.lifeserve.views.EaseAlertDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvWxPay)
    TextView tvWxPay;
    @BindView(R.id.tvZfbPay)
    TextView tvZfbPay;
    @BindView(R.id.tvBalancePay)
    TextView tvBalancePay;
    @BindView(R.id.tvPay)
    TextView tvPay;
    private String money;
    private String orderNo;
    private String userId;
    /**
     * The user's "setpaypwd" flag; "" until member/detail has answered.
     */
    private String paypwd = "";
    /**
     * 1 = WeChat, 2 = Alipay, 3 = balance, matching the cases in setPayMethod. Starting at 1 means
     * a tap on Pay without choosing a row goes the WeChat way.
     */
    private int type = 1;

    @Override
    public int initLayout() {
        // Registering here lets onEvent receive the WeChat result. onDestroy undoes it.
        EventBus.getDefault().register(this);
        return R.layout.activity_pay;
    }

    @Override
    public void initView() {
        tvTitle.setText("支付");
        // money is only displayed after the yuan sign, while orderNo is sent with each of the
        // three payment requests.
        money = getIntent().getExtras().getString("money");
        orderNo = getIntent().getExtras().getString("orderNo");
        userId = (String) SharedPreferencesUtil.get(this, "userId", "");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        tvMoney.setText("￥" + money);
        getUserData(userId);
    }

    /**
     * Fetches the user's details only to read the pay-password flag used by the balance path. A
     * null body or a network failure leaves paypwd at its previous value, with no message shown.
     */
    private void getUserData(String uid) {
        RequestLoginBean user = new RequestLoginBean();
        user.setUid(uid);
        GetDataFromServer.getInstance(PayActivity.this).getService().getUserInfo(user)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.body() == null) return;
                        UserBean userBean = new Gson().fromJson(response.body().toString(), UserBean.class);
                        // "0" is treated as success here and in every other server reply in this
                        // class; anything else shows the server's resultNote.
                        if (userBean.getResult().equals("0")) {
                            paypwd = userBean.getData().getSetpaypwd();
                        } else {
                            ToastUtil.toastForShort(PayActivity.this, userBean.getResultNote());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {

                    }
                });
    }

    @OnClick({R.id.ivBack, R.id.tvWxPay, R.id.tvZfbPay, R.id.tvBalancePay, R.id.tvPay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvWxPay:
                // Each selection case redraws all three rows: the row's own icon stays on the
                // left, and the right-hand mark becomes icon_selected on the chosen row and
                // icon_unselect on the other two.
                tvWxPay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_wx),
                        null, getResources().getDrawable(R.drawable.icon_selected), null);
                tvZfbPay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_zfb),
                        null, getResources().getDrawable(R.drawable.icon_unselect), null);
                tvBalancePay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_balance),
                        null, getResources().getDrawable(R.drawable.icon_unselect), null);
                type = 1;
                break;
            case R.id.tvZfbPay:
                tvWxPay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_wx),
                        null, getResources().getDrawable(R.drawable.icon_unselect), null);
                tvZfbPay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_zfb),
                        null, getResources().getDrawable(R.drawable.icon_selected), null);
                tvBalancePay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_balance),
                        null, getResources().getDrawable(R.drawable.icon_unselect), null);
                type = 2;
                break;
            case R.id.tvBalancePay:
                tvWxPay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_wx),
                        null, getResources().getDrawable(R.drawable.icon_unselect), null);
                tvZfbPay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_zfb),
                        null, getResources().getDrawable(R.drawable.icon_unselect), null);
                tvBalancePay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_balance),
                        null, getResources().getDrawable(R.drawable.icon_selected), null);
                type = 3;
                break;
            case R.id.tvPay:
                // Uses the type most recently chosen by a row tap, or 1 if no row was tapped.
                setPayMethod(type);
                break;
        }
    }

    /**
     * The parameter shadows the field of the same name. Any value other than 1, 2 or 3 matches no
     * case and does nothing.
     */
    private void setPayMethod(int type) {
        switch (type) {
            case 1:
                getWxPay(userId, orderNo);
                break;
            case 2:
                getZfbPay(userId, orderNo);
                break;
            case 3:
                // In the dialog, result 1 means confirm. paypwd "0" sends the user to
                // PaymentActivity instead of paying. "1" pays with the entered password. Any other
                // value, such as "" before the user's flag has arrived, does nothing.
                new EaseAlertDialog(PayActivity.this, null, "确认支付？",
                        getString(R.string.cancel), getString(R.string.sure), null, new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(int result, Bundle bundle) {
                        switch (result) {
                            case 1:
                                String inputPwd = "";
                                if (bundle != null) {
                                    inputPwd = bundle.getString(EaseAlertDialog.KEY_INPUT);
                                }
                                switch (paypwd) {
                                    case "0":
                                        startActivity(new Intent(PayActivity.this, PaymentActivity.class));
                                        break;
                                    case "1":
                                        getBalancePay(userId, orderNo, inputPwd);
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }, true, true, true,
                        true, null).show();
                break;
        }
    }

    private void getBalancePay(String uid, String orderNo, String pwd) {
        RequestPayBean bean = new RequestPayBean();
        bean.setUid(uid);
        bean.setOrderno(orderNo);
        bean.setPaypwd(pwd);
        GetDataFromServer.getInstance(this).getService().getBalancePay(bean)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // On success the server has already charged the balance, so the screen
                        // opens PaySuccessActivity (request code 1, see onActivityResult), reports
                        // RESULT_OK to its caller and closes.
                        if (response.body() == null) return;
                        CommonBean commonBean = new Gson().fromJson(response.body().toString(), CommonBean.class);
                        if (commonBean.getResult().equals("0")) {
                            startActivityForResult(new Intent(PayActivity.this, PaySuccessActivity.class), 1);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.toastForShort(PayActivity.this, commonBean.getResultNote());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        // Only the balance path shows network failures; the WeChat and Alipay
                        // request failures stay silent.
                        ToastUtil.toastForShort(PayActivity.this, t.getMessage());
                    }
                });
    }

    private void getZfbPay(String uid, String orderNo) {
        RequestPayBean bean = new RequestPayBean();
        bean.setUid(uid);
        bean.setOrderno(orderNo);
        GetDataFromServer.getInstance(this).getService().getAliPay(bean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                // The data field is the order string that aliPay passes unchanged to the Alipay
                // SDK.
                AliPayBean alibean = new Gson().fromJson(response.body().toString(), AliPayBean.class);
                if (alibean.getResult().equals("0")) {
                    aliPay(alibean.getData());
                } else {
                    ToastUtil.toastForShort(PayActivity.this, alibean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    private void aliPay(final String orderInfo) {
        // payV2 blocks until the user leaves the Alipay screen, so it runs on a new thread and the
        // result map is posted to mPayHandler rather than touching the UI here.
        new Thread(() -> {
                PayTask alipay = new PayTask(PayActivity.this);
                // The true argument asks the SDK to show its own loading view while it works.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.e("支付宝返回结果----->", result + "");
                if (mPayHandler == null) return;
                Message msg = Message.obtain();
                msg.obj = result;
                mPayHandler.sendMessage(msg);
            }
        ).start();
    }

    private void getWxPay(String uid, String orderNo) {
        RequestPayBean bean = new RequestPayBean();
        bean.setUid(uid);
        bean.setOrderno(orderNo);
        GetDataFromServer.getInstance(this).getService().getWxPay(bean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                WxBean wxBean = new Gson().fromJson(response.body().toString(), WxBean.class);
                if (wxBean.getResult().equals("0")) {
                    wxPay(wxBean.getData());
                } else {
                    ToastUtil.toastForShort(PayActivity.this, wxBean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    /**
     * Returns with a toast, sending nothing, when the WeChat app is not installed or the server
     * sent no appid.
     */
    private void wxPay(WxBean.DataDTO wxBean) {
        //检测是否安装微信客户端
        final boolean installed = CommonUtils.isAppExist("com.tencent.mm");
        if (!installed) {
            ToastUtil.toastForShort(PayActivity.this, "未安装微信");
            return;
        }
        if (TextUtils.isEmpty(wxBean.getAppid())) {
            ToastUtil.toastForShort(PayActivity.this, "微信支付未接入");
            return;
        }
        //创建IWXAPI对象
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, wxBean.getAppid(), false);
        PayReq payReq = new PayReq();
        payReq.appId = wxBean.getAppid();
        payReq.partnerId = wxBean.getPartnerid();
        payReq.prepayId = wxBean.getPrepayid();
        payReq.nonceStr = wxBean.getNoncestr();
        // The timestamp is turned into a String because PayReq keeps all its fields as strings.
        payReq.timeStamp = String.valueOf(wxBean.getTimestamp());
        // A fixed value that WeChat app payments require, not something taken from the server
        // reply.
        payReq.packageValue = "Sign=WXPay";
        payReq.sign = wxBean.getSign();
        iwxapi.sendReq(payReq);
    }

    /**
     * Runs on the main thread for each BaseResp posted to the bus. Only ERR_OK opens the success
     * screen and closes this one. A cancelled or failed WeChat payment leaves the screen open so
     * the user can try again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseResp res) {
        if (res.errCode == BaseResp.ErrCode.ERR_OK) {
            startActivity(new Intent(PayActivity.this, PaySuccessActivity.class));
            finish();
        }
    }

    /**
     * Created when the activity is built on the main thread, so the Alipay result is handled
     * there. Success toasts and opens PaySuccessActivity; any other result toasts a failure
     * message and closes the screen without the success page.
     */
    private PayHandler mPayHandler = new PayHandler(new PayCallback() {
        @Override
        public void onSuccess() {
            ToastUtil.toastForShort(PayActivity.this, "支付成功");
            startActivity(new Intent(PayActivity.this, PaySuccessActivity.class));
            finish();
        }

        @Override
        public void onFailed() {
            ToastUtil.toastForShort(PayActivity.this, "支付失败");
            finish();
        }
    });

    /**
     * Turns the Alipay result map into one callback. It is static so the class itself holds no
     * hidden reference to the activity.
     */
    private static class PayHandler extends Handler {
        private PayCallback mPayCallback;

        public PayHandler(PayCallback callback) {
            mPayCallback = new WeakReference<PayCallback>(callback).get();
        }

        @Override
        public void handleMessage(Message msg) {
            // The callback is cleared after the first message, so only the first Alipay result is
            // acted on and later ones are ignored.
            if (mPayCallback == null) return;
            Map<String, String> result = (Map<String, String>) msg.obj;
            String resultStatus = result.get("resultStatus");
            // Only resultStatus "9000" counts as success. Any other status, including a missing
            // key (null), calls onFailed.
            if (TextUtils.equals(resultStatus, "9000")) {
                mPayCallback.onSuccess();
            } else {
                mPayCallback.onFailed();
            }
            mPayCallback = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the pay-password flag whenever the screen returns to the front, for example
        // after PaymentActivity closes, so the balance path sees the current value.
        getUserData(userId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when the balance path opens PaySuccessActivity. Its
        // RESULT_OK is passed on to this screen's caller before closing.
        if (resultCode == RESULT_OK && requestCode == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initLayout. Without it the bus would keep delivering
        // events to a finished activity.
        EventBus.getDefault().unregister(this);
    }
}
