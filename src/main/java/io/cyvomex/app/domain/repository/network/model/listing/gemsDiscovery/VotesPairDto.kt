/*
 * Holds the downvote and upvote counts decoded from JSON and parcels them as two ints.
 */
package io.cyvomex.app.domain.repository.network.model.listing.gemsDiscovery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VotesPairDto(
    @SerializedName("downvotes") val downvotes: Int,
    @SerializedName("upvotes") val upvotes: Int,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<VotesPairDto> {
        override fun createFromParcel(parcel: Parcel): VotesPairDto {
            // The ints are read in write order, downvotes first and then upvotes. If the order
            // differs on one side, the two counts swap silently.
            return VotesPairDto(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<VotesPairDto?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(downvotes)
        parcel.writeInt(upvotes)
    }
}
