package io.cyvomex.app.ui.widget

import android.content.Intent
import android.widget.RemoteViewsService

/**
 * Hands the widget's list the factory that serves its rows.
 */
class TokenWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return TokenWidgetDataProvider(applicationContext, intent)
    }
}
