/*
 * Drives the last-alerts home-screen widget from broadcasts. A widget update or a tap on the
 * header refresh button logs in and fetches alerts on an IO coroutine, then rebuilds the widget on
 * the main thread through updateAppWidgetAlert. The refresh path first shows the loading indicator
 * with showLoading. A tap on a list row arrives as ITEM_ALERTS_ACTION with the row's URL and opens
 * MainActivity with it.
 */
package io.cyvomex.app.ui.widgetLastAlerts

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews

import io.cyvomex.app.App
import io.cyvomex.app.R
import io.cyvomex.app.domain.usecase.GetLastAlertsUseCase
import io.cyvomex.app.domain.usecase.LoginUseCase
import io.cyvomex.app.ui.main.MainActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LastAlertsWidget : AppWidgetProvider() {
    private val getLastAlertsTokensUseCase = GetLastAlertsUseCase()
    private val loginUseCase = LoginUseCase()

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray,
    ) {
        for (appWidgetId in appWidgetIds) {
            updateAppWidgetAlert(context, appWidgetManager, appWidgetId)

        }
    }

    override fun onEnabled(context: Context) {

    }

    override fun onDisabled(context: Context) {

    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super.onReceive below also sends this broadcast to onUpdate, which redraws each widget
        // id. Here the id is null, so only the fetch runs.
        if (intent?.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            getLastAlertsTokens(context, AppWidgetManager.getInstance(context), null)

        } else if (intent?.action == UPDATE_ALERTS_WIDGET) {
            context?.run {
                val appWidgetManager = AppWidgetManager.getInstance(this)
                // The refresh intent's data is the widget id as a Uri, so an id of 42 arrives as
                // "42" and parses back to 42.
                showLoading(
                    this, appWidgetManager, intent.data.toString().toInt()
                )
            }
            getLastAlertsTokens(
                context,
                AppWidgetManager.getInstance(context),
                intent.data.toString().toInt()
            )
        } else if (intent?.action == ITEM_ALERTS_ACTION) {
            // The clicked row merges its EXTRA_ALERTS_URL fill-in extra into the template, and
            // that URL is passed to MainActivity as alertItemUrlWidget. FLAG_ACTIVITY_NEW_TASK is
            // needed to start an activity from a receiver context.
            val mainActivityIntent = Intent(context, MainActivity::class.java)
            mainActivityIntent.putExtra(
                "alertItemUrlWidget", intent.getStringExtra(EXTRA_ALERTS_URL)
            )
            mainActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mainActivityIntent.data = Uri.parse(mainActivityIntent.toUri(Intent.URI_INTENT_SCHEME));
            context?.startActivity(mainActivityIntent)
        }
        super.onReceive(context, intent)
    }

    fun getLastAlertsTokens(
        context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int?
    ) {
        val loginScope = CoroutineScope(Dispatchers.IO)

        loginScope.launch {
            // Offline, the calls throw; the widget below is redrawn all the same.
            try {
                loginUseCase.invoke()
                getLastAlertsTokensUseCase.invoke()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // Only the refresh path supplies all three values and gets a main-thread redraw after
            // the fetch. The update path passes null and relies on onUpdate.
            if (context != null && appWidgetManager != null && appWidgetId != null) {
                val scope = CoroutineScope(Dispatchers.Main)
                scope.launch {
                    updateAppWidgetAlert(context, appWidgetManager, appWidgetId)
                }
            } else {
                val views = RemoteViews(
                    App.applicationContext().packageName, R.layout.last_alerts
                )
                views.setViewVisibility(
                    R.id.widgetHeaderRefreshLoading, View.INVISIBLE
                )
                views.setViewVisibility(R.id.widgetHeaderRefresh, View.VISIBLE)
            }
        }

    }

}
