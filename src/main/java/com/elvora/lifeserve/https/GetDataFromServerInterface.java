/*
 * Declares the app's server endpoints for Retrofit, which builds the implementation at runtime
 * from these annotations. Each method maps to one relative path: most are POST with a request bean
 * converted into the body, three are parameterless GETs, and one is a multipart image upload.
 * Every method returns an unexecuted Call<JSONObject>, so nothing is sent until the caller runs
 * execute or enqueue. The Retrofit instance needs a converter that turns the beans into bodies and
 * the responses into fastjson JSONObject. For an HTTP error status Retrofit still delivers a
 * Response whose body() is null, so callers check isSuccessful first.
 */
package com.elvora.lifeserve.https;

import com.alibaba.fastjson.JSONObject;
import com.elvora.lifeserve.ui.home.bean.request.RequestDataBean;
import com.elvora.lifeserve.ui.home.bean.request.RequestOrderBean;
import com.elvora.lifeserve.ui.home.bean.request.RequestPayBean;
import com.elvora.lifeserve.ui.login.bean.request.RequestBindPhoneBean;
import com.elvora.lifeserve.ui.login.bean.request.RequestLoginBean;
import com.elvora.lifeserve.ui.login.bean.request.RequestWxLoginBean;
import com.elvora.lifeserve.ui.mine.bean.request.RequestAddressBean;
import com.elvora.lifeserve.ui.mine.bean.request.RequestCarBean;
import com.elvora.lifeserve.ui.mine.bean.request.RequestChangePhoneBean;
import com.elvora.lifeserve.ui.mine.bean.request.RequestChangepwdBean;
import com.elvora.lifeserve.ui.mine.bean.request.RequestChargeBean;
import com.elvora.lifeserve.ui.mine.bean.request.RequestFeedbackBean;
import com.elvora.lifeserve.ui.mine.bean.request.RequestPwdBean;
import com.elvora.lifeserve.ui.mine.bean.request.RequestUidBean;
import com.elvora.lifeserve.ui.mine.bean.request.RequestWithDrawBean;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface GetDataFromServerInterface {
    /*登录注册*/
    //获取验证码
    @POST("member/getverify")
    Call<JSONObject> getCode(@Body RequestLoginBean requestLoginBean);
    //绑定手机号
    @POST("bindPhone")
    Call<JSONObject> bindPhone(@Body RequestBindPhoneBean requestBindPhoneBean);
    //验证码注册
    @POST("member/register")
    Call<JSONObject> getRegister(@Body RequestLoginBean requestLoginBean);
    //验证码登录
    @POST("member/verlogin")
    Call<JSONObject> getLoginCode(@Body RequestLoginBean requestLoginBean);
    //密码登录
    @POST("member/login")
    Call<JSONObject> getLogin(@Body RequestLoginBean requestLoginBean);
    //微信登录
    @POST("WxLogin")
    Call<JSONObject> wxLogin(@Body RequestWxLoginBean requestWxLoginBean);
    //忘记密码
    @POST("member/findpwd")
    Call<JSONObject> getPassword(@Body RequestLoginBean requestLoginBean);
    //产品类型列表
    @POST("producttype/list")
    Call<JSONObject> getTypeList(@Body RequestDataBean requestDataBean);
    //用户信息
    @POST("member/detail")
    Call<JSONObject> getUserInfo(@Body RequestLoginBean requestLoginBean);
    //修改信息
    @POST("member/modify")
    Call<JSONObject> getModify(@Body RequestDataBean requestDataBean);
    //注册协议
    @POST("agreement")
    Call<JSONObject> getAgree(@Body RequestLoginBean requestLoginBean);
    //提现费率
    @POST("member/fee")
    Call<JSONObject> getFee(@Body RequestDataBean requestDataBean);
    //提现
    @POST("member/withdrawal")
    Call<JSONObject> withdrawal(@Body RequestWithDrawBean requestWithDrawBean);
    //余额明细
    @POST("member/balanceLog")
    Call<JSONObject> getBalance(@Body RequestDataBean requestDataBean);
    //我的邀请
    @POST("member/subordinates")
    Call<JSONObject> getInvite(@Body RequestDataBean requestDataBean);

    /*充值*/
    //充值
    @POST("member/invest")
    Call<JSONObject> invest(@Body RequestChargeBean requestChargeBean);

    /*地址*/
    //地址
    @POST("address/list")
    Call<JSONObject> getAddress(@Body RequestDataBean requestDataBean);
    //地址详情
    @POST("address/detail")
    Call<JSONObject> getAddressDetail(@Body RequestDataBean requestDataBean);
    //添加地址
    @POST("address/modify")
    Call<JSONObject> getAddressModify(@Body RequestAddressBean requestAddressBean);
    //删除地址
    @POST("address/delete")
    Call<JSONObject> getAddressDelete(@Body RequestAddressBean requestAddressBean);

    /*车辆信息*/
    //添加车辆
    @POST("member/carmodify")
    Call<JSONObject> getAddCar(@Body RequestCarBean requestCarBean);
    //车辆列表
    @POST("member/carlist")
    Call<JSONObject> getCarList(@Body RequestCarBean requestCarBean);
    //删除车辆
    @POST("member/cardelete")
    Call<JSONObject> getCarDelete(@Body RequestCarBean requestCarBean);

    /*修改手机号*/
    @POST("member/ChangePhone")
    Call<JSONObject> changePhone(@Body RequestChangePhoneBean requestChangePhoneBean);

    /*收藏*/
    //收藏
    @POST("member/collect")
    Call<JSONObject> getCollection(@Body RequestDataBean requestDataBean);
    //收藏列表
    @POST("member/collectionlsit")
    Call<JSONObject> getCollectionList(@Body RequestDataBean requestDataBean);

    /*帮助中心*/
    //帮助列表
    @GET("infocenter/list")
    Call<JSONObject> getHelpList();
    //帮助详情
    @POST("infocenter/detail")
    Call<JSONObject> getHelpDetail(@Body RequestDataBean requestDataBean);

    /*合作*/
    //联系我们
    @GET("contact")
    Call<JSONObject> getContact();
    //商业合作
    //合作列表
    @GET("cooperation/list")
    Call<JSONObject> getBusList();
    //合作详情
    @POST("cooperation/detail")
    Call<JSONObject> getBusiness(@Body RequestDataBean requestDataBean);

    /*反馈*/
    @POST("member/feedback")
    Call<JSONObject> feedback(@Body RequestFeedbackBean requestFeedbackBean);

    /*首页*/
    //首页类型列表
    @POST("category/icons")
    Call<JSONObject> getBanner(@Body RequestDataBean requestDataBean);
    //搜索
    @POST("searchProduct")
    Call<JSONObject> getSearchProduct(@Body RequestDataBean requestDataBean);
    //类型列表
    @POST("getProductByCategory")
    Call<JSONObject> getCategoryList(@Body RequestDataBean requestDataBean);
    //商品列表
    @POST("product/firstPage")
    Call<JSONObject> getList(@Body RequestDataBean requestDataBean);
    //商品详情
    @POST("product/detail")
    Call<JSONObject> getDetail(@Body RequestDataBean requestDataBean);
    //搜索
    @POST("product/getLikePName")
    Call<JSONObject> getLikeName(@Body RequestDataBean requestDataBean);
    //优惠券
    @POST("couponList")
    Call<JSONObject> getCouponList(@Body RequestDataBean requestDataBean);

    /*订单*/
    //预下单
    @POST("order/apply")
    Call<JSONObject> getOrderApply(@Body RequestOrderBean requestOrderBean);
    //订单列表
    @POST("order/list")
    Call<JSONObject> getOrderList(@Body RequestDataBean requestDataBean);
    //余额支付
    @POST("pay/blcpay")
    Call<JSONObject> getBalancePay(@Body RequestPayBean requestPayBean);
    //微信下单
    @POST("pay/wxpay")
    Call<JSONObject> getWxPay(@Body RequestPayBean requestPayBean);
    //支付宝下单
    @POST("pay/alipay")
    Call<JSONObject> getAliPay(@Body RequestPayBean requestPayBean);
    //取消原因
    @POST("order/cancelReason")
    Call<JSONObject> getOrderReason(@Body RequestOrderBean requestOrderBean);
    //申请退款
    @POST("order/refund")
    Call<JSONObject> getOrderRefund(@Body RequestOrderBean requestOrderBean);
    //取消订单
    @POST("order/cancel")
    Call<JSONObject> getOrderCancel(@Body RequestOrderBean requestOrderBean);
    //订单详情
    @POST("order/detail")
    Call<JSONObject> getOrderDetail(@Body RequestDataBean requestDataBean);
    //确认服务
    @POST("order/confirm")
    Call<JSONObject> getOrderConfirm(@Body RequestOrderBean requestOrderBean);
    //评价服务
    @POST("member/appraise")
    Call<JSONObject> getEvaluate(@Body RequestDataBean requestDataBean);
    //订单评价
    @POST("order/appraise")
    Call<JSONObject> getOrderAssess(@Body RequestOrderBean requestOrderBean);
    //商品评价
    @POST("product/apprise")
    Call<JSONObject> getApprise(@Body RequestDataBean requestDataBean);

    /*会员*/
    @POST("vip/list")
    Call<JSONObject> getMemberList(@Body RequestDataBean requestDataBean);
    //开通会员
    @POST("vip/apply")
    Call<JSONObject> getMemberApply(@Body RequestDataBean requestDataBean);

    /*消息中心*/
    @POST("member/messageList")
    Call<JSONObject> getNewsList(@Body RequestDataBean requestDataBean);

    /*资金密码*/
    @POST("member/paypwd")
    Call<JSONObject> getPayPwd(@Body RequestPwdBean requestPwdBean);

    /*注销*/
    @POST("member/cancellation")
    Call<JSONObject> cancellation(@Body RequestUidBean requestUidBean);

    /*修改密码*/
    @POST("member/changepaypwd")
    Call<JSONObject> changepaypwd(@Body RequestChangepwdBean requestChangepwdBean);
    /**
     * Shares RequestChangepwdBean with changepaypwd just above, and only the path differs. The
     * same bean shape goes to both endpoints, so the method the caller picks, not the body type,
     * decides which endpoint receives it.
     */
    @POST("member/changepwd")
    Call<JSONObject> changepwd(@Body RequestChangepwdBean requestChangepwdBean);

    /*图片上传*/
    @Multipart
    @POST("member/imageUpload")
    Call<JSONObject> getUpload(
            @Part MultipartBody.Part body
    );

}
