@file:JvmName("TokenWidgetKt")

package io.cyvomex.app.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import io.cyvomex.app.R
import io.cyvomex.app.ui.splash.SplashActivity
import io.cyvomex.app.utils.SharedPreferencesManager
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Action and extra names shared by the widget provider, the list factory and the intents built
 * here.
 */
const val UPDATE_WIDGET: String = "com.abamobile.cyvomex.ui.widget.UPDATE_WIDGET"
const val ITEM_ACTION: String = "com.abamobile.cyvomex.ui.widget.ITEM_ACTION"
const val EXTRA_URL: String = "com.abamobile.cyvomex.ui.widget.EXTRA_URL"

fun showLoading(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int
) {
    val views =
        RemoteViews(
            context.packageName,
            R.layout.token_widget
        )
    // Show the loading indicator in place of the refresh button
    views.setViewVisibility(R.id.widgetHeaderRefresh, View.INVISIBLE)
    views.setViewVisibility(R.id.widgetHeaderRefreshLoading, View.VISIBLE)
    appWidgetManager.updateAppWidget(appWidgetId, views)
}

fun updateAppWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int
) {
    // Records the last widget refresh time under the key "date".
    SharedPreferencesManager.setDateValue("date", Date())
    // Gives month abbreviation, day and 24-hour time in the default locale.
    val simpleDateFormat = SimpleDateFormat("MMM dd HH:mm")
    val date: String = simpleDateFormat.format(Date())

    // Set up the intent that starts the TokenWidgetService, which will
    // provide the views for this collection.
    val intent =
        Intent(context, TokenWidgetService::class.java)
    // Add the app widget ID to the intent extras.
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
    // Intent comparison ignores extras. Encoding them into the data gives each widget id its own
    // list factory.
    intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
    val views =
        RemoteViews(
            context.packageName,
            R.layout.token_widget
        )
    // Show the update time
    views.setTextViewText(R.id.widgetDate, date)

    // Set up the RemoteViews object to use a RemoteViews adapter.
    // This adapter connects
    // to a RemoteViewsService  through the specified intent.
    // This is how you populate the data.
    views.setRemoteAdapter(R.id.widgetList, intent)

    // The empty view is displayed when the collection has no items.
    // It should be in the same layout used to instantiate the RemoteViews
    // object above.
    views.setEmptyView(R.id.widgetList, R.id.widgetEmpty)
    // Ends a refresh by swapping the loading indicator back to the refresh button.
    views.setViewVisibility(R.id.widgetHeaderRefreshLoading, View.INVISIBLE)
    views.setViewVisibility(R.id.widgetHeaderRefresh, View.VISIBLE)

    val updateIntent = Intent(context, TokenWidget::class.java)
    updateIntent.action = UPDATE_WIDGET
    // The widget id travels as the data and is parsed back with toInt() in onReceive.
    updateIntent.data = Uri.parse(appWidgetId.toString())
    // With request code 0, the per-widget data keeps each widget's refresh PendingIntent distinct.
    // Nothing is filled in, so it can be immutable.
    val pendingIntentRefresh = PendingIntent.getBroadcast(
        context,
        0,
        updateIntent, PendingIntent.FLAG_IMMUTABLE
    )
    views.setOnClickPendingIntent(R.id.widgetHeaderRefresh, pendingIntentRefresh)

    val splashOpenIntent = Intent(context, SplashActivity::class.java)
    views.setOnClickPendingIntent(
        R.id.widgetHeaderLogo,
        PendingIntent.getActivity(
            context, 0, splashOpenIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
    )

    val itemIntent = Intent(context, TokenWidget::class.java)
    itemIntent.action = ITEM_ACTION
    itemIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
    itemIntent.data = Uri.parse(itemIntent.toUri(Intent.URI_INTENT_SCHEME))
    // This must be mutable so each row's fill-in intent can add EXTRA_URL to the template.
    val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
        context,
        0,
        itemIntent, PendingIntent.FLAG_MUTABLE
    )
    views.setPendingIntentTemplate(R.id.widgetList, pendingIntent)

    appWidgetManager.updateAppWidget(appWidgetId, views)
}
