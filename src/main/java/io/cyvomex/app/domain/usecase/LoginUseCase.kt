/*
 * Logs this device in by sending the deviceId held by the repository and returns the string the
 * server sends back. Any failure is mapped to Failure.ServerError, so callers see only success
 * with that string or a generic server error.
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

class LoginUseCase {
    private val repository = Repository(
        TokensDatabase.getDatabase(App.applicationContext()),
        GemsObjectDatabase.getDatabase(App.applicationContext()),
        AlertsObjectDatabase.getDatabase(App.applicationContext()),
        Network.service
    )

    suspend operator fun invoke(): ResponseResult<Failure, String> {
        // The request is created empty and filled through apply, and deviceId is the only field
        // set here.
        return when (val response = repository.login(RegisterDeviceRequestVO().apply {
            deviceId = repository.deviceId
        })) {
            is ResponseResult.Success -> {
                ResponseResult.Success(response.data)
            }
            is ResponseResult.Error -> {
                // The underlying error is discarded, so callers get ServerError whatever the
                // repository reported.
                ResponseResult.Error(Failure.ServerError)
            }
        }
    }
}
