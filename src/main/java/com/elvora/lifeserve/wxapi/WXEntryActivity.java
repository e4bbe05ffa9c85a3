/*
 * Declares an activity that adds nothing to the WXCallbackActivity it extends.
 */
package com.elvora.lifeserve.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
