// Stand-in for the JD Pay SDK (com.jdpaysdk.author.JDPayAuthor): no payment can be made from this build.
// author() opens JDPayAuthorActivity, which hands the caller the usual result (resultCode 1024, extra
// "jdpay_Result" = {"payStatus": ...}) with the payment not made. Only a test's own call to
// setPayStatus may set another answer.
package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;

public class JDPayAuthor {
    public static final int RESULT_CODE = 1024;
    public static final String RESULT_EXTRA = "jdpay_Result";
    static final int REQUEST_CODE = 100;
    private static final String UNPAID = "JDP_PAY_CANCEL";

    private static String payStatus = UNPAID;

    /** For tests: the payStatus the next payments answer with. */
    public static void setPayStatus(String status) {
        payStatus = status == null ? UNPAID : status;
    }

    static String payStatus() {
        return payStatus;
    }

    public void author(Activity activity, String orderId, String merchant, String appId, String signData,
                       String extraInfo) {
        Intent intent = new Intent(activity, JDPayAuthorActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
