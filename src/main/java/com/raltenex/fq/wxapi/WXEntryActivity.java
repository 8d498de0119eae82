/*
 * Callback activity for the social SDK, with all behaviour inherited from WXCallbackActivity.
 */
package com.raltenex.fq.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
