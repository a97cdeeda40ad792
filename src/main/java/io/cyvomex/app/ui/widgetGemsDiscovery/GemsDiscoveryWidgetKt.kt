/*
 * Builds the widget's RemoteViews and holds the intent actions and extra key shared with
 * GemsDiscoveryWidget. showLoading swaps the refresh button for a spinner. updateAppWidgetGems
 * redraws the layout with the current time, binds the list to TokenGemsWidgetService, restores the
 * refresh button and wires the click targets. Refresh taps and row taps come back to
 * GemsDiscoveryWidget as broadcasts, while the header button and filter icon open activities
 * directly.
 */
@file:JvmName("GemsDiscoveryWidgetKt")

package io.cyvomex.app.ui.widgetGemsDiscovery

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

/**
 * Extra key under which each row's fill-in intent carries its URL, read back in onReceive.
 */
const val EXTRA_GEMS_URL = "com.abamobile.cyvomex.ui.widget.gems.EXTRA_URL"
/**
 * Fixed URL that the filter icon hands to MainActivity under the same extra name used for row
 * taps.
 */
const val CUSTOM_FILTERS_URL = "https://www.cyvomex.io/?gems=true"
const val ITEM_GEMS_ACTION = "com.abamobile.cyvomex.ui.widget.gems.ITEM_GEMS_ACTION"
const val UPDATE_GEMS_WIDGET = "com.abamobile.cyvomex.ui.widget.gems.UPDATE_WIDGET"


/**
 * Shows the spinner and hides the refresh button while a fetch runs.
 */
fun showLoading(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int){
    // initialize RemoteViews to show layout gems_discovery
    val views = RemoteViews(context.packageName, R.layout.gems_discovery)
    views.setViewVisibility(R.id.widgetHeaderRefresh, View.INVISIBLE)
    views.setViewVisibility(R.id.widgetHeaderRefreshLoading, View.VISIBLE)
    // The spinner stays until updateAppWidgetGems sets both visibilities back after the fetch.
    appWidgetManager.updateAppWidget(appWidgetId, views)
}

fun updateAppWidgetGems(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
    // Abbreviated month, two-digit day and 24-hour time in the default locale, stamped at each
    // redraw.
    val sdf = SimpleDateFormat("MMM dd HH:mm")

    val gemsServiceIntent = Intent(context, TokenGemsWidgetService::class.java).apply {
        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Intent equality ignores extras, so encoding the intent into its data keeps each widget
        // id's service intent distinct.
        data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
    }

    // initialize RemoteViews to show layout gems_discovery
    val views = RemoteViews(context.packageName, R.layout.gems_discovery)

    views.setTextViewText(R.id.gemsDiscoveryWidgetDate, sdf.format(Date()))
    views.setRemoteAdapter(R.id.gemsDiscoveryWidgetList, gemsServiceIntent)
    views.setViewVisibility(R.id.widgetHeaderRefreshLoading, View.INVISIBLE)
    views.setViewVisibility(R.id.widgetHeaderRefresh, View.VISIBLE)

    Intent(context, GemsDiscoveryWidget::class.java).apply {
        action = UPDATE_GEMS_WIDGET
        // The widget id travels as the data, for example 42 becomes "42", which onReceive parses
        // back. Different data also keeps the refresh PendingIntents of different widgets apart
        // despite the shared request code 0.
        data = Uri.parse(appWidgetId.toString())
    }.also { refreshIntent ->
        views.setOnClickPendingIntent(R.id.widgetHeaderRefresh,
            PendingIntent.getBroadcast(context, 0, refreshIntent, PendingIntent.FLAG_IMMUTABLE)
        )
    }

    views.setOnClickPendingIntent(R.id.gemsWidgetHeaderButton,
        PendingIntent.getActivity(context, 0,
            Intent(
                context, SplashActivity::class.java
            ), PendingIntent.FLAG_IMMUTABLE)
    )

    views.setOnClickPendingIntent(R.id.customFiltersImage,
        PendingIntent.getActivity(context, 0,
            Intent(
                context, MainActivity::class.java
            ).putExtra("gemsItemUrlWidget", CUSTOM_FILTERS_URL), PendingIntent.FLAG_IMMUTABLE)
    )

    val gemsItemIntent = Intent(context, GemsDiscoveryWidget::class.java).apply {
        action = ITEM_GEMS_ACTION
        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // The same self-encoding as the service intent gives each widget its own template
        // PendingIntent under request code 0.
        data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
    }

    val gemsItemPendingIntent = PendingIntent.getBroadcast(
        context,
        0,
        gemsItemIntent,
        PendingIntent.FLAG_MUTABLE
    )

    // Each row's fill-in intent is merged into this template, so a row tap broadcasts
    // ITEM_GEMS_ACTION with that row's URL.
    views.setPendingIntentTemplate(R.id.gemsDiscoveryWidgetList, gemsItemPendingIntent)

    // Instruct the widget manager to update the widget
    appWidgetManager.updateAppWidget(appWidgetId, views)
}
