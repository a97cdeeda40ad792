/*
 * Feeds rows to the widget's alert list as a RemoteViewsFactory. When the host signals a data
 * change, the whole alert list is reread from GetLastAlertsUseCase.getAlertObjects and kept in
 * widgetAlertsItems. The host then asks getCount and getViewAt for each position. Each row shows
 * the current price and the alert price, each split into up to three text parts, plus the name,
 * symbol, variation, alert time, score colour and image. Each row also carries a fill-in intent
 * with its URL, which the widget's click template turns into an ITEM_ALERTS_ACTION broadcast.
 */
package io.cyvomex.app.ui.widgetLastAlerts

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import io.cyvomex.app.R
import io.cyvomex.app.domain.model.Token
import io.cyvomex.app.domain.usecase.GetLastAlertsUseCase
import io.cyvomex.app.utils.getFormattedPrice
import io.cyvomex.app.utils.itemName
import io.cyvomex.app.utils.itemSymbol
import io.cyvomex.app.utils.calculateVariationFormat
import io.cyvomex.app.utils.formatDate
import io.cyvomex.app.utils.itemUrlClicked
import io.cyvomex.app.utils.itemProgressBarColor
import io.cyvomex.app.utils.itemTextColor
import io.cyvomex.app.utils.loadImageForListItem

class LastAlertsWidgetDataProvider(private val context: Context, intent: Intent) :
    RemoteViewsService.RemoteViewsFactory {
    private val getAlertsTokensUseCase = GetLastAlertsUseCase()
    /**
     * Starts empty, so getCount returns 0 and the list shows no rows until the first
     * onDataSetChanged.
     */
    private var widgetAlertsItems: List<Token> = mutableListOf()
    /**
     * Read from the extra that updateAppWidgetAlert puts on the service intent. It is
     * INVALID_APPWIDGET_ID when that extra is absent.
     */
    private val appWidgetId = intent.getIntExtra(
        AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID
    )

    override fun onCreate() {

    }

    override fun onDestroy() {

    }

    /**
     * The host calls this on a binder thread and waits for it, so the reload here may block.
     */
    override fun onDataSetChanged() {
        getAlertsItems()

    }

    override fun getCount(): Int {
        return widgetAlertsItems.size
    }

    override fun getViewAt(positionItem: Int): RemoteViews {
        val item = widgetAlertsItems[positionItem]
        val views = RemoteViews(context.packageName, R.layout.item_alert_widget)
        val priceList = getFormattedPrice(item.price)
        val alertPriceList = getFormattedPrice(item.alertPrice)
        println("PRICE: $priceList ALERT PRICE: $alertPriceList")
        views.setTextViewText(R.id.tokenPrice, priceList[0])
        // getFormattedPrice is expected to return either one part, shown alone, or at least three,
        // read at indexes 0 to 2. Visibility is set in both branches so a row never keeps the
        // extra price views from an earlier bind.
        if (priceList.size > 1) {
            views.setViewVisibility(R.id.tokenPrice2, View.VISIBLE)
            views.setTextViewText(R.id.tokenPrice2, priceList[1])
            views.setViewVisibility(R.id.tokenPrice3, View.VISIBLE)
            views.setTextViewText(R.id.tokenPrice3, priceList[2])
        } else {
            views.setViewVisibility(R.id.tokenPrice2, View.GONE)
            views.setViewVisibility(R.id.tokenPrice3, View.GONE)
        }
        views.setViewVisibility(R.id.tokenName, View.VISIBLE)
        views.setTextViewText(R.id.tokenName, itemName(item))
        views.setTextViewText(
            R.id.tokenSymbol,
            itemSymbol(item)
        )
        views.setTextViewText(
            R.id.tokenChangeDay,
            calculateVariationFormat(item.price, item.alertPrice)
        )
        val alertTime = formatDate(item.alertDate)
        views.setViewVisibility(R.id.textAlertPrice, View.VISIBLE)
        views.setTextViewText(R.id.textAlertPrice, alertPriceList[0])
        if (alertPriceList.size > 1) {
            views.setViewVisibility(R.id.alertPrice2, View.VISIBLE)
            views.setTextViewText(R.id.alertPrice2, alertPriceList[1])
            views.setViewVisibility(R.id.alertPrice3, View.VISIBLE)
            views.setTextViewText(R.id.alertPrice3, alertPriceList[2])
        } else {
            views.setViewVisibility(R.id.alertPrice2, View.GONE)
            views.setViewVisibility(R.id.alertPrice3, View.GONE)

        }

        views.setViewVisibility(R.id.textAlertDateTime, View.VISIBLE)
        views.setTextViewText(R.id.textAlertDateTime, alertTime)
        val urlClick = itemUrlClicked(item.blockChain, item.pair)

        // Only the URL extra is set here. The host merges it into the PendingIntent template set
        // on the list, and the action and widget id come from that template.
        val fillInIntent = Intent()
        val extras = Bundle()
        extras.putString(EXTRA_ALERTS_URL, urlClick)
        fillInIntent.putExtras(extras)
        views.setOnClickFillInIntent(R.id.relativeAlertLayoutWidgetItem, fillInIntent)
        itemProgressBarColor(views, item.dextScoreTotal)
        itemTextColor(context, views, item.price, item.alertPrice)
        loadImageForListItem(context, item, views)

        return views
    }

    /**
     * An unfilled row layout stands in for each row while getViewAt is still running.
     */
    override fun getLoadingView(): RemoteViews? {
        return RemoteViews(context.packageName, R.layout.item_alert_widget)
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, which a reordered list gives to other alerts, so hasStableIds is false.
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    private fun getAlertsItems() {
        widgetAlertsItems = getAlertsTokensUseCase.getAlertObjects()
    }
}
