/*
 * Lists the tabs of the question bank home page, each with a type code from 1 to 8 in declaration
 * order and a Chinese label, both read through getType and getName.
 */
package com.obdevik.tk.enumbean;

/**
 * 题库主页tab
 */
public enum TkHomeTabEnum {

    TK_HOME_TAB_REAL_QUESTION(1, "历年真题"),
    TK_HOME_TAB_WORD_TRAINING(2, "单词训练"),
    TK_HOME_TAB_MODEL_EXAM(3, "模考大赛"),
    TK_HOME_TAB_TEST_PAPER(4, "智能组卷"),
    TK_HOME_TAB_KNOWLEDGE_POINTS(5,"知识点练习"),
    TK_HOME_TAB_LEARNING_WEEKLY_REPORT(6,"学习周报"),
    TK_HOME_TAB_READING_SPECIAL(7,"阅读专项"),
    TK_HOME_TAB_WRITING_SPECIAL(8,"写作专项"),
    ;

    private int type;
    private String name;
    private TkHomeTabEnum(int type,String name){
        this.type=type;
        this.name=name;
    }
    public int getType() {
        return type;
    }
    public String getName() {
        return name;
    }
}
