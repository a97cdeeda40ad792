/*
 * Builds a query string from the map, encoding each value, appends it to the URL and loads the
 * result in the WebView.
 */
package io.cyvomex.app.utils

import android.net.Uri
import android.webkit.WebView

object WebViewUtils {
    fun loadUrlWithParams(
        webView: WebView,
        url: String,
        params: HashMap<String, String>
    ) {
        var targetUrl = url
        if (params.isNotEmpty()) {
            var paramString = if (targetUrl.contains("?")) "" else "?"
            for ((key, value) in params) {
                // Only a pair following a bare "?" skips "&". HashMap order sets the pair order.
                paramString += (if (paramString == "?") "" else "&") + "$key=${Uri.encode(value)}"
            }
            targetUrl += paramString
        }
        webView.loadUrl(targetUrl)
    }
}
