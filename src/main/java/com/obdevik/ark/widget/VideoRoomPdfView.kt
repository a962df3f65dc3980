/*
 * Shows a titled PDF viewer with back and full-screen buttons, loading the document either from a
 * URL or from a local file. Both load paths register this view as the load listener, so the
 * progress bar stays visible until loadComplete swaps it for the viewer. The pdfUrl field
 * remembers the last URL loaded, so repeated setupData calls with the same URL only update the
 * title, while setupDataFile clears it. Button clicks are forwarded to caller-supplied callbacks
 * through ViewClickUtil.singleClick, and setViewFullScreen switches the full-screen button's
 * label.
 */
package com.obdevik.ark.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.obdevik.ark.R
import com.obdevik.common.utils.PhoneHelper
import com.obdevik.common.utils.ViewClickUtil
import java.io.File

class VideoRoomPdfView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), OnLoadCompleteListener {
    init {
        LayoutInflater.from(context)
                .inflate(R.layout.widget_video_room_pdf, this, true)
    }

    /**
     * Holds the URL of the current URL-loaded document, or null when none has been loaded or a
     * file was loaded last.
     */
    private var pdfUrl: String? = null
    var TAG = "VideoRoomPdfView"

    fun setupData(title: String, url: String) {
        findViewById<TextView>(R.id.pdfTitle).text = title
        // For example, setupData("A", "u1") followed by setupData("B", "u1") only changes the
        // title, while a later setupData("B", "u2") reloads the viewer.
        if (null == pdfUrl || !pdfUrl!!.equals(url)) {
            pdfUrl = url
            // Sets the viewer to the full screen width in pixels before the document starts
            // loading.
            findViewById<PDFView>(R.id.pdfReaderView).layoutParams.width = PhoneHelper.getScreenWidthPixel()
            findViewById<PDFView>(R.id.pdfReaderView).fromUrl(pdfUrl)
                    .enableSwipe(true)
                    .defaultPage(0)
                    .enableAntialiasing(true)
                    .onLoad(this)     // called after document is loaded and starts to be rendered
                    .spacing(16)
                    .loadFromUrl()
        }
    }

    /**
     * This always reloads and clears pdfUrl, so the next setupData call loads its URL again.
     */
    fun setupDataFile(title: String, file: File) {
        findViewById<TextView>(R.id.pdfTitle).text = title
        pdfUrl = null
        findViewById<PDFView>(R.id.pdfReaderView).layoutParams.width = PhoneHelper.getScreenWidthPixel()
        findViewById<PDFView>(R.id.pdfReaderView).fromFile(file)
                .enableSwipe(true)
                .defaultPage(0)
                .enableAntialiasing(true)
                .onLoad(this)     // called after document is loaded and starts to be rendered
                .spacing(16)
                .load()
    }


    /**
     * Only hides the two buttons; any click handlers already attached stay in place.
     */
    fun hiddenOperateButton() {
        findViewById<TextView>(R.id.pdfFullScreen).visibility = View.GONE
        findViewById<TextView>(R.id.pdfBack).visibility = View.GONE
    }

    fun onDismissClick(callback: ViewClickUtil.ClickCallBack) {
        // After running the caller's callback, resets the full-screen label to the text that
        // setViewFullScreen(false) uses.
        ViewClickUtil.singleClick(findViewById<TextView>(R.id.pdfBack)) {
            callback.onClick(findViewById<TextView>(R.id.pdfBack))
            findViewById<TextView>(R.id.pdfFullScreen).text = "全屏"
        }
    }

    fun setViewFullScreen(isFullScreen: Boolean) {
        if (isFullScreen) {
            findViewById<TextView>(R.id.pdfFullScreen).text = "收起"
        } else {
            findViewById<TextView>(R.id.pdfFullScreen).text = "全屏"
        }
    }

    fun onFullScreenClick(callback: ViewClickUtil.ClickCallBack) {
        ViewClickUtil.singleClick(findViewById<TextView>(R.id.pdfFullScreen), callback)
    }


    /**
     * The page count is ignored; this only hides the progress bar and reveals the viewer.
     */
    override fun loadComplete(nbPages: Int) {
        findViewById<ProgressBar>(R.id.loadingProgress).visibility = View.GONE
        findViewById<PDFView>(R.id.pdfReaderView).visibility = View.VISIBLE
    }

}
