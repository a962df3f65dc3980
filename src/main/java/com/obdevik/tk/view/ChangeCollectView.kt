/*
 * Shows a banner that slides up after a question is saved to the default folder. It lets the user
 * tap to move the question to another folder. showChangeView builds a TkCollectListDialog, wires
 * the banner's tap to it, and starts a 5000 ms auto-hide through a Handler. When the dialog
 * reports a chosen folder, the member onCollectChangeSuccess updates the text and forwards the
 * folder id to the stored callback. It also restarts the timer. All showing and hiding goes
 * through executeAnimation.
 */
package com.obdevik.tk.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.tk.R
import com.obdevik.tk.dialog.TkCollectListDialog
import com.obdevik.tk.model.QuestionBankCollectFolder

class ChangeCollectView : ConstraintLayout {
    /**
     * This initializer runs before the constructor body and already holds the context passed to
     * super, so inflate can use it.
     */
    var mContext: Context? = getContext()

    constructor(context: Context) : super(context) {
        mView = LayoutInflater.from(mContext)
            .inflate(R.layout.view_ark_tk_question_change_collect, this, true)
        mClChangeCollectRoot = mView?.findViewById(R.id.cl_change_collect_root)
        mTvChangeCollectContent = mView?.findViewById(R.id.tv_change_collect_content)
        mTvChangeCollectGo = mView?.findViewById(R.id.tv_change_collect_go)
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mView = LayoutInflater.from(mContext)
            .inflate(R.layout.view_ark_tk_question_change_collect, this, true)
        mClChangeCollectRoot = mView?.findViewById(R.id.cl_change_collect_root)
        mTvChangeCollectContent = mView?.findViewById(R.id.tv_change_collect_content)
        mTvChangeCollectGo = mView?.findViewById(R.id.tv_change_collect_go)
        mContext = context
    }

    //动画显示处理
    var mClChangeCollectRoot: ConstraintLayout? = null
    var mTvChangeCollectContent: TextView? = null
    var mTvChangeCollectGo: TextView? = null
    var mView: View? = null
    var mTkCollectListDialog: TkCollectListDialog? = null
    /**
     * showChangeView sets this callback, and it receives the id of the folder the user picks in
     * the dialog.
     */
    var onCollectChangeSuccess: ((folderID: Int) -> Unit)? = null
    //显示动画
    fun showChangeView(
        modelId: Int,
        businessLine: Int,
        onSuccess: ((folderID: Int) -> Unit)
    ) {

        // A new dialog is made on each call, and the root's click listener is registered again, so
        // a tap opens the newest dialog.
        mTkCollectListDialog = TkCollectListDialog(mContext!!,
            QuestionBankCollectFolder.CHANGE_COLLECT_TYPE, mModelId = modelId, mBusinessLine = businessLine
        )
        mClChangeCollectRoot?.clickWithTrigger{
            mTkCollectListDialog?.show()
        }
        // A nullable function-typed property cannot be called directly, so this call resolves to
        // the member function that takes a QuestionBankCollectFolder.
        mTkCollectListDialog?.changeSuccess {
            onCollectChangeSuccess(it)
        }
        // This is assigned after the dialog callback is registered, but it is read only when that
        // callback fires, so the new value is used.
        onCollectChangeSuccess = onSuccess
        mTvChangeCollectGo?.visibility = VISIBLE
        mTvChangeCollectContent?.text = "已收藏至“默认收藏夹”"
        // Removing the pending runnable first makes a repeated call restart the 5000 ms countdown
        // instead of queuing a second hide.
        mChangeCollectHandler.removeCallbacks(mChangeCollectRunnable)
        mChangeCollectHandler.postDelayed(mChangeCollectRunnable, 5 * 1000L)
        executeAnimation(false, mClChangeCollectRoot!!)
    }

    //隐藏动画
    fun hindChangeView() {
        // Cancelling first keeps the pending runnable from running the hide animation again later.
        mChangeCollectHandler.removeCallbacks(mChangeCollectRunnable)
        executeAnimation(true,mClChangeCollectRoot!!)
    }
    /**
     * 修改收藏动画
     */
    private val mChangeCollectHandler = Handler()
    //收藏动画
    fun onCollectChangeSuccess(collectFolder: QuestionBankCollectFolder) {
        // Hiding the go link and showing the chosen folder name marks that the move is done.
        mTvChangeCollectGo?.visibility = GONE
        mTvChangeCollectContent?.text = "已收藏至“${collectFolder.name}”"
        mChangeCollectHandler.removeCallbacks(mChangeCollectRunnable)
        mChangeCollectHandler.postDelayed(mChangeCollectRunnable, 5 * 1000L)
        onCollectChangeSuccess?.invoke(collectFolder.id)
        executeAnimation(false, mClChangeCollectRoot!!)
    }

    //动画处理
    var mChangeCollectRunnable = Runnable {
        executeAnimation(true, mClChangeCollectRoot!!)
    }

    /**
     * 此处对View进行动画的处理，isGoneBottom为true时向下隐藏，为false时从下方显示
     */
    fun executeAnimation(isGoneBottom: Boolean, animationView: View) {
        // RELATIVE_TO_SELF Y values are fractions of the view's own height. For example, going
        // from 0 to 1 on an 80 px view moves it 80 px down over 300 ms. GONE is set right after
        // the animation starts.
        if (isGoneBottom) {
            val translateAnimationHide = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                1f
            )
            translateAnimationHide.duration = 300
            translateAnimationHide.fillAfter = false
            animationView.startAnimation(translateAnimationHide)
            animationView.visibility = GONE
        } else {
            // The view starts one own height below its place and ends in place. fillAfter keeps
            // that final position.
            val translateAnimationHide = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                1f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f
            )
            translateAnimationHide.duration = 300
            translateAnimationHide.fillAfter = true
            animationView.startAnimation(translateAnimationHide)
            animationView.visibility = VISIBLE
        }
    }
}
