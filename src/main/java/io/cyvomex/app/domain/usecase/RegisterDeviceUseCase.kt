/*
 * Registers a device id with the server through a Repository that it builds from the token, gems
 * and alerts databases plus the network service. Invoking the use case wraps the id in a request
 * body, sends it, and keeps only success data or a generic failure. registerDevice calls invoke
 * only when the repository's JWT token is empty.
 */
package io.cyvomex.app.domain.usecase

import io.cyvomex.app.App
import io.cyvomex.app.domain.repository.Repository
import io.cyvomex.app.domain.repository.database.AlertsObjectDatabase
import io.cyvomex.app.domain.repository.database.GemsObjectDatabase
import io.cyvomex.app.domain.repository.database.TokensDatabase
import io.cyvomex.app.domain.repository.network.Network
import io.cyvomex.app.domain.repository.network.model.response.Failure
import io.cyvomex.app.domain.repository.network.model.response.ResponseResult
import io.cyvomex.app.domain.repository.network.model.vo.RegisterDeviceRequestVO

class RegisterDeviceUseCase {

    private val repository: Repository

    /**
     * All three databases are fetched with App.applicationContext(), so that context must be
     * available before this class is constructed.
     */
    init {
        val tokensDatabase = TokensDatabase.getDatabase(App.applicationContext())
        val api = Network.service
        val gemsDatabase = GemsObjectDatabase.getDatabase(App.applicationContext())
        val alertsDatabase = AlertsObjectDatabase.getDatabase(App.applicationContext())
        repository = Repository(tokensDatabase, gemsDatabase, alertsDatabase, api)
    }

    suspend operator fun invoke(deviceId: String): ResponseResult<Failure, String> {
        val requestBody = RegisterDeviceRequestVO()
        requestBody.deviceId = deviceId
        val result = repository.registerDevice(requestBody)
        // Error details from the repository are dropped: every Error becomes Failure.ServerError,
        // while a Success is rebuilt with the same data.
        return when (result) {
            is ResponseResult.Success -> ResponseResult.Success(result.data)
            is ResponseResult.Error -> ResponseResult.Error(Failure.ServerError)
        }
    }

    // Registers the device only while no JWT token is stored yet
    suspend fun registerDevice(deviceId: String) {
        if(repository.jWToken.isEmpty()) {
            // The returned result is discarded here.
            invoke(deviceId)
        }
    }
}
