/*
 * Copies a note being added into a mutable JSON map when invoked on that map, so a caller can
 * build a request body from it. Paper, curriculum and product ids of zero are written as null
 * rather than zero.
 */
package com.obdevik.tk.api

import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.tk.model.QuestionBankNoteAdd

class PostQuestionBankNoteAddBody(private val questionBankNote: QuestionBankNoteAdd) :
    Function1<MutableMap<String, Any?>, Unit> {
    override fun invoke(jsonBody: MutableMap<String, Any?>) {
        jsonBody["businessLine"] = questionBankNote.businessLine
        jsonBody["noteText"] = questionBankNote.noteText
        // For example, paperId 0 stores null under paperId, while 12 stores 12.
        jsonBody["paperId"] = if (questionBankNote.paperId == 0) null else questionBankNote.paperId
        jsonBody["productCurriculumId"] =
            if (questionBankNote.productCurriculumId == 0) null else questionBankNote.productCurriculumId
        jsonBody["productId"] = if (questionBankNote.productId == 0) null else questionBankNote.productId
        // Question ids are passed through unchanged, zero included.
        jsonBody["questionId"] = questionBankNote.questionId
        jsonBody["parentQuestionId"] = questionBankNote.parentQuestionId
        // E-book notes are not tied to a subject
        jsonBody["subjectId"] =
            if (questionBankNote.subjectId == 0 ||
                questionBankNote.businessLine == TkBusinessLineEnum.TK_BUSINESS_E_BOOK.type
            ) {
                // Either a zero subject id or the e-book business line alone is enough to send
                // null.
                null
            } else {
                questionBankNote.subjectId
            }
    }
}
