/*
 * Unit-tests the helpers that turn a Token into a widget row: price and pattern formatting by
 * size, signed change and variation strings, the score-band bars, name and symbol order for
 * stable-native pairs, and alert date formatting. Only the bar test builds a RemoteViews and
 * inflates it to read which bars are visible.
 */
package io.cyvomex.app.utils

import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import io.cyvomex.app.R
import io.cyvomex.app.domain.model.Token
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TokenWidgetItemTest {

    @Test
    fun pricesAreFormattedByTheirSizeAndTinyPricesSplitInThree() {
        assertEquals(listOf("-"), getFormattedPrice(null))
        // 0.000000004321 has eight zeros after the decimal point before 4321, so it splits into
        // "$0.0", "8" and "4321". 1234.4 keeps no decimals, and 0.005 stays whole.
        assertEquals(listOf("$0.0", "8", "4321"), getFormattedPrice(0.000000004321))
        assertEquals(listOf("$1,234"), getFormattedPrice(1234.4))
        assertEquals(listOf("$0.005"), getFormattedPrice(0.005))
        // Smaller prices allow more optional decimals: 0.005 gets four extra # places, 0.05 three,
        // 5.0 two, and 0.0 none.
        assertEquals("#,##0.00####", getPatternFormat(0.005))
        assertEquals("#,##0.00###", getPatternFormat(0.05))
        assertEquals("#,##0.00##", getPatternFormat(5.0))
        assertEquals("#,##0.00", getPatternFormat(0.0))
    }

    @Test
    fun changesAndVariationsShowTheirSignAndZeroWithoutAnOldPrice() {
        // Both formats follow one rule: the percent change from the second argument to the first,
        // signed, with two decimals. A null or zero base gives "- 0.00%", and a null current value
        // gives "-".
        for (format in listOf(::calculateChangeFormat, ::calculateVariationFormat)) {
            assertEquals("+ 10.00%", format(110.0, 100.0))
            assertEquals("- 10.00%", format(90.0, 100.0))
            assertEquals("- 0.00%", format(90.0, null))
            assertEquals("- 0.00%", format(90.0, 0.0))
            assertEquals("-", format(null, 100.0))
        }
    }

    @Test
    fun theScoreBarTakesTheColourOfItsBand() {
        val app = RuntimeEnvironment.getApplication()
        val bars = listOf(
            R.id.progressBarDextScoreTotalRed, R.id.progressBarDextScoreTotalYellow,
            R.id.progressBarDextScoreTotalGreen, R.id.progressBarDextScoreTotalBlue
        )
        fun shown(score: Int): List<Int> {
            val views = RemoteViews(app.packageName, R.layout.item_token_widget)
            itemProgressBarColor(views, score)
            val row = views.apply(app, FrameLayout(app))
            return bars.filter { row.findViewById<View>(it)!!.visibility == View.VISIBLE }
        }
        // Each band includes its upper edge: 30 is still red, 31 is yellow, 79 green, 80 blue, and
        // 100 shows no bar at all.
        assertEquals(listOf(R.id.progressBarDextScoreTotalRed), shown(30))
        assertEquals(listOf(R.id.progressBarDextScoreTotalYellow), shown(31))
        assertEquals(listOf(R.id.progressBarDextScoreTotalGreen), shown(79))
        assertEquals(listOf(R.id.progressBarDextScoreTotalBlue), shown(80))
        assertEquals(emptyList<Int>(), shown(100))
    }

    @Test
    fun aStableNativePairShowsItsReferenceFirst() {
        val token = Token("0x1", "Tether USD", "Wrapped Ether", null, "USDT", "WETH", null, 1.0, 1.0, 50, "ether", "standard-pair")
        assertEquals("Tether USD", itemName(token))
        assertEquals("USDT / WETH", itemSymbol(token).toString())
        // Only the type changes, and it swaps both the shown name and the order of the symbols.
        val stable = token.copy(type = "stable-native-pair")
        assertEquals("Wrapped Ether", itemName(stable))
        assertEquals("WETH / USDT", itemSymbol(stable).toString())
    }

    @Test
    fun alertDatesShowDayMonthYearAndTime() {
        // Seconds and milliseconds are dropped, not rounded, so 07:03:59 shows as 07:03, with the
        // day first and a two-digit year.
        assertEquals("05-01-27 07:03", formatDate("2027-01-05T07:03:59.000Z"))
    }
}
