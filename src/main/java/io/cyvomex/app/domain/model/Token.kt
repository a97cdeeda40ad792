/*
 * Parcelable token record whose Parcel writing and reading are generated by @Parcelize. The four
 * alert fields default to empty strings or zero, so callers may omit them.
 */
package io.cyvomex.app.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Token(
    val pair: String,
    val name: String,
    val nameRef: String,
    val blockChainIcon: String?,
    val symbol: String,
    val symbolRef: String,
    val icon: String?,
    val price: Double,
    val price24h: Double,
    val dextScoreTotal: Int,
    val blockChain: String,
    val type: String,
    val alertDate: String = "",
    val alertPrice: Double = 0.0,
    val alertVar: Double = 0.0,
    val alert_id: String = "",
) : Parcelable
