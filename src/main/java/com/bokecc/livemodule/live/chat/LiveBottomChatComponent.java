/*
 * Bottom chat bar for a live room: a text input capped at 50 characters, an emoji grid, and a send
 * button that posts public chat messages at most once per throttle window. Construction runs
 * initChat, which wires the input watcher and the emoji grid and registers this view as chat and
 * user listener with DWLiveCoreHandler. initChat dereferences mInput and mEmojiGrid, so initViews
 * must have run before it. Keyboard height reports arrive through onKeyboardHeightChanged and,
 * together with the emoji button, decide how far the chat layout is shifted up and whether the
 * grid shows. The isSoftInput, isEmojiShow and showEmojiAction flags carry that state between the
 * callbacks.
 */
package com.bokecc.livemodule.live.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bokecc.livemodule.R;
import com.bokecc.livemodule.live.DWLiveChatListener;
import com.bokecc.livemodule.live.DWLiveCoreHandler;
import com.bokecc.livemodule.live.UserListener;
import com.bokecc.livemodule.live.chat.adapter.EmojiAdapter;
import com.bokecc.livemodule.live.chat.barrage.BarrageLayout;
import com.bokecc.livemodule.live.chat.util.EmojiUtil;
import com.bokecc.livemodule.view.BaseRelativeLayout;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.BanChatBroadcast;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.UserRedminAction;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;

public class LiveBottomChatComponent extends BaseRelativeLayout implements DWLiveChatListener, KeyboardHeightObserver, UserListener {
    private static final String TAG = "LiveBottomChatComponent";

    private Button mChatSend;
    private EditText mInput;
    private ImageView mEmoji;
    private GridView mEmojiGrid;
    private RelativeLayout mChatLayout;
    private BarrageLayout barrageLayout;

    private InputMethodManager mImm;
    /**
     * True while the last keyboard report was taller than 10.
     */
    private boolean isSoftInput = false;
    /**
     * Tracks whether the emoji grid is the active panel; a keyboard-open report clears it.
     */
    private boolean isEmojiShow = false;
    private boolean isChat = false;
    /**
     * Last keyboard height above 10; it stays 0 until one arrives, which makes showEmoji fall back
     * to the grid's own height.
     */
    private int softKeyHeight;

    private short maxInput = 50;
    private long sendTime = 0;
    /**
     * Throttle window in whole seconds; a send is accepted only when more than this many seconds
     * have passed since the last accepted one.
     */
    private int maxSendTime = 2;
    /**
     * Set when the emoji button hides the keyboard, so the next keyboard-closed report keeps the
     * layout raised and the grid visible; every keyboard report clears it.
     */
    private boolean showEmojiAction = false;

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
        LayoutInflater.from(mContext).inflate(R.layout.live_portrait_bottom_chat_layout, this, true);
        mChatLayout = (RelativeLayout) findViewById(R.id.id_push_chat_layout);
        mInput = (EditText) findViewById(R.id.id_push_chat_input);
        mEmoji = (ImageView) findViewById(R.id.id_push_chat_emoji);
        mEmoji.setVisibility(View.GONE);
        mEmojiGrid = (GridView) findViewById(R.id.id_push_emoji_grid);
        mChatSend = (Button) findViewById(R.id.id_push_chat_send);
        mEmoji.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With the keyboard open, the button switches to the grid and closes the keyboard,
                // setting showEmojiAction first so the closing report doesn't undo the switch.
                // With the keyboard closed, it reopens the keyboard when the grid is up, and
                // otherwise shows the grid.
                if (isSoftInput) {
                    showEmojiAction = true;
                    showEmoji();
                    mImm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
                } else {
                    if (isEmojiShow) {
                        mImm.showSoftInput(mInput, 0);
                    } else {
                        showEmoji();
                    }
                }
            }
        });
        mChatSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View paramView) {
                VdsAgent.onClick(this, paramView);
                String msg = mInput.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    // Times are in whole seconds, and sendTime starts at 0, so the first send
                    // always passes. Example with maxSendTime 2: after a send at 100, a send at
                    // 102 gives 2, which is not above 2, and is refused; at 103 it goes through.
                    long nowSendTime = System.currentTimeMillis() / 1000;
                    if (nowSendTime - sendTime > maxSendTime) {
                        DWLive.getInstance().sendPublicChatMsg(msg);
                        clearChatInput();
                        mImm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
                        // Only an accepted send moves the window; refused attempts don't extend
                        // it.
                        sendTime = nowSendTime;
                    } else {
                        toastOnUiThread("评论过于频繁," + maxSendTime + "秒后重试");
                    }
                } else {
                    toastOnUiThread("聊天内容不能为空");
                }
            }
        });
    }

    public void initChat() {
        mImm = (InputMethodManager) mContext .getSystemService(Context.INPUT_METHOD_SERVICE);
        initChatView();
        DWLiveCoreHandler dwLiveCoreHandler = DWLiveCoreHandler.getInstance();
        if (dwLiveCoreHandler != null) {
            dwLiveCoreHandler.setDwLiveChatListener(this);
            dwLiveCoreHandler.setUserListener(this);
        }
    }

    public void initChatView(){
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
                // Text longer than maxInput (50) is cut to its first 50 characters and the cursor
                // is put at the end. The setText re-enters this watcher, but the length is then
                // 50, so it stops there.
                String content = mInput.getText().toString();
                int length = content.length();
                if (length > maxInput) {
                    Toast toast = Toast.makeText(mContext, "字数超过" + maxInput + "字", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    mInput.setText(content.substring(0, maxInput));
                    mInput.setSelection(maxInput);
                }
            }
        });

        EmojiAdapter adapter = new EmojiAdapter(mContext);
        adapter.bindData(EmojiUtil.imgs);
        mEmojiGrid.setAdapter(adapter);
        mEmojiGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                if(mInput == null) {
                    return;
                }
                int length = mInput.getText().length();
                // The last grid cell acts as delete and is never refused. Other cells are refused
                // when the current length plus 8 would pass maxInput: with 50, a length of 42
                // still accepts an emoji (50), while 43 is refused (51).
                if (position != EmojiUtil.imgs.length - 1 && length + 8 > maxInput) {
                    toastOnUiThread("字数超过" + maxInput + "字");
                } else {
                    if (position == EmojiUtil.imgs.length - 1) {
                        EmojiUtil.deleteInputOne(mInput);
                    } else {
                        EmojiUtil.addEmoji(mContext, mInput, position);
                    }
                }
            }
        });
    }

    public void hideChatLayout() {
        // Does nothing unless isChat is set; otherwise it drops focus from the input, makes the
        // chat layout visible and clears the flag.
        if (isChat) {
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(300);
            mInput.setFocusableInTouchMode(false);
            mInput.clearFocus();
            mChatLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mChatLayout, View.VISIBLE);
            isChat = false;
        }
    }

    public void setSelect() {
        mInput.requestFocus();
    }


    public void showEmoji() {
        // Resizes the grid to the last keyboard height so it takes the keyboard's place; this is
        // skipped while no height has been reported.
        if(mEmojiGrid.getHeight() != softKeyHeight && softKeyHeight != 0) {
            ViewGroup.LayoutParams param = mEmojiGrid.getLayoutParams();
            param.height = softKeyHeight;
            mEmojiGrid.setLayoutParams(param);
        }
        mEmojiGrid.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mEmojiGrid, View.VISIBLE);
        mEmoji.setImageResource(R.drawable.push_chat_emoji);
        isEmojiShow = true;
        // Lifts the chat bar by the keyboard height, or by the grid's current height if none was
        // reported; for example, softKeyHeight 600 gives a translation of -600.
        float y = - (softKeyHeight == 0 ? mEmojiGrid.getHeight() : softKeyHeight);
        mChatLayout.setTranslationY(y);
    }

    /**
     * Hides only the grid and resets the icon; the chat layout's translation is left to the caller
     * or to the next keyboard report.
     */
    public void hideEmoji() {
        mEmojiGrid.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mEmojiGrid, View.GONE);
        mEmoji.setImageResource(R.drawable.push_chat_emoji_normal);
        isEmojiShow = false;
    }

    public void clearChatInput() {
        mInput.setText("");
    }

    /**
     * The bar's shift is left to onKeyboardHeightChanged, which resets it on a closed report
     * unless showEmojiAction is set.
     */
    public void hideKeyboard(){
        hideEmoji();
        mImm.hideSoftInputFromWindow(mInput.getWindowToken(),0);
    }

    /**
     * Returns true, consuming back, only while the emoji grid is shown, after dropping the bar to
     * its resting place and hiding the grid; otherwise the caller handles back.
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

    public void setBarrageLayout(BarrageLayout _barrageLayout){
        barrageLayout = _barrageLayout;
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Heights up to 10 count as closed. An open keyboard raises the bar by its height and
        // marks the grid as not shown, though the grid's visibility is not changed here.
        if (height > 10) {
            isSoftInput = true;
            softKeyHeight = height;
            mChatLayout.setTranslationY(-softKeyHeight);
            mEmoji.setImageResource(R.drawable.push_chat_emoji_normal);
            isEmojiShow = false;
        } else {
            // After the emoji button closed the keyboard, the bar stays raised over the grid; any
            // other close drops the bar and hides the grid.
            if (!showEmojiAction) {
                mChatLayout.setTranslationY(0);
                hideEmoji();
            }
            isSoftInput = false;
        }
        showEmojiAction = false;
    }

    /**
     * This callback and those below it, up to onSilenceUserChatMessage, have empty bodies, so the
     * bar ignores incoming chat, broadcast and ban-status events.
     */
    @Override
    public void onPublicChatMessage(ChatMessage arg0) {

    }

    @Override
    @Deprecated
    public void onBroadcastMsg(String arg0) {

    }

    @Override
    public void onBroadcastMsg(BroadCastMsg msg) {

    }

    @Override
    public void onBroadcastMsgDel(String arg0) {

    }

    @Override
    public void onBanChat(int arg0) {

    }

    @Override
    public void onUnBanChat(int arg0) {

    }

    @Override
    public void onBanDeleteChat(String arg0) {

    }

    @Override
    public void onChatMessageStatus(String arg0) {

    }

    @Override
    public void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> arg0) {

    }


    @Override
    public void onHistoryChatMessage(ArrayList<ChatMessage> arg0) {

    }

    @Override
    public void onSilenceUserChatMessage(ChatMessage arg0) {

    }

    @Override
    public void HDUserRemindWithAction(UserRedminAction action) {
        // 结果未被使用
        action.getClientType().contains(4);
    }

    @Override
    public void HDBanChatBroadcastWithData(BanChatBroadcast banChatBroadcast) {
        // Tells the viewer, through a toast, which user was banned from chatting.
        toastOnUiThread("用户" + banChatBroadcast.getUserName() + "被禁言了");
    }

    /**
     * Exposes the input so callers can focus it or read its text.
     */
    public EditText getmInput(){
        return mInput;
    }

}
