/*
 * Card container that adds nothing to CardView: its three constructors pass straight through, so
 * corners, shadow and XML attributes behave exactly as in CardView.
 */
package com.ixnotix.commonui.view.scardview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * Card container with rounded corners and shadow.
 */
public class SCardView extends CardView {

    public SCardView(Context context) {
        super(context);
    }

    public SCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
