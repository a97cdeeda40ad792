/*
 * Checks SplashActivity's version gate. The stub serves a config whose minVersion is compared with
 * the app's versionName, and the splash either hands over to MainActivity or shows an update
 * dialog. An equal or lower minimum, a missing one, and an unreachable backend all let the user
 * through. A higher minimum blocks with a store button and an exit button. The last test calls
 * IsValidVersionUseCase directly to pin down the comparison rule.
 */
package io.cyvomex.app.ui.splash

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.cyvomex.app.Backend
import io.cyvomex.app.R
import io.cyvomex.app.domain.usecase.IsValidVersionUseCase
import io.cyvomex.app.ui.main.MainActivity
import io.cyvomex.backend.StubBackend
import java.security.Permission
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /** The stub's data with this minVersion; null leaves it out, so the config answers 404. */
    private fun serveMinVersion(minVersion: String?) = Backend.serve(StubBackend.data().apply {
        if (minVersion == null) remove("minVersion") else addProperty("minVersion", minVersion)
    })

    private fun launch(minVersion: String?): SplashActivity {
        serveMinVersion(minVersion)
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    @Test
    fun anEqualOrLowerMinVersionOrAFailedCheckOpensTheMainScreenInThePlaceOfTheSplash() {
        // the manifest's versionName is 1.4.0; the last check cannot reach the backend at all
        val serves = listOf({ serveMinVersion("1.4.0") }, { serveMinVersion("1.3.9") }, { serveMinVersion(null) }, Backend::unreachable)
        // The four cases run in turn within one test, each with a new splash against the backend
        // just set up.
        for (serve in serves) {
            serve()
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // The check completes asynchronously, so the test polls for the started activity. It
            // then polls for finish(), which makes MainActivity replace the splash instead of
            // stacking on it.
            val next = Backend.waitFor("MainActivity") { shadowOf(splash).nextStartedActivity }
            assertEquals(MainActivity::class.java.name, next.component!!.className)
            Backend.waitFor("the splash to finish") { splash.isFinishing.takeIf { it } }
        }
    }

    @Test
    fun aHigherMinVersionAsksForTheUpdate() {
        val splash = launch("1.5.0")
        // The dialog appears only after the asynchronous check, so the test polls ShadowDialog's
        // latest dialog until one exists.
        val dialog = Backend.waitFor("the update dialog") { ShadowDialog.getLatestDialog() as AlertDialog? }
        assertEquals(splash.getString(R.string.title_lower_version),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())

        // The positive button starts a market-scheme VIEW intent for this package's store listing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=io.cyvomex.app", store.dataString)

        // the negative button finishes and ends the process: the exit is caught here
        val security = System.getSecurityManager()
        // The replacement manager allows every permission check, so the rest of the test keeps
        // running, and turns System.exit into a SecurityException that assertThrows catches before
        // the JVM stops.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            assertThrows(SecurityException::class.java) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
        } finally {
            // Restoring the manager in finally keeps a failed assertion from leaving exit blocked
            // for later tests.
            System.setSecurityManager(security)
        }
        // The exception stopped the exit call, and finish() had already run before it, so the
        // splash is finishing.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun versionsCompareNumberByNumberUntilTheFirstDifference() = runBlocking {
        val expected = mapOf(
            "1.4.0" to true, "1.10.0" to false, "1.3.99" to true, "2.0" to false,
            "1.4" to true, "1.4.0.1" to false, "0.9.9.9" to true
        )
        for ((minVersion, valid) in expected) {
            serveMinVersion(minVersion)
            // minVersion is the assertion message, so a failure names its case.
            assertEquals(minVersion, valid, IsValidVersionUseCase().invoke())
        }
    }
}
