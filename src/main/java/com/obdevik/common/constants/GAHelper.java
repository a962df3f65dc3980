/*
 * Holds share-event category and action strings and builds underscore-joined event labels from any
 * number of parts.
 */
package com.obdevik.common.constants;

import android.text.TextUtils;

public class GAHelper {
    public static String ga_event_action_share_qq_zone = "qq_zone";
    public static String ga_event_action_share_qq_haoyou = "qq_haoyou";
    public static String ga_event_action_share_weixin_pengyou = "weixin_pengyou";
    public static String ga_event_action_share_weixin_haoyou = "weixin_haoyou";
    public static String ga_event_action_share_weibo_sina = "weibo_sina";
    public static String ga_event_category_share = "share";


    public static void sendEvent(String category,String action,String lable){
    }

    /**
     * Joins the parts in order with "_", putting "0" in place of each null or empty part, so ("a",
     * null, "b") gives "a_0_b". A null array or a call with no arguments returns the empty string.
     */
    public static String getLable(String ...params){
        String temp = "";
        if(params!=null){
            int len = params.length;
            for (int i=0;i<len;i++){
                String p = params[i];
                if(TextUtils.isEmpty(p)){
                    p="0";
                }
                if(TextUtils.isEmpty(temp)){
                    temp = p;
                }else{
                    temp =temp+"_"+p;
                }
            }
        }

        return temp;
    }



}
