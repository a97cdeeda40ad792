/*
 * Generic Gson envelope that pairs a response code string with a list of data items of type T.
 */
package io.cyvomex.app.domain.repository.network.model.listing

import com.google.gson.annotations.SerializedName

data class GenericResponse<T>(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: List<T>
)
