/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android, not served). Alipay
 * can't be reached here, so every payment ends unpaid: resultStatus "6002" (network error) with
 * a memo saying so. Like the real one it blocks, so callers run it off the main thread.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Always answers 6002 and pays nothing, whereas the Alipay SDK runs the payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6002");
        result.put("memo", "无法连接支付宝，订单未支付");
        result.put("result", "");
        return result;
    }
}
