/*
 * Declares Room's data access for the TokenEntity table, which is keyed by pair: a blocking read
 * of all rows, REPLACE inserts that overwrite a token with the same pair, updates and deletes
 * matched by pair, and a full-table clear.
 */
package io.cyvomex.app.domain.repository.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface TokenDao {
    @Query(value = "SELECT * FROM TokenEntity")
    fun getTokens (): Array<TokenEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveToken(vararg token: TokenEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveTokens(tokens: List<TokenEntity>)

    @Update
    suspend fun updateToken(token: Array<TokenEntity>)

    @Update
    suspend fun updateTokens(tokens: List<TokenEntity>)

    @Delete
    suspend fun deleteToken(vararg token: TokenEntity)

    @Query(value = "DELETE FROM TokenEntity")
    suspend fun deleteAllTokens()

}
