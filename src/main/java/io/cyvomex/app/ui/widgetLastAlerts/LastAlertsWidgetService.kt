package io.cyvomex.app.ui.widgetLastAlerts

import android.content.Intent
import android.widget.RemoteViewsService

/**
 * Hands the widget's list the factory that serves its rows.
 */
class LastAlertsWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return LastAlertsWidgetDataProvider(applicationContext, intent)
    }
}
