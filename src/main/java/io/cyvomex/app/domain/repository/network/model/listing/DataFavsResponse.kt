/*
 * Wraps the favs list from the response data and parcels it as a count followed by each entry,
 * written inline through DataFavResponse.
 */
package io.cyvomex.app.domain.repository.network.model.listing

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataFavsResponse(
    @SerializedName("favs")
    val favs: List<DataFavResponse>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix tells createFromParcel how many entries to read; an empty list writes
        // just 0.
        parcel.writeInt(favs.size)
        for (fav in favs) {
            fav.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataFavsResponse> {
            override fun createFromParcel(parcel: Parcel): DataFavsResponse {
                val size = parcel.readInt()
                // Presizes the list to the count it reads; each entry then takes its fields from
                // the parcel in sequence.
                val favs = ArrayList<DataFavResponse>(size)
                for (i in 0 until size) {
                    favs.add(DataFavResponse.CREATOR.createFromParcel(parcel))
                }
                return DataFavsResponse(favs)
            }

            override fun newArray(size: Int) = arrayOfNulls<DataFavsResponse>(size)
        }
    }
}
