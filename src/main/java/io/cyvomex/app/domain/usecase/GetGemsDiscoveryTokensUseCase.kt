/*
 * Fetches the gems discovery token list from the repository and returns it to the caller. On
 * success it also starts a background job that replaces the locally stored gems objects with that
 * list and tells every placed GemsDiscoveryWidget to reload its list. Because the job runs on its
 * own IO coroutine and is not awaited, invoke returns before the stored list changes. Any
 * repository error is reported as Failure.ServerError.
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
import io.cyvomex.app.ui.widgetGemsDiscovery.GemsDiscoveryWidget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GetGemsDiscoveryTokensUseCase {
    /**
     * Each instance builds its own Repository from the application context, and the two helper use
     * cases below share it.
     */
    private val repository = Repository(
        TokensDatabase.getDatabase(App.applicationContext()),
        GemsObjectDatabase.getDatabase(App.applicationContext()),
        AlertsObjectDatabase.getDatabase(App.applicationContext()),
        Network.service
    )
    private var saveGemsObjectsUseCase = SaveGemsObjectsUseCase(repository)
    private var deleteGemsObjectsUseCase = DeleteGemsObjectUseCase(repository)

    suspend operator fun invoke(): ResponseResult<Failure, List<Token>> {
        return when (val response = repository.getGemsDiscoveryListed()) {
            is ResponseResult.Success -> {
                val data = response.data.toMutableList()
                // The launched job is not awaited, so the stored gems objects may still hold the
                // previous rows when this result reaches the caller.
                updateDatabase(data)
                ResponseResult.Success(data)
            }
            is ResponseResult.Error -> {
                // The original error detail is dropped, so callers receive ServerError whatever
                // went wrong.
                ResponseResult.Error(Failure.ServerError)
            }
        }
    }

    private fun notifyDataChangedWidget() {
        val appWidgetManager = AppWidgetManager.getInstance(App.applicationContext())
        val appWidgetIds =
            appWidgetManager.getAppWidgetIds(
                ComponentName(
                    App.applicationContext(),
                    GemsDiscoveryWidget::class.java
                )
            )
        // All instances of this widget provider are told that their list data changed; if no
        // widget is placed, the id array is empty.
        appWidgetManager.notifyAppWidgetViewDataChanged(
            appWidgetIds,
            R.id.gemsDiscoveryWidgetList
        )
    }

    private fun updateDatabase(gemsObjects: MutableList<Token>) {
        CoroutineScope(Dispatchers.IO).launch {
            // Deleting before saving makes the store match the latest response rather than a merge
            // of old and new rows, and the widget is refreshed only after both steps finish.
            deleteGemsObjectsUseCase.deleteAllGemsObjects()
            saveGemsObjectsUseCase.saveGemsObjects(gemsObjects)
            notifyDataChangedWidget()
        }
    }

    fun getGemsObjects(): List<Token> {
        return repository.gemsObjects
    }
}
