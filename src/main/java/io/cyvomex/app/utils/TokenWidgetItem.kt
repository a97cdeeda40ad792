/*
 * Formatting and binding helpers for a token list widget. They turn prices and percentage moves
 * into display strings, build the styled symbol pair, and push colours, images and score bars into
 * a RemoteViews row. Prices flow through getPatternFormat and getDecimalFormat into
 * getFormattedPrice. Percentage moves go through calculateChange or calculateVariation, and are
 * then either formatted or used to pick an arrow and colour. loadImageForListItem blocks until
 * both images are loaded, so it belongs on a background thread.
 */
package io.cyvomex.app.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import io.cyvomex.app.R
import io.cyvomex.app.domain.model.Token
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.concurrent.ExecutionException
import kotlin.math.abs

class TokenWidgetItem() {
}

/**
 * Returns a single element ("-" for null, else "$" plus the formatted price), or three elements
 * for prices between 0 and 0.00001: the "$0.0" prefix, the count of zeros after the decimal point,
 * and up to six digits that follow them.
 */
fun getFormattedPrice(price: Double?): List<String> {
    var list: MutableList<String> = ArrayList()
    var number: String
    var numberStringFormat: String
    if (price != null) {
        val format: DecimalFormatSymbols = getDecimalFormat()
        val decimalFormat = DecimalFormat(getPatternFormat(price), format)
        decimalFormat.groupingSize = 3
        numberStringFormat = decimalFormat.format(price)
        // Example: 1.234e-7 gets pattern "#,##0.00######", formats as "0.0000001234", and has 6
        // leading zeros, so the list is ["$0.0", "6", "1234"].
        if (price > 0 && price < 0.00001) {
            val values: Array<String> =
                numberStringFormat.split(format.decimalSeparator.toString()).toTypedArray()
            val sDecimal = values[1]

            var cont = 0
            for (s in sDecimal.toCharArray()) {
                if (s.toString() == "0") {
                    cont++
                } else {
                    break
                }
            }
            var end: Int = sDecimal.length
            // Caps the significant part at six digits after the zero run.
            if (cont + 6 < sDecimal.length) {
                end = cont + 6
            }

            list.add("$" + "0" + format.decimalSeparator.toString() + "0")
            list.add(cont.toString())
            number = sDecimal.substring(cont, end)
            list.add(number)
        } else {
            list.add("$" + numberStringFormat)
        }
    } else {
        list.add("-")
    }

    return list
}

/**
 * Chooses how many decimals a price shows: none above 100, two above 10 or at exactly 0, up to
 * four above 1, two for negatives. For prices in (0, 1] it adds one more optional digit for each
 * power of ten the price is below.
 */
fun getPatternFormat(price: Double): String {
    var pattrn = "#,##0.00##"

    if (price > 100) {
        pattrn = "#,##0"
    } else if (price == 0.0 || price > 10) {
        pattrn = "#,##0.00"
    } else if (price > 1) {
        pattrn = "#,##0.00##"
    } else if (price > 0) {
        // For 0.005 the loop runs for 0.1 and 0.01, then stops at 0.001, so two "#" are added and
        // "0.005" keeps all its digits.
        var num = .1
        while (price < num) {
            pattrn = "$pattrn#"
            num *= .1
        }
    } else {
        pattrn = "#,##0.00"
    }
    return pattrn
}

/**
 * Fixes '.' as the decimal separator and ',' as the grouping separator, so the output and the
 * split in getFormattedPrice do not depend on the device locale.
 */
fun getDecimalFormat(): DecimalFormatSymbols {
    val format = DecimalFormatSymbols()
    format.decimalSeparator = '.'
    format.groupingSeparator = ','
    return format
}

/**
 * Formats calculateChange with two decimals and a "+ " or "- " sign, e.g. 110 against 100 gives "+
 * 10.00%". A null price gives "-". This DecimalFormat uses the default locale's symbols, unlike
 * getFormattedPrice.
 */
fun calculateChangeFormat(price: Double?, priceOld: Double?): String {
    var change = calculateChange(price, priceOld)
    var variationStr: String

    if (change != null) {
        val decFormat24h = DecimalFormat("0.00")
        var variation24h = decFormat24h.format(change)
        variationStr = if (change > 0) {
            val sb = StringBuilder()
            sb.append("+ ")
                .append(variation24h)
                .append('%')
                .toString()
        } else {
            val sb = StringBuilder()
            sb.append("- ")
                .append(decFormat24h.format(abs(change)))
                .append('%')
                .toString()
        }
    } else {
        variationStr = "-"
    }
    return variationStr
}

/**
 * Same formatting as calculateChangeFormat, applied to calculateVariation.
 */
fun calculateVariationFormat(price: Double?, priceOld: Double?): String {
    var change = calculateVariation(price, priceOld)
    var variationStr: String

    if (change != null) {
        val decFormatVariation = DecimalFormat("0.00")
        var variation = decFormatVariation.format(change)
        variationStr = if (change > 0) {
            val sb = StringBuilder()
            sb.append("+ ")
                .append(variation)
                .append('%')
                .toString()
        } else {
            val sb = StringBuilder()
            sb.append("- ")
                .append(decFormatVariation.format(abs(change)))
                .append('%')
                .toString()
        }
    } else {
        variationStr = "-"
    }
    return variationStr
}

/**
 * Percent change from priceOld to price, e.g. 90 against 120 gives -25.0. The zero check avoids a
 * division by zero: a missing or zero reference gives 0.0, while a null current price gives null.
 */
private fun calculateChange(price: Double?, priceOld: Double?): Double? {
    if (priceOld == null || priceOld == 0.0) return 0.0
    if (price == null) return null
    return ((price - priceOld) / priceOld) * 100
}

/**
 * Same computation as calculateChange, measured against priceAlert.
 */
private fun calculateVariation(price: Double?, priceAlert: Double?): Double? {
    if (priceAlert == null || priceAlert == 0.0) return 0.0
    if (price == null) return null
    return ((price - priceAlert) / priceAlert) * 100
}

/**
 * Tokens of type "stable-native-pair" show the reference name, and all others show their own name.
 */
fun itemName(token: Token): String? {
    var tokenName: String?
    if ("stable-native-pair" == token.type) {
        tokenName = token.nameRef
    } else {
        tokenName = token.name
    }
    return tokenName
}

/**
 * Builds "A / B" with A bold and " / B" grey. For "stable-native-pair" tokens the reference symbol
 * leads; otherwise the token's own symbol does.
 */
fun itemSymbol(token: Token): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    val text2Color = Color.parseColor("#8C8C8C")

    if ("stable-native-pair" == token.type) {
        val boldSpan = StyleSpan(Typeface.BOLD)
        var start = builder.length
        builder.append(token.symbolRef)

        // INCLUSIVE_EXCLUSIVE keeps the bold from spreading onto text appended after the span, so
        // the grey part stays unbolded.
        builder.setSpan(boldSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val colorSpan2 = ForegroundColorSpan(text2Color)
        start = builder.length
        builder.append(" / " + token.symbol)
        builder.setSpan(colorSpan2, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    } else {
        val boldSpan = StyleSpan(Typeface.BOLD)
        var start = builder.length
        builder.append(token.symbol)

        builder.setSpan(boldSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val colorSpan2 = ForegroundColorSpan(text2Color)
        start = builder.length
        builder.append(" / " + token.symbolRef)
        builder.setSpan(colorSpan2, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return builder
}

/**
 * Picks the arrow image and the colour of the change text from the sign of calculateChange: up and
 * green above zero, down and red below. At zero or null this call leaves those views unchanged.
 */
fun itemTextColor(context: Context, remoteViews: RemoteViews, price: Double?, priceOld: Double?) {
    var change = calculateChange(price, priceOld)

    val typedArray = context.theme.obtainStyledAttributes(
        R.style.ThemeOverlay_CyvoMex_AppWidgetContainer,
        intArrayOf(R.attr.appWidgetTextColor)
    )

    typedArray.recycle()
    if (change != null) {
        if (change > 0) {
            remoteViews.setImageViewResource(R.id.arrowImage, R.drawable.up_arrow)
            remoteViews.setTextColor(
                R.id.tokenChangeDay,
                ContextCompat.getColor(context, R.color.dextscore_green)
            )
        } else if (change < 0) {
            remoteViews.setImageViewResource(R.id.arrowImage, R.drawable.down_arrow)

            remoteViews.setTextColor(
                R.id.tokenChangeDay,
                ContextCompat.getColor(context, R.color.dextscore_red)
            )
        }
    }

}

/**
 * Resolves the token icon URL and the chain icon URL, then requests both as circular bitmaps of
 * 128 and 75 pixels. The token icon is a default image when empty, a fixed base plus the name when
 * relative, or used as is when it starts with "http". The chain icon is the explicit icon, else a
 * URL built from the chain name, else the default.
 */
fun loadImageForListItem(context: Context, token: Token, remoteViews: RemoteViews) {
    val urlIconToken: String
    val urlIconBlockchain: String
    if (token.icon.isNullOrEmpty()) {
        urlIconToken =
            "https://assets.coingecko.com/coins/images/6319/large/USD_Coin_icon.png?1547042389"
    } else if (!token.icon.startsWith("http")) {
        urlIconToken = "https://www.tokenapp.example/resources/tokens/logos/" + token.icon
    } else {
        urlIconToken = token.icon
    }

    // submit() starts the load without waiting, so both requests can proceed before the get()
    // calls below.
    val futureTarget = Glide.with(context).asBitmap().load(urlIconToken).centerCrop()
        .circleCrop().submit(128, 128)

    if (token.blockChainIcon.isNullOrEmpty()) {
        if (token.blockChain.isNotEmpty()) {
            urlIconBlockchain =
                "https://www.tokenapp.example/resources/chains/med/" + token.blockChain + ".png"
        } else
            urlIconBlockchain =
                "https://assets.coingecko.com/coins/images/6319/large/USD_Coin_icon.png?1547042389"
    } else {
        urlIconBlockchain = token.blockChainIcon
    }

    val futureTargetBlockChain =
        Glide.with(context).asBitmap().load(urlIconBlockchain).centerCrop().circleCrop()
            .submit(75, 75)

    // get() blocks the calling thread. An interruption or a failed load is printed and skips the
    // remaining assignment, so if the token icon fails the chain icon is not set either.
    try {
        remoteViews.setImageViewBitmap(R.id.tokenImage, futureTarget.get())

        remoteViews.setImageViewBitmap(R.id.tokenImageBlockchain, futureTargetBlockChain.get())
    } catch (e: InterruptedException) {
        e.printStackTrace()
    } catch (e: ExecutionException) {
        e.printStackTrace()
    }
}

/**
 * Appends the chain, "/pair-explorer/" and the pair to the web base, e.g. "eth" and "abc" give the
 * base followed by "eth/pair-explorer/abc".
 */
fun itemUrlClicked(blockchain: String, pair: String): String {
    return Keys.URL_WEB + blockchain + "/pair-explorer/" + pair
}

/**
 * Rewrites a "yyyy-MM-ddTHH:mm..." string as "dd-MM-yy HH:mm". Input without a "T", with fewer
 * than three dash parts, or with a time shorter than five characters throws.
 */
fun formatDate(date: String): String {
    var datecode = date

    var hour = date.split("T")[1].substring(0,5)

    datecode = datecode.split("T")[0]

    var day = datecode.split("-")[2]
    var month = datecode.split("-")[1]
    var year = datecode.split("-")[0].substring(2)

    val newDate = day + "-" + month + "-" + year + " " + hour
    return newDate
}

/**
 * Shows one of four coloured bars by score band (0–30 red, 31–50 yellow, 51–79 green, 80–99 blue),
 * hides the other three, and sets the shown bar's progress against a maximum of 130. Scores below
 * 0 or from 100 up change nothing.
 */
fun itemProgressBarColor(remoteViews: RemoteViews, dextScoreTotal: Int) {
    if (dextScoreTotal >= 0 && dextScoreTotal < 31) {
        remoteViews.setViewVisibility(R.id.progressBarDextScoreTotalRed, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.progressBarDextScoreTotalYellow, View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.progressBarDextScoreTotalGreen, View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.progressBarDextScoreTotalBlue, View.INVISIBLE)

        remoteViews.setProgressBar(R.id.progressBarDextScoreTotalRed, 130, dextScoreTotal, false)
    } else if (31 <= dextScoreTotal && dextScoreTotal < 51) {
        remoteViews.setViewVisibility(R.id.progressBarDextScoreTotalRed, View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.progressBarDextScoreTotalYellow, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.progressBarDextScoreTotalGreen, View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.progressBarDextScoreTotalBlue, View.INVISIBLE)

        remoteViews.setProgressBar(R.id.progressBarDextScoreTotalYellow, 130, dextScoreTotal, false)
    } else if (51 <= dextScoreTotal && dextScoreTotal < 80) {
        remoteViews.setViewVisibility(R.id.progressBarDextScoreTotalRed, View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.progressBarDextScoreTotalYellow, View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.progressBarDextScoreTotalGreen, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.progressBarDextScoreTotalBlue, View.INVISIBLE)

        remoteViews.setProgressBar(R.id.progressBarDextScoreTotalGreen, 130, dextScoreTotal, false)
    } else if (80 <= dextScoreTotal && dextScoreTotal < 100) {
        remoteViews.setViewVisibility(R.id.progressBarDextScoreTotalRed, View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.progressBarDextScoreTotalYellow, View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.progressBarDextScoreTotalGreen, View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.progressBarDextScoreTotalBlue, View.VISIBLE)

        remoteViews.setProgressBar(R.id.progressBarDextScoreTotalBlue, 130, dextScoreTotal, false)
    }

}
