/*
 * Binds playback chat messages to RecyclerView rows, choosing a text, image or emoji layout from
 * each message's type. getItemViewType maps the message type to a view type, onCreateViewHolder
 * passes that type to MessageViewHolder, and onBindViewHolder fills whichever holder class it
 * receives with the sender's role-styled name and the message body. setMessageModelList replaces
 * the whole list, and the caller must then notify the adapter itself. destroy drops the context
 * and the click callback and empties the list.
 */
package com.obdevik.livemodule.bjyreplay;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.RequestOptions;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.utils.CommonUtils;
import com.baijiayun.playback.bean.models.imodels.IMessageModel;
import com.obdevik.ccvideo.R;
import com.obdevik.livemodule.MessageViewHolder;
import com.obdevik.livemodule.live.chat.OnChatComponentClickListener;
import com.ixnotix.commonui.utils.EmojiUtil;
import com.obdevik.livemodule.utils.ChatUtils;
import com.obdevik.livemodule.utils.DensityUtil;
import com.obdevik.livemodule.utils.UserRoleUtils;

import java.util.ArrayList;
import java.util.List;

public class BJYReplayChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context = null;
    /**
     * The adapter's own copy of the messages. setMessageModelList copies into it, so the caller
     * may clear or reuse its list afterwards.
     */
    private List<IMessageModel> messageModelList = new ArrayList<>();
    private OnChatComponentClickListener callback;
    private int emojiSize = 0;

    public BJYReplayChatAdapter(Context context, OnChatComponentClickListener callback) {
        this.context = context;
        // Emoji images are sized to 32 dp in pixels. For example, a density of 2.0 gives a 64 by
        // 64 square.
        emojiSize = (int) (DensityUtil.getScreenDensity(context) * 32);
        this.callback = callback;
    }

    /**
     * Replaces the content without notifying, so the caller must call notifyDataSetChanged
     * afterwards.
     */
    public void setMessageModelList(List<IMessageModel> messageModelList) {
        this.messageModelList.clear();
        this.messageModelList.addAll(messageModelList);
    }


    @Override
    public int getItemViewType(int position) {
        // Image maps to the image type, and Emoji and EmojiWithName both map to the emoji type.
        // Any other message type falls back to plain text.
        switch (messageModelList.get(position).getMessageType()) {
            case Image:
                return  ChatUtils.INSTANCE.getMESSAGE_TYPE_IMAGE();
            case Emoji:
            case EmojiWithName:
                return ChatUtils.INSTANCE.getMESSAGE_TYPE_EMOJI();
                default:
                return ChatUtils.INSTANCE.getMESSAGE_TYPE_TEXT();
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType ) {

        return MessageViewHolder.onCreateViewHolder(LayoutInflater.from(context), parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final IMessageModel messageModel = messageModelList.get(position);
        // The sender label is the role-based name passed through the phone-number encoding,
        // followed by a full-width colon.
        final String name = CommonUtils.getEncodePhoneNumber(UserRoleUtils.getBjyUserRoleName(messageModel.getFrom().getType(),messageModel.getFrom().getName()))+"：";
        SpannableString span = new SpannableString(name);
        // The role style covers the whole label, since image and emoji rows show only the name in
        // this span.
        span.setSpan(UserRoleUtils.bjyRoleFormat(messageModel.getFrom().getType()), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (holder instanceof MessageViewHolder.ChatViewHolder) {
            MessageViewHolder.ChatViewHolder chatViewHolder = (MessageViewHolder.ChatViewHolder) holder;
            // Only Teacher and Assistant senders set this flag, which is passed on to the link
            // handling.
            boolean teacherChat = false;
            if(messageModel.getFrom().getType() == LPConstants.LPUserType.Teacher
                    || messageModel.getFrom().getType() == LPConstants.LPUserType.Assistant){
                teacherChat = true;
            }

            // Text rows show the name and the content in one view, so the role style is applied
            // again to just the name prefix of the combined string.
            SpannableString ss2 = new SpannableString(name + messageModel.getContent());
            ss2.setSpan(UserRoleUtils.bjyRoleFormat(messageModel.getFrom().getType()), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            EmojiUtil.getMixText(ss2, name + messageModel.getContent(), chatViewHolder.mContent);
            MessageViewHolder.viewHolderLinkUrl(ss2, name + messageModel.getContent(), chatViewHolder.mContent,teacherChat, callback);

        } else if (holder instanceof MessageViewHolder.ChatImageViewHolder) {
            MessageViewHolder.ChatImageViewHolder imageViewHolder = (MessageViewHolder.ChatImageViewHolder) holder;

            imageViewHolder.tvName.setText(span);
            MessageViewHolder.viewHolderImage(messageModel.getUrl(),
                    imageViewHolder.ivImg, callback);

        } else if (holder instanceof MessageViewHolder.ChatEmojiViewHolder) {
            MessageViewHolder.ChatEmojiViewHolder emojiViewHolder = (MessageViewHolder.ChatEmojiViewHolder) holder;
            emojiViewHolder.tvName.setText(span);
            // The image is fitted inside the emojiSize square, and emoji_error is shown if loading
            // fails.
            RequestOptions options = new RequestOptions().fitCenter().error(R.drawable.emoji_error)
                    .override(emojiSize, emojiSize);
            Glide.with(context).load(messageModel.getUrl()).apply(options).into(emojiViewHolder.ivEmoji);
        }

    }


    @Override
    public int getItemCount() {
        return messageModelList.size();
    }

    /**
     * After this call, getItemCount returns 0.
     */
    public void destroy() {
        if (callback != null) {
            callback = null;
        }
        if (context != null) {
            context = null;
        }
        messageModelList.clear();
    }

}
