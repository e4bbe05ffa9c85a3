/*
 * Lazily builds one WeChat OpenSDK API object on the application context and hands the same object
 * to every caller of getInstance.
 */
package com.elvora.lifeserve.pay;

import com.elvora.whenzhoucishop.application.App;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Holds one WeChat API object made for the application context. */
public class WxApiWrapper {

    private static WxApiWrapper instance;
    private final IWXAPI wxApi;

    private WxApiWrapper() {
        // The app id comes with each order's prepay reply, so none is registered here.
        wxApi = WXAPIFactory.createWXAPI(App.INSTANCE.getAppCtx(), null);
    }

    /**
     * Synchronized so that two threads asking at once still create only one object.
     */
    public static synchronized WxApiWrapper getInstance() {
        if (instance == null) {
            instance = new WxApiWrapper();
        }
        return instance;
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }
}
