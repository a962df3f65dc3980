/*
 * Behaves as a plain SeekBar: its three constructors only pass the context, attributes and default
 * style straight on to SeekBar.
 */
package com.ixnotix.commonui.nodeprogressview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Seek bar reported to a WindowViewClick.
 */
public class RoundSeekBar extends SeekBar {

    public RoundSeekBar(Context context) {
        super(context);
    }

    public RoundSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
