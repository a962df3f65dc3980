/*
 * Receives the result of the client permission check started by isAuthor in ArkQAListActivity and
 * hides its loading view in every case. A true result opens the add-question screen with the same
 * two discipline ids. A false or null result shows a two-button dialog whose buttons
 * AuthorDialogListener handles. A failure shows the server's message as a short toast.
 */
package com.obdevik.find

import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.network.observer.BaseArkObserver
import com.ixnotix.commonui.dialog.TwoButtonDialog

import io.reactivex.disposables.CompositeDisposable

/**
 * 客户端权限验证
 */
class IsAuthorObserver( val activity: ArkQAListActivity, val disciplineId: Int, val oldDisciplineId: String,compositeDisposable: CompositeDisposable ) : BaseArkObserver<Boolean>(compositeDisposable) {

    override fun onFailure(code: Int, msg: String) {
        ArkToastUtils.showShort(msg)
        activity.hideLoadingView()
    }

    override fun onSuccess(result: Boolean?) {
        activity.hideLoadingView()
        if (result!=null&&result){
            ArouterTurn.gotoArkAddQuestionActivity(activity, disciplineId, oldDisciplineId)
        }else{
            val dialog = TwoButtonDialog(activity)
            dialog.setContent("您还没有该学科的提问权限，快去购买课程解锁答疑权限吧！")
            dialog.setNegativeBtnText("取消")
            dialog.setPositiveBtnText("去看看")
            dialog.show()
            dialog.setOnClickListener(AuthorDialogListener(dialog,this))
        }
    }

}
