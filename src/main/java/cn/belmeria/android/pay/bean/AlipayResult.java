/*
 * Copies three entries out of the payment result map. A missing key, or a null map, leaves the
 * matching field null, so callers must check before comparing resultStatus.
 */
package cn.belmeria.android.pay.bean;

import java.util.Map;

/** The map that Alipay's PayTask.payV2 answers with: the result status, the result text and a memo. */
public class AlipayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
