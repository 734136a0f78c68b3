// Stand-in for Umeng's share SDK class, which the registries here don't serve: takes the WeChat
// callback intent and finishes, with no WeChat or Umeng behind it.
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
