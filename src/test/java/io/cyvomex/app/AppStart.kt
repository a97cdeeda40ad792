package io.cyvomex.app

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import io.cyvomex.app.ui.main.MainActivity
import io.cyvomex.app.ui.splash.SplashActivity
import io.cyvomex.app.utils.SharedPreferencesManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start on its host here: Robolectric runs the launcher against the stub backend with
 * stubs/backend-data.json, and this prints what shows: the main screen, then the three widgets
 * added, refreshed and a row of each clicked. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        Backend.serve()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = Backend.waitFor("the version check") { shadowOf(splash).nextStartedActivity }
        println("Opened: ${next.component?.className}")

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val jwt = Backend.waitFor("the device registration") {
            SharedPreferencesManager.getStringValue("jwtoken")!!.ifEmpty { null }
        }
        println("WebView loaded: ${shadowOf(main.findViewById<WebView>(R.id.main_webView)).lastLoadedUrl}")
        println("Device id: ${SharedPreferencesManager.getStringValue("deviceId")}")
        println("JWT: $jwt")

        for ((name, kind) in listOf("Favourite tokens" to WidgetHost.FAVOURITES, "Gems discovery" to WidgetHost.GEMS,
                "Last alerts" to WidgetHost.ALERTS)) {
            val id = WidgetHost.addFetched(kind)
            WidgetHost.tap(id, R.id.widgetHeaderRefresh)
            WidgetHost.awaitRefresh(id, kind, Backend.waitFor("$name rows") { kind.stored().size.takeIf { it > 0 } })
            println("$name widget, updated ${WidgetHost.view(id).text(kind.dateId)}:")
            val rows = WidgetHost.rows(kind, id)
            rows.forEach { row -> println("  " + texts(row).joinToString(" | ")) }
            println("  first row clicked, MainActivity loaded: ${WidgetHost.openRow(id, kind, rows, 0)}")
        }
    }

    /** The texts shown in a row, in layout order. */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
