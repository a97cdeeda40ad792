/*
 * Maps stored token rows to domain Token values field by field, keeping the list's order and size;
 * the JVM name lets Java callers reach the function through TokenEntityKt.
 */
@file:JvmName("TokenEntityKt")

package io.cyvomex.app.domain.repository.database

import io.cyvomex.app.domain.model.Token

fun List<TokenEntity>.asDomainModel() : List<Token> {
    return map {
        Token(
           pair = it.pair,
            name = it.name,
            nameRef = it.nameRef,
            blockChainIcon = it.blockChainIcon,
            symbol = it.symbol,
            symbolRef = it.symbolRef,
            icon = it.icon,
            price = it.price,
            price24h = it.price24h,
            dextScoreTotal = it.dextScoreTotal,
            blockChain = it.blockChain,
            type = it.type
        )
    }
}
