package com.elvora.lifeserve.ui.login.bean.request;

/**
 * Request body of binding a phone to a WeChat login; nothing in the app sends it yet.
 */
public class RequestBindPhoneBean {
}
