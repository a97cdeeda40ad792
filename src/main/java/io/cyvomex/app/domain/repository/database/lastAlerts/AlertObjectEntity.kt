/*
 * Stores each price alert as a Room row and turns a list of rows into Token domain objects,
 * copying the alert's price, date and variation next to the token fields.
 */
package io.cyvomex.app.domain.repository.database.lastAlerts

import androidx.room.Entity
import androidx.room.PrimaryKey
import io.cyvomex.app.domain.model.Token

/**
 * Keyed by alert_id, so every alert of a pair is stored as its own row.
 */
@Entity
data class AlertObjectEntity(
    val name: String,
    val symbol: String,
    val symbolRef: String,
    val logo: String?,
    val price:Double,
    val pair: String,
    val chain:String,
    @PrimaryKey
    val alert_id:String,
    val alertPrice:Double,
    val alertDate:String,
    val alertVar:Double,
    val nameRef: String,
    val blockChainIcon: String?,
    val price24h:Double,
    val dextScoreTotal:Int,
    val type:String,
)

/**
 * Maps rows one to one and in order, so a pair with several alerts yields several Tokens sharing
 * that pair; an empty list maps to an empty list.
 */
fun List<AlertObjectEntity>.asDomainModel() : List<Token> = map {
    /**
     * logo feeds icon and chain feeds blockChain; alert_id is not carried into the Token.
     */
    Token(
        pair = it.pair,
        name = it.name,
        nameRef = it.nameRef,
        blockChainIcon = it.blockChainIcon,
        symbol = it.symbol,
        symbolRef = it.symbolRef,
        icon = it.logo,
        price = it.price,
        price24h = it.price24h,
        dextScoreTotal = it.dextScoreTotal,
        blockChain = it.chain,
        type = it.type,
        alertDate = it.alertDate,
        alertPrice = it.alertPrice,
        alertVar = it.alertVar

    )
}
