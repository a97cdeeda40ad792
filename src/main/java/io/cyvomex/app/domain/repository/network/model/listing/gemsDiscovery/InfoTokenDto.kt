package io.cyvomex.app.domain.repository.network.model.listing.gemsDiscovery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InfoTokenDto(
    @SerializedName("cmc")
    val cmc: Boolean,
    @SerializedName("coingecko")
    val coingecko: Boolean,
    @SerializedName("cyvomex")
    val cyvomex: Boolean,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("ventures")
    val ventures: Boolean
) : Parcelable {
    /**
     * Decodes each Int with != 0, so 1 becomes true and 0 becomes false; logo is read without !!
     * because it is the one nullable field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0
    )

    /**
     * Encodes true as 1 and false as 0, the counterpart of the != 0 test in the Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (cmc) 1 else 0)
        parcel.writeInt(if (coingecko) 1 else 0)
        parcel.writeInt(if (cyvomex) 1 else 0)
        parcel.writeString(logo)
        parcel.writeInt(if (ventures) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InfoTokenDto> {
        override fun createFromParcel(parcel: Parcel): InfoTokenDto {
            return InfoTokenDto(parcel)
        }

        override fun newArray(size: Int): Array<InfoTokenDto?> {
            return arrayOfNulls(size)
        }
    }
}
