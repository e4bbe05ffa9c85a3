/*
 * Lets the signed-in user enter an amount, pick WeChat or Alipay and start a payment for it.
 * onClick records the chosen channel in paytype. On the recharge tap it hands the amount and
 * paytype to invest. invest parses the server reply by channel: WeChat prepay fields go to wxPay,
 * an Alipay order string goes to aliPay. The Alipay outcome comes back through payHandler on the
 * main thread, which toasts, opens the success screen when paid and always closes this screen; no
 * WeChat outcome is handled here.
 */
package com.elvora.lifeserve.ui.mine.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.elvora.lifeserve.ui.mine.bean.AlipayResultBean;
import com.elvora.lifeserve.ui.mine.bean.ResultBean;
import com.elvora.lifeserve.ui.mine.bean.ResultDataBean;
import com.elvora.lifeserve.ui.mine.bean.request.RequestChargeBean;
import com.elvora.lifeserve.utils.CommonUtils;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 充值: an amount paid into the balance by WeChat or Alipay (member/invest gives the pay
 * parameters; the balance grows once the payment is made).
 */
public class RechargeActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivTitleRight)
    ImageView ivTitleRight;
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.llMoney)
    LinearLayout llMoney;
    @BindView(R.id.textMethod)
    TextView textMethod;
    @BindView(R.id.tvWxPay)
    TextView tvWxPay;
    @BindView(R.id.ivWechat)
    ImageView ivWechat;
    @BindView(R.id.llWechat)
    LinearLayout llWechat;
    @BindView(R.id.ivAlipay)
    ImageView ivAlipay;
    @BindView(R.id.llAlipay)
    LinearLayout llAlipay;
    @BindView(R.id.llMethod)
    LinearLayout llMethod;
    @BindView(R.id.tvRecharge)
    TextView tvRecharge;

    /**
     * Starts as "wx", so a recharge made without touching either row goes through WeChat; "zfb"
     * selects Alipay, and invest also branches its reply parsing on this value.
     */
    private String paytype = "wx";
    /**
     * Read once in initView from SharedPreferences; an empty string when no user is stored, and
     * sent as uid unchanged.
     */
    private String userId;

    @Override
    public int initLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        tvTitle.setText("充值");
        userId = (String) SharedPreferencesUtil.get(this, "userId", "");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.ivBack, R.id.tvWxPay, R.id.llWechat, R.id.llAlipay, R.id.tvRecharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // The WeChat label and its row are handled alike, so tapping either one selects WeChat
            // and swaps the two icons.
            case R.id.tvWxPay:
            case R.id.llWechat:
                ivWechat.setImageResource(R.drawable.icon_selected);
                ivAlipay.setImageResource(R.drawable.icon_unselect);
                paytype = "wx";
                break;
            case R.id.llAlipay:
                ivWechat.setImageResource(R.drawable.icon_unselect);
                ivAlipay.setImageResource(R.drawable.icon_selected);
                paytype = "zfb";
                break;
            case R.id.tvRecharge:
                // Only emptiness is checked here; the trimmed text is sent as it stands, so the
                // amount's format and range are left to the server.
                String amount = etMoney.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    ToastUtil.toastForShort(this, "请输入充值金额");
                    return;
                }
                // The current channel is passed as an argument, and the callback in invest reads
                // that parameter, so the reply is parsed for the channel chosen at tap time even
                // if the user switches rows before it arrives.
                invest(amount, paytype);
                break;
        }
    }

    private void invest(String amount, String paytype) {
        RequestChargeBean bean = new RequestChargeBean();
        bean.uid = userId;
        bean.amount = amount;
        bean.paytype = paytype;
        GetDataFromServer.getInstance(this).getService().invest(bean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A missing body ends the call without any message, as does a failed call.
                if (response.body() == null) return;
                // The two channels answer in different shapes: ResultBean carries WeChat's prepay
                // fields in Data, while AlipayResultBean carries the order string that aliPay
                // passes to the Alipay SDK.
                if (paytype.equals("wx")) {
                    ResultBean wx = new Gson().fromJson(response.body().toString(), ResultBean.class);
                    // Result "0" means the server created the order; any other value only shows
                    // the server's resultNote.
                    if (wx.result.equals("0")) {
                        wxPay(wx.Data);
                    } else {
                        ToastUtil.toastForShort(RechargeActivity.this, wx.resultNote);
                    }
                } else {
                    AlipayResultBean ali = new Gson().fromJson(response.body().toString(), AlipayResultBean.class);
                    if (ali.result.equals("0")) {
                        aliPay(ali.Data);
                    } else {
                        ToastUtil.toastForShort(RechargeActivity.this, ali.resultNote);
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    /**
     * Checks, in order, that the WeChat app package is installed and that the server returned an
     * appid; either failure toasts and sends nothing. Otherwise it copies the server's signed
     * fields into a PayReq and hands it to the WeChat SDK to open the payment in WeChat.
     */
    private void wxPay(ResultDataBean data) {
        if (!CommonUtils.isAppExist("com.tencent.mm")) {
            ToastUtil.toastForShort(this, "未安装微信");
            return;
        }
        if (TextUtils.isEmpty(data.appid)) {
            ToastUtil.toastForShort(this, "微信支付未接入");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(this, data.appid, false);
        PayReq req = new PayReq();
        req.appId = data.appid;
        req.partnerId = data.partnerid;
        req.prepayId = data.prepayid;
        req.nonceStr = data.noncestr;
        req.timeStamp = data.timestamp;
        // The server's sign covers these fields together with this fixed package value, so each
        // one is passed exactly as received.
        req.packageValue = "Sign=WXPay";
        req.sign = data.sign;
        api.sendReq(req);
    }

    /** payV2 blocks until Alipay answers, so it runs on a thread of its own. */
    private void aliPay(final String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(RechargeActivity.this).payV2(orderInfo, true);
            // The raw result map is posted to payHandler instead of being handled here, because
            // toasts and startActivity must run on the main thread; the what value 0 is never
            // read.
            payHandler.sendMessage(Message.obtain(payHandler, 0, result));
        }).start();
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread posts to
     * it; only aliPay posts here, always with a result map.
     */
    private final Handler payHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Map<String, String> result = (Map<String, String>) msg.obj;
            // Only resultStatus "9000" counts as paid; any other status, a missing one included,
            // gets the failure toast. Either way the screen then closes, and on success
            // PaySuccessActivity has already been started, so that screen is what the user sees.
            if ("9000".equals(result.get("resultStatus"))) {
                ToastUtil.toastForShort(RechargeActivity.this, "支付成功");
                startActivity(new Intent(RechargeActivity.this, PaySuccessActivity.class));
            } else {
                ToastUtil.toastForShort(RechargeActivity.this, "支付失败");
            }
            finish();
        }
    };
}
