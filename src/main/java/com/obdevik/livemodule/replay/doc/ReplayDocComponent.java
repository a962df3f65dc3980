package com.obdevik.livemodule.replay.doc;

import android.content.Context;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.widget.DocView;

/**
 * The replay's courseware area: the SDK's document view, with its scale type and whether the user may
 * scroll it.
 */
public class ReplayDocComponent extends RelativeLayout {

    private final DocView docView;
    private int scaleType;
    private boolean docScrollable;

    public ReplayDocComponent(Context context) {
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
