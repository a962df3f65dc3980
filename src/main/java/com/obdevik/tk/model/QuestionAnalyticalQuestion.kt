/*
 * Holds one question record as a mutable data object that Java serialization can write. It carries
 * the question's text and raw text, options, answer, analysis with an optional video,
 * knowledge-tree links, listening material and a list of nested questions of this same type, so a
 * composite question forms a tree. Every property has a default, so on the JVM an instance can
 * also be built with no arguments and filled in afterwards.
 */
package com.obdevik.tk.model

import java.io.Serializable

/**
 * Equality, hashCode and copy cover every constructor property, nested lists included. Copy is
 * shallow, so a copied question shares its optionList with the original. Serialization needs each
 * nested element type to be Serializable too.
 */
data class QuestionAnalyticalQuestion(
    var modelId: Int = 0,
    var tabId: Int = 0,
    var styleType: Int = 0,
    var analysis: String = "",
    var analysisVideoId: Int = 0,
    var analysisVideoName: String = "",
    var analysisVideoUrl: String = "",
    var createTime: String = "",
    var blanksResultList: List<BlanksResult> = ArrayList(),
    var classificationCode: Int = 0,
    var difficultDegree: Int = 0,
    var disciplineId: Int = 0,
    var disciplineNameWrap: String = "",
    var fieldsExtensionVOS: List<FieldsExtensionVOS> = ArrayList(),
    var id: Int = 0,
    var innerQuestionNum: Int = 0,
    var innerQuestionVOList: List<QuestionAnalyticalQuestion> = ArrayList(),
    var innerSort: Int = 0,
    var isCollect: Int = 0,
    var judgeExperience: Boolean = false,
    var isDelete: Int = 0,
    var knowledgeTreeId: Int = 0,
    var knowledgeTreeVOList: List<KnowledgeTree> = ArrayList(),
    var mainContent: String = "",
    var mainContentRaw: String = "",
    var operator: String = "",
    var optionContent: String = "",
    var optionContentRaw: String = "",
    var optionList: MutableList<OptionInfo> = ArrayList(),
    var parentId: Int = 0,
    var questionKnowledgeTreeVOList: List<QuestionKnowledgeTree> = ArrayList(),
    var questionType: Int = 0,
    var questionTypeName: String = "",
    var reference: String = "",
    var referenceRaw: String = "",
    var remark: String = "",
    var trueAnswer: String = "",
    var updateTime: String = "",
    var uploadType: Int = 0,
    var year: Int = 0,
    var number: Int = 0,
    var isInner: Boolean = false,
    var isShowAnalysis: Boolean = false, //是否展开解析，默认不展开
    var isErrorAndCollect: Boolean = false, // 是错题或收藏 默认False
    var isHideTitle: Boolean = false,

    // ---- 听力原文 ---- //
    var listeningAudio: String? = "", // 听力原文
    var listeningAudioUrl: String? = "", // 听力原文url
    var listeningAudioName: String? = "", // 听力原文命名
    var listeningText: String? = "", // 听力文本
    var listeningTranslation: String? = "", // 听力翻译
    // ---- 听力原文 ---- //

    var questionBankExtend: QuestionBankExtend  = QuestionBankExtend()

) : Serializable
