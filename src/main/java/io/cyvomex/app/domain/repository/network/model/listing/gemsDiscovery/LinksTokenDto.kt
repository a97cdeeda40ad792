package io.cyvomex.app.domain.repository.network.model.listing.gemsDiscovery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LinksTokenDto(
    @SerializedName("facebook")
    val facebook: String,
    @SerializedName("twitter")
    val twitter: String,
    @SerializedName("website")
    val website: String
) : Parcelable {
    /**
     * Reads the strings in the order writeToParcel writes them; !! makes a null string in the
     * parcel throw NullPointerException rather than yield a null field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(facebook)
        parcel.writeString(twitter)
        parcel.writeString(website)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LinksTokenDto> {
        override fun createFromParcel(parcel: Parcel): LinksTokenDto {
            return LinksTokenDto(parcel)
        }

        override fun newArray(size: Int): Array<LinksTokenDto?> {
            return arrayOfNulls(size)
        }
    }
}
