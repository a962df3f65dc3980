/*
 * Renders a price string in which the leading currency symbol and the decimal part each get their
 * own size and color, read from the PriceTextView XML attributes in init. onDraw restyles whatever
 * plain text is set by wrapping it in spans and calling setText again. It then remembers the
 * styled text so later draws skip the restyling. Span sizes are multiplied by a scale based on the
 * screen width relative to 720 px.
 */
package com.talrivel.qh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obdevik.common.utils.ScreenUtil;
import com.orhanobut.logger.Logger;
import com.talrivel.qh.R;

public class PriceTextView extends TextView {

    private float scale;
    private int defaultDecimal = 2;
    private float symbolSize;// 货币符号文字大小
    private float decimalSize;// 小数部分文字大小
    private int symbolColor;// 货币符号文字颜色
    private int decimalColor;// 小数部分文字颜色
    private int textColor;// 文字颜色
    private float textSize;//文字大小
    private String symbolStr = "¥";
    private CharSequence styledText;


    public PriceTextView(Context context) {
        super(context);
        init(context, null);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // On a 1080 px wide screen scale is 1.5, so a 20 px symbol size is drawn at 30 px.
        scale = ScreenUtil.getInstance(context).getScreenWidth() / 720.0f;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PriceTextView);

        defaultDecimal = typedArray.getInteger(R.styleable.PriceTextView_pd, 2);

        // The plain size and color are read after super's constructor has applied the XML, and
        // they serve as defaults when the symbol or decimal attributes are absent.
        textSize = this.getTextSize();
        textColor = this.getCurrentTextColor();

        symbolSize = typedArray.getDimension(R.styleable.PriceTextView_psymbolSize, textSize);
        symbolColor = typedArray.getColor(R.styleable.PriceTextView_psymbolColor, textColor);

        decimalSize = typedArray.getDimension(R.styleable.PriceTextView_pdecimalSize, textSize);
        decimalColor = typedArray.getColor(R.styleable.PriceTextView_pdecimalColor, textColor);

        String symbol = typedArray.getString(R.styleable.PriceTextView_psymbol);
        if (symbol != null) {
            symbolStr = symbol;
        }

        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setText below causes another draw; this identity check stops the restyling from
        // repeating, while any new text set from outside is a different object and gets restyled.
        if (this.getText() == styledText) {
            return;
        }

        String priceStr;
        priceStr = this.getText().toString();

        Spannable sp = new SpannableString(priceStr);
        // The symbol span runs from 0 to just past the first occurrence of symbolStr; when the
        // symbol is absent, indexOf gives -1, so symbolStart becomes 0 and the symbol spans are
        // empty.
        int symbolStart = priceStr.indexOf(symbolStr) + 1;
        symbolStart = symbolStart == -1 ? 0 : symbolStart;
        int decimalStart = priceStr.indexOf('.');
        // With no decimal point, the decimal spans start at symbolStart and cover the whole
        // number. For "¥12.50": symbolStart is 1, decimalStart 3 and decimalEnd 6, so "¥" gets the
        // symbol style and ".50" the decimal style.
        decimalStart = decimalStart == -1 ? symbolStart : decimalStart;
        int decimalEnd = priceStr.length();
        Logger.e("字符截取：" + 0 + "," + symbolStart + "," + symbolStart + "," + decimalStart + "," + decimalStart + "," + decimalEnd);
        sp.setSpan(new AbsoluteSizeSpan((int) (symbolSize * scale)), 0, symbolStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan((int) (decimalSize * scale)), decimalStart, decimalEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(symbolColor), 0, symbolStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(decimalColor), decimalStart, decimalEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        this.setText(sp);
        // Stores getText() rather than sp, so the check at the top of onDraw compares against the
        // object the view actually holds.
        styledText = this.getText();

    }

    public void setDecimal(int decimal) {
        this.defaultDecimal = decimal;
    }

    public void setTextSize() {
        // Replaces the current text with a fixed sample whose characters 6 to 10 get a 16 px size
        // and a yellow color; because this differs from styledText, the next onDraw restyles it as
        // a price.
        Spannable spannable = new SpannableString("一行中包含了特殊文字");
        spannable.setSpan(new AbsoluteSizeSpan(16), 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.YELLOW), 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.setText(spannable);
    }
}
