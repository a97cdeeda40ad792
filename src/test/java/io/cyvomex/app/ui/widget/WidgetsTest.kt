/*
 * Exercises the three home-screen widgets through WidgetHost. Each widget is added and its first
 * drawing checked, then it is refreshed through its header button. Its rows are built as a
 * launcher would and compared field by field with the stub's data. Before each test the tables are
 * emptied and device-1 is registered with the stub. Row taps are followed into MainActivity to
 * check the pair-explorer URL it loads. Other tests cover a backend out of reach and a stored
 * token the stub refuses.
 */
package io.cyvomex.app.ui.widget

import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.JsonArray
import io.cyvomex.app.Backend
import io.cyvomex.app.R
import io.cyvomex.app.WidgetHost
import io.cyvomex.app.domain.usecase.RegisterDeviceUseCase
import io.cyvomex.app.find
import io.cyvomex.app.text
import io.cyvomex.app.ui.main.MainActivity
import io.cyvomex.app.ui.splash.SplashActivity
import io.cyvomex.app.utils.SharedPreferencesManager
import io.cyvomex.backend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Empty tables and a device that the stub registered. */
    @Before
    fun registeredDevice() = runBlocking {
        Backend.serve()
        WidgetHost.emptyTables()
        SharedPreferencesManager.setStringValue("deviceId", "device-1")
        // runBlocking waits for the registration call, so each test starts with the stub already
        // holding a token for device-1.
        RegisterDeviceUseCase().registerDevice("device-1")
    }

    /** Adds the widget, checks its first drawing, then taps refresh and waits for the stored rows. */
    private fun addAndRefresh(kind: WidgetHost.Kind, rows: Int): Int {
        val id = WidgetHost.addFetched(kind)
        // The header date must read as three word characters, a space, a two-digit day and an
        // hh:mm time.
        assertTrue(Regex("\\w{3} \\d{2} \\d{2}:\\d{2}").matches(WidgetHost.view(id).text(kind.dateId)))
        WidgetHost.tap(id, R.id.widgetHeaderRefresh)
        // The spinner shows as soon as refresh is tapped, before any fetch ends. awaitRefresh then
        // waits for it to become invisible, and the button must be visible again.
        assertEquals(View.VISIBLE, WidgetHost.view(id).find<View>(R.id.widgetHeaderRefreshLoading).visibility)
        WidgetHost.awaitRefresh(id, kind, rows)
        assertEquals(View.VISIBLE, WidgetHost.view(id).find<View>(R.id.widgetHeaderRefresh).visibility)
        return id
    }

    /**
     * Compares parsed parts instead of the whole string, so the device id and the order of the
     * parameters may vary.
     */
    private fun assertPairPage(url: String, chain: String, pair: String) {
        val uri = Uri.parse(url)
        assertEquals("www.cyvomex.io", uri.host)
        assertEquals(listOf("app", chain, "pair-explorer", pair), uri.pathSegments)
        assertEquals("Android", uri.getQueryParameter("platform"))
    }

    private fun View.visible(id: Int) = find<View>(id).visibility == View.VISIBLE

    @Test
    fun favouriteTokensWidgetRefreshesShowsTheRowsAndOpensThePairPage() {
        val kind = WidgetHost.FAVOURITES
        val id = addAndRefresh(kind, 2)
        val (usdt, safemoon) = WidgetHost.rows(kind, id)

        // This row is a stable-native pair, so it shows WETH / USDT under the name Wrapped Ether.
        // A price as large as this one keeps no decimals and leaves the second price field hidden.
        assertEquals("$2,412", usdt.text(R.id.tokenPrice))
        assertEquals(false, usdt.visible(R.id.tokenPrice2))
        assertEquals("WETH / USDT", usdt.text(R.id.tokenSymbol))
        assertEquals("Wrapped Ether", usdt.text(R.id.tokenName))
        assertEquals("+ 4.89%", usdt.text(R.id.tokenChangeDay))
        assertEquals(ContextCompat.getColor(app, R.color.dextscore_green), usdt.find<TextView>(R.id.tokenChangeDay).currentTextColor)
        assertEquals(R.drawable.up_arrow, shadowOf(usdt.find<ImageView>(R.id.arrowImage).drawable).createdFromResId)
        assertEquals("85", usdt.text(R.id.txtv_dextScoreTotal))
        // 85 falls in the blue band, so only the blue bar shows, and its progress equals the
        // score.
        assertTrue(usdt.visible(R.id.progressBarDextScoreTotalBlue) && !usdt.visible(R.id.progressBarDextScoreTotalRed))
        assertEquals(85, usdt.find<ProgressBar>(R.id.progressBarDextScoreTotalBlue).progress)

        // A tiny price splits in three: "$0.0", the count of zeros after the decimal point (5
        // here), and the significant digits 1235.
        assertEquals(listOf("$0.0", "5", "1235"), listOf(R.id.tokenPrice, R.id.tokenPrice2, R.id.tokenPrice3).map { safemoon.text(it) })
        assertEquals("SAFEMOON / WBNB", safemoon.text(R.id.tokenSymbol))
        // A fall shows "- " and a down arrow where the first row showed a rise with an up arrow.
        assertEquals("- 17.70%", safemoon.text(R.id.tokenChangeDay))
        assertEquals(R.drawable.down_arrow, shadowOf(safemoon.find<ImageView>(R.id.arrowImage).drawable).createdFromResId)
        assertTrue(safemoon.visible(R.id.progressBarDextScoreTotalRed) && !safemoon.visible(R.id.progressBarDextScoreTotalBlue))

        // Opening the first row must land on that pair's page under the ether chain.
        assertPairPage(WidgetHost.openRow(id, kind, listOf(usdt, safemoon), 0), "ether", "0x0d4a11d5eeaac28ec3f61d100daf4d40471f1852")

        // The header logo relaunches through SplashActivity, so the version check runs again.
        WidgetHost.tap(id, R.id.widgetHeaderLogo)
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun gemsDiscoveryWidgetRefreshesShowsTheRowsAndOpensThePairPage() {
        val kind = WidgetHost.GEMS
        val id = addAndRefresh(kind, 2)
        val (pepe, arb) = WidgetHost.rows(kind, id)

        assertEquals("$12.75", pepe.text(R.id.tokenPrice))
        assertEquals("PEPE / WETH", pepe.text(R.id.tokenSymbol))
        // Gems rows take the token's own name here, not the quote token's.
        assertEquals("Pepe", pepe.text(R.id.tokenName))
        assertEquals("- 15.00%", pepe.text(R.id.tokenChangeDay))
        assertTrue(pepe.visible(R.id.progressBarDextScoreTotalGreen))
        assertEquals("$0.8543", arb.text(R.id.tokenPrice))
        // A zero change reads "- 0.00%", with the minus sign, and the score of 40 lights the
        // yellow bar.
        assertEquals("- 0.00%", arb.text(R.id.tokenChangeDay))
        assertEquals("40", arb.text(R.id.txtv_dextScoreTotal))
        assertTrue(arb.visible(R.id.progressBarDextScoreTotalYellow))

        assertPairPage(WidgetHost.openRow(id, kind, listOf(pepe, arb), 0), "ether", "0x11b815efb8f581194ae79006d24e0d814b7697f6")

        WidgetHost.tap(id, R.id.gemsWidgetHeaderButton)
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The filters icon opens MainActivity on the site root with gems=true followed by further
        // query parameters, not on the /app page.
        WidgetHost.tap(id, R.id.customFiltersImage)
        val filters = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(shadowOf(filters.findViewById<WebView>(R.id.main_webView)!!).lastLoadedUrl.startsWith("https://www.cyvomex.io/?gems=true&"))
    }

    @Test
    fun lastAlertsWidgetShowsEveryAlertNewestFirstAndOpensThePairPage() {
        val kind = WidgetHost.ALERTS
        // Three rows come from only two pairs, because each alert is its own row, ordered newest
        // first by alert date.
        val id = addAndRefresh(kind, 3)
        val rows = WidgetHost.rows(kind, id)

        assertEquals(listOf("15-12-26 18:40", "12-12-26 23:05", "10-12-26 09:15"), rows.map { it.text(R.id.textAlertDateTime) })
        assertEquals(listOf("Chainlink", "-", "Chainlink"), rows.map { it.text(R.id.tokenName) })
        // tokenPrice is the current price and textAlertPrice the price when the alert fired. The
        // change runs from alert price to current price. 15 against 20 gives -25%, 0.50 against
        // 0.40 gives +25%, and 15 against 12 gives +25%.
        assertEquals(listOf("$15.00", "$0.50", "$15.00"), rows.map { it.text(R.id.tokenPrice) })
        assertEquals(listOf("$20.00", "$0.40", "$12.00"), rows.map { it.text(R.id.textAlertPrice) })
        assertEquals(listOf("- 25.00%", "+ 25.00%", "+ 25.00%"), rows.map { it.text(R.id.tokenChangeDay) })
        assertEquals("CAKE / WBNB", rows[1].text(R.id.tokenSymbol))
        assertEquals(ContextCompat.getColor(app, R.color.dextscore_red), rows[0].find<TextView>(R.id.tokenChangeDay).currentTextColor)

        // Row 1 is the CAKE / WBNB alert, so its page is under bsc.
        assertPairPage(WidgetHost.openRow(id, kind, rows, 1), "bsc", "0x58f876857a02d6762e0101bb5c46a8c1ed44dc16")
    }

    @Test
    fun aRefreshWithTheBackendOutOfReachStillRedrawsEachWidget() {
        // All three widgets are added while the stub is reachable, then the stub drops every
        // connection. Each refresh must still hide the spinner, with no rows stored because
        // addFetched emptied the tables.
        val kinds = listOf(WidgetHost.FAVOURITES, WidgetHost.GEMS, WidgetHost.ALERTS)
        val ids = kinds.map { WidgetHost.addFetched(it) }
        Backend.unreachable()
        for ((kind, id) in kinds.zip(ids)) {
            WidgetHost.tap(id, R.id.widgetHeaderRefresh)
            WidgetHost.awaitRefresh(id, kind, 0)
        }
    }

    @Test
    fun theUpdateBroadcastFetchesAndARefusedTokenKeepsTheStoredRows() {
        // adding the widget delivers the update broadcast, as a home screen does: that fetch is under test
        val id = WidgetHost.add(WidgetHost.GEMS)
        // The fetch that adding triggered must store the two rows.
        val stored = Backend.waitFor("the stored rows") { WidgetHost.GEMS.stored().takeIf { it.size == 2 } }

        // The new data has no gems, and the stored token is replaced by one the stub never minted.
        // After the refresh the widget redraws and the table still holds exactly the rows stored
        // before.
        Backend.serve(StubBackend.data().apply { add("gems", JsonArray()) })
        SharedPreferencesManager.setStringValue("jwtoken", "forged")
        WidgetHost.tap(id, R.id.widgetHeaderRefresh)
        WidgetHost.awaitRefresh(id, WidgetHost.GEMS, 2)
        assertEquals(stored, WidgetHost.GEMS.stored())
    }
}
