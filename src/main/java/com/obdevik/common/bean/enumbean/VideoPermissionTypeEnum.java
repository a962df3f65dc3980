/*
 * Names the kinds of video permission check as int codes with labels, from trial viewing and
 * purchase to back-office playback and question practice.
 */
package com.obdevik.common.bean.enumbean;

/**
 * 视频权限类型
 *
 */
public enum VideoPermissionTypeEnum {
    VIDEO_PERMISSION_TYPE_JUDGEEXPERIENCE(1,"是否试听"),
    VIDEO_PERMISSION_TYPE_BUY(2,"是否购买"),
    VIDEO_PERMISSION_TYPE_ADMIN(3,"是否后台播放"),
    VIDEO_PERMISSION_TYPE_TK(4,"真题刷题"),
    VIDEO_PERMISSION_TYPE_BOOK(5,"书课刷题"),
    /**
     * Its label says this check ignores the timetable, expiry and after-sale status.
     */
    VIDEO_PERMISSION_BUY_PRODUCT(6,"购买过产品（不判断课表、不排除过期和售后）"),
    VIDEO_ACADEMIC_ANALYSIS(7,"学情分析看视频"),
    ;

    private int type;
    private String name;

    VideoPermissionTypeEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
