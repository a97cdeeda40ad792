/*
 * Defines the Room row for one token, keyed by its pair string, so each pair is stored at most
 * once; only blockChainIcon may be null.
 */
package io.cyvomex.app.domain.repository.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TokenEntity (
    @PrimaryKey
    val pair: String,
    val name: String,
    val nameRef: String,
    val blockChainIcon: String?,
    val symbol: String,
    val symbolRef: String,
    val icon: String,
    val price: Double,
    val price24h: Double,
    val dextScoreTotal: Int,
    val blockChain: String,
    val type: String
)
