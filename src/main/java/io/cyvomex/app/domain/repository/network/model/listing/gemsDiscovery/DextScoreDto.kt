/*
 * Holds six integer scores parsed by Gson, the last named total, and parcels them as six
 * consecutive ints. writeToParcel and createFromParcel use the same field order, so each int read
 * lands in the matching constructor parameter.
 */
package io.cyvomex.app.domain.repository.network.model.listing.gemsDiscovery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DextScoreDto(
    @SerializedName("information")
    val information: Int,
    @SerializedName("holders")
    val holders: Int,
    @SerializedName("pool")
    val pool: Int,
    @SerializedName("transactions")
    val transactions: Int,
    @SerializedName("creation")
    val creation: Int,
    @SerializedName("total")
    val total: Int
) : Parcelable {
    /**
     * The slots carry no tags. Reordering only one side shifts values without any error; for
     * example, holders would come back as information.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(information)
        parcel.writeInt(holders)
        parcel.writeInt(pool)
        parcel.writeInt(transactions)
        parcel.writeInt(creation)
        parcel.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DextScoreDto> {
        override fun createFromParcel(parcel: Parcel): DextScoreDto {
            // These are positional arguments: the first readInt fills information and the sixth
            // fills total, matching the constructor declaration order.
            return DextScoreDto(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DextScoreDto?> {
            return arrayOfNulls(size)
        }
    }
}
