package io.cyvomex.app

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import android.widget.TextView
import io.cyvomex.app.domain.model.Token
import io.cyvomex.app.domain.repository.Repository
import io.cyvomex.app.domain.repository.database.AlertsObjectDatabase
import io.cyvomex.app.domain.repository.database.GemsObjectDatabase
import io.cyvomex.app.domain.repository.database.TokensDatabase
import io.cyvomex.app.domain.repository.network.Network
import io.cyvomex.app.domain.usecase.GetFavoriteTokensUseCase
import io.cyvomex.app.domain.usecase.GetGemsDiscoveryTokensUseCase
import io.cyvomex.app.domain.usecase.GetLastAlertsUseCase
import io.cyvomex.app.ui.main.MainActivity
import io.cyvomex.app.ui.widget.TokenWidget
import io.cyvomex.app.ui.widget.TokenWidgetService
import io.cyvomex.app.ui.widgetGemsDiscovery.GemsDiscoveryWidget
import io.cyvomex.app.ui.widgetGemsDiscovery.TokenGemsWidgetService
import io.cyvomex.app.ui.widgetLastAlerts.LastAlertsWidget
import io.cyvomex.app.ui.widgetLastAlerts.LastAlertsWidgetService
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

fun View.text(id: Int) = find<TextView>(id).text.toString()

/** Does with the app's three widgets what the home screen does, for the tests and the start. */
object WidgetHost {
    class Kind(
        val provider: Class<out AppWidgetProvider>, val layout: Int, val service: Class<out RemoteViewsService>,
        val listId: Int, val dateId: Int, val stored: () -> List<Token>
    )

    val FAVOURITES = Kind(TokenWidget::class.java, R.layout.token_widget, TokenWidgetService::class.java,
        R.id.widgetList, R.id.widgetDate) { GetFavoriteTokensUseCase().getUserTokens() }
    val GEMS = Kind(GemsDiscoveryWidget::class.java, R.layout.gems_discovery, TokenGemsWidgetService::class.java,
        R.id.gemsDiscoveryWidgetList, R.id.gemsDiscoveryWidgetDate) { GetGemsDiscoveryTokensUseCase().getGemsObjects() }
    val ALERTS = Kind(LastAlertsWidget::class.java, R.layout.last_alerts, LastAlertsWidgetService::class.java,
        R.id.gemsDiscoveryWidgetList, R.id.gemsDiscoveryWidgetDate) { GetLastAlertsUseCase().getAlertObjects() }

    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = shadowOf(AppWidgetManager.getInstance(app))

    /** Adds the widget: its provider's onUpdate draws it, and the update broadcast that follows starts a fetch. */
    fun add(kind: Kind): Int = manager.createWidget(kind.provider, kind.layout)

    /**
     * Adds the widget, waits until the fetch that adding started has stored its rows, then empties
     * the tables: rows stored after that come from a refresh alone.
     */
    fun addFetched(kind: Kind): Int = add(kind).also {
        Backend.waitFor("the rows that adding fetched") { kind.stored().ifEmpty { null } }
        emptyTables()
    }

    /** Empties the three widgets' tables; the databases outlive a test. */
    fun emptyTables() = runBlocking {
        val repository = Repository(TokensDatabase.getDatabase(app), GemsObjectDatabase.getDatabase(app),
            AlertsObjectDatabase.getDatabase(app), Network.service)
        repository.deleteAllUserToken()
        repository.deleteAllGemsObjects()
        repository.deleteAllAlertsObjects()
    }

    fun view(id: Int): View = manager.getViewFor(id)

    fun tap(id: Int, viewId: Int) {
        view(id).find<View>(viewId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits until the refresh has stored the rows and redrawn the widget without its spinner. */
    fun awaitRefresh(id: Int, kind: Kind, rows: Int) {
        Backend.waitFor("the stored rows") { kind.stored().takeIf { it.size == rows } }
        Backend.waitFor("the redraw") {
            view(id).find<View>(R.id.widgetHeaderRefreshLoading).takeIf { it.visibility == View.INVISIBLE }
        }
    }

    /** The rows as the host asks its list service for them: on a binder thread, not the main one. */
    fun rows(kind: Kind, id: Int): List<View> {
        val factory = Robolectric.setupService(kind.service)
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        val remoteViews = Executors.newSingleThreadExecutor().submit<List<RemoteViews>> {
            factory.onDataSetChanged()
            (0 until factory.count).map { factory.getViewAt(it) }
        }.get()
        // the host marks each row as a collection child, which lets its fill-in intent take effect
        return remoteViews.map { it.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD); it.apply(app, FrameLayout(app)) }
    }

    /** Shows the rows in the widget's list, taps one, and returns the URL that MainActivity then loads. */
    fun openRow(id: Int, kind: Kind, rows: List<View>, position: Int): String {
        val list = view(id).find<ListView>(kind.listId)
        list.adapter = object : BaseAdapter() {
            override fun getCount() = rows.size
            override fun getItem(position: Int) = rows[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?) = rows[position]
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.performItemClick(list.getChildAt(position), position, position.toLong())
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        return shadowOf(main.findViewById<WebView>(R.id.main_webView)!!).lastLoadedUrl
    }
}
