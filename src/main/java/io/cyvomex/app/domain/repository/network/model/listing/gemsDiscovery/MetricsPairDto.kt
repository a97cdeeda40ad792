/*
 * Carries four liquidity and reserve figures that Gson decodes from JSON, and makes them
 * Parcelable. The parcel holds four doubles in a fixed sequence, so the writes in writeToParcel
 * and the reads in createFromParcel must stay in the same order.
 */
package io.cyvomex.app.domain.repository.network.model.listing.gemsDiscovery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MetricsPairDto (
    @SerializedName("liquidity") val liquidity: Double,
    @SerializedName("reserve") val reserve: Double,
    @SerializedName("reserveRef") val reserveRef: Double,
    @SerializedName("initialLiquidity") val initialLiquidity: Double
    ): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(liquidity)
        parcel.writeDouble(reserve)
        parcel.writeDouble(reserveRef)
        parcel.writeDouble(initialLiquidity)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android uses to
     * rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<MetricsPairDto> {
        override fun createFromParcel(parcel: Parcel): MetricsPairDto {
            return MetricsPairDto(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<MetricsPairDto?> {
            return arrayOfNulls(size)
        }
    }
}
