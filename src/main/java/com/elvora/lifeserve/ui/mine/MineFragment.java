/*
 * Shows the signed-in user's profile page: avatar, balance, bounty, member level and five
 * order-status badges, all filled from a server reply. The user id is read from shared preferences
 * once in init and reused for every fetch, including those from onResume and onHiddenChanged.
 * getUserData sends an asynchronous request, parses the reply with Gson and passes the payload to
 * setUserData, which caches it in dataBean and fills the views. onClick sends each tapped view to
 * another screen, sometimes with dataBean or the avatar path as an extra, or posts a
 * SendToTradeEvent for the order shortcuts.
 */
package com.elvora.lifeserve.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseFragment;
import com.elvora.lifeserve.event.SendToTradeEvent;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.login.ProtocolActivity;
import com.elvora.lifeserve.ui.login.bean.request.RequestLoginBean;
import com.elvora.lifeserve.ui.mine.activity.AddVehicleActivity;
import com.elvora.lifeserve.ui.mine.activity.CollectionActivity;
import com.elvora.lifeserve.ui.mine.activity.ContactActivity;
import com.elvora.lifeserve.ui.mine.activity.EvaluateActivity;
import com.elvora.lifeserve.ui.mine.activity.HelpCenterActivity;
import com.elvora.lifeserve.ui.mine.activity.InviteFeeActivity;
import com.elvora.lifeserve.ui.mine.activity.InvitePosterActivity;
import com.elvora.lifeserve.ui.mine.activity.MemberOpenActivity;
import com.elvora.lifeserve.ui.mine.activity.MyBalanceActivity;
import com.elvora.lifeserve.ui.mine.activity.PhotoActivity;
import com.elvora.lifeserve.ui.mine.activity.RechargeActivity;
import com.elvora.lifeserve.ui.mine.activity.ServiceAddressActivity;
import com.elvora.lifeserve.ui.mine.activity.SettingActivity;
import com.elvora.lifeserve.ui.mine.activity.UserInfoActivity;
import com.elvora.lifeserve.ui.mine.activity.WithdrawActivity;
import com.elvora.lifeserve.ui.mine.bean.UserBean;
import com.elvora.lifeserve.ui.order.activity.RefundListActivity;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.elvora.lifeserve.views.MLImageView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineFragment extends BaseFragment {


    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tvMember)
    TextView tvMember;
    @BindView(R.id.clInfo)
    ConstraintLayout clInfo;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvBounty)
    TextView tvBounty;
    @BindView(R.id.tvRecharge)
    TextView tvRecharge;
    @BindView(R.id.tvWithdraw)
    TextView tvWithdraw;
    @BindView(R.id.tvViewAll)
    TextView tvViewAll;
    @BindView(R.id.tvPendNum)
    TextView tvPendNum;
    @BindView(R.id.llPendPay)
    LinearLayout llPendPay;
    @BindView(R.id.tvShipNum)
    TextView tvShipNum;
    @BindView(R.id.llShip)
    LinearLayout llShip;
    @BindView(R.id.tvToReceivedNum)
    TextView tvToReceivedNum;
    @BindView(R.id.llToReceived)
    LinearLayout llToReceived;
    @BindView(R.id.tvCommentNum)
    TextView tvCommentNum;
    @BindView(R.id.llComment)
    LinearLayout llComment;
    @BindView(R.id.tvAfterNum)
    TextView tvAfterNum;
    @BindView(R.id.llAfterSale)
    LinearLayout llAfterSale;
    @BindView(R.id.tvAddCar)
    TextView tvAddCar;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvCollection)
    TextView tvCollection;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvPoster)
    TextView tvPoster;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    @BindView(R.id.tvSetting)
    TextView tvSetting;
    @BindView(R.id.tvAbout)
    TextView tvAbout;
    @BindView(R.id.ivWelfare)
    ImageView ivWelfare;
    @BindView(R.id.mivTitle)
    MLImageView mivTitle;

    /**
     * Set once in init and reused by every later fetch. If no id was saved it is the empty string,
     * and the request is still sent with that value.
     */
    private String userId;
    /**
     * Both are copied from the latest payload. imgPath goes to the photo screen on avatar taps and
     * is null before the first load. paypwd is also written to shared preferences.
     */
    private String imgPath, paypwd;
    /**
     * Stays null until the first successful response. Clicks that read its balance or pass it to
     * a screen that reads it do nothing until then.
     */
    private UserBean.DataDTO dataBean;


    @Override
    protected int setView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init(View rootView) {
        userId = (String) SharedPreferencesUtil.get(getActivity(), "userId", "");
        getUserData(userId);
    }

    /**
     * The uid is wrapped in a RequestLoginBean as the request body. Retrofit's enqueue runs the
     * call off the main thread and delivers the callback on it on Android, so the view updates in
     * setUserData are made on the UI thread.
     */
    private void getUserData(String userId) {
        RequestLoginBean requestBean = new RequestLoginBean();
        requestBean.setUid(userId);
        GetDataFromServer.getInstance(getActivity()).getService().getUserInfo(requestBean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A missing body and a network failure both leave the screen showing its previous
                // values, with no message; a reply that lands after the fragment left its activity
                // is dropped.
                if (response.body() == null || !isAdded())
                    return;
                // The fastjson body is turned back into text and parsed again with Gson into
                // UserBean. Only the result code "0" counts as success.
                UserBean userBean = new Gson().fromJson(response.body().toString(), UserBean.class);
                if (userBean.getResult().equals("0")) {
                    setUserData(userBean.getData());
                } else {
                    // Any other result code shows the server's resultNote as a short toast and
                    // leaves the previous values on screen.
                    ToastUtil.toastForShort(getActivity(), userBean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    /**
     * Overwrites dataBean on every successful load, so later clicks carry the newest payload
     * rather than the one from the first load.
     */
    private void setUserData(UserBean.DataDTO data) {
        dataBean = data;
        // Glide shows the placeholder while loading, the fallback when the photo value is null and
        // the error image when loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default)
                .fallback(R.mipmap.icon)
                .error(R.drawable.icon_error);
        Glide.with(getActivity()).load(data.getPhoto()).apply(options).into(mivTitle);
        paypwd = data.getSetpaypwd();
        imgPath = data.getPhoto();
        // The pay-password flag is written on every load, even when the server sends null.
        SharedPreferencesUtil.put(getActivity(), "paypwd", paypwd);

        //钱包数据
        if (TextUtils.isEmpty(data.getBalance()))
            tvBalance.setText("0");
        else
            tvBalance.setText(data.getBalance());
        // Balance above and bounty here both show "0" instead of a blank when their field is null
        // or empty.
        if (TextUtils.isEmpty(data.getFee()))
            tvBounty.setText("0");
        else
            tvBounty.setText(data.getFee());
        //会员
        if (TextUtils.isEmpty(data.getViplevel()))
            tvMember.setVisibility(View.GONE);
        else
            tvMember.setVisibility(View.VISIBLE);

        //姓名
        if (TextUtils.isEmpty(data.getNickname()))
            tvName.setText("");
        else
            tvName.setText(data.getNickname());
        //id
        if (TextUtils.isEmpty(data.getIDNO()))
            tvId.setText("");
        else
            tvId.setText("id:" + data.getIDNO());

        // An empty level hides the badge. Otherwise the label is the level followed by the suffix
        // 会员, so a level of "V2" shows "V2会员".
        if (TextUtils.isEmpty(data.getViplevel())) {
            tvMember.setVisibility(View.GONE);
        } else {
            tvMember.setVisibility(View.VISIBLE);
            tvMember.setText(data.getViplevel() + "会员");
        }

        // Each count arrives as a string. Null, empty or "0" hides its badge, and any other value
        // is shown exactly as sent, so "12" shows 12. The five counts go in order to pending
        // payment, to ship, to receive, to review and after-sale.
        if (TextUtils.isEmpty(data.getCount1()) || data.getCount1().equals("0")) {
            tvPendNum.setVisibility(View.GONE);
        } else {
            tvPendNum.setVisibility(View.VISIBLE);
            tvPendNum.setText(data.getCount1());
        }

        if (TextUtils.isEmpty(data.getCount2()) || data.getCount2().equals("0")) {
            tvShipNum.setVisibility(View.GONE);
        } else {
            tvShipNum.setVisibility(View.VISIBLE);
            tvShipNum.setText(data.getCount2());
        }

        if (TextUtils.isEmpty(data.getCount3()) || data.getCount3().equals("0")) {
            tvToReceivedNum.setVisibility(View.GONE);
        } else {
            tvToReceivedNum.setVisibility(View.VISIBLE);
            tvToReceivedNum.setText(data.getCount3());
        }

        if (TextUtils.isEmpty(data.getCount4()) || data.getCount4().equals("0")) {
            tvCommentNum.setVisibility(View.GONE);
        } else {
            tvCommentNum.setVisibility(View.VISIBLE);
            tvCommentNum.setText(data.getCount4());
        }

        if (TextUtils.isEmpty(data.getCount5()) || data.getCount5().equals("0")) {
            tvAfterNum.setVisibility(View.GONE);
        } else {
            tvAfterNum.setVisibility(View.VISIBLE);
            tvAfterNum.setText(data.getCount5());
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }


    /**
     * ButterKnife binds this one handler to every listed id, and the switch picks the action by
     * the tapped view's id.
     */
    @OnClick({R.id.tvMember, R.id.clInfo, R.id.ivWelfare, R.id.tvBalance, R.id.tvBounty, R.id.tvRecharge, R.id.tvWithdraw, R.id.tvViewAll, R.id.llPendPay,
            R.id.llShip, R.id.llToReceived, R.id.llComment, R.id.llAfterSale, R.id.tvAddCar, R.id.tvComment, R.id.tvContact, R.id.tvCollection, R.id.tvPoster, R.id.tvHelp, R.id.tvSetting, R.id.tvAbout, R.id.tvAddress, R.id.mivTitle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clInfo://我的信息
                // Unlike the balance, withdraw and poster cases, this case and the settings case
                // pass dataBean even when the first load has not finished and it is still null.
                startActivity(new Intent(getActivity(), UserInfoActivity.class).putExtra("data", dataBean));
                break;
            case R.id.tvMember://开通会员
            case R.id.ivWelfare:
                startActivity(new Intent(getActivity(), MemberOpenActivity.class));//开通会员
                break;
            case R.id.tvBalance://我的余额
                // The balance screen gets only the balance string, read from the cached payload,
                // so the tap is ignored until a load has succeeded.
                if (dataBean == null) break;
                startActivity(new Intent(getActivity(), MyBalanceActivity.class).putExtra("balance", dataBean.getBalance()));
                break;
            case R.id.tvBounty://我的赏金
                startActivity(new Intent(getActivity(), InviteFeeActivity.class));//邀请赏金
                break;
            case R.id.tvRecharge://我的充值
                startActivity(new Intent(getActivity(), RechargeActivity.class));
                break;
            case R.id.tvWithdraw://我的取现
                if (dataBean == null) break;
                startActivity(new Intent(getActivity(), WithdrawActivity.class).putExtra("data", dataBean));
                break;
            case R.id.tvViewAll://查看全部订单
                // The order shortcuts post an event instead of starting a screen. Only the last
                // argument changes: 0 for all orders, then 1 to 4 for pending payment, to ship, to
                // receive and to review, the same order as the badges.
                EventBus.getDefault().post(new SendToTradeEvent(2, "", "", 1, 0));
                break;
            case R.id.llPendPay://待付款
                EventBus.getDefault().post(new SendToTradeEvent(2, "", "", 1, 1));
                break;
            case R.id.llShip://待发货
                EventBus.getDefault().post(new SendToTradeEvent(2, "", "", 1, 2));
                break;
            case R.id.llToReceived://待收货
                EventBus.getDefault().post(new SendToTradeEvent(2, "", "", 1, 3));
                break;
            case R.id.llComment://待评价
                EventBus.getDefault().post(new SendToTradeEvent(2, "", "", 1, 4));
                break;
            case R.id.llAfterSale://售后
                // After-sale does not go through the event like the other order entries; it opens
                // the refund list directly.
                startActivity(new Intent(getActivity(), RefundListActivity.class));
                break;
            case R.id.tvAddCar://添加车辆
                startActivity(new Intent(getActivity(), AddVehicleActivity.class));
                break;
            case R.id.tvComment://我的评论
                startActivity(new Intent(getActivity(), EvaluateActivity.class));
                break;
            case R.id.tvContact://我的联系人
                startActivity(new Intent(getActivity(), ContactActivity.class));
                break;
            case R.id.tvCollection://我的收藏
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.tvAddress://我的地址
                startActivity(new Intent(getActivity(), ServiceAddressActivity.class));
                break;
            case R.id.tvPoster://我的海报
                if (dataBean == null) break;
                startActivity(new Intent(getActivity(), InvitePosterActivity.class).putExtra("data", dataBean));
                break;
            case R.id.tvHelp://帮助中心
                startActivity(new Intent(getActivity(), HelpCenterActivity.class));
                break;
            case R.id.tvSetting://账号设置
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("data", dataBean));
                break;
            case R.id.tvAbout://关于我们
                // The about entry reuses ProtocolActivity, told which content to show through the
                // type extra "30".
                startActivity(new Intent(getActivity(), ProtocolActivity.class).putExtra("type", "30"));
                break;
            case R.id.mivTitle:
                // Before the first successful load imgPath is null, and the photo screen receives
                // that null.
                startActivity(new Intent(getActivity(), PhotoActivity.class).putExtra("path", imgPath));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserData(userId);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only becoming visible starts a fetch. Hiding leaves the last values in place.
        super.onHiddenChanged(hidden);
        // MainActivity shows and hides its tabs without resuming them: reload when shown again.
        if (!hidden) getUserData(userId);
    }

}
