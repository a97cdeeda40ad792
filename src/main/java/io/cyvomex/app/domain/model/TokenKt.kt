/*
 * Converts Token objects, singly or in lists, into three database entity types: favourites, gems
 * and alerts. Each list version maps element by element with the same field mapping as its
 * single-token counterpart. Some entity field names differ, such as blockChain being stored as
 * chain in gem and alert entities. Some conversions assert non-null on nullable fields and throw
 * when those fields are null.
 */
package io.cyvomex.app.domain.model

import io.cyvomex.app.domain.repository.database.TokenEntity
import io.cyvomex.app.domain.repository.database.gemsDiscovery.GemsObjectEntity
import io.cyvomex.app.domain.repository.database.lastAlerts.AlertObjectEntity

/**
 * Favourite list mapping where icon is forced non-null, so one token with a null icon makes the
 * whole call throw. A null blockChainIcon passes through as is.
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
 * Gem list mapping where blockChainIcon is forced non-null while icon may stay null, the reverse
 * of the favourite mapping. blockChain is stored as chain.
 */
fun List<Token>.asDatabaseModelGem(): List<GemsObjectEntity> {
    return map {
        GemsObjectEntity(
            symbol = it.symbol,
            symbolRef = it.symbolRef,
            blockchainIcon = it.blockChainIcon!!,
            type = it.type,
            chain = it.blockChain,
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
 * Nulls pass through unchanged. icon is stored as logo and blockChain as chain. Default alert
 * fields give an empty alertDate and alert_id, and zero alertPrice and alertVar.
 */
fun List<Token>.asDatabaseModelAlert(): List<AlertObjectEntity> {
    return map {
        AlertObjectEntity(
            symbol = it.symbol,
            logo = it.icon,
            symbolRef = it.symbolRef,
            price = it.price,
            pair = it.pair,
            chain = it.blockChain,
            alertDate = it.alertDate,
            alert_id = it.alert_id,
            alertPrice = it.alertPrice,
            alertVar = it.alertVar,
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
 * Single-token form of the gem list mapping, which throws if blockChainIcon is null.
 */
fun Token.asDatabaseModelGem(): GemsObjectEntity {
    return GemsObjectEntity(
        symbol = symbol,
        price = price,
        nameRef = nameRef,
        icon = icon,
        pair = pair,
        name = name,
        blockchainIcon = blockChainIcon!!,
        symbolRef = symbolRef,
        price24h = price24h,
        type = type,
        dextScoreTotal =  dextScoreTotal,
        chain = blockChain
    )
}

/**
 * Single-token alert mapping, field for field the same as the list version, including the logo and
 * chain renames and the copied alert fields.
 */
fun Token.asDatabaseModelAlert(): AlertObjectEntity {
    return AlertObjectEntity(
        symbol = symbol,
        logo = icon,
        symbolRef = symbolRef,
        price = price,
        pair = pair,
        chain = blockChain,
        alertDate = alertDate,
        alert_id = alert_id,
        alertPrice = alertPrice,
        alertVar = alertVar,
        blockChainIcon = blockChainIcon,
        nameRef = nameRef,
        name = name,
        price24h = price24h,
        dextScoreTotal = dextScoreTotal,
        type = type
    )
}

/**
 * Single-token favourite mapping, which throws if icon is null but keeps a null blockChainIcon.
 * The alert fields are not passed into TokenEntity.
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
