/*
 * Shows a centered dialog that quotes the given text and fills in an AI reply to it as the reply
 * streams in. The constructor sizes the window and sets the quote. It then launches a UI coroutine
 * that sends the same text to EBookRepository.postAiStreamChat. Each piece the callback delivers
 * is appended to the content view, the placeholder message view is hidden and the scroll view is
 * moved to the bottom. Errors that carry a message are shown as a toast.
 */
package com.obdevik.ark.book.main.dialog

import android.app.Dialog
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obdevik.ark.R
import com.obdevik.ark.book.EBookRepository
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.gone
import com.ixnotix.commonui.MaxHeightNestedScrollView

class EBookAiDialog(context: Context, content: String) : Dialog (context, R.style.BottomEnterDialogStyle) {

    init {
        setContentView(R.layout.dialog_book_ai)
        val attributes = window!!.attributes
        attributes.gravity = Gravity.CENTER
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(0,0,0,0)
        window!!.attributes = attributes

        val bookAiContent = this.findViewById<TextView>(R.id.tv_book_ai_content)
        val bookAiContentScroll = this.findViewById<MaxHeightNestedScrollView>(R.id.sv_book_ai_content)
        val bookAiContentMessage = this.findViewById<TextView>(R.id.tv_book_ai_content_message)
        this.findViewById<TextView>(R.id.tv_book_ai_quote).text = "引用：$content"
        bookAiContent.movementMethod = ScrollingMovementMethod.getInstance()

        // Streams the AI answer into the content view and keeps it scrolled to the bottom
        CoroutineLaunchers.launchUI(errorBlock = { _, msg ->
            if (msg != null) ArkToastUtils.showToast(msg)
        }, responseBlock = {
            EBookRepository().postAiStreamChat(content, { msg ->
                bookAiContent.append(msg)
                bookAiContentMessage.gone()
                // Posting waits until the TextView has laid out the appended text; scrolling at
                // once would use the old content height and stop short of the new last line.
                bookAiContentScroll.post {
                    bookAiContentScroll.fullScroll(View.FOCUS_DOWN)
                }
            }, {})

        })
    }

}
