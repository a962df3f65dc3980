/*
 * Builds a vote card on demand. startVote clears the previous choices and options and every child
 * after the title and message, then adds one tappable text per option, lettered from A, plus
 * submit and minimise buttons. Taps go through choose, which updates mChoice and recolours every
 * option. Submit sends the choices through DWLive, as a list for voteType 1 or as the first index
 * otherwise, then dismisses and calls onClose. Minimise dismisses and calls onMinimize(true).
 */
package com.obdevik.livemodule.live.function.vote;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.obdevik.livemodule.live.function.FunctionCallBack;
import com.obdevik.livemodule.live.function.FunctionPopup;

import java.util.ArrayList;

/**
 * A vote the teacher started: voteCount options (A, B, C, ...), one of them (voteType 0) or
 * several (voteType 1) chosen, then submitted. "收起" minimises it; the screen's float brings it
 * back.
 */
public class VotePopup extends FunctionPopup {

    private final ArrayList<TextView> mOptions = new ArrayList<>();
    private final ArrayList<Integer> mChoice = new ArrayList<>();
    private int mVoteType;
    private FunctionCallBack mCallBack;

    public VotePopup(Context context) {
        super(context);
        mTitle.setText("投票");
    }

    public void setFunctionCallBack(FunctionCallBack callBack) {
        mCallBack = callBack;
    }

    public void startVote(int voteCount, int voteType) {
        mVoteType = voteType;
        mChoice.clear();
        mOptions.clear();
        // Keeps children 0 and 1, the title and message, so a repeated startVote does not stack
        // old options and buttons.
        mContent.removeViews(2, mContent.getChildCount() - 2);
        mMessage.setText(voteType == 1 ? "多选" : "单选");
        for (int i = 0; i < voteCount; i++) {
            final int index = i;
            TextView option = addText(16, Color.parseColor("#222222"));
            // Option i is labelled by the character 'A' + i, so index 2 shows C; mChoice stores
            // the index, not the letter.
            option.setText(String.valueOf((char) ('A' + i)));
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(index);
                }
            });
            mOptions.add(option);
        }
        addButton("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty choice only shows a prompt and keeps the card open.
                if (mChoice.isEmpty()) {
                    mMessage.setText("请选择选项");
                    return;
                }
                if (mVoteType == 1) {
                    // Hands over a new list, so later taps cannot change what was sent.
                    DWLive.getInstance().sendVoteResult(new ArrayList<>(mChoice));
                } else {
                    DWLive.getInstance().sendVoteResult(mChoice.get(0));
                }
                dismiss();
                if (mCallBack != null) mCallBack.onClose();
            }
        });
        addButton("收起", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallBack != null) mCallBack.onMinimize(true);
            }
        });
    }

    /** A single vote keeps the last option tapped; a multiple vote toggles each one. */
    private void choose(int index) {
        if (mVoteType == 1) {
            // remove(Integer) removes the value; remove(int) would remove by position instead.
            if (mChoice.contains(index)) mChoice.remove(Integer.valueOf(index));
            else mChoice.add(index);
        } else {
            mChoice.clear();
            mChoice.add(index);
        }
        for (int i = 0; i < mOptions.size(); i++) {
            // Every option is repainted from mChoice, so a single vote's earlier pick loses its
            // highlight.
            mOptions.get(i).setBackgroundColor(mChoice.contains(i) ? Color.parseColor("#FFE0B2") : Color.TRANSPARENT);
        }
    }
}
