package com.obdevik.livemodule.localplay.doc;

import android.content.Context;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.widget.DocView;

/**
 * The downloaded replay's courseware area: the SDK's document view, with its scale type and whether the user may
 * scroll it.
 */
public class LocalReplayDocComponent extends RelativeLayout {

    private final DocView docView;
    private int scaleType;
    private boolean docScrollable;

    public LocalReplayDocComponent(Context context) {
        super(context);
        docView = new DocView(context);
        addView(docView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public DocView getDocView() {
        return docView;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public void setDocScrollable(boolean scrollable) {
        this.docScrollable = scrollable;
        docView.getSystemWebView().setVerticalScrollBarEnabled(scrollable);
    }
}
