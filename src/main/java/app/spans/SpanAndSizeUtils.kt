package app.spans

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan

import androidx.navigation.h_2
import androidx.navigation.i_2

import app.text.CueBuilder

inline fun buildNavOptions(
    crossinline optionsBuilder: i_2.() -> Unit
): h_2 {
    val builder = i_2()
    builder.optionsBuilder()
    return builder.a.apply {
        a = builder.b
        b = builder.c
        c = builder.d
        d = false
        e = builder.e
    }.a()
}

/**
 * Unsets the text size of this cue and removes its absolute and relative size spans.
 */
fun CueBuilder.clearSizeSpans() {
    // -3.4028235E38f is -Float.MAX_VALUE, which resolveSize also treats as an unset size.
    textSize = -3.4028235E38f
    textSizeType = Int.MIN_VALUE
    val edit = text
    if (edit is Spanned) {
        // A Spanned that is not Spannable is copied into a SpannableString so that its spans can
        // be removed.
        if (edit !is Spannable) text = SpannableString.valueOf(edit)
        val s = text as Spannable
        for (span in s.getSpans(0, s.length, Any::class.java))
            if (span is AbsoluteSizeSpan || span is RelativeSizeSpan)
                s.removeSpan(span)
    }
}

/**
 * Converts [baseSize] of the given size [type] into pixels; -3.4028235E38f marks an unset size.
 */
fun resolveSize(type: Int, baseSize: Float, width: Int, screenWidth: Int) = when {
    baseSize == -3.4028235E38f -> -3.4028235E38f
    // Type 0 scales by screenWidth, type 1 by width, and type 2 is used as is; for example, 0.05
    // of a 1080 screen is 54.
    type == 0 -> baseSize * screenWidth
    type == 1 -> baseSize * width
    type == 2 -> baseSize
    else -> -3.4028235E38f
}
