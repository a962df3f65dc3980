/*
 * Lists the kinds of content field a question can carry, each with an integer type code and a
 * Chinese label that getType and getName return. The codes fall in two separate ranges, 0 to 18
 * and 100 to 104. No lookup from a code back to its constant is defined, so callers comparing
 * codes must go through getType on each constant.
 */
package com.obdevik.tk.enumbean;

/**
 * 试题字段类型
 */
public enum QuestionFieldTypeEnum {

    REFERENCE_TEMPLATE(100, "参考范文","参考范文"),
    EXAM_POINTS(101, "考点","考点"),
    ANALYSIS(102, "解析","解析"),
    VIDEO_ANALYSIS(103, "视频解析","视频解析"),
    STUDY_NOTE(104, "学习笔记","学习笔记"),
    ONE_EXAMPLE_THREE_QUESTION(0, "举一反三","举一反三"),
    ONE_QUESTION_MULTIPLE_SOLUTIONS(1, "一题多解","一题多解"),
    EXAM_POINT_ANALYSIS(2, "考点解析","考点解析"),
    DIFFICULT_POINTS(3, "疑难点","疑难点"),
    EXAM_TRICKS(4, "做题技巧","做题技巧"),
    READING_TRANSLATION(5, "完形（阅读理解）译文","完形（阅读理解）译文"),
    READING_CORE_VOCABULARY(6, "完形（阅读理解）核心词汇","完形（阅读理解）核心词汇"),
    READING_CORE_COLLOCATIONS(7, "完形（阅读理解）核心搭配","完形（阅读理解）核心搭配"),
    LONG_SENTENCE(8, "完形（阅读理解）长难句分析-句子","完形（阅读理解）长难句分析-句子"),
    LONG_SENTENCE_ANALYSIS(9, "长难句分析-句子分析","长难句分析-句子分析"),
    LONG_SENTENCE_TRANSLATION(10, "长难句分析-翻译","长难句分析-翻译"),
    INTERFERING_ITEMS(11, "干扰项","干扰项"),
    COMPOSITION_REFERENCE_TRANSLATION(12, "作文-参考译文","作文-参考译文"),
    COMPOSITION_VOCABULARY(13, "作文-词汇","作文-词汇"),
    COMPOSITION_SENTENCE_STRUCTURE(14, "作文-句型","作文-句型"),
    COMPOSITION_ORIGINAL_TEXT_CLUES(15, "完形（阅读理解）原文线索定位","完形（阅读理解）原文线索定位"),
    PRACTICE_OF_WRITING_SENTENCE_PATTERNS_WORD(16, "写作句型练习（核心词JSON数组：核心词、释义、音频","写作句型练习（核心词JSON数组：核心词、释义、音频"),
    PRACTICE_OF_WRITING_SENTENCE_PATTERNS(17, "写作句型练习（句型JSON数组：句型、释义、音频）","写作句型练习（句型JSON数组：句型、释义、音频）"),
    PRACTICE_OF_WRITING_SENTENCE_PATTERNS_SENTENCE(18, "写作句型练习（句子JSON数组：句子、音频）","写作句型练习（句子JSON数组：句子、音频）"),
    ;

    /**
     * Stored boxed and unboxed by getType. The constructor always sets it, so the unboxing never
     * meets null.
     */
    private Integer type;
    private String name;
    /**
     * Holds the same text as name in every constant and is read by neither getter.
     */
    private String desc;

    private QuestionFieldTypeEnum(int type,String name,String desc){
        this.type=type;
        this.name=name;
        this.desc=desc;
    }

    public int getType(){
        return type;
    }

    public String getName(){
        return name;
    }
}
