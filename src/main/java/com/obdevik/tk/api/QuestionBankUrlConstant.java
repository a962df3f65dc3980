/*
 * Endpoint paths for the question bank module: home lists, tabs and statistics, user subjects,
 * writing and submitting questions, wrong-question books, mock exams, collections and folders,
 * notes, answer reports, paper years and rankings. Every path is relative, with no scheme, host or
 * leading slash, and begins with "app/v1/", so a base address has to be joined in front before a
 * request is sent. Segments in braces, such as {id}, {subjectId}, {businessLine} or {reportId},
 * are placeholders that a caller must fill with a real value first. Interface fields are
 * implicitly public static final, so each value is a compile-time constant that can also appear in
 * annotations.
 */
package com.obdevik.tk.api;

/**
 * <p>题库模块的接口地址</p>
 */
public interface QuestionBankUrlConstant {
    /**
     * 获取刷题首页题库列表
     */
    String GET_QUESTION_BANK_HOME_LIST = "app/v1/question-bank/home/question-bank/list";

    /**
     * 查询测试中心的统计信息
     */
    String GET_QUESTION_BANK_HOME_STATISTICS_INFO = "app/v1/question-bank/home/test-center/list";

    /**
     * 获取当前签到管理信息
     */
    String GET_SIGN_IN_MANAGE = "app/v1/word/sign-in-manage/current";

    /**
     * 获取首页tab信息
     */
    String GET_QUESTION_BANK_HOME_TAB = "app/v1/question-bank/home/tab/{id}";

    /**
     * 新的首页tab信息
     */
    String GET_QUESTION_BANK_HOME_TAB_NEW = "app/v1/question-bank/home/tab/new";

    /**
     * 激活首页
     */
    String POST_QUESTION_BANK_ACTIVE_HOME_PAGE = "app/v1/question-bank/home/active-home-page";

    /**
     * 获取首页刷题统计信息
     */
    String GET_QUESTION_BANK_HOME_STATISTICS = "app/v1/question-bank/home/statistics/info/{id}";

    /**
     * 获取我的课程对应的题库的真题年份
     */
    String POST_QUESTION_BANK_REAL_QUESTION_LIST = "app/v1/question-bank/paper-year/real-question-list";

    /**
     * 查询快捷入口列表
     */
    String POST_QUESTION_BANK_HOME_QUICK_LINK_LIST = "app/v1/quick-link/list";

    /**
     * 刷新用户题库设置
     */
    String GET_QUESTION_BANK_HOME_REFRESH_USER_SETTING = "app/v1/question-bank/refresh/user-setting";
    /**
     * Holds exactly the same path as GET_QUESTION_BANK_HOME_REFRESH_USER_SETTING just above, so
     * only the name prefix tells the two apart, and the doc comment on that constant serves both.
     * Editing one string without the other would make the two names point at different endpoints.
     * Because both are equal compile-time string constants, Java interns them to one String
     * instance.
     */
    String POST_QUESTION_BANK_HOME_REFRESH_USER_SETTING = "app/v1/question-bank/refresh/user-setting";

    /**
     * 查询用户题库列表接口
     */
    String GET_QUESTION_BANK_USER_SUBJECT_LIST = "app/v1/question-bank/user-subject/list";

    /**
     * 查询用户题库选择列表
     */
    String GET_QUESTION_BANK_USER_SUBJECT_CHOICE_LIST = "app/v1/question-bank/user-subject/choice/list";

    /**
     * 查询用户在题库下的出题权限
     */
    String GET_QUESTION_BANK_QUESTION_JUDGE_AUTHORITY = "app/v1/question-bank/user-subject/judge-authority/{subjectId}";

    /**
     * 添加用户题库接口
     */
    String POST_QUESTION_BANK_USER_SUBJECT = "app/v1/question-bank/user-subject";

    /**
     * 查询题库属性列表
     */
    String GET_QUESTION_BANK_QUESTION_ATTRIBUTE = "app/v1/question-bank/user-subject/attribute/{subjectId}";

    /**
     * 查询题库知识点列表
     */
    String GET_QUESTION_BANK_QUESTION_KNOWLEDGE_LIST = "app/v1/question-bank/question/knowledge-list/{subjectId}/{disciplineId}";

    /**
     * 检查是否可以出题
     */
    String POST_QUESTION_BANK_QUESTION_QUESTION_JUDGE = "app/v1/question-bank/question/batch/question-judge";


    /**
     * 添加题目解析保存
     */
    String POST_QUESTION_BANK_QUESTION = "app/v1/question-bank/question";

    /**
     * 题目提交
     */
    String POST_QUESTION_BANK_QUESTION_BATCH_COMMIT = "app/v1/question-bank/question/commit";

    /**
     * 保存成草稿题目解析保存
     */
    String POST_QUESTION_BANK_QUESTION_SAVE_DRAFT = "app/v1/question-bank/question/save-draft";

    /**
     * 题目查询
     */
    String POST_QUESTION_BANK_QUESTION_INFO = "app/v1/question-bank/question/info";

    /**
     * 高频错题统计
     */
    String GET_QUESTION_BANK_WRONG_STATISTICS = "app/v1/question-bank/wrong/statistics";


    /**
     * 高频错题删除
     */
    String GET_QUESTION_BANK_WRONG_REMOVE = "app/v1/question-bank/wrong/remove/{id}";


    /**
     * 获取错题列表
     */
    String GET_QUESTION_BANK_QUESTION_WRONG_BOOK = "app/v1/question-bank/wrong/book";


    /**
     * 获取练习模拟考试的可做的模考列表
     */
    String GET_MOCK_EXAM_PAGE_LIST = "app/v1/mock-exam/page-list";


    /**
     * 获取模拟考试开始答题的状态
     */
    String GET_MOCK_EXAM_STATUS = "app/v1/mock-exam/exam-status/{examId}";

    /**
     * 模拟考试预约
     */
    String GET_MOCK_EXAM_SUBSCRIBE = "app/v1/mock-exam/subscribe";

    /**
     * 添加题目收藏
     */
    String POST_QUESTION_ADD_COLLECT = "app/v1/question-bank/collect";

    /**
     * 取消题目收藏
     */
    String PUT_QUESTION_CANCEL_COLLECT = "app/v1/question-bank/collect/{id}/{businessLine}";

    /**
     * 新建题目文件夹
     */
    String POST_QUESTION_BANK_COLLECT_FOLDER = "app/v1/question-bank/collect-folder";

    /**
     * 修改题目文件夹
     */
    String PUT_QUESTION_BANK_COLLECT_FOLDER_UPDATE = "app/v1/question-bank/collect-folder/update/{id}";

    /**
     * 获取收藏文件夹列表
     */
    String GET_QUESTION_BANK_COLLECT_FOLDER_LIST = "app/v1/question-bank/collect-folder/list";

    /**
     * 获取某个用户对某个题目添加的笔记
     */
    String GET_QUESTION_BANK_QUESTION_USER_NOTE = "app/v1/question-bank/note/user-note/{questionId}";

    /**
     * 删除笔记
     */
    String DELETE_QUESTION_BANK_QUESTION_NOTE = "app/v1/question-bank/note/{id}";

    /**
     * 添加笔记
     */
    String POST_QUESTION_BANK_QUESTION_NOTE_ADD = "app/v1/question-bank/note/add";

    /**
     * 修改笔记
     */
    String PUT_QUESTION_BANK_QUESTION_NOTE = "app/v1/question-bank/note/update";

    /**
     * 查询笔记列表
     */
    String GET_QUESTION_BANK_QUESTION_NOTE_PAGE_LIST = "app/v1/question-bank/note/page-list";

    /**
     * 我的笔记列表
     */
    String GET_QUESTION_BANK_QUESTION_NOTE_MY_LIST = "app/v1/question-bank/note/my-list";

    /**
     * 某次答题的报告页答题情况信息
     */
    String GET_QUESTION_BANK_ANSWER_INFO = "app/v1/question-bank/answer-info/report/{id}";

    /**
     * 我的课程对应的题库的年份信息
     */
    String GET_QUESTION_BANK_PAPER_YEAR_LIST = "app/v1/question-bank/paper-year/list";

    /**
     * 刷题查看答题详情-题目摘要信息
     */
    String GET_QUESTION_BANK_ANSWER_INFO_QUESTION_ANALYTICAL = "app/v1/question-bank/answer-info/analytical";

    /**
     * 查看答题详情列表
     */
    String GET_QUESTION_BANK_ANSWER_INFO_LIST = "app/v1/question-bank/answer-info/list";

    /**
     * 某次答题报告知识点路径和当前问题所属知识点
     */
    String GET_QUESTION_BANK_ANSWER_INFO_KNOWLEDGE = "app/v1/question-bank/answer-info/knowledge/path/{reportId}";

    /**
     * 试卷答题排名信息
     */
    String GET_ANSWER_CURRICULUM_STATISTICS_PAPER_RANK_INFO = "app/v1/answer-curriculum-statistics/paper/rank/info";

}
