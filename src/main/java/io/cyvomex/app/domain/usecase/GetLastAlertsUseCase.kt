/*
 * Fetches the latest alerts as tokens from the repository and returns them to the caller. On
 * success it also launches a background job that clears the stored alerts objects, saves the
 * fetched list and then notifies every placed LastAlertsWidget. The job runs on a new IO coroutine
 * and is not awaited, so the result comes back before the local copy is rewritten. Any repository
 * error reaches the caller as Failure.ServerError.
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
import io.cyvomex.app.ui.widgetLastAlerts.LastAlertsWidget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GetLastAlertsUseCase {
    /**
     * A fresh Repository is built per instance, and the save and delete helpers below operate on
     * this same one.
     */
    private val repository = Repository(
        TokensDatabase.getDatabase(App.applicationContext()),
        GemsObjectDatabase.getDatabase(App.applicationContext()),
        AlertsObjectDatabase.getDatabase(App.applicationContext()),
        Network.service
    )
    private var saveAlertsObjectsUseCase = SaveAlertsObjectsUseCase(repository)
    private var deleteAlertsObjectsUseCase = DeleteAlertsObjectUseCase(repository)

    suspend operator fun invoke(): ResponseResult<Failure, List<Token>> {
        return when (val response = repository.getAlertsListed()) {
            is ResponseResult.Success -> {
                val data = response.data.toMutableList()
                updateDatabase(data)
                // The return statements inside the branches leave invoke directly, with the same
                // value the when expression would produce.
                return ResponseResult.Success(data)
            }
            is ResponseResult.Error -> {
                // Whatever error the repository gave is replaced, so callers cannot see its
                // details.
                return ResponseResult.Error(Failure.ServerError)
            }
        }
    }

    private fun notifyDataChangedWidget() {
        val appWidgetManager = AppWidgetManager.getInstance(App.applicationContext())
        // The ids of every placed widget of this provider are collected, so one call refreshes all
        // of them.
        val appWidgetIds =
            appWidgetManager.getAppWidgetIds(
                ComponentName(
                    App.applicationContext(),
                    LastAlertsWidget::class.java
                )
            )
        appWidgetManager.notifyAppWidgetViewDataChanged(
            appWidgetIds,
            R.id.gemsDiscoveryWidgetList
        )
    }

    private fun updateDatabase(gemsObjects: MutableList<Token>) {
        CoroutineScope(Dispatchers.IO).launch {
            // The order of clear, save and notify matters: the widget is told to reload only after
            // the new alerts are fully written, and clearing first prevents stale alerts from
            // lingering.
            deleteAlertsObjectsUseCase.deleteAllAlertsObjects()
            saveAlertsObjectsUseCase.saveAlertsObjects(gemsObjects)
            notifyDataChangedWidget()
        }
    }

    /**
     * This reads the repository's current alertsObjects without fetching, so it can lag behind an
     * invoke whose background write is still running.
     */
    fun getAlertObjects(): List<Token> {
        return repository.alertsObjects
    }
}
