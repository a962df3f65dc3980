package com.talrivel.qh.view.emoji;

import android.content.Context;
import android.util.AttributeSet;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The live room's danmaku overlay (sv_danmaku): the scrolling chat lines over the video.
 */
public class DanmuView extends DanmakuView {
    public DanmuView(Context context) {
        super(context);
    }

    public DanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
