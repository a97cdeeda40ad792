/*
 * Handles the widget's broadcasts: system update requests, taps on the refresh button and taps on
 * list rows. A refresh tap shows the spinner through showLoading. It then logs in and fetches gems
 * tokens on an IO coroutine, and redraws that widget with updateAppWidgetGems on the main thread.
 * A row tap turns the URL carried by the row's fill-in intent into a MainActivity launch. The
 * RemoteViews helpers and action constants live in GemsDiscoveryWidgetKt, and row contents are
 * built by TokenGemsWidgetDataProvider.
 */
package io.cyvomex.app.ui.widgetGemsDiscovery

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import io.cyvomex.app.App
import io.cyvomex.app.R
import io.cyvomex.app.domain.usecase.GetGemsDiscoveryTokensUseCase
import io.cyvomex.app.domain.usecase.LoginUseCase
import io.cyvomex.app.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GemsDiscoveryWidget : AppWidgetProvider() {
    private val getGemsDiscoveryTokensUseCase = GetGemsDiscoveryTokensUseCase()
    private val loginUseCase = LoginUseCase()

    /**
     * Only redraws each widget with a fresh list binding and click targets; no fetch is started
     * here.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateAppWidgetGems(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // With a null intent the action is null, Kotlin's nullable equals returns false for every
        // branch, and only super.onReceive runs.
        if (intent?.action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            // No widget id is passed, so the fetch triggers no redraw of its own; super.onReceive
            // below dispatches this action to onUpdate, which redraws without waiting for the
            // background fetch.
            getGemsDiscoveryTokens(context, AppWidgetManager.getInstance(context), null)
        } else if (intent?.action.equals(UPDATE_GEMS_WIDGET)) {
            context?.let {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                // The intent data holds the widget id as text, set by the refresh intent in
                // updateAppWidgetGems, so "42" parses to 42.
                showLoading(context, appWidgetManager, intent?.data.toString().toInt())
            }
            getGemsDiscoveryTokens(context, AppWidgetManager.getInstance(context), intent?.data.toString().toInt())
        } else if (intent?.action.equals(ITEM_GEMS_ACTION)) {
            val mainActivityIntent = Intent(context, MainActivity::class.java)
            // The URL comes from the fill-in intent that getViewAt attached to the tapped row.
            mainActivityIntent.putExtra("gemsItemUrlWidget", intent?.getStringExtra(EXTRA_GEMS_URL))
            mainActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Encoding the intent as its own data makes its identity include the extras, which
            // Intent equality otherwise ignores.
            mainActivityIntent.data = Uri.parse(mainActivityIntent.toUri(Intent.URI_INTENT_SCHEME));
            context?.startActivity(mainActivityIntent)
        }
        // Lets AppWidgetProvider route the standard widget broadcasts to onUpdate, onEnabled and
        // onDisabled.
        super.onReceive(context, intent)
    }

    override fun onEnabled(context: Context) {

    }

    override fun onDisabled(context: Context) {

    }

    /**
     * Login runs before the token fetch, and either failure only prints the stack trace. The
     * widget is redrawn only when context, manager and id are all non-null.
     */
    fun getGemsDiscoveryTokens(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int?) {
        CoroutineScope(Dispatchers.IO).launch {
            // Offline, the calls throw; the widget below is redrawn all the same.
            try {
                loginUseCase.invoke()
                getGemsDiscoveryTokensUseCase.invoke()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            if (context != null && appWidgetManager != null && appWidgetId != null){
                // RemoteViews updates are posted from the main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    updateAppWidgetGems(context, appWidgetManager, appWidgetId = appWidgetId)
                }
            }
            else {
                val views = RemoteViews(App.applicationContext().packageName, R.layout.gems_discovery)
                views.setViewVisibility(R.id.widgetHeaderRefreshLoading, View.INVISIBLE)
                views.setViewVisibility(R.id.widgetHeaderRefresh, View.VISIBLE)
            }
        }
    }
}
