/*
 * Shows a splash screen, then asks IsValidVersionUseCase off the main thread whether this build
 * may run. If it may, MainActivity opens and the splash closes. If it may not, a dialog offers a
 * store page or exiting the app. If the check throws, the app continues to MainActivity as though
 * the version were valid.
 */
package io.cyvomex.app.ui.splash

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import io.cyvomex.app.R
import io.cyvomex.app.domain.usecase.IsValidVersionUseCase
import io.cyvomex.app.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

class SplashActivity : AppCompatActivity() {

    private var isValidVersionUseCase = IsValidVersionUseCase()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        splash()
    }

    /**
     * The check runs in an IO coroutine, so onCreate returns at once and the splash layout stays
     * visible until a result or an exception arrives.
     */
    private fun splash() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = isValidVersionUseCase.invoke()
                // A false result keeps the splash open behind the alert, and no MainActivity is
                // started.
                if (result) {
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    finish()
                } else {
                    // Dialogs must be built and shown on the main thread, so the alert is posted
                    // there from the IO coroutine.
                    runOnUiThread {
                        basicAlert(
                            getString(R.string.title_lower_version),
                            getString(R.string.msg_lower_version)
                        )
                    }
                }
            } catch (ex: Exception) {
                // A check that could not run (offline, for one) opens the main screen, as a server
                // error does.
                ex.printStackTrace()
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Builds the version dialog; its two buttons decide whether the user goes to the store or
     * leaves the app.
     */
    private fun basicAlert(title: String, msg: String) {
        val builder = AlertDialog.Builder(this)
        with(builder)
        {
            setTitle(title)
            setMessage(msg)
            // Tries the market URI scheme first, and falls back to the web page for the same
            // package id when no app handles that scheme.
            setPositiveButton(getString(R.string.positive_button)) { dialog, which ->
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + this@SplashActivity.packageName)
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + this@SplashActivity.packageName)
                        )
                    )
                }
            }
            // Closes the task and then ends the process with status 0, so nothing of the app stays
            // running.
            setNegativeButton(getString(R.string.negative_button)) { dialog, which ->
                finishAndRemoveTask()
                exitProcess(0)
            }
            show()
        }
    }
}
