/*
 * Looks up the four views ChatAllFragment needs in the bound source, casts each to its widget
 * type, and assigns it to the fragment's package-private field. unbind sets the same four fields
 * back to null. The fragment drives both methods through ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView.
 */
package com.talrivel.qh.fragment.livechat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class ChatAllFragment$$ViewBinder<T extends ChatAllFragment> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field in its message, when the id is not in
        // the layout. So a layout without one of these ids stops binding instead of leaving a null
        // field.
        view = (View) finder.findRequiredView(source, R.id.text_chat_content, "field 'textChatContent'");
        target.textChatContent = (TextView) finder.castView(view, R.id.text_chat_content, "field 'textChatContent'");
        view = (View) finder.findRequiredView(source, R.id.chat_view, "field 'chatView'");
        target.chatView = (LinearLayout) finder.castView(view, R.id.chat_view, "field 'chatView'");
        view = (View) finder.findRequiredView(source, R.id.lv_chat, "field 'lvChat'");
        target.lvChat = (RecyclerView) finder.castView(view, R.id.lv_chat, "field 'lvChat'");
        view = (View) finder.findRequiredView(source, R.id.pc_live_infos_layout, "field 'pcLiveInfosLayout'");
        target.pcLiveInfosLayout = (RelativeLayout) finder.castView(view, R.id.pc_live_infos_layout, "field 'pcLiveInfosLayout'");
    }


    @Override
    public void unbind(T target) {
        target.textChatContent = null;
        target.chatView = null;
        target.lvChat = null;
        target.pcLiveInfosLayout = null;
    }

}
