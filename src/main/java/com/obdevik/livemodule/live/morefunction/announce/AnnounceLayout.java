/*
 * Shows announcement HTML in mContent or, when the text is null or empty, hides it and shows
 * mEmpty; the constructor starts in the empty state. setAnnounce parses the HTML and swaps each
 * link span for a ClickableSpan that passes the link's URL to the registered listener. It relies
 * on LinkMovementMethod so that those spans receive taps.
 */
package com.obdevik.livemodule.live.morefunction.announce;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obdevik.ccvideo.R;

/**
 * The room's announcement (the teacher's text, with links): "暂无公告" while there is none. A
 * tapped link is handed to the screen, which opens it in its web page.
 */
public class AnnounceLayout extends LinearLayout {

    private TextView mContent;
    private TextView mEmpty;
    private IAnnounceLayoutClickListener mClickListener;

    public AnnounceLayout(Context context) {
        this(context, null);
    }

    public AnnounceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.live_announce_content, this, true);
        mContent = findViewById(R.id.tv_announce_content);
        mEmpty = findViewById(R.id.tv_announce_empty);
        // Without this movement method the clickable spans in mContent would not react to taps.
        mContent.setMovementMethod(LinkMovementMethod.getInstance());
        removeAnnounce();
    }

    public void setIAnnounceLayoutClickListener(IAnnounceLayoutClickListener listener) {
        mClickListener = listener;
    }

    public void setAnnounce(String announce) {
        if (TextUtils.isEmpty(announce)) {
            removeAnnounce();
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(announce));
        // getSpans returns an array, so removing spans inside the loop does not disturb the
        // iteration.
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // Dropping the URLSpan leaves only the ClickableSpan on that range, so a tap reaches
            // the listener instead of the URLSpan's own handling; with no listener set, a tap does
            // nothing.
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mClickListener != null) mClickListener.onAnnounceClick(span.getURL());
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mContent.setText(text);
        mContent.setVisibility(VISIBLE);
        mEmpty.setVisibility(GONE);
    }

    public void removeAnnounce() {
        // Clearing the text also drops the old spans, so no earlier link stays tappable.
        mContent.setText("");
        mContent.setVisibility(GONE);
        mEmpty.setVisibility(VISIBLE);
    }

    public interface IAnnounceLayoutClickListener {
        void onAnnounceClick(String url);
    }
}
