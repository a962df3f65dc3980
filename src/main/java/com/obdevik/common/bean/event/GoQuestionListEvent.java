/*
 * Event holding an int index that picks where the answer-card list opens from; the static
 * constants give the values 0, 1 and 2.
 */
package com.obdevik.common.bean.event;

/**
 * 答题卡跳转类型
 */

public class GoQuestionListEvent {
    /**
     * 在我的页面
     */
    public static int MY_QUESTION_TYPE = 0;
    /**
     * 在选择框去往答题卡练习
     */
    public static int SELECTED_QUESTION_TYPE = 1;
    /**
     * 在题目详解(回看，协议文件)出
     */
    public static int QUESTION_DETAIL_TYPE = 2;

    /**
     * The constructor stores any int here without checking it against those constants.
     */
    public int index;

    public GoQuestionListEvent(int index) {
        this.index = index;
    }

}
