/*
 * Opens question-bank screens through ARouter path strings. Each function builds a postcard for
 * one route, packs its arguments into the postcard's bundle under string keys, and calls
 * navigation. Functions that return Fragment take the fragment instance that navigation creates
 * for the route, with the bundle as its arguments, and cast it to non-null. The rest start an
 * activity and ignore the result. No state is kept between calls, so the only contract with each
 * target screen is the path plus the exact key strings and value types, which the receiver has to
 * read back the same way.
 */
package com.obdevik.tk.router

import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.obdevik.common.bean.KnowLedgeReqVO
import com.obdevik.common.bean.enumbean.tk.TkBusinessTypeEnum
import com.obdevik.iqh_common_module.R
import com.obdevik.tk.model.FieldsExtensionVOS
import com.obdevik.tk.model.LongAndDifficultList
import com.obdevik.tk.model.QuestionAnalyticalQuestion
import com.obdevik.tk.model.QuestionBankCollectFolder
import com.obdevik.tk.model.QuestionBankExtend
import com.obdevik.tk.model.QuestionBankHomeTabInfo
import com.obdevik.tk.model.QuestionBankNoteAdd
import com.obdevik.tk.model.RealQuestionList
import com.obdevik.tk.model.TkMakeQuestionStart

import java.io.Serializable
import java.util.ArrayList

/**
 * Navigation helpers built on ARouter.
 * **/
object TkARouterTurn {
    /**
     * modelId defaults to 0 and is always written, so the receiving fragment cannot tell an
     * omitted id from an explicit 0.
     */
    fun goToArkTkMainFragment(
        context: Context, modelId: Int = 0,
    ): Fragment {
        // The non-null cast throws instead of returning null when navigation yields no fragment,
        // so callers get either a fragment or an exception.
        return ARouter.getInstance()
            .build("/arktk/tk/ArkTkMainFragment")
            .withInt("EXTRA_FIND_TK_MODEL_ID", modelId)
            .navigation(context) as Fragment
    }

    /**
     * The Serializable cast runs at this call, so a folder that is not Serializable fails here
     * rather than later in the fragment.
     */
    fun goToArkTkCollectFragment(
        context: Context, collectFolder: QuestionBankCollectFolder,
    ): Fragment {
        return ARouter.getInstance()
            .build("/arktk/tk/ArkTkCollectFragment")
            .withSerializable("EXTRA_FIND_TK_QUESTION_BANK_COLLECT_FOLDER", collectFolder as Serializable)
            .navigation(context) as Fragment
    }

    /**
     * data is typed Any, so the compiler checks nothing. The cast is the only guard and throws
     * ClassCastException for a non-serializable value. The subject fragment must know the concrete
     * type to cast it back.
     */
    fun goToArkTkSubjectFragment(
        context: Context,
        data: Any
    ): Fragment {
        return ARouter.getInstance()
            .build("/arktk/tk/ArkTkSubjectFragment")
            .withSerializable("extra_ark_tk_subject_data", data as Serializable)
            .navigation(context) as Fragment
    }

    /**
     * All five arguments are plain Ints in a fixed order: mode, business line, user product, SKU,
     * product. A positional call that swaps two of them still compiles, so named arguments keep
     * each value under its intended key.
     */
    fun goToArkTkErrorFragment(
        context: Context,
        modeId: Int, businessLine: Int, userProductId: Int, skuId: Int, productId: Int
    ): Fragment {
        return ARouter.getInstance()
            .build("/arktk/tk/ArkTkErrorFragment")
            .withInt("EXTRA_FIND_TK_MODEL_ID", modeId)
            .withInt("EXTRA_FIND_TK_BUSINESS_LINE", businessLine)
            .withInt("EXTRA_FIND_TK_USER_PRODUCT_ID", userProductId)
            .withInt("EXTRA_FIND_TK_USER_SKU_ID", skuId)
            .withInt("EXTRA_FIND_TK_PRODUCT_ID", productId)
            .navigation(context) as Fragment
    }

    /**
     * Writes the same three keys as the test-paper and mock-exam record helpers below; only the
     * route path differs among the three.
     */
    fun goToArkTkRecordExerciseFragment(
        context: Context,
        modeId: Int, businessLine: Int, productId: Int
    ): Fragment {
        return ARouter.getInstance()
            .build("/arktk/tk/ArkTkRecordExerciseFragment")
            .withInt("EXTRA_FIND_TK_MODEL_ID", modeId)
            .withInt("EXTRA_FIND_TK_USER_PRODUCT_ID", productId)
            .withInt("EXTRA_FIND_TK_BUSINESS_LINE", businessLine)
            .navigation(context) as Fragment
    }

    /**
     * Same keys and argument order as the exercise record helper; the path string alone selects
     * this screen.
     */
    fun goToArkTkRecordTestPaperFragment(
        context: Context,
        modeId: Int, businessLine: Int, productId: Int
    ): Fragment {
        return ARouter.getInstance()
            .build("/arktk/tk/ArkTkRecordTestPaperFragment")
            .withInt("EXTRA_FIND_TK_MODEL_ID", modeId)
            .withInt("EXTRA_FIND_TK_USER_PRODUCT_ID", productId)
            .withInt("EXTRA_FIND_TK_BUSINESS_LINE", businessLine)
            .navigation(context) as Fragment
    }

    /**
     * Third of the record helpers with identical keys; a key change in one usually needs the same
     * change in the other two.
     */
    fun goToArkTkRecordTestMockExamFragment(
        context: Context,
        modeId: Int, businessLine: Int, productId: Int
    ): Fragment {
        return ARouter.getInstance()
            .build("/arktk/tk/ArkTkRecordTestMockExamFragment")
            .withInt("EXTRA_FIND_TK_MODEL_ID", modeId)
            .withInt("EXTRA_FIND_TK_USER_PRODUCT_ID", productId)
            .withInt("EXTRA_FIND_TK_BUSINESS_LINE", businessLine)
            .navigation(context) as Fragment
    }

    /**
     * The composition, read, sentence-pattern, listening, fill-blank, material, choice and
     * analysis helpers all store their QuestionAnalyticalQuestion under this one lowercase key.
     * Keys are case-sensitive, and renaming it requires the same change in every receiver.
     */
    fun goToArkTkCompositionFragment(
        context: Context, question: QuestionAnalyticalQuestion
    ): Fragment {
        return ARouter.getInstance()
            .build("/arktk/tk/ArkTkCompositionFragment")
            .withSerializable("extra_ark_tk_question_analytical", question as Serializable)
            .navigation(context) as Fragment
    }

    /**
     * The path opens the read-question fragment; the path string, not the function name, decides
     * the destination.
     */
    fun goToArkTkTabQuestionFragment(
        context: Context, question: QuestionAnalyticalQuestion
    ): Fragment {
        return ARouter.getInstance()
            .build("/arktk/tk/ArkTkReadQuestionFragment")
            .withSerializable("extra_ark_tk_question_analytical", question as Serializable)
            .navigation(context) as Fragment
    }

    /**
     * Same payload and key as the other analytical-question helpers; only the route differs.
     */
    fun goToArkTkSentencePatternQuestionFragment(
        context: Context, question: QuestionAnalyticalQuestion
    ): Fragment {
        return ARouter.getInstance()
            .build("/arktk/tk/ArkTkSentencePatternQuestionFragment")
            .withSerializable("extra_ark_tk_question_analytical", question as Serializable)
            .navigation(context) as Fragment
    }

    /**
     * The translation and word-list helpers share the fields-extension key for a single
     * FieldsExtensionVOS. The long-and-difficult helper reuses the key for a list, so each
     * receiver must expect the type its own route sends.
     */
    fun goToArkTkTranslationFragment(
        context: Context, fieldsExtensionVOS: FieldsExtensionVOS
    ): Fragment {
        return ARouter.getInstance()
            .build("/arktk/tk/ArkTkTranslationFragment")
            .withSerializable("extra_ark_tk_fields_extension", fieldsExtensionVOS as Serializable)
            .navigation(context) as Fragment
    }

    /**
     * Identical payload to the translation helper, sent to the word-list route.
     */
    fun goToArkTkWordListFragment(
        context: Context, fieldsExtensionVOS: FieldsExtensionVOS
    ): Fragment {
        return ARouter.getInstance()
            .build("/arktk/tk/ArkTkWordListFragment")
            .withSerializable("extra_ark_tk_fields_extension", fieldsExtensionVOS as Serializable)
            .navigation(context) as Fragment
    }

    /**
     * The cast succeeds for Serializable list types such as java.util.ArrayList, which
     * mutableListOf returns. It checks only the list object. Its elements are written out only
     * when the bundle itself is serialized.
     */
    fun goToArkTkLongAndDifficultListFragment(
        context: Context, fieldsExtensionVOS: MutableList<LongAndDifficultList>
    ): Fragment {
        return ARouter.getInstance()
            .build("/arktk/tk/ArkTkLongAndDifficultListFragment")
            .withSerializable("extra_ark_tk_fields_extension", fieldsExtensionVOS as Serializable)
            .navigation(context) as Fragment
    }

    /**
     * Listening route with the shared analytical-question key.
     */
    fun goToArkTkListeningFragment(
        context: Context, question: QuestionAnalyticalQuestion
    ): Fragment {
        return ARouter.getInstance()
            .build("/arktk/tk/ArkTkListeningFragment")
            .withSerializable("extra_ark_tk_question_analytical", question as Serializable)
            .navigation(context) as Fragment
    }

    /**
     * The path targets the fill-blank fragment; the argument goes under the shared
     * analytical-question key.
     */
    fun goToArkTkBlankFragment(
        context: Context, question: QuestionAnalyticalQuestion
    ): Fragment {
        return ARouter.getInstance()
            .build("/arktk/tk/ArkTkFillBlankFragment")
            .withSerializable("extra_ark_tk_question_analytical", question as Serializable)
            .navigation(context) as Fragment
    }

    /**
     * The practice-start payload uses its own key, separate from the analytical-question key, so
     * the start fragment reads a TkMakeQuestionStart rather than a question.
     */
    fun goToArkTkMakeQuestionStartFragment(
        context: Context, question: TkMakeQuestionStart
    ): Fragment {
        return ARouter.getInstance()
            .build("/arktk/tk/ArkTkMakeQuestionStartFragment")
            .withSerializable("extra_ark_tk_question_start", question as Serializable)
            .navigation(context) as Fragment
    }

    /**
     * Material route, same single-argument pattern as the other question fragments.
     */
    fun goToArkTkMaterialFragment(
        context: Context, question: QuestionAnalyticalQuestion
    ): Fragment {
        return ARouter.getInstance()
            .build("/arktk/tk/ArkTkMaterialFragment")
            .withSerializable("extra_ark_tk_question_analytical", question as Serializable)
            .navigation(context) as Fragment
    }

    /**
     * Choice route; the fragment instance is created fresh on each call, so repeated calls give
     * separate fragments.
     */
    fun goToArkTkChoiceFragment(
        context: Context, question: QuestionAnalyticalQuestion
    ): Fragment {
        return ARouter.getInstance()
            .build("/arktk/tk/ArkTkChoiceFragment")
            .withSerializable("extra_ark_tk_question_analytical", question as Serializable)
            .navigation(context) as Fragment
    }

    /**
     * Analysis route sharing the analytical-question key with the other question fragments.
     */
    fun goToArkTkQuestionAnalysisFragment(
        context: Context, question: QuestionAnalyticalQuestion
    ): Fragment {
        return ARouter.getInstance()
            .build("/arktk/tk/ArkTkQuestionAnalysisFragment")
            .withSerializable("extra_ark_tk_question_analytical", question as Serializable)
            .navigation(context) as Fragment
    }

    /**
     * This is an activity route, so navigation starts the screen and its result is discarded.
     * Unlike the fragment helpers, there is no cast that could fail on a null result.
     */
    fun goToArkRealQuestionListActivity(
        context: Context, modelId: Int
    ) {
        ARouter.getInstance()
            .build("/arktk/tk/RealQuestionListActivity")
            .withInt("EXTRA_FIND_TK_MODEL_ID", modelId)
            .navigation(context)
    }

    /**
     * The real-question key also carries a RealQuestionList in the read special list helper, so
     * the value type under that key depends on the route.
     */
    fun goToArkRealQuestionListFragment(
        context: Context, modelId: Int,
        realQuestion: QuestionBankHomeTabInfo
    ): Fragment {
        return ARouter.getInstance()
            .build("/arktk/tk/RealQuestionListFragment")
            .withInt("EXTRA_FIND_TK_MODEL_ID", modelId)
            .withSerializable("EXTRA_FIND_TK_REAL_QUESTION", realQuestion as Serializable)
            .navigation(context) as Fragment
    }

    /**
     * Writes only the model id; other values the mock-exam list needs must come from elsewhere.
     */
    fun goToMockExamListActivity(
        context: Context, modelId: Int
    ) {
        ARouter.getInstance()
            .build("/arktk/tk/MockExamListActivity")
            .withInt("EXTRA_FIND_TK_MODEL_ID", modelId)
            .navigation(context)
    }

    /**
     * questionId defaults to 0, and extend defaults to a new QuestionBankExtend built on every
     * call, so the receiver always finds both keys filled. The type argument is written under the
     * answer-type key.
     */
    fun goToTkQuestionAnalysisActivity(
        context: Context,
        answerInfoId: Int, modelId: Int,
        tabId: Int, type: Int, questionId: Int = 0, extend: QuestionBankExtend = QuestionBankExtend()
    ) {
        // This launcher and the make-question, error make-question and single-question launchers
        // below set the translate in/out animation pair on the postcard. The other activity
        // helpers keep the default transition.
        ARouter.getInstance()
            .build("/arktk/tk/TkQuestionAnalysisActivity")
            .withInt("EXTRA_FIND_TK_ANSWER_INFO_ID", answerInfoId)
            .withInt("EXTRA_FIND_TK_ANSWER_TYPE", type)
            .withInt("EXTRA_FIND_TK_MODEL_ID", modelId)
            .withInt("EXTRA_FIND_TK_TAB_ID", tabId)
            .withInt("EXTRA_FIND_TK_QUESTION_ID", questionId)
            .withSerializable("EXTRA_FIND_TK_QUESTION_BANK_EXTEND", extend as Serializable)
            .withTransition(R.anim.activity_translate_in, R.anim.activity_translate_out)
            .navigation(context)
    }

    /**
     * Only the first six parameters are required, but every default is still written: strings
     * arrive as empty text and ids as 0, never missing. The enum and knowledge request use as
     * Serializable?, which lets null through, so the receiver must handle null for both.
     */
    fun goToTkMakeQuestionActivity(
        context: Context,
        modelId: Int,
        styleType: Int,
        tabId: Int,
        id: Int,
        businessId: Int,
        businessLine: Int,
        businessName: String = "",
        userProductId: Int = 0,
        skuId: Int = 0,
        productId: Int = 0,
        answerId: Int = 0,
        knowLedgeReqVO: KnowLedgeReqVO? = null,
        businessTypeEnum: TkBusinessTypeEnum? = null,
        productCategoryName: String = ""
    ) {
        // answerId is boxed to Integer and written with withSerializable rather than withInt, so
        // it sits in the bundle as a Serializable entry.
        ARouter.getInstance()
            .build("/arktk/tk/TkMakeQuestionActivity")
            .withInt("EXTRA_FIND_TK_MODEL_ID", modelId)
            .withInt("EXTRA_FIND_TK_STYLE_TYPE", styleType)
            .withInt("EXTRA_FIND_TK_TAB_ID", tabId)
            .withInt("EXTRA_FIND_TK_ID", id)

            .withInt("EXTRA_FIND_TK_BUSINESS_ID", businessId)
            .withInt("EXTRA_FIND_TK_BUSINESS_LINE", businessLine)
            .withString("EXTRA_FIND_TK_BUSINESS_NAME", businessName)
            .withString("EXTRA_FIND_TK_CATEGORY_NAME", productCategoryName)
            .withSerializable("EXTRA_FIND_TK_BUSINESS_TYPE_ENUM", businessTypeEnum as Serializable?)

            .withSerializable("EXTRA_FIND_TK_DISCIPLINE_ID", answerId as Serializable)

            .withInt("EXTRA_FIND_TK_USER_PRODUCT_ID", userProductId)
            .withInt("EXTRA_FIND_TK_USER_SKU_ID", skuId)
            .withInt("EXTRA_FIND_TK_PRODUCT_ID", productId)

            .withSerializable("EXTRA_FIND_TK_KNOWLEDGE_REQ_VO", knowLedgeReqVO as Serializable?)
            .withTransition(R.anim.activity_translate_in, R.anim.activity_translate_out)
            .navigation(context)
    }

    /**
     * withIntegerArrayList takes an ArrayList<Integer>, so a plain List must be copied into an
     * ArrayList first. Only businessName has a default; every id, including userProductId, skuId
     * and productId, must be supplied.
     */
    fun goToTkErrorMakeQuestionActivity(
        context: Context,
        modelId: Int,
        styleType: Int,
        businessId: Int,
        businessLine: Int,
        businessName: String = "",
        questionIdList: ArrayList<Int>,
        questionId: Int,
        userProductId: Int,
        skuId: Int,
        productId: Int
    ) {
        // The builder calls can be reordered freely because each writes its own key. A repeated
        // key would keep the last value written.
        ARouter.getInstance()
            .build("/arktk/tk/TkErrorMakeQuestionActivity")
            .withInt("EXTRA_FIND_TK_MODEL_ID", modelId)
            .withInt("EXTRA_FIND_TK_STYLE_TYPE", styleType)

            .withInt("EXTRA_FIND_TK_BUSINESS_ID", businessId)
            .withInt("EXTRA_FIND_TK_BUSINESS_LINE", businessLine)
            .withString("EXTRA_FIND_TK_BUSINESS_NAME", businessName)

            .withIntegerArrayList("EXTRA_FIND_TK_QUESTION_IDS", questionIdList)
            .withInt("EXTRA_FIND_TK_QUESTION_ID", questionId)
            .withInt("EXTRA_FIND_TK_USER_PRODUCT_ID", userProductId)
            .withInt("EXTRA_FIND_TK_USER_SKU_ID", skuId)
            .withInt("EXTRA_FIND_TK_PRODUCT_ID", productId)
            .withTransition(R.anim.activity_translate_in, R.anim.activity_translate_out)
            .navigation(context)
    }

    /**
     * questionIdList is required and passed as an ArrayList. intoType, productId and
     * positionQuestionId default to 0 and businessTypeEnum to null, all written regardless.
     */
    fun goToTkSingleQuestionActivity(
        context: Context,
        modelId: Int,
        tabId: Int,
        styleType: Int,
        businessId: Int,
        businessLine: Int,
        businessName: String = "",
        questionIdList: ArrayList<Int>,
        intoType: Int = 0,

        productId: Int = 0,
        positionQuestionId: Int = 0,
        businessTypeEnum: TkBusinessTypeEnum? = null
    ) {
        // Unlike the make-question launcher, no user product or SKU id is written for this route.
        ARouter.getInstance()
            .build("/arktk/tk/TkSingleQuestionActivity")
            .withInt("EXTRA_FIND_TK_MODEL_ID", modelId)
            .withInt("EXTRA_FIND_TK_TAB_ID", tabId)
            .withInt("EXTRA_FIND_TK_STYLE_TYPE", styleType)

            .withInt("EXTRA_FIND_TK_BUSINESS_ID", businessId)
            .withInt("EXTRA_FIND_TK_BUSINESS_LINE", businessLine)
            .withString("EXTRA_FIND_TK_BUSINESS_NAME", businessName)

            .withIntegerArrayList("EXTRA_FIND_TK_QUESTION_IDS", questionIdList)

            // Where the single-question practice was entered from
            .withInt("INTO_SINGLE_QUESTION_TYPE", intoType)

            .withInt("EXTRA_FIND_TK_PRODUCT_ID", productId)
            .withInt("EXTRA_FIND_TK_POSITION_QUESTION_ID", positionQuestionId)

            .withSerializable("EXTRA_FIND_TK_BUSINESS_TYPE_ENUM", businessTypeEnum as Serializable?)

            .withTransition(R.anim.activity_translate_in, R.anim.activity_translate_out)
            .navigation(context)
    }

    /**
     * Carries the same five keys as the error fragment helper, but here the last three default to
     * 0.
     */
    fun goToTkErrorListActivity(
        context: Context,
        modelId: Int,
        businessLine: Int,
        userProductId: Int = 0,
        skuId: Int = 0,
        productId: Int = 0
    ) {
        ARouter.getInstance()
            .build("/arktk/tk/TkErrorListActivity")
            .withInt("EXTRA_FIND_TK_MODEL_ID", modelId)
            .withInt("EXTRA_FIND_TK_BUSINESS_LINE", businessLine)
            .withInt("EXTRA_FIND_TK_USER_PRODUCT_ID", userProductId)
            .withInt("EXTRA_FIND_TK_USER_SKU_ID", skuId)
            .withInt("EXTRA_FIND_TK_PRODUCT_ID", productId)
            .navigation(context)
    }

    /**
     * userProductId defaults to 0 and is always written, so the record screen receives 0 when the
     * caller omits it.
     */
    fun goToArkRecordQuestionActivity(
        context: Context, modelId: Int,
        businessLine: Int, userProductId: Int = 0,
    ) {
        ARouter.getInstance()
            .build("/arktk/tk/RecordQuestionActivity")
            .withInt("EXTRA_FIND_TK_MODEL_ID", modelId)
            .withInt("EXTRA_FIND_TK_BUSINESS_LINE", businessLine)
            .withInt("EXTRA_FIND_TK_USER_PRODUCT_ID", userProductId)
            .navigation(context)
    }

    /**
     * Both product ids default to 0 and are written unconditionally.
     */
    fun goToTkCollectListActivity(
        context: Context, modelId: Int,
        businessLine: Int, productId: Int = 0, userProductId: Int = 0
    ) {
        ARouter.getInstance()
            .build("/arktk/tk/TkCollectListActivity")
            .withInt("EXTRA_FIND_TK_MODEL_ID", modelId)
            .withInt("EXTRA_FIND_TK_BUSINESS_LINE", businessLine)
            .withInt("EXTRA_FIND_TK_PRODUCT_ID", productId)
            .withInt("EXTRA_FIND_TK_USER_PRODUCT_ID", userProductId)
            .navigation(context)
    }

    /**
     * Writes no user-product id; productId defaults to 0.
     */
    fun goToTkQuestionBankNoteActivity(
        context: Context, modelId: Int,
        businessLine: Int, productId: Int = 0,
    ) {
        ARouter.getInstance()
            .build("/arktk/tk/TkQuestionBankNoteActivity")
            .withInt("EXTRA_FIND_TK_MODEL_ID", modelId)
            .withInt("EXTRA_FIND_TK_BUSINESS_LINE", businessLine)
            .withInt("EXTRA_FIND_TK_PRODUCT_ID", productId)
            .navigation(context)
    }

    /**
     * Only the business id and line are sent; no model id key is written for this route.
     */
    fun goToArkTkRankingListActivity(
        context: Context,
        businessId: Int,
        businessLine: Int
    ) {
        ARouter.getInstance()
            .build("/arktk/tk/ArkTkRankingListActivity")
            .withInt("EXTRA_FIND_TK_BUSINESS_ID", businessId)
            .withInt("EXTRA_FIND_TK_BUSINESS_LINE", businessLine)
            .navigation(context)
    }

    /**
     * The whole note object travels as one Serializable entry, and the cast is checked at this
     * call.
     */
    fun goToTkQuestionBankAddAndEditNoteActivity(
        context: Context,
        questionBankNoteAdd: QuestionBankNoteAdd
    ) {
        ARouter.getInstance()
            .build("/arktk/tk/TkQuestionBankAddAndEditNoteActivity")
            .withSerializable(
                "EXTRA_FIND_TK_QUESTION_BANK_NOTE_ADD",
                questionBankNoteAdd as Serializable
            )
            .navigation(context)
    }

    /**
     * isMakeQuestion defaults to false and is always written as a boolean, so the report receives
     * false unless the caller passes true.
     */
    fun goToArkTkAnswerReportActivity(
        context: Context,
        recordId: Int,
        isMakeQuestion: Boolean = false
    ) {
        ARouter.getInstance()
            .build("/arktk/tk/ArkTkAnswerReportActivity")
            .withInt("EXTRA_FIND_TK_RECORD_ID", recordId)
            .withBoolean("EXTRA_FIND_TK_IS_MAKE_QUESTION", isMakeQuestion)
            .navigation(context)
    }

    /**
     * subjectId goes under the model-id key, the same key the other helpers use for modelId, and
     * subjectType goes under the subject-class key.
     */
    fun goToIntelligentPaperMathActivity(
        context: Context,
        subjectId: Int,
        tabId: Int,
        subjectType: Int
    ) {
        ARouter.getInstance()
            .build("/arktk/tk/IntelligentPaperMathActivity")
            .withInt("EXTRA_FIND_TK_MODEL_ID", subjectId)
            .withInt("EXTRA_FIND_TK_TAB_ID", tabId)
            .withInt("EXTRA_FIND_TK_SUBJECT_CLASS", subjectType)
            .navigation(context)
    }

    /**
     * Same three keys as the intelligent-paper helper, plus enterType under the exercises-mode
     * key.
     */
    fun goToKnowledgeActivity(
        context: Context,
        subjectId: Int,
        tabId: Int,
        subjectType: Int,
        enterType: Int
    ) {
        ARouter.getInstance()
            .build("/arktk/tk/KnowledgeActivity")
            .withInt("EXTRA_FIND_TK_MODEL_ID", subjectId)
            .withInt("EXTRA_FIND_TK_TAB_ID", tabId)
            .withInt("EXTRA_FIND_TK_SUBJECT_CLASS", subjectType)
            .withInt("EXTRA_FIND_TK_EXERCISES_MODE", enterType)
            .navigation(context)
    }

    /**
     * Adds the subject name and a required knowledge request to the knowledge helper's keys. The
     * cast here is to non-null Serializable, unlike the nullable cast in the make-question
     * launcher.
     */
    fun goToKnowledgeNextActivity(
        context: Context,
        subjectId: Int,
        tabId: Int,
        subjectType: Int,
        enterType: Int,
        subjectName: String,
        knowLedgeReqVO: KnowLedgeReqVO
    ) {
        ARouter.getInstance()
            .build("/arktk/tk/KnowledgeNextActivity")
            .withInt("EXTRA_FIND_TK_MODEL_ID", subjectId)
            .withInt("EXTRA_FIND_TK_TAB_ID", tabId)
            .withInt("EXTRA_FIND_TK_SUBJECT_CLASS", subjectType)
            .withString("EXTRA_FIND_TK_SUBJECT_NAME", subjectName)
            .withInt("EXTRA_FIND_TK_EXERCISES_MODE", enterType)

            .withSerializable("EXTRA_FIND_TK_KNOWLEDGE_REQ_VO", knowLedgeReqVO as Serializable)
            .navigation(context)
    }

    /**
     * The path string opens the read special activity; specialType travels under its own key.
     */
    fun goToReadAndWriteSpecialActivity(
        context: Context,
        subjectId: Int,
        tabId: Int,
        specialType: Int
    ) {
        ARouter.getInstance()
            .build("/arktk/tk/ReadSpecialActivity")
            .withInt("EXTRA_FIND_TK_MODEL_ID", subjectId)
            .withInt("EXTRA_FIND_TK_TAB_ID", tabId)
            .withInt("EXTRA_FIND_TK_SPECIAL_TYPE", specialType)
            .navigation(context)
    }

    /**
     * Puts a RealQuestionList under the real-question key, which the real-question list fragment
     * helper uses for a QuestionBankHomeTabInfo.
     */
    fun goToReadSpecialListFragment(
        context: Context,
        subjectId: Int,
        tabId: Int,
        realQuestion: RealQuestionList
    ): Fragment {
        return ARouter.getInstance()
            .build("/arktk/tk/ReadSpecialListFragment")
            .withInt("EXTRA_FIND_TK_MODEL_ID", subjectId)
            .withInt("EXTRA_FIND_TK_TAB_ID", tabId)
            .withSerializable("EXTRA_FIND_TK_REAL_QUESTION", realQuestion as Serializable)
            .navigation(context) as Fragment
    }

    /**
     * disciplineId is written with withInt here, while the make-question launcher writes to the
     * same key through withSerializable. Both end up as an Integer in the bundle.
     */
    fun goToIntelligentPaperMathKnowledgeFragment(
        context: Context,
        subjectId: Int,
        disciplineId: Int
    ): Fragment {
        // The path targets the knowledge list fragment, and the non-null cast throws if navigation
        // returns no fragment.
        return ARouter.getInstance()
            .build("/arktk/tk/KnowledgeListFragment")
            .withInt("EXTRA_FIND_TK_MODEL_ID", subjectId)
            .withInt("EXTRA_FIND_TK_DISCIPLINE_ID", disciplineId)
            .navigation(context) as Fragment
    }
}
