/*
 * Wraps a PDFView inflated from a layout and loads a document either from a URL or from a local
 * file path. Before each load it stretches the viewer to the screen width.
 */
package com.obdevik.ccvideo.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.obdevik.ccvideo.R
import com.wdeo3601.pdfview.PDFView

/**
 * 视频房间中PDF显示View
 */
class VideoRoomPdfView  (
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    private var pdfReaderView: PDFView? = null
    private var pdfUrl: String? = null

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.widget_video_room_pdf, this, true)
        pdfReaderView = findViewById<PDFView>(R.id.pdfReaderView)
    }

    fun setupData(title: String, url: String) {
        // The same URL twice in a row loads only once; a different URL, or a first call, triggers
        // a load.
        if (pdfUrl == null || !pdfUrl!!.equals(url)) {
            pdfUrl = url

            pdfReaderView?.let {
                it.layoutParams?.apply {
                    // System display metrics give the full screen width in pixels, independent of
                    // this view's parent size.
                    this.width = Resources.getSystem().displayMetrics.widthPixels
                }
            }

            pdfReaderView?.showPdfFromUrl(pdfUrl!!)
        }
    }

    /**
     * Always reloads and clears pdfUrl, so a later setupData with the last URL loads it again.
     */
    fun setupDataFile(title: String, filePath: String) {
        pdfReaderView?.let {
            it.layoutParams?.apply {
                this.width = Resources.getSystem().displayMetrics.widthPixels
            }
        }
        pdfUrl = null
        pdfReaderView?.showPdfFromPath(filePath)
    }
}
