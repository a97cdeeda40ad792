/*
 * Holds a response code and a list of GemsObjectDto items parsed by Gson. It parcels them as the
 * code, then the list size, then each item written inline.
 */
package io.cyvomex.app.domain.repository.network.model.listing.gemsDiscovery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GemsListingDto(
    @SerializedName("code") val code: String,
    @SerializedName("data") val data: List<GemsObjectDto>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // The size prefix tells createFromParcel how many items to read back; an empty list writes
        // 0 and reads back as an empty list.
        parcel.writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GemsListingDto> {
        override fun createFromParcel(parcel: Parcel): GemsListingDto {
            return GemsListingDto(
                parcel.readString()!!,
                List(parcel.readInt()) {
                    GemsObjectDto.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<GemsListingDto?> {
            return arrayOfNulls(size)
        }
    }
}
