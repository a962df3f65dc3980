/*
 * Keeps two static H5 home page URLs, built at class load and replaceable at runtime by the two
 * setters. Each setter drops one leading slash and prefixes the host, or restores the default on
 * null or empty input.
 */
package com.obdevik.common.config;

import android.text.TextUtils;

import com.obdevik.network.cookie.GlobalConfig;

/**
 * @description 老的H5首页地址
 */
public class OldH5HomeURLConstant {
    public static String H5_HOME_PAGE = NetworkConfig.HOST + "appHome";
    /**
     * Read once, when the class initialises, so GlobalConfig must already hold the Ark base URL by
     * then.
     */
    public static String ARK_H5_HOME_PAGE = GlobalConfig.getInstance().getARK_H5_BASE_URL() + "home";

    public static void setH5HomePagePath(String h5HomePage) {
        if (!TextUtils.isEmpty(h5HomePage)) {//传入有值
            // Only one slash is removed: "/appHome" gives HOST + "appHome", while "//x" still
            // keeps "/x".
            if (h5HomePage.startsWith("/")) {
                h5HomePage = h5HomePage.substring(1);
            }
            H5_HOME_PAGE = NetworkConfig.HOST + h5HomePage;
        } else {
            H5_HOME_PAGE = NetworkConfig.HOST + "appHome";
        }
    }

    public static void setArkH5HomePagePath(String h5HomePage) {
        if (!TextUtils.isEmpty(h5HomePage)) {//传入有值
            if (h5HomePage.startsWith("/")) {
                h5HomePage = h5HomePage.substring(1);
            }
            ARK_H5_HOME_PAGE = NetworkConfig.HOST + h5HomePage;
        } else {
            ARK_H5_HOME_PAGE = GlobalConfig.getInstance().getARK_H5_BASE_URL() + "home";
        }
    }

}
