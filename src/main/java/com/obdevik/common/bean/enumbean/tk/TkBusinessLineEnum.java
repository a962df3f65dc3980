/*
 * Tags each question-bank business line, such as mini programs, CET-4/6, mock exams, apps and
 * e-books, with an int code and a label.
 */
package com.obdevik.common.bean.enumbean.tk;

/**
 * 题库业务线
 */

public enum TkBusinessLineEnum {
    /**
     * Codes start at 0 and skip 7 and 8, so e-book is 9 and learning analysis is 10.
     */
    TK_BUSINESS_MANAGEMENT(0, "经管小程序"),
    TK_BUSINESS_MAIN(1, "题库"),
    TK_BUSINESS_CET4(2, "四六级"),
    TK_BUSINESS_OFFICIAL_WEBSITE(3, "官网模考"),

    TK_BUSINESS_CURRICULUM(4, "课表（绑定试卷）"),
    TK_BUSINESS_WECHAT_PROJECT(5, "小程序题库"),
    TK_BUSINESS_APP(6, "APP题库"),
    TK_BUSINESS_E_BOOK(9, "电子书"),
    ACADEMIC_ANALYSIS(10, "学情分析"),
    ;

    private int type;
    private String name;

    TkBusinessLineEnum(int type, String name) {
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
