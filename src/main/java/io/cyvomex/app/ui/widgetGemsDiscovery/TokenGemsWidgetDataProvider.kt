/*
 * Supplies the rows of the widget's list. The host calls onDataSetChanged to reload the token list
 * from GetGemsDiscoveryTokensUseCase.getGemsObjects, then getCount and getViewAt to render each
 * token. A row shows the price parts, score, name, symbol and change between price and price24h.
 * It colours its progress bar and text from the score and that price move, loads an image and
 * attaches a fill-in intent with the token's URL. That fill-in merges into the ITEM_GEMS_ACTION
 * template set in updateAppWidgetGems, which GemsDiscoveryWidget turns into a MainActivity launch.
 */
package io.cyvomex.app.ui.widgetGemsDiscovery

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import io.cyvomex.app.R
import io.cyvomex.app.domain.model.Token
import io.cyvomex.app.domain.usecase.GetGemsDiscoveryTokensUseCase
import io.cyvomex.app.utils.calculateChangeFormat
import io.cyvomex.app.utils.getFormattedPrice
import io.cyvomex.app.utils.itemName
import io.cyvomex.app.utils.itemProgressBarColor
import io.cyvomex.app.utils.itemSymbol
import io.cyvomex.app.utils.itemTextColor
import io.cyvomex.app.utils.itemUrlClicked
import io.cyvomex.app.utils.loadImageForListItem

class TokenGemsWidgetDataProvider(private val context: Context, intent: Intent) :
    RemoteViewsService.RemoteViewsFactory {

    /**
     * Empty until the first onDataSetChanged, so getCount returns 0 and no rows are drawn before a
     * load; each reload replaces the whole list.
     */
    private var widgetGemsItems: List<Token> = ArrayList()

    private val getGemsTokensUseCase = GetGemsDiscoveryTokensUseCase()
    /** Widget ID.  */
    private val appWidgetId: Int

    override fun onCreate() {}

    /**
     * The host calls this where synchronous work is allowed, so the list is read directly without
     * a coroutine.
     */
    override fun onDataSetChanged() {
        getGemsItems()
    }

    override fun onDestroy() {}

    override fun getCount(): Int {
        return widgetGemsItems.size
    }

    @Suppress("DEPRECATION")
    override fun getViewAt(position: Int): RemoteViews {
        // The position ranges from 0 to getCount minus one over the list read by the last reload.
        val item = widgetGemsItems[position]
        val remoteViews = RemoteViews(context.packageName, R.layout.item_token_widget)
        val formattedPrice = getFormattedPrice(item.price)
        remoteViews.setTextViewText(R.id.tokenPrice, formattedPrice[0])
        // With more than one part, indexes 1 and 2 are both read, so such a result must have at
        // least three parts. A single part hides both extra fields with GONE so they take no
        // space.
        if (formattedPrice.size > 1) {
            remoteViews.setViewVisibility(R.id.tokenPrice2, View.VISIBLE)
            remoteViews.setTextViewText(R.id.tokenPrice2, formattedPrice[1])
            remoteViews.setViewVisibility(R.id.tokenPrice3, View.VISIBLE)
            remoteViews.setTextViewText(R.id.tokenPrice3, formattedPrice[2])
        } else {
            remoteViews.setViewVisibility(R.id.tokenPrice2, View.GONE)
            remoteViews.setViewVisibility(R.id.tokenPrice3, View.GONE)
        }
        remoteViews.setTextViewText(
            R.id.txtv_dextScoreTotal,
            item.dextScoreTotal.toString()
        )
        remoteViews.setViewVisibility(R.id.tokenName, View.VISIBLE)
        remoteViews.setTextViewText(R.id.tokenName, itemName(item))
        remoteViews.setTextViewText(R.id.tokenSymbol, itemSymbol(item))
        remoteViews.setTextViewText(
            R.id.tokenChangeDay,
            calculateChangeFormat(item.price, item.price24h)
        )

        // Carries only the URL extra; the host merges it into the list's pending intent template
        // when the row is tapped.
        val intent = Intent()
        val url = itemUrlClicked(item.blockChain, item.pair)
        val extras = Bundle()
        extras.putString(EXTRA_GEMS_URL, url)
        intent.putExtras(extras)
        remoteViews.setOnClickFillInIntent(R.id.relativeLayoutWidgetItem, intent)

        // Colours the row's progress bar from the score total.
        itemProgressBarColor(remoteViews, item.dextScoreTotal)

        // Text colour depends on how price compares with price24h.
        itemTextColor(context, remoteViews, item.price, item.price24h)

        loadImageForListItem(context, item, remoteViews)

        return remoteViews
    }

    override fun getLoadingView(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.item_token_widget)
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * The position doubles as the id; since hasStableIds is false, the host does not rely on ids
     * across reloads.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    private fun getGemsItems() {
        widgetGemsItems = getGemsTokensUseCase.getGemsObjects()
    }

    /**
     * Reads the id that updateAppWidgetGems put on the service intent, falling back to
     * INVALID_APPWIDGET_ID when the extra is absent.
     */
    init {
        appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
    }
}
