/*
 * Inherits all behavior from the social library's callback activity unchanged.
 */
package com.miremex.huayanpai.android.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity
{	

}
