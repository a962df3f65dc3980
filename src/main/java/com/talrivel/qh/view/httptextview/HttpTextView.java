/*
 * Sets chat text on an app-compat text view, either with web addresses turned into tappable link
 * spans or with face codes handled by EmojiUtil.
 */
package com.talrivel.qh.view.httptextview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixnotix.commonui.utils.EmojiUtil;

/** A chat-line text view that shows web links as tappable links, or face codes as images. */
public class HttpTextView extends AppCompatTextView {
    public HttpTextView(Context context) {
        super(context);
    }

    public HttpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrlText(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Linkify.addLinks(builder, Linkify.WEB_URLS);
        setText(builder);
        // Without a link movement method the link spans are shown, but taps do not reach them.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setUrlTextWithEmoji(String text) {
        // Linkify is not run on this path, so web addresses stay plain text.
        setText(EmojiUtil.parseFaceMsg(getContext(), new SpannableStringBuilder(text)));
    }
}
