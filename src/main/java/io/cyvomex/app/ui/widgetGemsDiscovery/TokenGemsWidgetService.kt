package io.cyvomex.app.ui.widgetGemsDiscovery

import android.content.Intent
import android.widget.RemoteViewsService

/**
 * Hands the widget's list the factory that serves its rows.
 */
class TokenGemsWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return TokenGemsWidgetDataProvider(applicationContext, intent)
    }
}
