// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. Alipay payments are not rebuilt:
// every payment answers unpaid, as when the user cancels in Alipay (resultStatus "6001").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers with the keys resultStatus and result, like the SDK.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        return result;
    }
}
