/*
 * Drives a home-screen token widget through three broadcasts. These are system updates, its own
 * refresh action and taps on list rows. Redrawing goes through the top-level updateAppWidget. That
 * function attaches TokenWidgetService as the list adapter and wires the refresh, logo and row-tap
 * intents. A refresh first swaps in the loading icon, then logs in and fetches favorites on an IO
 * coroutine, then redraws on the main thread. A row tap arrives with the row's URL merged in and
 * opens MainActivity with it.
 */
package io.cyvomex.app.ui.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import io.cyvomex.app.App
import io.cyvomex.app.R
import io.cyvomex.app.domain.usecase.GetFavoriteTokensUseCase
import io.cyvomex.app.domain.usecase.LoginUseCase
import io.cyvomex.app.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TokenWidget : AppWidgetProvider() {
    private var getFavoriteTokensUseCase = GetFavoriteTokensUseCase()
    private var loginUseCase = LoginUseCase()

    /**
     * Each widget id is redrawn on its own. For example, ids [3, 7] give two updateAppWidget
     * calls.
     */
    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * Custom actions are handled before super, which dispatches the system actions to onUpdate and
     * the other callbacks.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            // The widget id here is null, so the fetch only refreshes data and does not redraw.
            // super then calls onUpdate, which redraws each widget.
            getFavoriteTokens(context, AppWidgetManager.getInstance(context), null)
        } else if (intent?.action == UPDATE_WIDGET) {
            if (context != null) {
                val widgetManager = AppWidgetManager.getInstance(context)
                // The data URI holds just the widget id as text, set by updateAppWidget. For
                // example, "42" parses to 42.
                showLoading(context, widgetManager, intent.data.toString().toInt())
            }
            getFavoriteTokens(
                context,
                AppWidgetManager.getInstance(context),
                intent.data.toString().toInt()
            )
        } else if (intent?.action == ITEM_ACTION) {
            // EXTRA_URL comes from the fill-in intent of the tapped row, merged by the system into
            // the template broadcast.
            val appIntent = Intent(context, MainActivity::class.java)
            appIntent.putExtra(
                "tokenItemUrlWidget",
                intent.getStringExtra(EXTRA_URL)
            )
            // The activity is started from a receiver context, which has no task of its own, so a
            // new task is required.
            appIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // Sets the intent's data to a URI encoding the intent itself, extras included, so taps
            // carrying different URLs produce intents with different data.
            appIntent.data = Uri.parse(appIntent.toUri(Intent.URI_INTENT_SCHEME))
            context?.startActivity(appIntent)
        }
        super.onReceive(context, intent)
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onEnabled(context: Context) {
    }

    override fun onDisabled(context: Context) {
    }

    /**
     * Login runs before the favorites fetch in one try block. If login throws, the fetch is
     * skipped, but the redraw below still runs.
     */
    fun getFavoriteTokens(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Offline, the calls throw; the widget below is redrawn all the same.
            try {
                loginUseCase.invoke()

                getFavoriteTokensUseCase.invoke()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            if (context != null && appWidgetManager != null && appWidgetId != null) {
                // updateAppWidget is called on the main dispatcher after the IO work has finished.
                CoroutineScope(Dispatchers.Main).launch {
                    updateAppWidget(context, appWidgetManager, appWidgetId)
                }
            } else {
                val rv =
                    RemoteViews(App.applicationContext().packageName, R.layout.token_widget);
                rv.setViewVisibility(R.id.widgetHeaderRefreshLoading, View.INVISIBLE)
                rv.setViewVisibility(R.id.widgetHeaderRefresh, View.VISIBLE)
            }

        }
    }

    /**
     * Shows the list body only when the minimum width is above 100. For example, 110 keeps
     * widgetBody visible, and 100 or less hides it.
     */
    fun resizeWidget(appWidgetOptions: Bundle, rv: RemoteViews) {
        val minWidth = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val maxWidth = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
        val minHeight = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        val maxHeight = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
        if (minWidth > 100) {
            rv.setViewVisibility(R.id.widgetBody, View.VISIBLE)
        } else {
            rv.setViewVisibility(R.id.widgetBody, View.GONE)
        }
    }
}
