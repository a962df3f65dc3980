package com.obdevik.video.record.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that holds the camera preview of the recording screen.
 */
public class VideoRecordFrameView extends FrameLayout {

    public VideoRecordFrameView(Context context) {
        super(context);
    }

    public VideoRecordFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
