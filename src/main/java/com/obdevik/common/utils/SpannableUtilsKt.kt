/*
 * Builds styled two-part text. Each input is wrapped in a SpannableString, spans are attached to
 * it, and both parts are then appended into one SpannableStringBuilder. Span ranges are therefore
 * computed per part, and the second part's spans shift by the first part's length on append.
 * getLoginAgreementSpan colors, underlines and makes clickable a fixed range of the first text and
 * the whole second text, reporting taps through SpanClickListener with 0 or 1. getTwoStyleText
 * gives each part its own color and dp size.
 */
@file:JvmName("SpannableUtilsKt")

package com.obdevik.common.utils

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * The first text's spans cover characters 7 until 11, so textOne must be at least 11 characters
 * long or setSpan throws. Clicks only arrive when the TextView uses a movement method such as
 * LinkMovementMethod.
 */
fun getLoginAgreementSpan(
    textOne: String,
    textTwo: String,
    @ColorInt color: Int,
    clickListener: SpanClickListener
): SpannableStringBuilder {

    val ssbOne = SpannableString(textOne)
    ssbOne.setSpan(
        UnderlineSpan(),
        7,
        11,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    ssbOne.setSpan(
        ForegroundColorSpan(color),
        7,
        11,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    ssbOne.setSpan(object : ClickableSpan() {
        // Leaving this empty drops ClickableSpan's default link color and underline, so the look
        // comes only from the UnderlineSpan and ForegroundColorSpan.
        override fun updateDrawState(textPaint: TextPaint) {

        }

        override fun onClick(widget: View) {
            clickListener.onClick(0)
        }

    }, 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    val ssbTwo = SpannableString(textTwo)
    // INCLUSIVE_INCLUSIVE lets these spans grow over text later inserted at either edge of the
    // second part.
    ssbTwo.setSpan(UnderlineSpan(), 0, textTwo.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    ssbTwo.setSpan(ForegroundColorSpan(color), 0, textTwo.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    ssbTwo.setSpan(object : ClickableSpan() {
        override fun updateDrawState(textPaint: TextPaint) {

        }

        override fun onClick(widget: View) {
            clickListener.onClick(1)
        }

    }, 0, textTwo.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

    return SpannableStringBuilder().apply {
        append(ssbOne)
        append(ssbTwo)

    }
}

fun getTwoStyleText(
    textOne: String,
    textTwo: String,
    @ColorInt colorOne: Int,
    @ColorInt colorTwo: Int,
    sizeOne: Int,
    sizeTwo: Int
): SpannableStringBuilder {
    val ssbOne = SpannableString(textOne)
    ssbOne.setSpan(
        AbsoluteSizeSpan(
            sizeOne,
            true
        ), 0, textOne.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )
    ssbOne.setSpan(
        ForegroundColorSpan(colorOne),
        0,
        textOne.length,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )
    val ssbTwo = SpannableString(textTwo)
    ssbTwo.setSpan(
        AbsoluteSizeSpan(
            sizeTwo,
            true
        ), 0, textTwo.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )
    ssbTwo.setSpan(
        ForegroundColorSpan(colorTwo),
        0,
        textTwo.length,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )

    return SpannableStringBuilder().apply {
        append(ssbOne)
        append(ssbTwo)
    }
}
