package com.raltenex.fq.activity;

import java.util.Map;

/**
 * The result map of PayTask.payV2: resultStatus ("9000" paid, "8000" being confirmed, other
 * failed) and result (the signed result text).
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
