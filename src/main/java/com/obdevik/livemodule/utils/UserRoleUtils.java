/*
 * Maps live-room user roles to chat name colours and display labels. The role can arrive as a raw
 * role string or as a user-type enum from either of two Baijiayun SDK packages (livebase and
 * livecore). The five colours are read from resources once, when the class is first loaded, and
 * every span method reads them.
 */
package com.obdevik.livemodule.utils;

import android.text.style.ForegroundColorSpan;

import com.baijiayun.livebase.context.LPConstants;
import com.obdevik.ccvideo.R;
import com.obdevik.common.base.BaseApplication;

public class UserRoleUtils {
    /**
     * Resolved when the class is first loaded, through the application context, so that context
     * must exist before any member here is touched. Later resource changes are not picked up.
     */
    public static int teacherNameColor = BaseApplication.getAppContext().getResources().getColor(R.color.teacher_name_color);
    public static int systemMessagesColor = BaseApplication.getAppContext().getResources().getColor(R.color.system_messages_color);
    public static int assistantNameColor = BaseApplication.getAppContext().getResources().getColor(R.color.assistant_name_color);
    public static int studentNameColor = BaseApplication.getAppContext().getResources().getColor(R.color.student_name_color);
    public static int hostNameColor = BaseApplication.getAppContext().getResources().getColor(R.color.host_name_color);

    /*
    "publisher":"讲师"
    "teacher":"助教"
    "host":"主持人"
     */
    public static ForegroundColorSpan getUserRoleColorSpan(String role) {
        if ("publisher".equalsIgnoreCase(role)) {
            return new ForegroundColorSpan(teacherNameColor);
        } else if ("teacher".equalsIgnoreCase(role)) {
            return new ForegroundColorSpan(assistantNameColor);
        } else if ("host".equalsIgnoreCase(role)) {
            return new ForegroundColorSpan(hostNameColor);
        } else {
            return new ForegroundColorSpan(studentNameColor);
        }
    }

    /**
     * Overload for the livebase enum. Only Teacher and Assistant get their own colours. Visitor,
     * null and any other type share the student colour, and the host colour is never returned
     * here.
     */
    public static ForegroundColorSpan bjyRoleFormat(LPConstants.LPUserType type) {
        if (type == LPConstants.LPUserType.Teacher) {
            return new ForegroundColorSpan(teacherNameColor);
        } else if (type == LPConstants.LPUserType.Assistant) {
            return new ForegroundColorSpan(assistantNameColor);
        } else if (type == LPConstants.LPUserType.Student) {
            return new ForegroundColorSpan(studentNameColor);
        } else if (type == LPConstants.LPUserType.Visitor) {
            return new ForegroundColorSpan(studentNameColor);
        } else {
            return new ForegroundColorSpan(studentNameColor);
        }
    }

    /**
     * Same mapping as the livebase overload, for the livecore enum.
     */
    public static ForegroundColorSpan bjyRoleFormat(com.baijiayun.livecore.context.LPConstants.LPUserType type) {
        if (type == com.baijiayun.livecore.context.LPConstants.LPUserType.Teacher) {
            return new ForegroundColorSpan(teacherNameColor);
        } else if (type == com.baijiayun.livecore.context.LPConstants.LPUserType.Assistant) {
            return new ForegroundColorSpan(assistantNameColor);
        } else if (type == com.baijiayun.livecore.context.LPConstants.LPUserType.Student) {
            return new ForegroundColorSpan(studentNameColor);
        } else if (type == com.baijiayun.livecore.context.LPConstants.LPUserType.Visitor) {
            return new ForegroundColorSpan(studentNameColor);
        } else {
            return new ForegroundColorSpan(studentNameColor);
        }
    }

    /**
     * Teacher and Assistant get the fixed lecturer and assistant labels. Every other type,
     * including null, returns the caller's roleName unchanged, so the result can be null.
     */
    public static String getBjyUserRoleName(com.baijiayun.livecore.context.LPConstants.LPUserType type, String roleName) {
        if (type == com.baijiayun.livecore.context.LPConstants.LPUserType.Teacher) {
            return "讲师";
        } else if (type == com.baijiayun.livecore.context.LPConstants.LPUserType.Assistant) {
            return "助教";
        }
        return roleName;
    }

    public static String getBjyUserRoleName(LPConstants.LPUserType type, String roleName) {
        if (type == LPConstants.LPUserType.Teacher) {
            return "讲师";
        } else if (type == LPConstants.LPUserType.Assistant) {
            return "助教";
        }
        return roleName;
    }


    /**
     * Uses the same case-insensitive role strings as getUserRoleColorSpan. When none of them
     * matches, the caller-supplied reqRole is returned as is.
     */
    public static String getUserRoleName(String role, String reqRole) {
        if ("publisher".equalsIgnoreCase(role)) {
            return "讲师";
        } else if ("teacher".equalsIgnoreCase(role)) {
            return "助教";
        } else if ("host".equalsIgnoreCase(role)) {
            return "主持人";
        } else {
            return reqRole;
        }
    }
}
