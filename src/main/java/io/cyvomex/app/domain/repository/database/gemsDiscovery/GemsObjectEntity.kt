package io.cyvomex.app.domain.repository.database.gemsDiscovery

import androidx.room.Entity
import androidx.room.PrimaryKey
import io.cyvomex.app.domain.model.Token

@Entity
data class GemsObjectEntity(
    val name: String,
    val nameRef: String,
    val blockchainIcon: String?,
    val symbol: String,
    val symbolRef: String,
    val icon:String?,
    val price:Double,
    val price24h:Double,
    @PrimaryKey
    val pair: String,
    val dextScoreTotal:Int,
    val chain:String,
    val type:String,
)

/**
 * The pair key becomes the Token pair.
 */
fun List<GemsObjectEntity>.asDomainModel() : List<Token> = map {
    /**
     * A null icon stays null; the widget row then shows its fallback image.
     */
    Token(
        pair = it.pair,
        name = it.name,
        nameRef = it.nameRef,
        blockChainIcon = it.blockchainIcon,
        symbol = it.symbol,
        symbolRef = it.symbolRef,
        icon = it.icon,
        price = it.price,
        price24h = it.price24h,
        dextScoreTotal = it.dextScoreTotal,
        blockChain = it.chain,
        type = it.type
    )
}
