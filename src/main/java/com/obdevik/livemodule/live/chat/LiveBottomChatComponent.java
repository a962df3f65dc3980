/*
 * Builds a bottom chat bar from a layout with an input field, an emoji grid, a send button and two
 * broadcast icons, and sends trimmed text as a public chat message through DWLive, at most once
 * per throttle window. Each constructor calls super and then initChat, which uses mInput and
 * mEmojiGrid, so those views must already be found when the super call returns. initChat then
 * registers this view with DWLiveCoreHandler for chat and user callbacks. Keyboard-height reports
 * move the bar up by the keyboard height, and the emoji grid is sized to the last known height so
 * switching between keyboard and emoji keeps the bar in place. isSoftInput, isEmojiShow,
 * showEmojiAction and softKeyHeight carry that state between the click handlers and the height
 * callback.
 */
package com.obdevik.livemodule.live.chat;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baijiayun.glide.Glide;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.BanChatBroadcast;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.UserRedminAction;
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector;
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector;
import com.obdevik.ccvideo.R;
import com.obdevik.livemodule.live.DWLiveChatListener;
import com.obdevik.livemodule.live.DWLiveCoreHandler;
import com.obdevik.livemodule.live.UserListener;
import com.obdevik.livemodule.live.chat.adapter.EmojiAdapter;
import com.ixnotix.commonui.utils.EmojiUtil;
import com.obdevik.livemodule.view.BaseRelativeLayout;

import java.util.ArrayList;

/**
 * 底部聊天组件
 */
public class LiveBottomChatComponent extends BaseRelativeLayout implements DWLiveChatListener, KeyboardHeightObserver, UserListener {

    private static final String TAG = "LiveBottomChatComponent";

    //root布局
    private ConstraintLayout mChatLayout;
    //聊天输入框
    private EditText mInput;
    //表情
    private ImageView mEmoji;
    //优惠弹窗入口
    private ImageView mBroadcastCoupon;
    //课程入口
    private ImageView mBroadcastFrom;
    //表情数据
    private GridView mEmojiGrid;
    //发送按钮
    private Button mChatSend;
    //输入法管理
    private InputMethodManager mImm;

    /**
     * isSoftInput is true while the last height report was above 10; isEmojiShow is true from
     * showEmoji until hideEmoji or a keyboard-open report.
     */
    private boolean isSoftInput = false;
    private boolean isEmojiShow = false;
    private boolean isChat = false;

    /**
     * The text watcher cuts input to this many characters, and the emoji click check also compares
     * against it.
     */
    private short maxInput = 50;

    /**
     * sendTime holds whole seconds since the epoch of the last accepted send. A send goes through
     * only if more than maxSendTime seconds have passed: after a send at 100, sends at 101 and 102
     * are refused and 103 is accepted.
     */
    private long sendTime = 0;
    private int maxSendTime = 2;

    /**
     * Set only when switching from keyboard to emoji, so the keyboard-closed report that follows
     * keeps the bar raised and the grid visible.
     */
    private boolean showEmojiAction = false;
    //软键盘高度
    private int softKeyHeight;


    public LiveBottomChatComponent(Context context) {
        super(context);
        initChat();
    }

    public LiveBottomChatComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChat();
    }


    @Override
    public void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.live_portrait_bottom_chat_layout,this,true);
        mChatLayout = (ConstraintLayout) findViewById(R.id.id_push_chat_layout);
        mInput = (EditText) findViewById(R.id.id_push_chat_input);
        mEmoji = (ImageView) findViewById(R.id.id_push_chat_emoji);
        mBroadcastCoupon = (ImageView) findViewById(R.id.live_broadcast_coupon);
        mBroadcastFrom = (ImageView) findViewById(R.id.live_broadcast_from);
        mEmoji.setVisibility(GONE);

        mEmojiGrid = (GridView) findViewById(R.id.id_push_emoji_grid);
        mChatSend = (Button) findViewById(R.id.id_push_chat_send);

        // Loads the drawable as an animated GIF into the coupon icon.
        Glide.with(this).asGif().load(R.drawable.icon_background_course).into(mBroadcastCoupon);
        mEmoji.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ViewClickInjector.viewOnClick(this, v);
                // With the keyboard up, the grid is shown at the keyboard's height before the
                // keyboard is hidden, and the flag tells the coming height report not to undo
                // that. With the grid up, the keyboard is reopened, and its height report later
                // clears isEmojiShow and resets the icon.
                if (isSoftInput) {
                    showEmojiAction = true;
                    showEmoji();
                    mImm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
                } else if (isEmojiShow) {
                    mImm.showSoftInput(mInput, 0);
                } else {
                    showEmoji();
                }
            }
        });
        mChatSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickInjector.viewOnClick(this, v);
                // Trimming means input that is only whitespace counts as empty.
                String content = mInput.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    toastOnUiThread("聊天内容不能为空");
                    return;
                }
                long curTime = System.currentTimeMillis() / 1000;
                // sendTime changes only on an accepted send, so refused taps do not extend the
                // wait.
                if ((curTime - sendTime) > maxSendTime) {
                    DWLive.getInstance().sendPublicChatMsg(content);
                    clearChatInput();
                    mImm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
                    sendTime = curTime;
                } else {
                    toastOnUiThread("评论过于频繁," + maxSendTime + "秒后重试");
                }
            }
        });
        // Applies the same empty check and throttle as the send button to the keyboard's send
        // action. It returns true to consume that action and false for other actions so they keep
        // their default handling.
        mInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        String content = mInput.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            toastOnUiThread("聊天内容不能为空");
                            return true;
                        }
                        long curTime = System.currentTimeMillis() / 1000;
                        if ((curTime - sendTime) > maxSendTime) {
                            DWLive.getInstance().sendPublicChatMsg(content);
                            clearChatInput();
                            mImm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
                            sendTime = curTime;
                        } else {
                            toastOnUiThread("评论过于频繁," + maxSendTime + "秒后重试");
                        }
                        return true;
                    }
                    return false;
                }
            });
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void initChat() {
        mImm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        initChatView();
        DWLiveCoreHandler handler = DWLiveCoreHandler.getInstance();
        // If no handler instance exists, no chat or user callbacks are registered for this view.
        if (handler != null) {
            handler.setDwLiveChatListener(this);
            handler.setUserListener(this);
        }
    }

    public void initChatView() {
        // Returning false leaves touch handling, focus and cursor placement to the EditText
        // itself.
        mInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        mInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // On overflow the text is replaced with its first maxInput characters and the
                // cursor goes to the end. setText calls this watcher again, but the new length
                // equals maxInput, so the second pass does nothing.
                String lastString = mInput.getText().toString();
                if(lastString.length() > maxInput) {
                    Toast toast = Toast.makeText(mContext, "字数超过" + maxInput + "字", Toast.LENGTH_SHORT);
                    WindowShowInjector.toastShow(toast);
                    toast.show();
                    mInput.setText(lastString.substring(0, maxInput));
                    mInput.setSelection(maxInput);
                }
            }
        });

        EmojiAdapter emojiadapter = new EmojiAdapter(mContext);
        emojiadapter.bindData(EmojiUtil.imgs);
        mEmojiGrid.setAdapter(emojiadapter);
        mEmojiGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
                ViewClickInjector.adapterViewOnItemClick(this, adapter, view, position, arg3);
                if (mInput == null) {
                    return;
                }
                // 最后一项为删除键
                if (position == EmojiUtil.imgs.length - 1) {
                    EmojiUtil.deleteInputOne(mInput);
                } else {
                    // Adds 8 to the current length before inserting. For example, 43 characters
                    // give 51, which is over 50, so the insert is refused with a toast.
                    if ((mInput.getText().length() + 8) > maxInput) {
                        toastOnUiThread("字数超过" + maxInput + "字");
                        return;
                    }
                    EmojiUtil.addEmoji(mContext, mInput, position);
                }
            }
        });
    }

    /**
     * Runs only while isChat is set. Making the input unfocusable in touch mode and clearing its
     * focus stops a tap from reopening the keyboard.
     */
    public void hideChatLayout() {
        if (isChat) {
            Animation outAction = new AlphaAnimation(0.0f, 1.0f);
            outAction.setDuration(300);

            mInput.setFocusableInTouchMode(false);
            mInput.clearFocus();

            mChatLayout.setVisibility(VISIBLE);
            isChat = false;
        }
    }

    public void setSelect() {
              mInput.requestFocus();
    }

    /**
     * Resizes the grid to the keyboard height when that height is known and differs from the
     * grid's. The bar is then raised by the keyboard height, or by the grid's current height when
     * no keyboard height is known; that height is 0 before the grid has been laid out.
     */
    public void showEmoji() {
        int height = mEmojiGrid.getHeight();
        if (height != softKeyHeight && softKeyHeight != 0) {
            ViewGroup.LayoutParams params = mEmojiGrid.getLayoutParams();
            params.height = softKeyHeight;
            mEmojiGrid.setLayoutParams(params);
        }
        mEmojiGrid.setVisibility(VISIBLE);
        mEmoji.setImageResource(R.drawable.push_chat_emoji);
        isEmojiShow = true;
        int height1 =  -(softKeyHeight == 0?mEmojiGrid.getHeight():softKeyHeight);
        mChatLayout.setTranslationY(height1);
    }

    /**
     * Does not reset the bar's translation; onBackPressed and the keyboard-closed branch of the
     * height callback do that themselves.
     */
    public void hideEmoji() {
        mEmojiGrid.setVisibility(GONE);
        mEmoji.setImageResource(R.drawable.push_chat_emoji_normal);
        isEmojiShow = false;
    }

    public void clearChatInput() {
        mInput.setText("");
    }

    @Override
    public void onPublicChatMessage(final ChatMessage chatEntity) {
    }

    @Override
    public void onSilenceUserChatMessage(ChatMessage chatEntity) {
    }

    @Override
    public void onHistoryChatMessage(final ArrayList<ChatMessage> chatHistoryList) {
    }

    @Override
    public void onChatMessageStatus(String statString) {

    }


    @Override
    public void onBanChat(int userId) {

    }

    @Override
    public void onUnBanChat(int userId) {

    }

    /**
     * Resetting the translation is left to the keyboard-height report that follows when the
     * keyboard closes.
     */
    public void hideKeyboard() {
        hideEmoji();
        mImm.hideSoftInputFromWindow(mInput.getWindowToken(), 0); //隐藏键盘
    }

    /**
     * Returns true to consume the back press when the emoji grid is open, after dropping the bar
     * back down. Returns false otherwise so the caller handles it.
     */
    public boolean onBackPressed() {
        if (isEmojiShow) {
            mChatLayout.setTranslationY(0);
            hideEmoji();
            hideChatLayout();
            return true;
        }
        return false;
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Heights of 10 or less count as keyboard closed. For example, a report of 720 stores it,
        // raises the bar by 720 and marks the grid hidden while keeping it in layout. A later
        // report of 0 lowers the bar and hides the grid, unless showEmojiAction is set.
        if (height > 10) {
            isSoftInput = true;
            softKeyHeight = height;
            mChatLayout.setTranslationY(-height);
            mEmoji.setImageResource(R.drawable.push_chat_emoji_normal);
            isEmojiShow = false;
        } else {
            if (!showEmojiAction) {
                mChatLayout.setTranslationY(0);
                hideEmoji();
            }
            isSoftInput = false;
        }
        // Cleared after every report, so the flag only affects the first report after the emoji
        // click.
        showEmojiAction = false;
    }

    //用户提醒
    @Override
    public void HDUserRemindWithAction(UserRedminAction action) {
        action.getClientType().contains(4);
    }

    //禁言
    @Override
    public void HDBanChatBroadcastWithData(BanChatBroadcast banChatBroadcast) {
        // Shows a toast naming the muted user from the broadcast.
        toastOnUiThread("用户" + banChatBroadcast.getUserName() + "被禁言了");
    }

    @Override
    public void onBroadcastMsgDel(String arg0) {

    }

    @Override
    public void onBroadcastMsg(BroadCastMsg arg0) {

    }

    @Override
    @Deprecated
    public void onBroadcastMsg(String arg0) {

    }

    //历史广播信息
    @Override
    public void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> arg0) {
    }

    @Override
    public void onBanDeleteChat(String arg0) {

    }

    /**
     * These getters expose the views so the host can attach its own listeners or content.
     */
    public EditText getmInput() {
        return mInput;
    }

    public ImageView getBroadcastCoupon() {
        return mBroadcastCoupon;
    }

    public ImageView getBroadcastFrom() {
        return mBroadcastFrom;
    }
}
