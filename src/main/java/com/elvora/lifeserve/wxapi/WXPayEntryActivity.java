/*
 * Handles WeChat SDK callbacks delivered through this activity's intents, and acts only on payment
 * responses. Both onCreate and onNewIntent pass the current intent to the API, which calls back
 * onReq or onResp. For a pay response, onResp shows a short toast for success, communication
 * failure or cancellation, posts a successful response on the default EventBus, then closes the
 * activity. Other response types leave it open.
 */
package com.elvora.lifeserve.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elvora.lifeserve.pay.WxApiWrapper;
import com.elvora.lifeserve.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
    private IWXAPI api;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        api = WxApiWrapper.getInstance().getWxApi();
    	api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");

        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Makes later getIntent calls return this newest intent rather than the one that created
		// the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){

			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK: {
					ToastUtil.toastForShort(getApplicationContext(), "支付成功");
					// Subscribers receive the BaseResp object itself.
					EventBus.getDefault().post(resp);
				}
				break;
				case BaseResp.ErrCode.ERR_COMM:
					ToastUtil.toastForShort(getApplicationContext(), "请求失败");
					finish();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					ToastUtil.toastForShort(getApplicationContext(), "支付取消");
					finish();
					break;
				// Other error codes show no toast but still reach the finish call below.
				default:
					break;
			}
			finish();
		}
	}
}
