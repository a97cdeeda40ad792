/*
 * Holds one favourite entry parsed by Gson and lets it cross Android Parcel boundaries. A Parcel
 * is read by position, so writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order. The nested id, dextScore and token objects write into the same parcel inline.
 */
package io.cyvomex.app.domain.repository.network.model.listing

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.cyvomex.app.domain.repository.network.model.listing.gemsDiscovery.DextScoreDto
import io.cyvomex.app.domain.repository.network.model.listing.gemsDiscovery.IdGemsDto
import io.cyvomex.app.domain.repository.network.model.listing.gemsDiscovery.TokenGemsDto

data class DataFavResponse (
    @SerializedName("price")
    val price: Double,
    @SerializedName("id")
    val id: IdGemsDto,
    @SerializedName("name")
    val name: String,
    @SerializedName("nameRef")
    val nameRef: String,

    @SerializedName("symbolRef")
    val symbolRef: String,

    @SerializedName("type")
    val type: String,
    @SerializedName("symbol")
    val symbol: String,
    @SerializedName("dextScore")
    val dextScore: DextScoreDto?,
    @SerializedName("token")
    val token: TokenGemsDto,
    @SerializedName("price24h")
    val price24h: Double,
    @SerializedName("volume24h")
    val volume24h: Double,
    @SerializedName("swaps24h")
    val swaps24h: Int
):Parcelable {

    /**
     * Nested objects are written through their own writeToParcel rather than writeParcelable, so
     * no class name is stored and the reader must call each matching CREATOR directly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(price)
        id.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeString(nameRef)
        parcel.writeString(symbolRef)
        parcel.writeString(type)
        parcel.writeString(symbol)
        // A 0/1 int marks whether a dextScore follows; the reader checks this flag first and reads
        // a DextScoreDto only when it is not 0.
        if( dextScore == null ) parcel.writeInt(0) else {
            parcel.writeInt(1)
            dextScore.writeToParcel(parcel, flags)
        }
        token.writeToParcel(parcel, flags)
        parcel.writeDouble(price24h)
        parcel.writeDouble(volume24h)
        parcel.writeInt(swaps24h)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataFavResponse>{
            // Reads the fields in the exact write order; the !! on each string throws a
            // NullPointerException if the parcel held a null string at that position.
            override fun createFromParcel(parcel: Parcel) = DataFavResponse(
                parcel.readDouble(),
                IdGemsDto.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if( parcel.readInt() == 0 ) null else DextScoreDto.CREATOR.createFromParcel(parcel),
                TokenGemsDto.CREATOR.createFromParcel(parcel),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<DataFavResponse>(size)
        }
    }
}
