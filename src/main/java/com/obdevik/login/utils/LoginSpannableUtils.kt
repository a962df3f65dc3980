/*
 * Builds styled SpannableStringBuilder text for login screens. Each helper styles two strings
 * separately, then appends them, so the second one's spans shift by the first one's length.
 * getLoginAgreementSpan also reports taps through SpanClickListener, with 0 for the link inside
 * the first text and 1 for the whole second text.
 */
package com.obdevik.login.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange

fun getTwoStyleText(
    textOne: String,
    textTwo: String,
    @ColorInt colorOne: Int,
    @ColorInt colorTwo: Int,
    @FloatRange(from = 0.0) sizeOne: Int, //dp
    @FloatRange(from = 0.0) sizeTwo: Int //dp
): SpannableStringBuilder {

    val spannableStringOne = SpannableString(textOne)
    // AbsoluteSizeSpan with dip true reads the size in dp, scaled by the display; the inclusive
    // flags let text inserted at either edge take on the style.
    spannableStringOne.setSpan(
        AbsoluteSizeSpan(sizeOne, true),
        0,
        textOne.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    spannableStringOne.setSpan(
        ForegroundColorSpan(colorOne),
        0,
        textOne.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )

    val spannableStringTwo = SpannableString(textTwo)
    spannableStringTwo.setSpan(
        AbsoluteSizeSpan(sizeTwo, true),
        0,
        textTwo.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    spannableStringTwo.setSpan(
        ForegroundColorSpan(colorTwo),
        0,
        textTwo.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )

    val finalSpannableString = SpannableStringBuilder()
    // Example: textOne "Hi" and textTwo "there" give a builder whose first spans cover 0 to 2 and
    // whose second spans cover 2 to 7.
    finalSpannableString.append(spannableStringOne)
    finalSpannableString.append(spannableStringTwo)
    return finalSpannableString
}


fun getLoginAgreementSpan(
    textOne: String,
    textTwo: String,
    @ColorInt color: Int,
    clickListener: SpanClickListener
): SpannableStringBuilder {
    // The link in textOne is fixed at indices 7 through 10, so textOne must be at least 11
    // characters long or setSpan throws IndexOutOfBoundsException.
    val spannableStringOne = SpannableString(textOne)
    //给一个下划线
    spannableStringOne.setSpan(UnderlineSpan(), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    //给一个颜色
    spannableStringOne.setSpan(
        ForegroundColorSpan(color),
        7, 11,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    //给一个点击事件
    spannableStringOne.setSpan(object : ClickableSpan() {
        // Left empty, this skips ClickableSpan's default link colour and underline, so the
        // explicit spans alone set the look.
        override fun updateDrawState(textPaint: TextPaint) {
        }

        override fun onClick(widget: View) {
            clickListener.onClick(0)
        }
    }, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    // Unlike the first text, the whole second text is the link, whatever its length.
    val spannableStringTwo = SpannableString(textTwo)
    //给一个下划线
    spannableStringTwo.setSpan(
        UnderlineSpan(),
        0, spannableStringTwo.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    //给一个颜色
    spannableStringTwo.setSpan(
        ForegroundColorSpan(color),
        0, spannableStringTwo.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    //确定一个点击事件
    spannableStringTwo.setSpan(object : ClickableSpan() {
        override fun updateDrawState(textPaint: TextPaint) {
        }

        override fun onClick(widget: View) {
            clickListener.onClick(1)
        }
    }, 0, spannableStringTwo.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

    val finalSpannableString = SpannableStringBuilder()
    finalSpannableString.append(spannableStringOne)
    finalSpannableString.append(spannableStringTwo)

    return finalSpannableString
}
