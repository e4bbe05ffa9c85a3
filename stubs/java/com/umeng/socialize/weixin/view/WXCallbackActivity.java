// Stand-in for Umeng's WXCallbackActivity (WeChat sign-in and share callbacks; the real one hands
// WeChat's answer to Umeng's sign-in service): the screen WeChat opens with its answer. With no
// sign-in service to hand it to, it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
