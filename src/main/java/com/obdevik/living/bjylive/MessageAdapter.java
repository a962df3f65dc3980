/*
 * Adapts a list of chat messages to RecyclerView rows built by MessageViewHolder. getItemViewType
 * maps emoji, image and all other messages to three view types from ChatUtils, and
 * onBindViewHolder fills whichever holder class it receives. Every row begins with the sender's
 * role name and a colon, styled by the sender's type. Text rows put the content after it with
 * emoji and link handling, image rows hand the URL to MessageViewHolder, and emoji rows load the
 * URL with Glide into a square sized from the screen density. The list is held by reference and
 * can be swapped with setDatas.
 */
package com.obdevik.living.bjylive;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.RequestOptions;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.baijiayun.livecore.utils.CommonUtils;
import com.obdevik.ccvideo.R;
import com.obdevik.livemodule.MessageViewHolder;
import com.obdevik.livemodule.live.chat.OnChatComponentClickListener;
import com.ixnotix.commonui.utils.EmojiUtil;
import com.obdevik.livemodule.utils.ChatUtils;
import com.obdevik.livemodule.utils.DensityUtil;
import com.obdevik.livemodule.utils.UserRoleUtils;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int SEND_TEXT = 1;
    public static final int SEND_IMAGE = 2;
    public static final int RECEIVE_TEXT = 3;
    public static final int RECEIVE_IMAGE = 4;

    Context mContext;
    List<IMessageModel> messageModelList;
    IUserModel currentUser;
    /**
     * Emoji side in pixels: 32 times the screen density, so 96 at a density of 3.
     */
    private int emojiSize;

    private OnChatComponentClickListener mChatComponentClickListener;

    public void setOnChatComponentClickListener(OnChatComponentClickListener l) {
        mChatComponentClickListener = l;
    }

    /**
     * Stores the given list itself without notifying. The caller must call a notify method, and
     * later changes to that list show on the next bind.
     */
    public void setDatas(List<IMessageModel> datas) {
        this.messageModelList = datas;
    }

    public MessageAdapter(Context context, List<IMessageModel> messageModelList, IUserModel currentUser) {
        this.messageModelList = messageModelList;
        mContext = context;
        this.currentUser = currentUser;
        emojiSize = (int) (32 * DensityUtil.getScreenDensity(context));
    }

    @Override
    public int getItemViewType(int position) {
        // Emoji and EmojiWithName share one view type, and every other message type, not just
        // text, is shown as text.
        switch (messageModelList.get(position).getMessageType()) {
            case Emoji:
            case EmojiWithName:
                return ChatUtils.INSTANCE.getMESSAGE_TYPE_EMOJI();
            case Image:
                return ChatUtils.INSTANCE.getMESSAGE_TYPE_IMAGE();
            default:
                return ChatUtils.INSTANCE.getMESSAGE_TYPE_TEXT();

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MessageViewHolder.onCreateViewHolder(LayoutInflater.from(mContext), parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IMessageModel messageModel = messageModelList.get(position);

        // The label is the role name built from the sender's type and name, passed through
        // getEncodePhoneNumber, with a full-width colon appended.
        String name = CommonUtils.getEncodePhoneNumber(
                UserRoleUtils.getBjyUserRoleName(messageModel.getFrom().getType(), messageModel.getFrom().getName()))
                + "：";
        SpannableString nameSpannable = new SpannableString(name);
        // The span covers the whole label, colon included, for image and emoji rows.
        nameSpannable.setSpan(UserRoleUtils.bjyRoleFormat(messageModel.getFrom().getType()),
                0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (holder instanceof MessageViewHolder.ChatViewHolder) {
            MessageViewHolder.ChatViewHolder textHolder = (MessageViewHolder.ChatViewHolder) holder;
            // Text rows build their own spannable of label plus content, styled over the label
            // only. A three-character label styles indices 0 to 3 and leaves the content plain.
            SpannableString nameAndContent = new SpannableString(name + messageModel.getContent());
            nameAndContent.setSpan(UserRoleUtils.bjyRoleFormat(messageModel.getFrom().getType()),
                    0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // Senders of type Teacher or Assistant count as staff for the link handling below.
            boolean isStaff = messageModel.getFrom().getType() == LPConstants.LPUserType.Teacher
                    || messageModel.getFrom().getType() == LPConstants.LPUserType.Assistant;

            // Both calls get the same spannable, the same raw string and the same TextView.
            EmojiUtil.getMixText(nameAndContent, name + messageModel.getContent(), textHolder.mContent);

            MessageViewHolder.viewHolderLinkUrl(nameAndContent, name + messageModel.getContent(), textHolder.mContent, isStaff, mChatComponentClickListener);
        } else if (holder instanceof MessageViewHolder.ChatImageViewHolder) {
            MessageViewHolder.ChatImageViewHolder imageViewHolder = (MessageViewHolder.ChatImageViewHolder) holder;
            imageViewHolder.tvName.setText(nameSpannable);
            MessageViewHolder.viewHolderImage(messageModel.getUrl(), imageViewHolder.ivImg, mChatComponentClickListener);
        } else if (holder instanceof MessageViewHolder.ChatEmojiViewHolder) {
            MessageViewHolder.ChatEmojiViewHolder emojiViewHolder = (MessageViewHolder.ChatEmojiViewHolder) holder;

            emojiViewHolder.tvName.setText(nameSpannable);

            // Images scale to fit an emojiSize square, and the emoji_error drawable is shown when
            // loading fails.
            RequestOptions options = new RequestOptions().fitCenter()
                    .error(R.drawable.emoji_error)
                    .override(emojiSize, emojiSize);

            Glide.with(mContext).load(messageModel.getUrl()).apply(options).into(emojiViewHolder.ivEmoji);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list has been set.
        if (messageModelList != null && messageModelList.size() > 0) {
            return messageModelList.size();
        }
        return 0;
    }

    //析构函数
    public void destroy() {
        if (mChatComponentClickListener != null)
            mChatComponentClickListener = null;
        if (mContext != null)
            mContext = null;
        messageModelList.clear();
    }

}
