/*
 * Builds the widget's RemoteViews and holds the action and extra keys shared with LastAlertsWidget
 * and its list factory. showLoading swaps the header refresh icon for a progress view.
 * updateAppWidgetAlert swaps it back, stamps the update time, binds the list to
 * LastAlertsWidgetService and wires the header buttons and the row click template. It then pushes
 * the whole layout to the widget.
 */
@file:JvmName("LastAlertsWidgetKt")

package io.cyvomex.app.ui.widgetLastAlerts

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews

import io.cyvomex.app.R
import io.cyvomex.app.ui.main.MainActivity
import io.cyvomex.app.ui.splash.SplashActivity

import java.text.SimpleDateFormat
import java.util.Date

const val ITEM_ALERTS_ACTION = "com.abamobile.cyvomex.ui.widget.gems.ITEM_GEMS_ACTION"
const val EXTRA_ALERTS_URL = "com.abamobile.cyvomex.ui.widget.gems.EXTRA_URL"
const val CUSTOM_FILTERS_URL = "https://www.tokenapp.example/?gems=true"
const val UPDATE_ALERTS_WIDGET = "com.abamobile.cyvomex.ui.widget.gems.UPDATE_WIDGET"


fun showLoading(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
    val views = RemoteViews(context.packageName, R.layout.last_alerts)
    views.setViewVisibility(R.id.widgetHeaderRefresh, View.INVISIBLE)
    views.setViewVisibility(R.id.widgetHeaderRefreshLoading, View.VISIBLE)
    appWidgetManager.updateAppWidget(appWidgetId, views)
}

fun updateAppWidgetAlert(
    context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int
) {
    // Uses the default locale and time zone. The text only shows when the widget was last redrawn.
    val formatter = SimpleDateFormat("MMM dd HH:mm")
    val currentTime = formatter.format(Date())
    val svcIntent = Intent(context, LastAlertsWidgetService::class.java)
    svcIntent.putExtra(
        AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId
    )
    // Intent equality ignores extras, so the widget id is copied into the data Uri to give each
    // widget its own factory binding.
    svcIntent.data = Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME))

    val widget = RemoteViews(
        context.packageName, R.layout.last_alerts
    )
    widget.setTextViewText(
        R.id.gemsDiscoveryWidgetDate, currentTime
    )
    widget.setRemoteAdapter(
        R.id.gemsDiscoveryWidgetList, svcIntent
    )
    // Reset here because showLoading left the loading view showing during a refresh.
    widget.setViewVisibility(R.id.widgetHeaderRefreshLoading, View.INVISIBLE)
    widget.setViewVisibility(R.id.widgetHeaderRefresh, View.VISIBLE)

    val refreshIntent = Intent(context, LastAlertsWidget::class.java)
    refreshIntent.action = UPDATE_ALERTS_WIDGET
    // Putting the id in the data keeps the refresh PendingIntents of different widgets apart
    // despite the shared request code 0. onReceive parses the id back from it.
    refreshIntent.data = Uri.parse(appWidgetId.toString())
    val pendingIntent = PendingIntent.getBroadcast(
        context, 0, refreshIntent, PendingIntent.FLAG_IMMUTABLE
    )
    widget.setOnClickPendingIntent(R.id.widgetHeaderRefresh, pendingIntent)

    val pendingIntentApp = PendingIntent.getActivity(
        context,
        0,
        Intent(context, SplashActivity::class.java),
        PendingIntent.FLAG_IMMUTABLE
    )
    widget.setOnClickPendingIntent(R.id.gemsWidgetHeaderButton, pendingIntentApp)
    val filtersIntent = PendingIntent.getActivity(
        context,
        0,
        Intent(
            context,
            MainActivity::class.java
        ).putExtra(EXTRA_ALERTS_URL, CUSTOM_FILTERS_URL),
        PendingIntent.FLAG_IMMUTABLE
    )
    widget.setOnClickPendingIntent(R.id.customFiltersImage, filtersIntent)

    val clickIntentTemplate = Intent(context, LastAlertsWidget::class.java)
    clickIntentTemplate.apply {
        action = ITEM_ALERTS_ACTION
        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        data = Uri.parse(this.toUri(Intent.URI_INTENT_SCHEME))

    }
    val clickPendingIntentTemplate = PendingIntent
        .getBroadcast(context, 0, clickIntentTemplate, PendingIntent.FLAG_MUTABLE)
    widget.setPendingIntentTemplate(
        R.id.gemsDiscoveryWidgetList, clickPendingIntentTemplate
    )
    appWidgetManager.updateAppWidget(appWidgetId, widget)
}
