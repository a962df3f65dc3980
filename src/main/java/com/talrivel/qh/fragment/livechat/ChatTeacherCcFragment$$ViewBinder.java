/*
 * Finds the lv_chat_cc RecyclerView in the bound source and stores it in
 * ChatTeacherCcFragment.lvChat. unbind sets that field back to null.
 */
package com.talrivel.qh.fragment.livechat;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class ChatTeacherCcFragment$$ViewBinder<T extends ChatTeacherCcFragment> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted text names the field lvChat, not the id, for the error message.
        view = (View) finder.findRequiredView(source, R.id.lv_chat_cc, "field 'lvChat'");
        target.lvChat = (RecyclerView) finder.castView(view, R.id.lv_chat_cc, "field 'lvChat'");
    }


    @Override
    public void unbind(T target) {
        target.lvChat = null;
    }

}
