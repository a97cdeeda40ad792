package io.cyvomex.app

import android.webkit.WebView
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
 * stubs/backend-data.json, and this prints what shows. Run it with the README's start command.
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
    }
}
