/*
 * Supplies the rows for the widget's list. The host calls onDataSetChanged, which replaces the
 * in-memory token list with the use case's user tokens. getCount and getViewAt then read that list
 * by position. Each row shows the formatted price, score, symbol, name, 24-hour change, colors and
 * image. It also carries a fill-in intent with the token's URL, which the row-tap template built
 * by updateAppWidget delivers to TokenWidget as ITEM_ACTION.
 */
package io.cyvomex.app.ui.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import io.cyvomex.app.R
import io.cyvomex.app.domain.model.Token
import io.cyvomex.app.domain.usecase.GetFavoriteTokensUseCase
import io.cyvomex.app.utils.calculateChangeFormat
import io.cyvomex.app.utils.getFormattedPrice
import io.cyvomex.app.utils.itemName
import io.cyvomex.app.utils.itemProgressBarColor
import io.cyvomex.app.utils.itemSymbol
import io.cyvomex.app.utils.itemTextColor
import io.cyvomex.app.utils.itemUrlClicked
import io.cyvomex.app.utils.loadImageForListItem

class TokenWidgetDataProvider(
    private val context: Context,
    intent: Intent
) : RemoteViewsService.RemoteViewsFactory {
    private val getFavoriteTokensUseCase = GetFavoriteTokensUseCase()

    /**
     * The list starts empty, so getCount is 0 until the first onDataSetChanged fills it.
     */
    private var widgetItems: MutableList<Token> = ArrayList()
    private val appWidgetId = intent.getIntExtra(
        AppWidgetManager.EXTRA_APPWIDGET_ID,
        AppWidgetManager.INVALID_APPWIDGET_ID
    )

    override fun onCreate() {}
    /**
     * The host calls this on a background thread, so the synchronous token load here does not
     * block the UI.
     */
    override fun onDataSetChanged() {
        //get user token list.
        getFavoriteUserTokens()
    }

    override fun onDestroy() {}

    override fun getCount(): Int {
        return widgetItems.size
    }

    /**
     * position indexes the list loaded by the last onDataSetChanged.
     */
    override fun getViewAt(position: Int): RemoteViews {
        val token = widgetItems[position]
        val rv =
            RemoteViews(context.packageName, R.layout.item_token_widget);
        val price = getFormattedPrice(token.price)
        rv.setTextViewText(R.id.tokenPrice, price[0])
        // When getFormattedPrice returns more than one part, indexes 1 and 2 are both read, so
        // three parts are expected. A single part hides the two extra price views.
        if (price.size > 1) {
            rv.setViewVisibility(R.id.tokenPrice2, View.VISIBLE)
            rv.setTextViewText(R.id.tokenPrice2, price[1])
            rv.setViewVisibility(R.id.tokenPrice3, View.VISIBLE)
            rv.setTextViewText(R.id.tokenPrice3, price[2])
        } else {
            rv.setViewVisibility(R.id.tokenPrice2, View.GONE)
            rv.setViewVisibility(R.id.tokenPrice3, View.GONE)
        }
        rv.setTextViewText(
            R.id.txtv_dextScoreTotal,
            token.dextScoreTotal.toString()
        )
        rv.setTextViewText(R.id.tokenSymbol, itemSymbol(token))
        rv.setTextViewText(R.id.tokenName, itemName(token))
        rv.setTextViewText(
            R.id.tokenChangeDay,
            calculateChangeFormat(token.price, token.price24h)
        )
        // fill-in intent for the click on each item
        val url = itemUrlClicked(token.blockChain,token.pair)
        val clickIntent = Intent()
        val bundle = Bundle()
        bundle.putString(EXTRA_URL, url)
        clickIntent.putExtras(bundle)
        // This intent is merged into the list's pending-intent template, so a tap on this row
        // sends the template broadcast with this row's URL.
        rv.setOnClickFillInIntent(R.id.relativeLayoutWidgetItem, clickIntent)

        itemProgressBarColor(rv, token.dextScoreTotal)
        itemTextColor(context, rv, token.price, token.price24h)
        loadImageForListItem(context, widgetItems[position], rv)
        return rv
    }

    /**
     * The loading placeholder is the row layout with no data bound.
     */
    override fun getLoadingView(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.item_token_widget)
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * The position doubles as the id; hasStableIds returns false, so these ids are not treated as
     * lasting across reloads.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Replaces the whole list rather than merging, so tokens that are no longer returned disappear
     * from the widget on the next reload.
     */
    private fun getFavoriteUserTokens() {
        widgetItems = getFavoriteTokensUseCase.getUserTokens().toMutableList()
    }
}
