/*
 * Adds small extensions: a short toast from any Context, rounding of a Float to a number of
 * decimals, and a String form that is trimmed, lowercased and stripped of accents by NFD
 * decomposition.
 */
package io.cyvomex.app.utils

import android.content.Context
import android.widget.Toast
import java.text.Normalizer
import java.util.Locale
import kotlin.math.round

private val REGEX_COMBINING_DIACRITICAL_MARKS = "\\p{InCombiningDiacriticalMarks}+".toRegex()

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) =
    Toast.makeText(this, message, duration).show()

fun Float.round(decimals: Int): Double {
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    // For 2.456f.round(2) the multiplier is 100, so 245.6 rounds to 246, giving 2.46.
    return round(this * multiplier) / multiplier
}

fun String.normalized(): String = trimStart().trimEnd().lowercase(Locale.getDefault()).let {
    Normalizer.normalize(it, Normalizer.Form.NFD)
            .replace(REGEX_COMBINING_DIACRITICAL_MARKS, "")
}
