/*
 * Shows a bottom dialog listing one chapter's exam papers. On creation it shows a loading
 * indicator, requests the papers from EBookRepository using product ids held in ReadBook, and
 * fills the adapter with the result. Picking a paper opens either the question screen or its
 * answer report through the question-bank routing service, and then the dialog closes itself.
 */
package com.obdevik.ark.book.main.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.ark.R
import com.obdevik.ark.book.EBookRepository
import com.obdevik.ark.book.main.ReadBook
import com.obdevik.ark.model.book.EBookPaper
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.common.bean.enumbean.tk.TkBusinessTypeEnum
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.common.iservice.QuestionBankARouterTurn
import com.obdevik.common.utils.ArkToastUtils
import com.ixnotix.commonui.dialog.LoadDialogBuild

class EBookPaperListDialog(context: Activity, val chapterId: Int, val paperIdList: List<Int> = ArrayList()) : Dialog(context, R.style.BottomEnterDialogStyle) {


    /**
     * This property is declared before init, so it already exists when init attaches it to the
     * RecyclerView, since property initializers and init blocks run in declaration order.
     */
    var eBookPaperAdapter: EBookPaperAdapter = EBookPaperAdapter(
            { book ->
                QuestionBankARouterTurn.getService().run {
                    // Missing progress data falls back to 0 for the user product, SKU and product
                    // ids. ReadBook.book must be non-null here, or the tap throws.
                    goToTkMakeQuestionActivity(
                        context,
                        ReadBook.book!!.id,
                        TkStyleTypeEnum.TEST_PAPER.type,
                        chapterId,
                        book.paperId,
                        book.paperId,
                        TkBusinessLineEnum.TK_BUSINESS_E_BOOK.type,
                        book.paperName,
                        ReadBook.userProductProgress?.userProductId ?: 0,
                        skuId = ReadBook.userProductProgress?.skuId ?: 0,
                        productId = ReadBook.userProductProgress?.productId ?: 0,
                        businessTypeEnum = TkBusinessTypeEnum.E_BOOK_QUESTION_PAPER,
                        productCategoryName = ReadBook.productCategoryName
                    )
                }
                dismiss()
            }, { book ->
                QuestionBankARouterTurn.getService().goToArkTkAnswerReportActivity(
                    context,
                    book.answerInfoId
                )
                dismiss()
            }
        )

    init {
        setContentView(R.layout.dialog_book_paper_list)
        val params = window!!.attributes
        params.run {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = params

        with(findViewById<RecyclerView>(R.id.rcv_book_paper_list)) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = eBookPaperAdapter
        }
        // Both showing and closing the indicator look up the current activity, so closing targets
        // whichever activity is current when the request finishes.
        LoadDialogBuild.init(BaseApplication.currentActivity(), "请稍后...")
        LoadDialogBuild.showProgressDialog()
        // This handler receives a nullable message, toasts it if present, closes the indicator and
        // dismisses this dialog, so this path leaves no empty list on screen.
        CoroutineLaunchers.launchUIWithResult({ _, s ->
            if (s != null) ArkToastUtils.showToast(s)
            LoadDialogBuild.exitProgressDialog(BaseApplication.currentActivity())
            dismiss()
        }, {
            // Absent progress sends 0 for each id, and the default empty paperIdList becomes an
            // empty int array.
            EBookRepository().getBookQuestionPaperList(
                ReadBook.userProductProgress?.productEbookId ?: 0,
                paperIdList.toIntArray(),
                ReadBook.userProductProgress?.productId ?: 0,
                ReadBook.userProductProgress?.userProductId ?: 0
            )
        }, {
            LoadDialogBuild.exitProgressDialog(BaseApplication.currentActivity())
            eBookPaperAdapter.setNewData(it)
        })
    }


}
