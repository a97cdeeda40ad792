/*
 * Holds one lock record that Gson decodes from JSON, with each property bound to the key named in
 * its SerializedName. As a Parcelable it can be passed between Android components. writeToParcel
 * and CREATOR.createFromParcel must handle the eight fields in the same order and with matching
 * types, because a parcel carries only values, not names.
 */
package io.cyvomex.app.domain.repository.network.model.listing.gemsDiscovery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LockPairDto (
    @SerializedName("_id") val _id: String,
    @SerializedName("unlockDate") val unlockDate: String,
    @SerializedName("amount") val amount: Double,
    @SerializedName("providerId") val providerId: String,
    @SerializedName("api") val api: String,
    @SerializedName("lockId") val lockId: String,
    @SerializedName("percent") val percent: Double,
    @SerializedName("type") val type: String
    ): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(unlockDate)
        parcel.writeDouble(amount)
        parcel.writeString(providerId)
        parcel.writeString(api)
        parcel.writeString(lockId)
        parcel.writeDouble(percent)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LockPairDto> {
        override fun createFromParcel(parcel: Parcel): LockPairDto {
            // Reads follow the write order exactly. Each string is asserted non-null, so a null
            // string in the parcel throws NullPointerException here.
            return LockPairDto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LockPairDto?> {
            return arrayOfNulls(size)
        }
    }
}
