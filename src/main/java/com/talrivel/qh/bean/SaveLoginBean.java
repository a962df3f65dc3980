/*
 * Parses the JSON text stored under "data" in the private "Login" preferences. Text that is not a
 * JSON object is logged, and the method returns null.
 */
package com.talrivel.qh.bean;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveLoginBean {

    public static JSONObject getLoginData(Context context){
        SharedPreferences preferences = context.getSharedPreferences("Login",Context.MODE_PRIVATE);
        String data = preferences.getString("data", "");

        JSONObject jsonObject=null;
        try {
            jsonObject=new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
