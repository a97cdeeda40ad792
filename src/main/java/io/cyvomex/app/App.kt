/*
 * Stores the App instance on construction so applicationContext() works statically; calling it
 * earlier throws.
 */
package io.cyvomex.app

import android.app.Application
import android.content.Context

class App : Application() {

    init {
        instance = this
    }

    companion object {
        private var instance: App? = null

        fun applicationContext(): Context {
            return instance!!.applicationContext
        }
    }
}
