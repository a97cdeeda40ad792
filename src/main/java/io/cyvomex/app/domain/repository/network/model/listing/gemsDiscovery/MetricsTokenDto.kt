/*
 * Carries token counts and supply figures that Gson decodes from JSON, and makes them Parcelable
 * so they can be passed between Android components. Fields go into the parcel as two ints followed
 * by four doubles, and createFromParcel reads them back in that same sequence. Reordering or
 * retyping one side alone would misalign every later value.
 */
package io.cyvomex.app.domain.repository.network.model.listing.gemsDiscovery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MetricsTokenDto (
    @SerializedName("txCount") val txCount: Int,
    @SerializedName("holders") val holders: Int,
    @SerializedName("fdv") val fdv: Double,
    @SerializedName("circulatingSupply") val circulatingSupply: Double,
    @SerializedName("maxSupply") val maxSupply: Double,
    @SerializedName("totalSupply") val totalSupply: Double
    ): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(txCount)
        parcel.writeInt(holders)
        parcel.writeDouble(fdv)
        parcel.writeDouble(circulatingSupply)
        parcel.writeDouble(maxSupply)
        parcel.writeDouble(totalSupply)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MetricsTokenDto> {
        override fun createFromParcel(parcel: Parcel): MetricsTokenDto {
            return MetricsTokenDto(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for Parcel to fill.
         */
        override fun newArray(size: Int): Array<MetricsTokenDto?> {
            return arrayOfNulls(size)
        }
    }
}
