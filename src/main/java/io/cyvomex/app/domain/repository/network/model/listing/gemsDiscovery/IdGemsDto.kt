package io.cyvomex.app.domain.repository.network.model.listing.gemsDiscovery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IdGemsDto(
    @SerializedName("chain")
    val chain: String,
    @SerializedName("exchange")
    val exchange: String,
    @SerializedName("pair")
    val pair: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("tokenRef")
    val tokenRef: String
) : Parcelable {
    /**
     * Each readString() result is forced non-null with !!, so a null string in the parcel throws
     * NullPointerException here; the read order must match writeToParcel below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chain)
        parcel.writeString(exchange)
        parcel.writeString(pair)
        parcel.writeString(token)
        parcel.writeString(tokenRef)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IdGemsDto> {
        override fun createFromParcel(parcel: Parcel): IdGemsDto {
            return IdGemsDto(parcel)
        }

        override fun newArray(size: Int): Array<IdGemsDto?> {
            return arrayOfNulls(size)
        }
    }
}
