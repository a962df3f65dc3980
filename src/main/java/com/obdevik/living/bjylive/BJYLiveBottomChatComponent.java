package com.obdevik.living.bjylive;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The BJY live room's chat input bar under the video (portrait).
 */
public class BJYLiveBottomChatComponent extends RelativeLayout {

    public BJYLiveBottomChatComponent(Context context) {
        super(context);
    }

    public BJYLiveBottomChatComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BJYLiveBottomChatComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
