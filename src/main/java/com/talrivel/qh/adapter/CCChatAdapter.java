/*
 * Renders one live-chat message per row. The sender's role picks an avatar, one text color shared
 * by name, symbol and content, and a fixed display label, while ordinary users show their own
 * name, with names that pass the phone check partly masked. The message text goes to an
 * HttpTextView, which gets URL handling or URL-plus-emoji handling depending on whether the text
 * contains "http". The row layout and the data list come from the constructor and are managed by
 * BaseQuickAdapter.
 */
package com.talrivel.qh.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.talrivel.qh.R;
import com.talrivel.qh.utils.VhallUtil;
import com.talrivel.qh.view.httptextview.HttpTextView;

import java.util.List;

public class CCChatAdapter extends BaseQuickAdapter<ChatMessage, BaseViewHolder> {

    public CCChatAdapter(int layoutResId, List<ChatMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMessage item) {
        String nickName;
        HttpTextView tv_live_msg = (HttpTextView) helper.getView(R.id.tv_chat_content);
        // Roles are compared as exact strings; "host", "teacher" and "publisher" get fixed labels,
        // and any other role, null included, falls through to the student branch.
        if ("host".equals(item.getUserRole())) {
            helper.setImageResource(R.id.iv_chat_avatar, R.mipmap.ic_live_host_cc);
            helper.setTextColor(R.id.tv_chat_name, ContextCompat.getColor(mContext, R.color.live_text_zhuchiren));
            helper.setTextColor(R.id.tv_chat_content, ContextCompat.getColor(mContext, R.color.live_text_zhuchiren));
            helper.setTextColor(R.id.tv_chat_symbol, ContextCompat.getColor(mContext, R.color.live_text_zhuchiren));
            nickName = "主持人";
        } else if ("teacher".equals(item.getUserRole())) {
            helper.setImageResource(R.id.iv_chat_avatar, R.mipmap.ic_live_zhujiao);
            helper.setTextColor(R.id.tv_chat_name, ContextCompat.getColor(mContext, R.color.live_text_zhujiao));
            helper.setTextColor(R.id.tv_chat_content, ContextCompat.getColor(mContext, R.color.live_text_zhujiao));
            helper.setTextColor(R.id.tv_chat_symbol, ContextCompat.getColor(mContext, R.color.live_text_zhujiao));
            nickName = "助教";
        } else if ("publisher".equals(item.getUserRole())) {
            helper.setImageResource(R.id.iv_chat_avatar, R.mipmap.ic_live_jiangshi_cc);
            helper.setTextColor(R.id.tv_chat_name, ContextCompat.getColor(mContext, R.color.red_main));
            helper.setTextColor(R.id.tv_chat_content, ContextCompat.getColor(mContext, R.color.red_main));
            helper.setTextColor(R.id.tv_chat_symbol, ContextCompat.getColor(mContext, R.color.red_main));
            nickName = "讲师";
        } else {
            if (!TextUtils.isEmpty(item.getUserName())) {
                if (VhallUtil.isChinaPhoneLegal(item.getUserName())) {
                    // Keeps the first three and last characters from index 7: for a name such as
                    // 13812345678 this gives 138, then ****, then 5678, so 138****5678. The name
                    // must be at least seven characters long for substring(7) to succeed.
                    nickName = item.getUserName().substring(0, 3) + "****" + item.getUserName().substring(7, item.getUserName().length());
                } else {
                    nickName = item.getUserName();
                }
            } else {
                // A null or empty name is shown as it is, without masking.
                nickName = item.getUserName();
            }
            helper.setImageResource(R.id.iv_chat_avatar, R.mipmap.ic_live_stu_cc);
            helper.setTextColor(R.id.tv_chat_name, ContextCompat.getColor(mContext, R.color.live_text_stu));
            helper.setTextColor(R.id.tv_chat_content, ContextCompat.getColor(mContext, R.color.live_text_stu));
            helper.setTextColor(R.id.tv_chat_symbol, ContextCompat.getColor(mContext, R.color.live_text_stu));
        }

        String interactContent;
        interactContent = item.getMessage();
        // Any text containing "http" skips emoji rendering, and getMessage must not return null
        // here because contains is called on it directly.
        if (interactContent.contains("http")) {
            tv_live_msg.setUrlText(interactContent);
        } else {
            tv_live_msg.setUrlTextWithEmoji(interactContent);
        }
        Logger.e("livemsg:"+interactContent);
        helper.setText(R.id.tv_chat_name, nickName);
    }

    /**
     * Only delegates to the base class, so rows are inflated exactly as BaseQuickAdapter does by
     * default.
     */
    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        return super.getItemView(layoutResId, parent);
    }


}
