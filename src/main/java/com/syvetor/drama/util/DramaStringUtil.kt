/*
 * Builds fixed-layout SpannableStrings whose decoded text carries tappable ranges: a hint with two
 * links and a link line with one. Each range is covered by three spans over the same indices: a
 * ClickableSpan for the action, NoUnderlineSpan to remove the underline, and a ForegroundColorSpan
 * with a decoded color. Tapping a range opens a route or copies a URL, then reports the tap to
 * Sensors analytics.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.syvetor.basis.utils.ClipboardUtil
import com.syvetor.drama.constant.RouteConstants
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

object DramaStringUtil {

    fun buildHintText(): SpannableString {
        val spannableString = SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // End indices are exclusive, so 2..10 covers characters 2 through 9, eight in all. setSpan
        // throws if a range runs past the text, so the decoded text needs at least 10 characters
        // here and 19 for the second link.
        spannableString.setSpan(
            FirstLinkSpan(),
            2,
            10,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // ClickableSpan draws underlined, link-colored text by default, and this span turns the
        // underline off. Its inclusive start flag changes nothing, since SpannableString text
        // cannot be edited.
        spannableString.setSpan(
            NoUnderlineSpan(),
            2,
            10,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            2,
            10,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Index 10, between the two ranges, belongs to neither link.
        spannableString.setSpan(
            SecondLinkSpan(),
            11,
            19,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            NoUnderlineSpan(),
            11,
            19,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            11,
            19,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    fun buildLinkText(): SpannableString {
        // Uses the same eight-character range as the first link of buildHintText.
        val spannableString = SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        spannableString.setSpan(
            CopyLinkSpan(),
            2,
            10,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            NoUnderlineSpan(),
            2,
            10,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            2,
            10,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    // draws the span in the link color without an underline
    class NoUnderlineSpan : UnderlineSpan() {

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }

    class FirstLinkSpan : ClickableSpan() {

        /**
         * A ClickableSpan receives clicks only when its TextView uses a movement method such as
         * LinkMovementMethod.
         */
        override fun onClick(widget: View) {
            RouteConstants.openDrama()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    class SecondLinkSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            RouteConstants.openDramaDetail()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    class CopyLinkSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            ClipboardUtil.copyText(RouteConstants.dramaUrl, null)
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }
}
