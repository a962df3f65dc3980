/*
 * Lists the kinds of book page element, each with a Chinese label. The PageType predicates group
 * them, and KNOWLEDGE_FRAMEWORK, CONTENT_LABEL, PAPER_QUESTIONS_ANSWER and both component types
 * fall outside every group.
 */
package com.obdevik.ark.book.main.read.bean

enum class PageType(val description: String) {
    CHAPTER_START("篇开始页"),
    KNOWLEDGE_FRAMEWORK("知识框架"),
    TITLE_LEVEL_1("政治一级标题"),
    TITLE_LEVEL_2("二级标题"),
    TITLE_LEVEL_3("三级标题"),
    CONTENT_LABEL("内容标签"),
    PARAGRAPH("普通段落"),
    IMAGE("图片"),
    PRACTICE_QUESTIONS("练习题"),
    PRACTICE_QUESTIONS_ANSWER("练习题答案"),
    PAPER_QUESTIONS_ANSWER("试卷答案"),
    PRACTICE_COMPONENT("练习组件"),
    EXAM_COMPONENT("考试组件"),
    COMMON_TITLE_LEVEL_1("通用一级标题"),
    ENGLISH_TITLE_LEVEL_2("英语书二级标题"),
    ENGLISH_TITLE_LEVEL_3("英语书三级标题"),
    ENGLISH_WORD("英语书单词");
}
