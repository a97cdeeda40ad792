package io.cyvomex.app.domain.model

import io.cyvomex.app.domain.repository.database.TokenEntity
import io.cyvomex.app.domain.repository.database.gemsDiscovery.GemsObjectEntity
import io.cyvomex.app.domain.repository.database.lastAlerts.AlertObjectEntity

/**
 * The icon!! throws NullPointerException on the first token with a null icon. The whole mapping
 * then fails and returns nothing.
 */
fun List<Token>.asDatabaseModelFavorite(): List<TokenEntity> {
    return map {
        TokenEntity(
            pair = it.pair,
            name = it.name,
            nameRef = it.nameRef,
            blockChainIcon = it.blockChainIcon,
            symbol = it.symbol,
            symbolRef = it.symbolRef,
            icon = it.icon!!,
            price = it.price,
            price24h = it.price24h,
            dextScoreTotal = it.dextScoreTotal,
            blockChain = it.blockChain,
            type = it.type
            )
    }
}

/**
 * The blockChainIcon!! throws on a null value, so the list must hold non-null blockchain icons.
 */
fun List<Token>.asDatabaseModelGem(): List<GemsObjectEntity> {
    return map {
        GemsObjectEntity(
            symbol = it.symbol,
            symbolRef = it.symbolRef,
            blockChainIcon = it.blockChainIcon!!,
            type = it.type,
            blockChain = it.blockChain,
            icon = it.icon,
            dextScoreTotal = it.dextScoreTotal,
            price = it.price,
            price24h = it.price24h,
            nameRef = it.nameRef,
            pair = it.pair,
            name = it.name
        )
    }
}

/**
 * Nulls pass through unchanged. symbolRef is stored as iconRef. Default alert fields give an empty
 * dateTime and id, and zero indicatedPrice and indicatedVar.
 */
fun List<Token>.asDatabaseModelAlert(): List<AlertObjectEntity> {
    return map {
        AlertObjectEntity(
            symbol = it.symbol,
            icon = it.icon,
            iconRef = it.symbolRef,
            price = it.price,
            pair = it.pair,
            blockChain = it.blockChain,
            dateTime = it.alertDate,
            id = it.alert_id,
            indicatedPrice = it.alertPrice,
            indicatedVar = it.alertVar,
            blockChainIcon = it.blockChainIcon,
            nameRef = it.nameRef,
            name = it.name,
            price24h = it.price24h,
            dextScoreTotal = it.dextScoreTotal,
            type = it.type
            )
    }
}

/**
 * Same null rule as the list version: a null blockChainIcon throws.
 */
fun Token.asDatabaseModelGem(): GemsObjectEntity {
    return GemsObjectEntity(
        symbol = symbol,
        price = price,
        nameRef = nameRef,
        icon = icon,
        pair = pair,
        name = name,
        blockChainIcon = blockChainIcon!!,
        symbolRef = symbolRef,
        price24h = price24h,
        type = type,
        dextScoreTotal =  dextScoreTotal,
        blockChain = blockChain
    )
}

fun Token.asDatabaseModelAlert(): AlertObjectEntity {
    return AlertObjectEntity(
        symbol = symbol,
        icon = icon,
        iconRef = symbolRef,
        price = price,
        pair = pair,
        blockChain = blockChain,
        dateTime = alertDate,
        id = alert_id,
        indicatedPrice = alertPrice,
        indicatedVar = alertVar,
        blockChainIcon = blockChainIcon,
        nameRef = nameRef,
        name = name,
        price24h = price24h,
        dextScoreTotal = dextScoreTotal,
        type = type
    )
}

/**
 * A null icon throws here, while blockChainIcon may stay null.
 */
fun Token.asDatabaseModelFavorite(): TokenEntity {
    return TokenEntity(
        pair = pair,
        name = name,
        nameRef = nameRef,
        blockChainIcon = blockChainIcon,
        symbol = symbol,
        symbolRef = symbolRef,
        icon = icon!!,
        price = price,
        price24h = price24h,
        dextScoreTotal = dextScoreTotal,
        blockChain = blockChain,
        type = type
    )
}
