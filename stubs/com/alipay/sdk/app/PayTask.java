/*
 * Stand-in for the Alipay SDK's PayTask (billing). It takes no payment: payV2 answers
 * resultStatus "6001" (the user cancelled), so every order stays unpaid. Only a test's own
 * PayTask.setNextResult("9000") makes the next payV2 report paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextResult = "6001";

    public PayTask(Activity activity) {
    }

    /** Sets the status the next payV2 answers; later calls answer "6001" again. */
    public static synchronized void setNextResult(String resultStatus) {
        nextResult = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResult;
            nextResult = "6001";
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "9000".equals(status) ? "" : "用户取消");
        return result;
    }
}
