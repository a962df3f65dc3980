/*
 * Builds and fills the live chat list rows. onCreateViewHolder maps a message type from ChatUtils
 * to one of four layouts and their holders, with plain text as the fallback. The static helpers
 * then fill a holder's views. viewHolderLinkUrl turns link ranges found by ChatUtils into blue
 * clickable spans, only for author messages, and then runs emoji parsing. viewHolderImage loads a
 * chat image with Glide and opens a full-size dialog on tap.
 */
package com.obdevik.livemodule;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autotrack.inject.ViewClickInjector;
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector;
import com.obdevik.ccvideo.R;
import com.obdevik.common.base.BaseApplication;
import com.obdevik.common.ui.TkImageDetailDialog;
import com.obdevik.livemodule.live.chat.OnChatComponentClickListener;
import com.ixnotix.commonui.utils.EmojiUtil;
import com.obdevik.livemodule.utils.ChatImageUtils;
import com.obdevik.livemodule.utils.ChatMessage;
import com.obdevik.livemodule.utils.ChatUtils;
import com.qh.tool.glide.GlideUtils;

import java.util.List;

public class  MessageViewHolder {

  public static RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater mLayoutInflater, ViewGroup parent,
      int viewType) {
    // Type constants are compared in order; any value matching none of the four, for example a new
    // type, gets the text layout.
    if (viewType == ChatUtils.INSTANCE.getMESSAGE_TYPE_TEXT()) {
      View msgTView = mLayoutInflater.inflate(R.layout.live_portrait_chat_single, parent, false);
      return new ChatViewHolder(msgTView);
    } else if (viewType == ChatUtils.INSTANCE.getMESSAGE_TYPE_IMAGE()) {
      View msgIView = mLayoutInflater.inflate(R.layout.live_portrait_chat_image_single, parent, false);
      return new ChatImageViewHolder(msgIView);
    } else if (viewType == ChatUtils.INSTANCE.getMESSAGE_TYPE_EMOJI()) {
      View msgEView = mLayoutInflater.inflate(R.layout.live_portrait_chat_emoji_single, parent, false);
      return new ChatEmojiViewHolder(msgEView);
    } else if (viewType == ChatUtils.INSTANCE.getMESSAGE_TYPE_SYSTEM()) {
      View msgSView = mLayoutInflater.inflate(R.layout.live_protrait_system_broadcast, parent, false);
      return new BroadcastViewHolder(msgSView);
    } else {
      View msgTView = mLayoutInflater.inflate(R.layout.live_portrait_chat_single, parent, false);
      return new ChatViewHolder(msgTView);
    }
  }

  public static final String CONTENT_IMAGE_COMPONENT = "content_image";

  /**
   * Value of the "type" key in the Bundle sent when a link span is clicked.
   */
  public static final String CONTENT_ULR_COMPONET = "content_url";


  /**
   * 构建文字内链和解析
   */
  public static void viewHolderLinkUrl(SpannableString ss, String content, TextView textView, boolean isAuthor,
      final OnChatComponentClickListener onChatComponentClickListener) {
    // Each ChatMessage carries a url and the start and end offsets of that link within content.
    List<ChatMessage> chatMessages = ChatUtils.INSTANCE.getChatMessageList(content);

    // Non-author messages get no spans, so their links show as plain text.
    if (isAuthor) {
      for (int i = 0; i < chatMessages.size(); i++) {
        final String finalUrl = chatMessages.get(i).getUrl();
        int start = chatMessages.get(i).getStart();
        int end = chatMessages.get(i).getEnd();

        // The start and end offsets are used as given, so they must lie within ss;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its edges.
        ss.setSpan(new ClickableSpan() {
          @Override
          public void onClick(@NonNull View widget) {
            if (onChatComponentClickListener != null && isAuthor) {
              Bundle bundle = new Bundle();
              // The listener receives the component type and url in a Bundle and decides how to
              // open the link.
              bundle.putString("type", CONTENT_ULR_COMPONET);
              bundle.putString("url", finalUrl);
              onChatComponentClickListener.onClickChatComponent(bundle);
            }
          }

          @Override
          public void updateDrawState(@NonNull TextPaint ds) {
            // Drops the default underline so only the color marks the link.
            ds.setUnderlineText(false);
          }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Colors the same range as the clickable span.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#6191F2")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      }
    }
    // Emoji parsing runs on a copy of ss that already carries the link spans.
    textView.setText(EmojiUtil.parseFaceMsg(BaseApplication.getAppContext(), new SpannableStringBuilder(ss)));
    // Without LinkMovementMethod the TextView would not send touches to the ClickableSpans.
    textView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  public static void viewHolderImage(String content, ImageView keyChatImage, final OnChatComponentClickListener onChatComponentClickListener) {
    String imgUrlFromChatMessage = ChatImageUtils.getImgUrlFromChatMessage(content);
    // The GIF check uses the URL pulled out of content, but both loaders are given content itself.
    if (ChatImageUtils.isGifImgUrl(imgUrlFromChatMessage)) {
      GlideUtils.INSTANCE.loadGif(BaseApplication.getAppContext(), keyChatImage, content, R.mipmap.iqh_placeholder_200x200);
    } else {
      GlideUtils.INSTANCE.loadImageWithPlaceholder(BaseApplication.getAppContext(), content, keyChatImage,R.mipmap.iqh_placeholder_200x200);
    }
    keyChatImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ViewClickInjector.viewOnClick(this, v);
        // The listener only acts as a switch here: it is never called, and a null listener turns
        // off the image preview.
        if (onChatComponentClickListener != null) {
          // The dialog is attached to whatever activity BaseApplication reports as current, not to
          // the image view's own context.
          TkImageDetailDialog dialog = new TkImageDetailDialog(BaseApplication.Companion.currentActivity(), content);
          WindowShowInjector.dialogShow(dialog);
          dialog.show();
        }
      }
    });
  }

  /**
   * Holder for text messages and for any message type that has no layout of its own.
   */
  public static class ChatViewHolder extends RecyclerView.ViewHolder {

    public TextView mContent;

    public ChatViewHolder(View itemView) {
      super(itemView);
      mContent = itemView.findViewById(R.id.pc_chat_single_msg);
    }
  }

  /**
   * Holder for image messages, with the sender name and an image inside a group container.
   */
  public static class ChatImageViewHolder extends RecyclerView.ViewHolder {

    public TextView tvName;

    public ImageView ivImg;

    public LinearLayout group;

    public ChatImageViewHolder(View itemView) {
      super(itemView);
      tvName = itemView.findViewById(R.id.pb_item_chat_image_name);
      ivImg = itemView.findViewById(R.id.pb_item_chat_image);
      group = itemView.findViewById(R.id.pb_item_chat_image_group);
    }
  }

  /**
   * Holder for emoji messages: sender name plus the emoji image.
   */
  public static class ChatEmojiViewHolder extends RecyclerView.ViewHolder {

    public TextView tvName;

    public ImageView ivEmoji;

    public ChatEmojiViewHolder(View itemView) {
      super(itemView);
      tvName = itemView.findViewById(R.id.pb_item_chat_emoji_name);
      ivEmoji = itemView.findViewById(R.id.pb_item_chat_emoji);
    }
  }

  /**
   * Holder for system broadcast rows, which show a single text line.
   */
  public static class BroadcastViewHolder extends RecyclerView.ViewHolder {

    public TextView mBroadcast;

    public BroadcastViewHolder(View itemView) {
      super(itemView);
      mBroadcast = itemView.findViewById(R.id.pc_chat_system_broadcast);


    }

  }
}
