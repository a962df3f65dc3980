/*
 * Holds the rows of the public chat list and decides for each row whether it is a broadcast, an
 * image or a text message. Text rows are built as a role-coloured name followed by the message.
 * Every path that adds or changes a row goes through isShown, so a message with status "1" stays
 * in the list only when isPublisher is set on it. Rows leave by chat id for one message, by user
 * id for all of a viewer's messages, or through a review-status change. A long press reports the
 * row's current adapter position to the item listener.
 */
package com.obdevik.livemodule.live.chat.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.livemodule.MessageViewHolder;
import com.obdevik.livemodule.live.chat.OnChatComponentClickListener;
import com.obdevik.livemodule.live.chat.OnChatItemClickListener;
import com.obdevik.livemodule.live.chat.module.ChatEntity;
import com.obdevik.livemodule.utils.ChatImageUtils;
import com.obdevik.livemodule.utils.ChatUtils;
import com.obdevik.livemodule.utils.UserRoleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's public chat list: system broadcasts, image messages ("[img_URL]") and text
 * rows ("name：message", links clickable in the teachers' messages). A message held for review
 * (status "1") shows only to its sender.
 */
public class LivePublicChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * getChatEntities hands out this same list, so a caller that changes it must also notify the
     * adapter.
     */
    private final ArrayList<ChatEntity> mChatEntities = new ArrayList<>();
    private OnChatComponentClickListener mImageClickListener;
    private OnChatItemClickListener mItemClickListener;

    public LivePublicChatAdapter(Context context) {
        mContext = context;
    }

    public void setOnChatImageClickListener(OnChatComponentClickListener listener) {
        mImageClickListener = listener;
    }

    public void setOnChatItemClickListener(OnChatItemClickListener listener) {
        mItemClickListener = listener;
    }

    public ArrayList<ChatEntity> getChatEntities() {
        return mChatEntities;
    }

    public void add(ChatEntity entity) {
        // Filtered entries are dropped before insertion, so the inserted position always matches
        // the list.
        if (!isShown(entity)) return;
        mChatEntities.add(entity);
        notifyItemInserted(mChatEntities.size() - 1);
    }

    public void add(List<ChatEntity> entities) {
        for (ChatEntity entity : entities) {
            // The list is not searched for ids it already holds, so adding the same message again
            // gives a second row.
            if (isShown(entity)) mChatEntities.add(entity);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        mChatEntities.clear();
        notifyDataSetChanged();
    }

    /** The messages of these ids get the new review status; a message held again leaves others' lists. */
    public void changeStatus(String status, ArrayList<String> chatIds) {
        // Walking backward means removing index i leaves the indices still to visit unchanged. For
        // example, status "1" for id "a" on another viewer's row removes that row. Status "0" only
        // updates the row, and a sender's own row stays either way.
        for (int i = mChatEntities.size() - 1; i >= 0; i--) {
            ChatEntity entity = mChatEntities.get(i);
            if (chatIds.contains(entity.getChatId())) {
                entity.setStatus(status);
                if (!isShown(entity)) mChatEntities.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /** Removes the message (or broadcast) with this id. */
    public void remove(String chatId) {
        for (int i = 0; i < mChatEntities.size(); i++) {
            // Rows with a null id are skipped. Only the first match is removed, so each duplicate
            // of an id needs its own call.
            if (mChatEntities.get(i).getChatId() != null && mChatEntities.get(i).getChatId().equals(chatId)) {
                mChatEntities.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    /** Removes every message of a viewer whose chat the room deleted. */
    public void banDeleteChat(String userId) {
        for (int i = mChatEntities.size() - 1; i >= 0; i--) {
            // A null userId removes nothing but still refreshes the whole list.
            if (userId != null && userId.equals(mChatEntities.get(i).getUserId())) {
                mChatEntities.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    private boolean isShown(ChatEntity entity) {
        // Any status other than "1", including null, is visible; "1" is visible only when
        // isPublisher is set.
        return !"1".equals(entity.getStatus()) || entity.isPublisher();
    }

    @Override
    public int getItemViewType(int position) {
        ChatEntity entity = mChatEntities.get(position);
        if (entity.isBroadcast()) return ChatUtils.INSTANCE.getMESSAGE_TYPE_SYSTEM();
        String msg = entity.getMsg();
        // A message counts as an image when the URL extractor returns something other than the
        // message itself. Text that comes back unchanged stays a text row.
        if (msg != null && !msg.equals(ChatImageUtils.getImgUrlFromChatMessage(msg))) {
            return ChatUtils.INSTANCE.getMESSAGE_TYPE_IMAGE();
        }
        return ChatUtils.INSTANCE.getMESSAGE_TYPE_TEXT();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MessageViewHolder.onCreateViewHolder(LayoutInflater.from(mContext), parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ChatEntity entity = mChatEntities.get(position);
        if (holder instanceof MessageViewHolder.BroadcastViewHolder) {
            ((MessageViewHolder.BroadcastViewHolder) holder).mBroadcast.setText(entity.getMsg());
            return;
        }
        // The name is the role-adjusted display name plus a full-width colon, and the colour span
        // below covers exactly that prefix.
        String name = UserRoleUtils.getUserRoleName(entity.getUserRole(), entity.getUserName()) + "：";
        if (holder instanceof MessageViewHolder.ChatImageViewHolder) {
            MessageViewHolder.ChatImageViewHolder imageHolder = (MessageViewHolder.ChatImageViewHolder) holder;
            SpannableString span = new SpannableString(name);
            span.setSpan(UserRoleUtils.getUserRoleColorSpan(entity.getUserRole()), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            imageHolder.tvName.setText(span);
            MessageViewHolder.viewHolderImage(ChatImageUtils.getImgUrlFromChatMessage(entity.getMsg()), imageHolder.ivImg, mImageClickListener);
        } else if (holder instanceof MessageViewHolder.ChatViewHolder) {
            MessageViewHolder.ChatViewHolder chatHolder = (MessageViewHolder.ChatViewHolder) holder;
            String content = name + entity.getMsg();
            SpannableString span = new SpannableString(content);
            span.setSpan(UserRoleUtils.getUserRoleColorSpan(entity.getUserRole()), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The role check ignores case, and a null role counts as not a teacher because
            // equalsIgnoreCase(null) is false.
            boolean isTeacher = "publisher".equalsIgnoreCase(entity.getUserRole()) || "teacher".equalsIgnoreCase(entity.getUserRole())
                    || "host".equalsIgnoreCase(entity.getUserRole());
            MessageViewHolder.viewHolderLinkUrl(span, content, chatHolder.mContent, isTeacher, mImageClickListener);
        }
        // The listener is set on every bind, which replaces the previous one on a recycled view.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position is read when the row is pressed, not when it was bound, so it stays
                // correct after rows above it are removed. It can be NO_POSITION (-1) while the
                // row is being removed.
                if (mItemClickListener != null) mItemClickListener.onChatItem(holder.getAdapterPosition());
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mChatEntities.size();
    }
}
