/*
 * Carries one gems-discovery listing entry, filled by Gson from the JSON keys named in each
 * @SerializedName, and lets it pass through an Android Parcel. The price, the three nested objects
 * and the 24-hour figures go into one parcel in a fixed sequence, and each nested object writes
 * its own fields in place. Because of this, writeToParcel and the Parcel constructor must keep the
 * same order.
 */
package io.cyvomex.app.domain.repository.network.model.listing.gemsDiscovery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GemsObjectDto(
    @SerializedName("price")
    val price: Double,
    @SerializedName("_id")
    val _id: IdGemsDto,
    @SerializedName("pair")
    val pair: PairGemsDto,
    @SerializedName("token")
    val token: TokenGemsDto,
    @SerializedName("price24h")
    val price24h: Double,
    @SerializedName("volume24h")
    val volume24h: Double,
    @SerializedName("swaps24h")
    val swaps24h: Int
) : Parcelable {
    /**
     * Mirrors writeToParcel step for step, with each nested object read back through its own
     * CREATOR; reordering either side would, for example, read volume24h back as price24h.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        IdGemsDto.CREATOR.createFromParcel(parcel),
        PairGemsDto.CREATOR.createFromParcel(parcel),
        TokenGemsDto.CREATOR.createFromParcel(parcel),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(price)
        _id.writeToParcel(parcel, flags)
        pair.writeToParcel(parcel, flags)
        token.writeToParcel(parcel, flags)
        parcel.writeDouble(price24h)
        parcel.writeDouble(volume24h)
        parcel.writeInt(swaps24h)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GemsObjectDto> {
        override fun createFromParcel(parcel: Parcel): GemsObjectDto {
            return GemsObjectDto(parcel)
        }

        override fun newArray(size: Int): Array<GemsObjectDto?> {
            return arrayOfNulls(size)
        }
    }
}
