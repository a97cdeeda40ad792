/*
 * Holds the code value Gson reads from the JSON key code, and is Parcelable for Android bundles.
 */
package io.cyvomex.app.domain.repository.network.model.vo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class RegisterDeviceResponseVO(
    @SerializedName("code")
    val code: String
): Parcelable
