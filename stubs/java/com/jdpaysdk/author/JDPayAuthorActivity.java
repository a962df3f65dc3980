// Stand-in for the JD Pay SDK's payment screen (com.jdpaysdk.author): it makes no payment and returns
// at once with the answer JDPayAuthor holds (unpaid unless a test set another).
package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class JDPayAuthorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        try {
            data.putExtra(JDPayAuthor.RESULT_EXTRA, new JSONObject().put("payStatus", JDPayAuthor.payStatus()).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(JDPayAuthor.RESULT_CODE, data);
        finish();
    }
}
