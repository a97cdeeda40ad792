/*
 * Shows the app's website in one WebView. onCreate loads or creates a stored device identifier,
 * starts registering it in the background, then picks a start URL from widget extras or an
 * incoming http(s) link and loads it with deviceId and platform parameters. isBrowserUrl decides
 * each link the page follows: it keeps site pages in the view, sends the site root back to the app
 * path, and hands other links to outside apps. A JavaScript bridge lets page scripts clear the
 * cache and copy text. deviceId must be set before registerDevice and configureWebView run,
 * because both read it.
 */
package io.cyvomex.app.ui.main

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.cyvomex.app.R
import io.cyvomex.app.databinding.ActivityMainBinding
import io.cyvomex.app.domain.javascript.JSAppInterface
import io.cyvomex.app.domain.usecase.RegisterDeviceUseCase
import io.cyvomex.app.utils.SharedPreferencesManager
import io.cyvomex.app.utils.WebViewUtils
import io.cyvomex.app.utils.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var webView: WebView
    private lateinit var deviceId: String

    private val registerDeviceUseCase = RegisterDeviceUseCase()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        deviceId = SharedPreferencesManager.getStringValue("deviceId").toString()
        // A new identifier is made only when the stored value is empty. Otherwise the saved one is
        // reused, so the id stays the same across launches.
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString()
            SharedPreferencesManager.setStringValue("deviceId", deviceId)
        }

        // The call returns at once without waiting for registration, so the WebView setup below is
        // not held up by it.
        registerDevice()

        swipeRefresh = binding.mainSwipeRefresh
        // The swipe gesture is turned off. The layout serves only as a loading indicator, switched
        // on and off by onPageStarted and onPageFinished.
        swipeRefresh.isEnabled = false

        configureWebView(getInitUrlWebView())
    }

    private fun getInitUrlWebView(): String {
        if (intent.extras != null && intent.extras!!.getString("tokenItemUrlWidget") != null && isAppUrl(intent.extras!!.getString("tokenItemUrlWidget")!!)) {
            return intent.extras!!.getString("tokenItemUrlWidget")!!
        }
        if (intent.extras != null && intent.extras!!.getString("gemsItemUrlWidget") != null && isAppUrl(intent.extras!!.getString("gemsItemUrlWidget")!!)) {
            return intent.extras!!.getString("gemsItemUrlWidget")!!
        }
        if (intent.extras != null && intent.extras!!.getString("alertItemUrlWidget") != null && isAppUrl(intent.extras!!.getString("alertItemUrlWidget")!!)) {
            return intent.extras!!.getString("alertItemUrlWidget")!!
        }
        // startsWith("http") accepts both the http and https schemes.
        if (intent.data != null && intent.scheme != null && intent.scheme!!.startsWith("http") && isAppUrl(intent.data.toString())) {
            return intent.data.toString()
        }
        return "https://www.cyvomex.io/app/"
    }

    private fun isAppUrl(url: String): Boolean {
        if (!url.startsWith("https://www.cyvomex.io/") && !url.startsWith("http://www.cyvomex.io/")) {
            return false
        }
        val uri = Uri.parse(url)
        return uri.host.equals("www.cyvomex.io", ignoreCase = true) && !url.contains('\\')
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(urlWebView: String) {
        webView = binding.mainWebView

        webView.webViewClient = (object : WebViewClient() {
            // Returning true cancels the WebView's own load. Returning false lets the WebView load
            // the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url: String = request?.url.toString()
                return isBrowserUrl(url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                swipeRefresh.isRefreshing = true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                swipeRefresh.isRefreshing = false
            }
        })

        binding.mainWebView.settings.javaScriptEnabled = true
        binding.mainWebView.settings.domStorageEnabled = true
        binding.mainWebView.settings.javaScriptCanOpenWindowsAutomatically = true

        // Page scripts reach these callbacks through the name JSInterface. WebView work is posted
        // to the view's thread, because WebView methods must run on the UI thread.
        webView.addJavascriptInterface(
            JSAppInterface(object : JSAppInterface.JSAppInterfaceCallback {
                override fun clearCache() {
                    try {
                        webView.post { webView.clearCache(true) }
                    } catch (e: Exception) {
                        Log.e("CLEARCACHE", e.message.toString())
                    }
                }

                override fun copyClipboard(text: String) {
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val clip: ClipData = ClipData.newPlainText("text", text)
                    clipboard.setPrimaryClip(clip)
                }
            }),
            "JSInterface"
        )

        // This is an anonymous HashMap subclass filled in its init block. It holds the same two
        // parameters that isBrowserUrl sends.
        var params = object : HashMap<String, String>() {
            init {
                put("deviceId", deviceId)
                put("platform", "Android")
            }
        }

        WebViewUtils.loadUrlWithParams(webView, urlWebView, params)
    }

    fun isBrowserUrl(url: String): Boolean {

        try {
            // The rewritten URL is used only for the comparisons. The outside intent below still
            // gets the original url.
            var urlHttps: String = url.replace("http://", "https://")
            if (urlHttps == "https://www.cyvomex.io/" || urlHttps.startsWith("https://www.cyvomex.io/#")) {

                var params = object : HashMap<String, String>() {
                    init {
                        put("deviceId", deviceId)
                        put("platform", "Android")
                    }
                }

                WebViewUtils.loadUrlWithParams(webView, "https://www.cyvomex.io/app/", params)
                return true
            } else if (urlHttps.startsWith("https://www.cyvomex.io/") && !urlHttps.startsWith("https://www.cyvomex.io/assets/pdf")) {
                return false
            } else if (urlHttps.startsWith("blob")) {
                return true
            } else if (!urlHttps.contains("cdn.adx.ws") && !urlHttps.contains("request.adx.ws")) {
                try {
                    // If no app can open the link, nothing happens. The method still returns true,
                    // so the WebView does not load it either.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    //Do nothing
                }
                return true
            } else {
                return false
            }
        } catch (e: Exception) {
            // Any other exception shows an error toast and cancels the load.
            val text = resources.getString(R.string.error_url_webView)
            this.showToast(text, Toast.LENGTH_LONG)
            return true
        }
    }

    override fun onBackPressed() {
        // Back first steps through the WebView's history and only leaves the activity when there
        // is none.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun registerDevice() {
        // This runs on the IO dispatcher, so the use case's work stays off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            registerDeviceUseCase.registerDevice(deviceId)
        }
    }

}
