/*
 * A digit-entry field that hides the real EditText text and draws its own row of boxes, with dots
 * or digits for the characters typed so far. The two-argument constructor reads the XML attributes
 * into sizes, colours and three paints, limits input to four numeric characters, and rebuilds
 * numList from the whole text after every edit, calling the listener once four digits are present.
 * onMeasure sizes the row and stores maxBorderWidth, which every draw helper then uses as its left
 * inset and last-box shift. onDraw paints the boxes first, colouring the filled ones with
 * cursorColor, then dots or digits depending on inputType. An ObjectAnimator sets cursorAlpha and
 * redraws on every frame; it is restarted on attach and cancelled on detach, where the digit list
 * is also cleared and the soft keyboard hidden.
 */
package com.ixnotix.commonui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class VerificationCodeView extends AppCompatEditText {
    private float textSize;
    private int numberCount;
    private float sideLength;
    private float cursorWidth;
    private float cursorHeight;
    private int cursorColor;
    private int borderColor;
    private float borderWidth;
    private float cursorBorderWidth;
    private int cursorAlpha;
    private float borderMargin;
    /**
     * Only "1" (dots) and "2" (digits) change what onDraw adds; any other value leaves just the
     * boxes.
     */
    private String inputType;
    private String borderStyle;
    private int borderBgColor;
    private float borderRectCorners;
    private String cursorType;
    private OnInputFinishListener onInputFinishListener;
    private static final String VERIFICATION_CODE = "2";
    /**
     * Digits typed so far, rebuilt from the whole text after each edit; its size decides how many
     * boxes take cursorColor and how many dots or digits are drawn.
     */
    private List<Integer> numList = new ArrayList<>();
    private static final String PASSWORD = "1";
    private static final String SQUARE_SEPARABLE = "2";
    private static final String SQUARE_CLOSE = "1";
    private static final String UNDERLINE = "3";
    private static final String SQUARE_BACKGROUND = "4";
    private Paint borderPaint = new Paint();
    private Paint cursorPaint = new Paint();
    private Paint textPaint = new Paint();
    private Context context;
    private int dotRadius;
    private static final String CURSOR_TYPE_NONE = "0";
    private static final String CURSOR_TYPE_LINE = "1";
    private static final String CURSOR_TYPE_BORDER_LINE = "2";
    private static final String CURSOR_TYPE_BORDER = "3";
    /**
     * Larger of the two stroke widths, set in onMeasure; it stays 0 until the first measure pass.
     */
    private float maxBorderWidth;
    private InputMethodManager imm;
    private ObjectAnimator cursorAnimator;

    public VerificationCodeView(Context context) {
        super(context);
        this.context = context;
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        dotRadius = DensityUtils.dp2px(context, 4);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VerificationCodeView);
        // getDimension returns pixels, so the 100 and 180 fallbacks are raw pixels, not dp.
        textSize = typedArray.getDimension(R.styleable.VerificationCodeView_text_size, 100);
        numberCount = typedArray.getInt(R.styleable.VerificationCodeView_number_count, 5);
        sideLength = typedArray.getDimension(R.styleable.VerificationCodeView_side_length, 180);
        cursorWidth = typedArray.getDimension(R.styleable.VerificationCodeView_cursor_width, 0);
        cursorHeight = typedArray.getDimension(R.styleable.VerificationCodeView_cursor_height, 0);
        cursorColor = typedArray.getColor(R.styleable.VerificationCodeView_cursor_color, Color.parseColor("#ffffff"));
        borderColor = typedArray.getColor(R.styleable.VerificationCodeView_border_color, Color.parseColor("#ffffff"));
        borderWidth = typedArray.getDimension(R.styleable.VerificationCodeView_border_width, DensityUtils.dp2px(context, 1));
        // Falls back to borderWidth, and the check further down raises any smaller value to
        // borderWidth, so the cursor stroke is never thinner than the normal border.
        cursorBorderWidth = typedArray.getDimension(R.styleable.VerificationCodeView_cursor_border_width, borderWidth);
        int textColor = typedArray.getColor(R.styleable.VerificationCodeView_text_color, Color.parseColor("#ffffff"));

        borderMargin = typedArray.getDimension(R.styleable.VerificationCodeView_border_margin, DensityUtils.dp2px(context, 5));
        inputType = typedArray.getString(R.styleable.VerificationCodeView_input_type);
        borderStyle = typedArray.getString(R.styleable.VerificationCodeView_border_style);
        borderBgColor = typedArray.getColor(R.styleable.VerificationCodeView_border_bg_color, Color.parseColor("#f4f4f4"));
        borderRectCorners = typedArray.getDimension(R.styleable.VerificationCodeView_border_rect_corners, DensityUtils.dp2px(context, 5));

        cursorType = typedArray.getString(R.styleable.VerificationCodeView_cursor_type);
        typedArray.recycle();
        // Missing attributes come back as null from getString, so each style falls back to a
        // default code here.
        if (TextUtils.isEmpty(inputType)) {
            inputType = PASSWORD;
        }
        if (TextUtils.isEmpty(borderStyle)) {
            borderStyle = SQUARE_CLOSE;
        }
        if (TextUtils.isEmpty(cursorType)) {
            cursorType = CURSOR_TYPE_NONE;
        }
        if (cursorBorderWidth < borderWidth) {
            cursorBorderWidth = borderWidth;
        }
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        // Two dp stroke for the vertical cursor line, independent of both border widths.
        cursorPaint.setStrokeWidth(DensityUtils.dp2px(context, 2));
        cursorPaint.setColor(cursorColor);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // ObjectAnimator finds setCursorAlpha/getCursorAlpha by reflection from the property name
        // "cursorAlpha", so renaming either method silently stops the blink. Each step runs 255
        // down to 0 over 1000 ms, then restarts while the view is attached, and every step redraws the view.
        ObjectAnimator alpha = ObjectAnimator.ofInt(this, "cursorAlpha", 255, 0);
        alpha.setDuration(1000);
        alpha.setRepeatMode(ValueAnimator.RESTART);
        alpha.setRepeatCount(ValueAnimator.INFINITE);
        alpha.start();
        cursorAnimator = alpha;

        // Only numeric input is accepted, the default background is removed and the text colour is
        // transparent, so the visible result comes entirely from onDraw.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setBackground(null);
        setTextColor(ContextCompat.getColor(context, android.R.color.transparent));
        // The length filter caps the text at four characters whatever numberCount is set to.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing and rebuilding from the full Editable keeps numList in step after
                // deletes, pastes or replacements, not only single appends.
                numList.clear();
                final int length = s.length();
                for (int i = 0; i < length; i++) {
                    // Subtracting 48, the character code of '0', turns '7' into 7.
                    final int num = s.charAt(i) - 48;
                    numList.add(num);
                }
                // The callback fires each time the text reaches exactly four characters, so
                // deleting one digit and typing another calls it again.
                if (numList.size() == 4) {
                    if (onInputFinishListener != null) {
                        // Joining the integers gives back the digit string, e.g. [1, 2, 3, 4]
                        // becomes "1234".
                        StringBuilder sb = new StringBuilder();
                        for (Integer integer : numList) {
                            sb.append(integer);
                        }
                        onInputFinishListener.onInputFinish(sb.toString());
                    }
                }
            }
        });
    }


    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // The wider stroke is added once to each size so half a stroke fits on each outer edge
        // without clipping.
        float adjust = (borderWidth > cursorBorderWidth ? borderWidth : cursorBorderWidth);

        maxBorderWidth = adjust;
        if (modeWidth != MeasureSpec.EXACTLY) {
            // With 5 boxes of 180, a margin of 15 and a 3-pixel stroke: 5*180 + 15*4 + 3 = 963.
            // This value is used for both AT_MOST and UNSPECIFIED, without clamping to the
            // parent's limit.
            widthSize = (int) (numberCount * sideLength + borderMargin * (numberCount - 1) + adjust);
        }
        if (modeHeight != MeasureSpec.EXACTLY) {
            heightSize = (int) (sideLength + adjust);
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The superclass still draws its text, but that text is transparent.
        super.onDraw(canvas);
        drawSquareSeparableBorder(canvas);
        if (PASSWORD.equals(inputType)) {
            drawDot(canvas);
        } else if (VERIFICATION_CODE.equals(inputType)) {
            drawText(canvas);
        }
    }

    private void drawSquareSeparableBorder(Canvas canvas) {
        // Starting half a stroke in keeps the left edge of the first box inside the view.
        float startX = maxBorderWidth / 2;
        float startY = maxBorderWidth / 2;
        // Spreads the boxes over the real width so the last box ends at the right edge. With width
        // 963, side 180 and 5 boxes the step is (963 - 180) / 4 = 195.75, so box i starts at 1.5 +
        // 195.75 * i.
        float adjust = (getWidth() - sideLength) / (numberCount - 1);
        for (int i = 0; i < numberCount; i++) {
            if (i != 0) {
                startX += adjust;
            }
            // The final box is pulled back by a full stroke so its right stroke stays inside: in
            // the example it starts at 784.5 - 3 = 781.5 and ends at 961.5, half a stroke from the
            // edge.
            if (i == numberCount - 1) {
                startX -= maxBorderWidth;
            }
            // The colour is set on every iteration because borderPaint is shared, so filled boxes
            // and empty boxes never leak colour into each other.
            if (i < numList.size()) {
                borderPaint.setColor(cursorColor);
            } else {
                borderPaint.setColor(borderColor);
            }
            RectF rectF = new RectF(startX, startY, startX + sideLength, startY + sideLength);
            canvas.drawRoundRect(rectF, borderRectCorners, borderRectCorners, borderPaint);
        }
    }

    private void drawCursorWrapper(Canvas canvas, float cursorStartX, float startY) {
        if (cursorHeight != 0 && cursorWidth != 0) {
            if (CURSOR_TYPE_LINE.equals(cursorType)) {
                if (UNDERLINE.equals(borderStyle)) {
                    canvas.drawLine(cursorStartX, startY + sideLength, cursorStartX + sideLength, startY + sideLength, borderPaint);
                } else if (!SQUARE_CLOSE.equals(borderStyle)) {
                    canvas.drawRoundRect(cursorStartX, startY, cursorStartX + sideLength, startY + sideLength, borderRectCorners, borderRectCorners, borderPaint);
                }
                drawCursor(canvas, cursorStartX, startY);
            } else if (CURSOR_TYPE_BORDER_LINE.equals(cursorType)) {
                borderPaint.setColor(cursorColor);
                borderPaint.setStrokeWidth(cursorBorderWidth);
                if (UNDERLINE.equals(borderStyle)) {
                    canvas.drawLine(cursorStartX, startY + sideLength, cursorStartX + sideLength, startY + sideLength, borderPaint);
                } else if (SQUARE_SEPARABLE.equals(borderStyle)) {
                    canvas.drawRoundRect(cursorStartX, startY, cursorStartX + sideLength, startY + sideLength, borderRectCorners, borderRectCorners, borderPaint);
                }
                drawCursor(canvas, cursorStartX, startY);
                borderPaint.setColor(borderColor);
                borderPaint.setStrokeWidth(borderWidth);
            } else if (CURSOR_TYPE_BORDER.equals(cursorType)) {
                borderPaint.setColor(cursorColor);
                borderPaint.setStrokeWidth(cursorBorderWidth);
                if (UNDERLINE.equals(borderStyle)) {
                    canvas.drawLine(cursorStartX, startY + sideLength, cursorStartX + sideLength, startY + sideLength, borderPaint);
                } else {
                    canvas.drawRoundRect(cursorStartX, startY, cursorStartX + sideLength, startY + sideLength, borderRectCorners, borderRectCorners, borderPaint);
                }
                borderPaint.setColor(borderColor);
                borderPaint.setStrokeWidth(borderWidth);
            } else {
                if (UNDERLINE.equals(borderStyle)) {
                    canvas.drawLine(cursorStartX, startY + sideLength, cursorStartX + sideLength, startY + sideLength, borderPaint);
                } else if (SQUARE_SEPARABLE.equals(borderStyle)) {
                    canvas.drawRoundRect(cursorStartX, startY, cursorStartX + sideLength, startY + sideLength, borderRectCorners, borderRectCorners, borderPaint);
                }
            }
        }
    }

    private void drawCursor(Canvas canvas, float cursorStartX, float startY) {
        if (cursorHeight != 0 && cursorWidth != 0) {
            float cursorStartX2 = cursorStartX + sideLength / 2;
            float cursorStartY = startY + (sideLength - cursorHeight) / 2;
            canvas.drawLine(cursorStartX2, cursorStartY, cursorStartX2, cursorStartY + cursorHeight, cursorPaint);
        }
    }

    private void drawDot(Canvas canvas) {
        // The style is set again on every draw because textPaint is shared with drawText.
        textPaint.setStyle(Paint.Style.FILL);
        int length = numList.size();
        if (length == 0) {
            return;
        }
        float startX = maxBorderWidth / 2;
        // Dots sit on the vertical centre of the view rather than the box, which match when the
        // height is the measured sideLength + stroke.
        float startY = getHeight() / 2f;
        float adjust = (getWidth() - sideLength) / (numberCount - 1);
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                // Dots use the same spread step as the boxes.
                startX += adjust;
            }
            // Repeats the last-box shift so the final dot stays centred in its box.
            if (i == numberCount - 1) {
                startX -= maxBorderWidth;
            }
            // The dot centre is half a side past the box's left edge, so it lands in the middle of
            // box i.
            canvas.drawCircle(startX + sideLength / 2, startY, dotRadius, textPaint);
        }
    }

    private void drawText(Canvas canvas) {
        int length = numList.size();
        if (length == 0) {
            return;
        }
        float startX = maxBorderWidth / 2;
        float startY = getHeight() / 2f;
        float adjust = (getWidth() - sideLength) / (numberCount - 1);
        for (int i = 0; i < length; i++) {
            // Each digit is measured separately because glyph widths differ.
            float textPaintWidth = textPaint.measureText(String.valueOf(numList.get(i)));
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float ascent = fontMetrics.ascent;
            float descent = fontMetrics.descent;
            // Half of ascent plus descent is the distance from the baseline to the glyph's middle,
            // usually negative. With ascent -28 and descent 7 it is -10.5, so the baseline goes
            // 10.5 pixels below the centre and the digit appears vertically centred.
            float textPaintHeight = (ascent + descent) / 2;
            if (i != 0) {
                startX += adjust;
            }
            if (i == numberCount - 1) {
                startX -= maxBorderWidth;
            }
            // Subtracting half the measured width centres the digit horizontally inside box i.
            canvas.drawText(String.valueOf(numList.get(i)), startX + sideLength / 2 - textPaintWidth / 2, startY - textPaintHeight, textPaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isStarted skips a restart when the animator started in the constructor is still running,
        // and restarts it after a detach cancelled it.
        if (cursorAnimator != null && !cursorAnimator.isStarted()) {
            cursorAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling the animator stops the per-frame redraw calls while the view is off screen.
        if (cursorAnimator != null) {
            cursorAnimator.cancel();
        }
        // Only the digit list is cleared; the Editable keeps its text, and the list is rebuilt on
        // the next text change.
        numList.clear();
        InputMethodManager inputManager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Relies on the context being an Activity, which every constructor stores. The soft
        // keyboard is hidden through the decor view's window token.
        View currentFocus = ((Activity) context).getWindow().peekDecorView();
        if (null != currentFocus) {
            inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }

    }

    public int getCursorAlpha() {
        return cursorAlpha;
    }

    /**
     * Called by the animator on every frame; it sets the alpha on cursorPaint, which only the
     * vertical cursor line uses, then invalidates so the whole view is redrawn.
     */
    public void setCursorAlpha(int cursorAlpha) {
        this.cursorAlpha = cursorAlpha;
        cursorPaint.setAlpha(cursorAlpha);
        invalidate();
    }

    /**
     * Passing null turns the completion callback off, since afterTextChanged checks for null
     * before calling it.
     */
    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }

    /**
     * Receives the four typed digits as one string, once for each time the text reaches four
     * characters.
     */
    public interface OnInputFinishListener {
        void onInputFinish(String string);
    }


    class MyInputConnection extends BaseInputConnection {

        public MyInputConnection(View targetView, boolean fullEditor) {
            super(targetView, fullEditor);

        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // a single-character backward delete is sent as DEL key events
            if (beforeLength == 1 && afterLength == 0) {
                // backspace
                return super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }
}
