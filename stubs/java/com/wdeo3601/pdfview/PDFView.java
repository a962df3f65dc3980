// Stand-in for the wdeo3601 PDFView (com.wdeo3601.pdfview): shows a PDF from a path or a URL, using the
// PDF viewer stand-in of com.github.barteksc.pdfviewer.
package com.wdeo3601.pdfview;

import android.content.Context;
import android.util.AttributeSet;

import java.io.File;

public class PDFView extends com.github.barteksc.pdfviewer.PDFView {
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showPdfFromPath(String path) {
        fromFile(new File(path)).load();
    }

    public void showPdfFromUrl(String url) {
        fromUrl(url).loadFromUrl();
    }
}
