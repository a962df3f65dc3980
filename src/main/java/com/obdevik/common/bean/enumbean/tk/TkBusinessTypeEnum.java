/*
 * Tags each question-bank practice mode with an Integer code and a label, both held in final
 * fields.
 */
package com.obdevik.common.bean.enumbean.tk;

/**
 * @desc: 题库业务方面的枚举
 **/
public enum TkBusinessTypeEnum {

    SPECIAL_PRACTICE(1, "专项练习"),
    PAPER_YEAR(2, "真题"),
    WRONG_TOPIC(3, "错题"),
    COLLECT(4, "收藏"),
    LITERATURE(5, "写作"),
    PLAN(6, "学习计划"),
    EXAMPLE(7, "举一反三"),
    KNOWLEDGE(8, "知识点练习"),
    INTELLIGENCE(9, "智能组卷"),
    FULL_MODULE(10, "全模块组卷"),
    COMPUTER_408_PAPER(12, "计算机408真题组卷"),
    COMPUTER_SELF_PROPOSITION_PAPER(13, "计算机自命题组卷"),
    COMPUTER_TRUE_GOLD_QUESTION_PAPER(14, "计算机真金题组卷"),
    E_BOOK_QUESTION_PAPER(16, "电子书"),
    ACADEMIC_ANALYSIS(17, "学情分析"),

    ;


    /**
     * Here code holds the number and type holds the label, unlike the sibling enums. Codes skip 11
     * and 15, and ACADEMIC_ANALYSIS is 17 here but 10 in TkBusinessLineEnum.
     */
    private final Integer code;
    private final String type;

    TkBusinessTypeEnum(Integer code, String type) {
        this.code = code;
        this.type = type;
    }

    public Integer getCode() {
        return code;
    }

    public String getType() {
        return type;
    }
}
