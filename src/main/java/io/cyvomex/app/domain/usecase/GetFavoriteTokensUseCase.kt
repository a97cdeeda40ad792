/*
 * Fetches the listed tokens from the repository, returns them to the caller, and in the background
 * replaces the stored favorites with them and refreshes the token widget. The class builds its own
 * repository from three databases and the network service, and hands that one instance to the save
 * and delete use cases.
 */
package io.cyvomex.app.domain.usecase

import android.appwidget.AppWidgetManager
import android.content.ComponentName

import io.cyvomex.app.App
import io.cyvomex.app.R
import io.cyvomex.app.domain.model.Token
import io.cyvomex.app.domain.repository.Repository
import io.cyvomex.app.domain.repository.database.AlertsObjectDatabase
import io.cyvomex.app.domain.repository.database.GemsObjectDatabase
import io.cyvomex.app.domain.repository.database.TokensDatabase
import io.cyvomex.app.domain.repository.network.Network
import io.cyvomex.app.domain.repository.network.model.response.Failure
import io.cyvomex.app.domain.repository.network.model.response.ResponseResult
import io.cyvomex.app.ui.widget.TokenWidget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GetFavoriteTokensUseCase {
    private val repository: Repository
    private var saveFavoriteTokensUseCase: SaveFavoriteTokensUseCase
    private var deleteFavoriteTokenUseCase: DeleteFavoriteTokenUseCase

    /**
     * The application context must already be available at construction, since each database
     * lookup reads it from App.
     */
    init {
        repository = Repository(
            TokensDatabase.getDatabase(App.applicationContext()),
            GemsObjectDatabase.getDatabase(App.applicationContext()),
            AlertsObjectDatabase.getDatabase(App.applicationContext()),
            Network.service
        )
        saveFavoriteTokensUseCase = SaveFavoriteTokensUseCase(repository)
        deleteFavoriteTokenUseCase = DeleteFavoriteTokenUseCase(repository)
    }

    suspend operator fun invoke(): ResponseResult<Failure, List<Token>> {
        val useCaseResponse = repository.getTokensListed()
        // Every repository error becomes ServerError, so callers never see the original failure
        // kind.
        return when (useCaseResponse) {
            is ResponseResult.Success -> {
                val tokens = ArrayList(useCaseResponse.data)
                // This does not wait: the save runs later on an IO scope, so storage may still
                // hold old data when the result returns.
                updateDatabase(tokens)
                ResponseResult.Success(tokens)
            }
            is ResponseResult.Error -> ResponseResult.Error(Failure.ServerError)
        }
    }

    // Replaces the stored favorites with the fetched list in the background, then refreshes the widget.
    private fun updateDatabase(favoriteTokens: List<Token>) {
        CoroutineScope(Dispatchers.IO).launch {
            // The delete must finish before the save, or the new favorites would be wiped too.
            deleteFavoriteTokenUseCase.deleteAllUserTokens()
            saveFavoriteTokensUseCase.saveUserTokens(favoriteTokens)
            notifyDataChangedWidget()
        }
    }

    private fun notifyDataChangedWidget() {
        val appWidgetManager = AppWidgetManager.getInstance(App.applicationContext())
        // Signals every TokenWidget instance that its widgetList data changed, so the list
        // reloads.
        appWidgetManager.notifyAppWidgetViewDataChanged(
            appWidgetManager.getAppWidgetIds(ComponentName(App.applicationContext(), TokenWidget::class.java)),
            R.id.widgetList
        )
    }

    /**
     * Reads the repository's userTokens directly, with no network call and no suspension.
     */
    fun getUserTokens(): List<Token> {
        return repository.userTokens
    }
}
