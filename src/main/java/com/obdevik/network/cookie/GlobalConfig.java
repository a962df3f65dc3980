package com.obdevik.network.cookie;

import android.content.Context;

import java.net.CookieManager;

public class GlobalConfig {

   // The base URLs are public fields so Kotlin callers read and write them by name.
   public String ARK_BASE_URL  = "https://mobile.eduapp.example/api/ark/";
   public String ARK_H5_BASE_URL = "https://mobile.eduapp.example/ark/";
   public String H5_BASE_URL = "https://mobile.eduapp.example/";
   public String ARK_H5_JX = "https://www.aiapp.example/";
   // Suffix of the legacy session cookie name: "SESSION-<prefix>", or plain "SESSION" when empty.
   private String SESSION_PREFIX = "";
   private Context mContext;
   private CookieManager mCookieManager;

   private GlobalConfig(){}

   public static GlobalConfig getInstance(){
       return GlobalConfigHolder.INSTANCE;
   }

   /**
    * The holder class defers creating the singleton until getInstance first runs. JVM class
    * initialization makes that creation thread safe.
    */
   private static class GlobalConfigHolder{
       private static GlobalConfig INSTANCE = new GlobalConfig();
   }

   /**
    * Only this setter returns this for chaining; the other setters return void.
    */
   public GlobalConfig setARK_BASE_URL(String ARK_BASE_URL){
       this.ARK_BASE_URL = ARK_BASE_URL;
       return this;
   }

    public String getARK_BASE_URL() {
        return ARK_BASE_URL;
    }

    public String getARK_H5_BASE_URL() {
        return ARK_H5_BASE_URL;
    }

    public void setARK_H5_BASE_URL(String ARK_H5_BASE_URL) {
        this.ARK_H5_BASE_URL = ARK_H5_BASE_URL;
    }

    public String getH5_BASE_URL() {
        return H5_BASE_URL;
    }

    public void setH5_BASE_URL(String h5_BASE_URL) {
        H5_BASE_URL = h5_BASE_URL;
    }

    public String getARK_H5_JX() {
        return ARK_H5_JX;
    }

    public void setARK_H5_JX(String ARK_H5_JX) {
        this.ARK_H5_JX = ARK_H5_JX;
    }

    public String getSESSION_PREFIX() {
        return SESSION_PREFIX;
    }

    /**
     * Base of the legacy H5 pages, the same host as H5_BASE_URL.
     */
    public String getBASE_URL() {
        return H5_BASE_URL;
    }

    public GlobalConfig init(Context context) {
        mContext = context.getApplicationContext();
        return this;
    }

    /**
     * The cookie store shared with the legacy OkHttp client.
     */
    public GlobalConfig setmCookieManager(CookieManager cookieManager) {
        mCookieManager = cookieManager;
        return this;
    }
}
