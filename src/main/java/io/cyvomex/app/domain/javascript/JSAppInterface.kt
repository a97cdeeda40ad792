package io.cyvomex.app.domain.javascript

import android.util.Log
import android.webkit.JavascriptInterface

/**
 * Javascript Interface from web object is connected to this Class and
 * forwards the calls to the given callback.
 */
class JSAppInterface(private val mCallback: JSAppInterfaceCallback) {
    /**
     * Interface to the callbacks from Javascript to Android
     */
    interface JSAppInterfaceCallback {
        fun copyClipboard(text: String)
        fun clearCache()
    }

    @JavascriptInterface
    fun copyClipboard(text: String) {
        Log.d("JSAppInterface", "Se ha llamado a la interface JS copyClipboard")
        mCallback.copyClipboard(text)
    }

    @JavascriptInterface
    fun clearCache() {
        Log.d("JSAppInterface", "Se ha llamado a la interface JS clearCache")
        mCallback.clearCache()
    }
}
