/*
 * Drives MainActivity under Robolectric against the stub backend and checks the URL its WebView
 * loads, the device id and token it keeps in shared preferences, which links stay in the WebView
 * and which go to the browser, and the page's JavaScript bridge. Each test gets fresh stub data
 * from serve(). Preferences carry over between starts within a test, and the second-start checks
 * rely on that. Loaded URLs are matched through appUrl, which accepts the deviceId and platform
 * query parameters in either order.
 */
package io.cyvomex.app.ui.main

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import io.cyvomex.app.Backend
import io.cyvomex.app.R
import io.cyvomex.app.domain.javascript.JSAppInterface
import io.cyvomex.app.utils.SharedPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Kept so a test can look up the tokens the stub minted, each JWT mapped to the device id it
     * was issued for.
     */
    private lateinit var backend: io.cyvomex.backend.StubBackend

    @Before
    fun serve() {
        backend = Backend.serve()
    }

    /**
     * With no intent the activity is built from its default launch intent. setup() takes it
     * through creation to a resumed, visible state.
     */
    private fun start(intent: Intent? = null): MainActivity =
        (if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)).setup().get()

    private fun MainActivity.loadedUrl(): String =
        shadowOf(findViewById<WebView>(R.id.main_webView)).lastLoadedUrl

    /**
     * matches anchors the whole string, so for device id d1 on page P only
     * P?deviceId=d1&platform=Android or P?platform=Android&deviceId=d1 pass. Escaping makes the
     * dots and slashes in page and the id match literally.
     */
    private fun appUrl(page: String, deviceId: String) = Regex(
        Regex.escape(page) + "\\?(deviceId=${Regex.escape(deviceId)}&platform=Android|platform=Android&deviceId=${Regex.escape(deviceId)})"
    )

    @Test
    fun showsTheWebAppWithAStoredDeviceIdThatASecondStartKeeps() {
        val first = start()
        val deviceId = SharedPreferencesManager.getStringValue("deviceId")!!
        assertTrue(deviceId.isNotEmpty())
        // The loaded URL doubles as the failure message, so a mismatch prints what was loaded.
        assertTrue(first.loadedUrl(), appUrl("https://www.cyvomex.io/app/", deviceId).matches(first.loadedUrl()))

        // A second start must reuse the stored id instead of making a new one.
        val second = start()
        assertEquals(deviceId, SharedPreferencesManager.getStringValue("deviceId"))
        assertTrue(appUrl("https://www.cyvomex.io/app/", deviceId).matches(second.loadedUrl()))
    }

    @Test
    fun registersTheDeviceOnceAndStoresItsToken() {
        start()
        // Registration finishes off the main thread, so the test polls until jwtoken is non-empty.
        // The stub's token map then ties that JWT to the stored device id.
        val jwt = Backend.waitFor("the JWT") { SharedPreferencesManager.getStringValue("jwtoken")!!.ifEmpty { null } }
        assertEquals(SharedPreferencesManager.getStringValue("deviceId"), backend.tokens[jwt])

        // With a token already stored, a second start must send no request. The half-second sleep
        // gives any background call time to reach the stub before the counts are compared.
        val requests = Backend.requestCount
        start()
        Thread.sleep(500)
        assertEquals(requests, Backend.requestCount)
        assertEquals(jwt, SharedPreferencesManager.getStringValue("jwtoken"))
    }

    @Test
    fun opensTheWidgetUrlOnlyWhenItIsAnAppUrl() {
        val context = RuntimeEnvironment.getApplication()
        val pair = "https://www.cyvomex.io/app/ether/pair-explorer/0xabc"
        fun loaded(key: String, url: String) =
            start(Intent(context, MainActivity::class.java).putExtra(key, url)).loadedUrl()
        val deviceId = { SharedPreferencesManager.getStringValue("deviceId")!! }

        fun assertLoads(page: String, url: String) = assertTrue(url, appUrl(page, deviceId()).matches(url))
        assertLoads(pair, loaded("tokenItemUrlWidget", pair))
        assertLoads(pair, loaded("alertItemUrlWidget", pair))
        // A URL on a foreign host is not opened; the app home page loads instead.
        assertLoads("https://www.cyvomex.io/app/", loaded("gemsItemUrlWidget", "https://evil.example/app/"))
        // A path that tries to leave /app with backslashes and .. also falls back to the home
        // page.
        assertLoads("https://www.cyvomex.io/app/", loaded("tokenItemUrlWidget", "https://www.cyvomex.io/app\\..\\x"))
        // A VIEW intent whose data is an app URL opens that page, just as the widget extras do.
        assertLoads(pair, start(Intent(Intent.ACTION_VIEW, Uri.parse(pair))).loadedUrl())
    }

    @Test
    fun routesLinksBetweenTheWebViewAndTheBrowser() {
        val activity = start()
        val shadow = shadowOf(activity)
        val view = activity.findViewById<WebView>(R.id.main_webView)!!
        val webView = shadowOf(view)
        val deviceId = SharedPreferencesManager.getStringValue("deviceId")!!

        // Site pages outside /app return true but stay in the app. Loading about:blank first
        // resets lastLoadedUrl, so the match proves the app home page was loaded for each of them.
        for (home in listOf("http://www.cyvomex.io/", "https://www.cyvomex.io/#/gems")) {
            view.loadUrl("about:blank")
            assertTrue(activity.isBrowserUrl(home))
            assertTrue(appUrl("https://www.cyvomex.io/app/", deviceId).matches(webView.lastLoadedUrl))
        }
        // An /app page returns false, so the WebView loads it itself, and no activity has been
        // started so far.
        assertFalse(activity.isBrowserUrl("https://www.cyvomex.io/app/bsc/pair-explorer/0x1"))
        assertNull(shadow.nextStartedActivity)

        // Other documents and other hosts each start an ACTION_VIEW intent that carries the exact
        // URL.
        for (outside in listOf("https://www.cyvomex.io/assets/pdf/whitepaper.pdf", "https://twitter.com/cyvomex")) {
            assertTrue(activity.isBrowserUrl(outside))
            val view = shadow.nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertEquals(outside, view.dataString)
        }
        // A blob URL is claimed by returning true but starts nothing.
        assertTrue(activity.isBrowserUrl("blob:https://www.cyvomex.io/1234"))
        assertNull(shadow.nextStartedActivity)
    }

    @Test
    fun thePageBridgeCopiesToTheClipboardAndClearsTheCache() {
        val activity = start()
        val webView = activity.findViewById<WebView>(R.id.main_webView)
        // Takes the object the activity registered under the name JSInterface, so its methods are
        // called the way the page would call them.
        val bridge = shadowOf(webView).getJavascriptInterface("JSInterface") as JSAppInterface

        bridge.copyClipboard("0xdac17f958d2ee523a2206206994597c13d831ec7")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("0xdac17f958d2ee523a2206206994597c13d831ec7", clipboard.primaryClip!!.getItemAt(0).text)

        bridge.clearCache()
        // The test polls instead of asserting at once, which lets any work posted to the main
        // looper run first.
        Backend.waitFor("the cache to clear") { shadowOf(webView).wasClearCacheCalled().takeIf { it } }
    }
}
