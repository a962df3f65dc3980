/*
 * Models one row of the home-page answer statistics for a multi-type list adapter, which picks the
 * row's layout from the item type taken from its level.
 */
package com.obdevik.tk.model

import com.chad.library.adapter.base.entity.MultiItemEntity

open class QuestionBankHomeStatisticsInfo(
    // 父ID
    var pid: Int = 0,
    // 层级（1.章节 2:考点）
    var level: Int = 1,
    // 是否展开
    var isExpand: Boolean = false,
    // 正确率
    var correctRatio: String = "",
    // 完成答题数
    var finishQuestionNum: Int = 0,
    // 是否删除
    var flag: Int = 0,
    // 主键ID
    var id: Int = 0,
    var position: Int = 0,
    // 是否是子元素（0：父元素 1：子元素
    var isChild: Int = 0,
    // 知识点ID，对应subjectDevelop的id，parentId为该值得子元素
    var knowledgeId: Int = 0,
    // 名称
    var name: String = "",
    // 总答题数
    var totalQuestionNum: Int = 0
) : MultiItemEntity {
    /**
     * Returns the level unchanged, so a level 1 chapter row is item type 1 and a level 2 row is
     * type 2.
     */
    override fun getItemType(): Int = level
}
