/*
 * Forwards a list of Token objects unchanged to the repository for saving as user tokens.
 */
package io.cyvomex.app.domain.usecase

import io.cyvomex.app.domain.model.Token
import io.cyvomex.app.domain.repository.Repository

class SaveFavoriteTokensUseCase(private val repository: Repository) {

    suspend fun saveUserTokens(favoriteTokens: List<Token>) {
        repository.saveUserTokens(favoriteTokens)
    }
}
