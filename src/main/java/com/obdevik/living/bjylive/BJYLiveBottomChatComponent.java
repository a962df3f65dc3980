package com.obdevik.living.bjylive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdevik.ccvideo.R;
import com.obdevik.livemodule.live.chat.KeyboardHeightObserver;
import com.obdevik.livemodule.view.BaseRelativeLayout;

/**
 * The BJY live room's chat input bar under the video (portrait). The room screen sends what is typed
 * through its live room; the bar rides above the soft keyboard while it is open.
 */
public class BJYLiveBottomChatComponent extends BaseRelativeLayout implements KeyboardHeightObserver {

    //root布局
    private ConstraintLayout mChatLayout;
    //聊天输入框
    private EditText mInput;
    //发送按钮
    private Button mChatSend;

    public BJYLiveBottomChatComponent(Context context) {
        super(context);
    }

    public BJYLiveBottomChatComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BJYLiveBottomChatComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.live_portrait_bottom_chat_layout, this, true);
        mChatLayout = findViewById(R.id.id_push_chat_layout);
        mInput = findViewById(R.id.id_push_chat_input);
        mChatSend = findViewById(R.id.id_push_chat_send);
        // The BJY room offers no emoji grid, coupon or course entry in this bar.
        ImageView emoji = findViewById(R.id.id_push_chat_emoji);
        emoji.setVisibility(GONE);
    }

    public void setSelect() {
        mInput.requestFocus();
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Heights of 10 or less count as the keyboard being closed.
        mChatLayout.setTranslationY(height > 10 ? -height : 0);
    }

    public EditText getmInput() {
        return mInput;
    }

    public Button getChatSend() {
        return mChatSend;
    }
}
