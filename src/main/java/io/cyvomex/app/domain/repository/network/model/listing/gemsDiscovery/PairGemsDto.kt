/*
 * Holds one pair entry that Gson decodes from JSON through its SerializedName keys, and makes it
 * Parcelable so it can be passed between Android components. writeToParcel writes the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in exactly that order, so the two must
 * always change together. Nested DTOs write themselves into the same parcel at their position in
 * the order. Each nullable DTO is preceded by an int flag.
 */
package io.cyvomex.app.domain.repository.network.model.listing.gemsDiscovery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PairGemsDto (
    @SerializedName("name") val name: String,
    @SerializedName("nameRef") val nameRef: String,
    @SerializedName("symbol") val symbol: String,
    @SerializedName("symbolRef") val symbolRef: String,
    @SerializedName("type") val type: String,
    @SerializedName("creationBlock") val creationBlock: Int,
    @SerializedName("creationTime") val creationTime: String,
    @SerializedName("locks") val locks: List<LockPairDto>,
    @SerializedName("metrics") val metrics: MetricsPairDto,
    @SerializedName("dextScore") val dextScore: DextScoreDto?,
    @SerializedName("votes") val votes: VotesPairDto?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PairGemsDto> {
        override fun createFromParcel(parcel: Parcel): PairGemsDto {
            return PairGemsDto(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readInt(), parcel.readString()!!,
                ArrayList<LockPairDto>().apply {
                    // The writer puts the list size first, which tells the reader how many
                    // LockPairDto records follow: 2 means two nested reads, and 0 gives an empty
                    // list.
                    val count = parcel.readInt()
                    for (i in 0 until count) {
                        add(LockPairDto.createFromParcel(parcel))
                    }
                },
                MetricsPairDto.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else DextScoreDto.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else VotesPairDto.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PairGemsDto?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(nameRef)
        parcel.writeString(symbol)
        parcel.writeString(symbolRef)
        parcel.writeString(type)
        parcel.writeInt(creationBlock)
        parcel.writeString(creationTime)
        // The size goes before the elements because the parcel has no other marker for where the
        // list ends.
        parcel.writeInt(locks.size)
        locks.forEach {
            it.writeToParcel(parcel, flags)
        }
        metrics.writeToParcel(parcel, flags)
        // This is a presence flag: 0 means null and nothing more is written, and 1 means the DTO
        // follows. createFromParcel reads this int before deciding whether to read the DTO.
        if (dextScore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dextScore.writeToParcel(parcel, flags)
        }
        if (votes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            votes.writeToParcel(parcel, flags)
        }
    }


}
