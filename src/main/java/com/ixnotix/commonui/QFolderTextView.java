/*
 * Keeps the caller's text in fullText and derives the text actually shown in render. render lays
 * the text out at the current content width with a StaticLayout. When that takes more than
 * foldLine lines, it builds a spannable: either the whole text plus a fold label, or a cut prefix,
 * the ellipsis and an unfold label. Every setter and every width change renders again. The
 * rendering flag lets render call setText without overwriting fullText or recursing.
 */
package com.ixnotix.commonui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that folds text longer than the fold line count: the last shown line ends with the
 * ellipsis and a tappable unfold label; unfolded, the text ends with a fold label. Each tap on a
 * label switches the state and reports the new one (true: unfolded) to the listener.
 */
public class QFolderTextView extends AppCompatTextView {

    public interface FolderSpanClickListener {
        void onFolder(boolean fold);
    }

    private CharSequence fullText;
    private boolean unfolded;
    private boolean forbidFold;
    private int foldLine = 3;
    private String ellipsize = "...";
    private String unfoldText = " 展开";
    private String foldText = " 收起";
    private int foldColor = Color.parseColor("#FF7F41");
    private FolderSpanClickListener listener;
    /**
     * True only while render writes the derived text through super.setText.
     */
    private boolean rendering;

    public QFolderTextView(Context context) {
        super(context);
    }

    public QFolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QFolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** True shows the whole text. */
    public void setFold(boolean unfolded) {
        this.unfolded = unfolded;
        render();
    }

    public void setForbidFold(boolean forbidFold) {
        this.forbidFold = forbidFold;
        render();
    }

    public void setFoldLine(int foldLine) {
        this.foldLine = foldLine;
        render();
    }

    public void setEllipsize(String ellipsize) {
        this.ellipsize = ellipsize;
        render();
    }

    public void setUnfoldText(String unfoldText) {
        this.unfoldText = unfoldText;
        render();
    }

    public void setFoldText(String foldText) {
        this.foldText = foldText;
        render();
    }

    public void setFoldColor(int foldColor) {
        this.foldColor = foldColor;
        render();
    }

    public void setFolderSpanClickListener(FolderSpanClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Text set from outside becomes the new source; null is stored as empty.
        if (!rendering) {
            fullText = text == null ? "" : text;
        }
        super.setText(text, type);
        if (!rendering) {
            render();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // Deferred to the message queue so the text is not replaced in the middle of the
            // layout pass that reported the new size.
            post(this::render);
        }
    }

    private void render() {
        // Nothing is derived while no source text is stored or the ellipsis has been set to null.
        if (fullText == null || ellipsize == null) return;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        CharSequence shown = fullText;
        // Before the first layout the width is 0 and the full text is shown; onSizeChanged renders
        // again once the width is known.
        if (!forbidFold && width > 0) {
            Layout layout = buildLayout(fullText, width);
            if (layout.getLineCount() > foldLine) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                if (unfolded) {
                    builder.append(fullText);
                    appendLabel(builder, foldText);
                } else {
                    // With foldLine 3, end is the end of the third line. With "..." (3 chars) and
                    // " 展开" (3 chars), cut is end - 7, which frees room on that line for the
                    // suffix. Math.max keeps the cut from going negative.
                    int end = layout.getLineEnd(foldLine - 1);
                    int cut = Math.max(0, end - ellipsize.length() - unfoldText.length() - 1);
                    builder.append(fullText.subSequence(0, cut)).append(ellipsize);
                    appendLabel(builder, unfoldText);
                }
                shown = builder;
                // LinkMovementMethod is what routes taps to the ClickableSpan labels.
                setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        // The flag makes the overridden setText pass the derived text through without storing it
        // or rendering again.
        rendering = true;
        super.setText(shown, BufferType.NORMAL);
        rendering = false;
    }

    private void appendLabel(SpannableStringBuilder builder, String label) {
        int start = builder.length();
        builder.append(label);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The span flips the shared state and renders again before reporting, so the
                // listener receives the state that is now shown.
                unfolded = !unfolded;
                render();
                if (listener != null) {
                    listener.onFolder(unfolded);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(foldColor);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private Layout buildLayout(CharSequence text, int width) {
        // StaticLayout.Builder is available from API 23. The older constructor takes the spacing
        // arguments in the reverse order (multiplier, then extra).
        if (Build.VERSION.SDK_INT >= 23) {
            return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .build();
        }
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
    }
}
