/*
 * Collects the server address and the endpoint paths the app's network calls use, as plain string
 * constants with no methods and no other state. Each path is relative and has no leading slash,
 * while BASE_URL ends in one, so joining BASE_URL and a path by plain concatenation gives a full
 * address with no doubled or missing separator. INVITE_URL is the exception: it is a complete
 * address of its own on a different host, and a code is meant to be appended to it. Constant names
 * mix upper-case and camel-case styles, so callers must use each name exactly as declared.
 */
package com.elvora.lifeserve.https;

/**
 * Holds only static final String fields, so each value is a compile-time constant inlined into the
 * classes that read it; changing one means rebuilding those callers too.
 */
public class Urls {
    /**
     * Root for every relative path below; it uses https and a bare numeric host, and its trailing
     * slash is what lets the paths be appended directly.
     */
    public static final String BASE_URL = "https://203.0.113.10/wysh/api/";
    //************************************    请求path
    //banner
    public static final String BANNER = "category/icons";
    //人员条件搜索
    public static final String SEARCH = "searchProduct";
    //获取条件下的人员
    public static final String LIST_CATEGORY = "getProductByCategory";
    //获取具体分类精确下的人
    public static final String LIST = "product/firstPage";
    //获取验证码
    public static final String CODE = "member/getverify";
    //判断验证码是否输入正确
    public static final String LOGIN_CODE = "member/verlogin";
    //微信登录
    public static final String WxLogin = "WxLogin";
    //微信登录 绑定手机号
    public static final String BindPhone = "bindPhone";

    //注册
    public static final String REGISTER = "member/register";
    //登录
    public static final String LOGIN = "member/login";
    //忘记密码
    public static final String FORGOT = "member/findpwd";
    //列表类型
    public static final String LIST_TYPE = "producttype/list";
    //优惠券
    public static final String COUPON = "couponList";
    //联系我们
    public static final String CONTACT = "contact";
    //用户信息
    public static final String USER_INFO = "member/detail";
    //修改密码
    public static final String Changepwd = "member/changepwd";
    /**
     * These two paths sit under member next to Changepwd but carry no description; they are
     * distinct endpoints, so swapping one for the other sends the request to a different server
     * action.
     */
    public static final String Changepaypwd = "member/changepaypwd";
    public static final String PAY_PWD = "member/paypwd";

    //账户余额
    public static final String BALANCE_LOG = "member/balanceLog";
    //用户信息编辑和修改
    public static final String USER_DATA = "member/modify";
    //收益记录
    public static final String INVEST = "member/invest";
    //消息列表
    public static final String NEWS = "member/messageList";
    //手续费
    public static final String FEE = "member/fee";
    //文件上传
    public static final String UPLOAD = "member/imageUpload";
    //用户邀请
    public static final String INVITE = "member/subordinates";
    /**
     * Not relative to BASE_URL: a full address over plain http that ends in the query key, so the
     * caller appends the invitation code directly to form the shareable address.
     */
    public static final String INVITE_URL = "http://h5.example/h5/#?invitationCode=";
    //编辑车辆
    public static final String ADD_CAR = "member/carmodify";
    //车辆列表
    public static final String CAR_LIST = "member/carlist";
    //车辆删除
    public static final String CAR_DELETE = "member/cardelete";
    //地址列表
    public static final String ADDRESS = "address/list";
    //地址编辑和修改
    public static final String ADDRESS_MODIFY = "address/modify";
    //地址详情
    public static final String ADDRESS_DETAIL = "address/detail";
    //地址删除
    public static final String ADDRESS_DELETE = "address/delete";
    //收藏列表
    public static final String COLLECT_LIST = "member/collectionlsit";
    //收藏和取消收藏
    public static final String COLLECT = "member/collect";
    //第三方联系人列表
    public static final String BUSINESS_LIST = "cooperation/list";
    //第三详情
    public static final String BUSINESS = "cooperation/detail";
    //详情
    public static final String DETAIL = "product/detail";


    //模糊查询
    public static final String LIKE_NAME = "product/getLikePName";
    //退款
    public static final String ORDER_REFUND = "order/refund";
    //商品评价
    public static final String APPRISE = "product/apprise";
    //余额充值
    public static final String BALANCE = "pay/blcpay";
    //微信
    public static final String WX_PAY = "pay/wxpay";
    //支付宝
    public static final String ALI_PAY = "pay/alipay";

    //申请vip计息
    public static final String VIP_APPLY = "vip/apply";
    //vip列表
    public static final String VIP = "vip/list";

    //第三方下单
    public static final String APPLY = "order/apply";
    //订单评价
    public static final String ORDER_ASSESS = "order/appraise";
    //第三方order/cancelReason
    public static final String ORDER_REASON = "order/cancelReason";
    //第三方取消订单 order/cancel
    public static final String ORDER_CANCEL = "order/cancel";
    //第三方确认服务 order/confirm
    public static final String ORDER_CONFIRM = "order/confirm";
    //第三方Detail
    public static final String ORDER_DETAIL = "order/detail";
    //第三方列表
    public static final String ORDER_LIST = "order/list";
    //评价列表
    public static final String EVALUATE = "member/appraise";
    //问题反馈
    public static final String Feedback = "member/feedback";
    //更换手机号
    public static final String ChangePhone = "member/ChangePhone";
    //客户协议
    public static final String AGREE = "agreement";

    //注销账号
    public static final String Cancellation = "member/cancellation";

    //提现
    public static final String Withdrawal = "member/withdrawal";
    //帮助中心列表
    public static final String HELP_LIST = "infocenter/list";
    //帮助中心详情
    public static final String HELP_DETAIL = "infocenter/detail";
}
