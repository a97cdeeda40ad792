/*
 * Delegates to the repository's deleteAllUserToken, so callers must invoke it from a coroutine.
 */
package io.cyvomex.app.domain.usecase

import io.cyvomex.app.domain.repository.Repository

class DeleteFavoriteTokenUseCase(private val repository: Repository){

    suspend fun deleteAllUserTokens(){
        repository.deleteAllUserToken()
    }
}
