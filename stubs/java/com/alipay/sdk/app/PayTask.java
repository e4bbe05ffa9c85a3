// Stand-in for Alipay's PayTask (billing: the real one hands the order to Alipay and waits for the
// payer): written for this app from its calls. payV2 answers unpaid, resultStatus "6001" (the
// payer left the payment), unless a test's own call to answerNextWith set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> nextAnswer;

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo and showLoading are ignored and the call returns at once, so the answer never
     * depends on the order.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        synchronized (PayTask.class) {
            if (nextAnswer != null) {
                answer.putAll(nextAnswer);
                nextAnswer = null;
                return answer;
            }
        }
        answer.put("resultStatus", "6001");
        answer.put("memo", "操作已经取消。");
        answer.put("result", "");
        return answer;
    }

    /** For tests only: the answer the next payV2 gives, once. */
    public static synchronized void answerNextWith(Map<String, String> answer) {
        nextAnswer = answer;
    }
}
