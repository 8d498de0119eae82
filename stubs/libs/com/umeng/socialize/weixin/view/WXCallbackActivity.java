// Stand-in for UMeng share's com.umeng.socialize.weixin.view.WXCallbackActivity, the screen WeChat
// returns to after a login or share. No WeChat login or share is made through UMeng here, so it
// has nothing to hand on and closes at once.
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
