/*
 * Holds a token entry decoded from JSON by Gson and makes it Parcelable. writeToParcel and
 * createFromParcel walk the fields in one shared order. The nested metrics, audit and info DTOs
 * write and read themselves inline in that stream. The nullable links and locks each get a leading
 * 0/1 flag, and locks, when present, is also preceded by its size. If the reader and writer fall
 * out of step, every later field is misread.
 */
package io.cyvomex.app.domain.repository.network.model.listing.gemsDiscovery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TokenGemsDto(
    @SerializedName("symbol") val symbol: String,
    @SerializedName("name") val name: String,
    @SerializedName("creationBlock") val creationBlock: Int,
    @SerializedName("creationTime") val creationTime: String,
    @SerializedName("metrics") val metrics: MetricsTokenDto,
    @SerializedName("decimals") val decimals: String,
    @SerializedName("totalSupply") val totalSupply: String,
    @SerializedName("audit") val audit: AuditTokenDto,
    @SerializedName("info") val info: InfoTokenDto,
    @SerializedName("links") val links: LinksTokenDto?,
    @SerializedName("locks") val locks: List<LockPairDto>?,
    @SerializedName("logo") val logo: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TokenGemsDto> {
        override fun createFromParcel(parcel: Parcel): TokenGemsDto {
            // The non-null String fields use !! and throw if a null was written. logo is read last
            // without !!, because its type allows null.
            return TokenGemsDto(parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                MetricsTokenDto.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                AuditTokenDto.createFromParcel(parcel),
                InfoTokenDto.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else LinksTokenDto.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else ArrayList<LockPairDto>().apply {
                    // This size follows the presence flag and sets how many lock records are read.
                    val count = parcel.readInt()
                    for (i in 0 until count) {
                        add(LockPairDto.createFromParcel(parcel))
                    }
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TokenGemsDto?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(symbol)
        parcel.writeString(name)
        parcel.writeInt(creationBlock)
        parcel.writeString(creationTime)
        metrics.writeToParcel(parcel, flags)
        parcel.writeString(decimals)
        parcel.writeString(totalSupply)
        audit.writeToParcel(parcel, flags)
        info.writeToParcel(parcel, flags)
        if (links == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            links.writeToParcel(parcel, flags)
        }
        // A non-null list writes two ints before its elements: the flag 1, then the size. For
        // example, 1, 3 is followed by three lock records. A null list writes only 0. An empty
        // list writes 1, 0 and reads back as an empty list, not as null.
        if (locks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(locks.size)
            locks.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // writeString accepts null and readString returns it as null, so logo needs no separate
        // presence flag.
        parcel.writeString(logo)
    }


}
