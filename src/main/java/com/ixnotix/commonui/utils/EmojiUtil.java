package com.ixnotix.commonui.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixnotix.commonui.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Chat faces. A local face is written in text as its 8-character code "[em2_NN]" (NN from 01) and
 * shown as the image imgs[NN - 1]; the last entry of imgs is the delete key of the face grid.
 * Room faces ("[name]" to an image URL) are put in expressions by the live rooms and loaded from
 * their URL.
 */
public class EmojiUtil {
    public static final int[] imgs = {
            R.drawable.ixnotix_emoji_01, R.drawable.ixnotix_emoji_02, R.drawable.ixnotix_emoji_03,
            R.drawable.ixnotix_emoji_04, R.drawable.ixnotix_emoji_05, R.drawable.ixnotix_emoji_06,
            R.drawable.ixnotix_emoji_07, R.drawable.ixnotix_emoji_08, R.drawable.ixnotix_emoji_09,
            R.drawable.ixnotix_emoji_10, R.drawable.ixnotix_emoji_11, R.drawable.ixnotix_emoji_12,
            R.drawable.ixnotix_emoji_13, R.drawable.ixnotix_emoji_14, R.drawable.ixnotix_emoji_15,
            R.drawable.ixnotix_emoji_16, R.drawable.ixnotix_emoji_17, R.drawable.ixnotix_emoji_18,
            R.drawable.ixnotix_emoji_19, R.drawable.ixnotix_emoji_20, R.drawable.ixnotix_emoji_delete
    };

    /** Room faces: "[name]" to image URL. */
    public static final Map<String, String> expressions = new HashMap<>();

    private static final Pattern LOCAL_FACE = Pattern.compile("\\[em2_(\\d{2})]");
    private static final Pattern ANY_FACE = Pattern.compile("\\[[^\\[\\]]+]");

    private EmojiUtil() {
    }

    /** Code of the face at grid position (0-based). */
    static String faceCode(int position) {
        return String.format(java.util.Locale.US, "[em2_%02d]", position + 1);
    }

    /** Inserts the face of grid position at the cursor, shown as its image. */
    public static void addEmoji(Context context, EditText input, int position) {
        if (position < 0 || position >= imgs.length - 1) return;
        String code = faceCode(position);
        SpannableStringBuilder face = new SpannableStringBuilder(code);
        face.setSpan(new ImageSpan(faceDrawable(context, position, input.getTextSize())), 0, code.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = Math.max(input.getSelectionStart(), 0);
        input.getText().insert(start, face);
    }

    /** Deletes the face or character before the cursor. */
    public static void deleteInputOne(EditText input) {
        Editable text = input.getText();
        int end = Math.max(input.getSelectionStart(), 0);
        if (end == 0) return;
        int start = end - 1;
        if (text.charAt(end - 1) == ']') {
            int open = text.toString().lastIndexOf('[', end - 1);
            if (open >= 0 && LOCAL_FACE.matcher(text.subSequence(open, end)).matches()) {
                start = open;
            }
        }
        text.delete(start, end);
    }

    /** Replaces the local face codes in text with their images. */
    public static SpannableStringBuilder parseFaceMsg(Context context, SpannableStringBuilder text) {
        Matcher matcher = LOCAL_FACE.matcher(text);
        while (matcher.find()) {
            int index = Integer.parseInt(matcher.group(1)) - 1;
            if (index >= 0 && index < imgs.length - 1) {
                text.setSpan(new ImageSpan(faceDrawable(context, index, 0)), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }

    /**
     * Puts face images on spannable, whose characters are those of text: local faces at once, room
     * faces once their image has loaded (the text view is then redrawn).
     */
    public static void getMixText(Spannable spannable, String text, TextView textView) {
        Context context = textView.getContext();
        Matcher matcher = ANY_FACE.matcher(text);
        while (matcher.find()) {
            String code = matcher.group();
            Matcher local = LOCAL_FACE.matcher(code);
            if (local.matches()) {
                int index = Integer.parseInt(local.group(1)) - 1;
                if (index >= 0 && index < imgs.length - 1) {
                    spannable.setSpan(new ImageSpan(faceDrawable(context, index, textView.getTextSize())),
                            matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (expressions.containsKey(code)) {
                UrlFaceSpan span = new UrlFaceSpan(sizeFor(context, textView.getTextSize()));
                spannable.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.load(textView, expressions.get(code));
            }
        }
    }

    private static int sizeFor(Context context, float textSize) {
        return textSize > 0 ? (int) (textSize * 1.3f) : (int) (20 * context.getResources().getDisplayMetrics().density);
    }

    private static Drawable faceDrawable(Context context, int index, float textSize) {
        Drawable drawable = ContextCompat.getDrawable(context, imgs[index]);
        int size = sizeFor(context, textSize);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    /** Face span whose image arrives later from a URL; empty until then. */
    private static class UrlFaceSpan extends DynamicDrawableSpan {
        private final int size;
        private Drawable drawable;

        UrlFaceSpan(int size) {
            this.size = size;
        }

        void load(TextView textView, String url) {
            Glide.with(textView).load(url).into(new CustomTarget<Drawable>(size, size) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    resource.setBounds(0, 0, size, size);
                    drawable = resource;
                    textView.setText(textView.getText());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

        @Override
        public Drawable getDrawable() {
            if (drawable == null) {
                Drawable empty = new android.graphics.drawable.ColorDrawable(0);
                empty.setBounds(0, 0, size, size);
                return empty;
            }
            return drawable;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            canvas.save();
            int transY = bottom - b.getBounds().bottom;
            if (mVerticalAlignment == ALIGN_BASELINE) {
                transY -= paint.getFontMetricsInt().descent;
            }
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
