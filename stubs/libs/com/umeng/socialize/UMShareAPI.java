// Stand-in for UMeng share's com.umeng.socialize.UMShareAPI. The share service is not rebuilt:
// shares finish at once (see ShareAction), so no activity result is ever waited for.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
