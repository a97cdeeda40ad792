/*
 * Wraps a response code and one DataVersion for Gson. Parceling writes code first, then lets
 * DataVersion append its own three strings inline, with no marker or length between them.
 */
package io.cyvomex.app.domain.repository.network.model.listing

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DataVersionResponse(
        @SerializedName("code")
        val code : String,
        @SerializedName("data")
        val data : DataVersion
) : Parcelable {
        /**
         * Reads in the order writeToParcel wrote: code first, then DataVersion's CREATOR consumes
         * the next three strings from the same parcel position.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                DataVersion.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(code)
                data.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
                return 0
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks
         * up when unparcelling.
         */
        companion object CREATOR : Parcelable.Creator<DataVersionResponse> {
                override fun createFromParcel(parcel: Parcel): DataVersionResponse {
                        return DataVersionResponse(parcel)
                }

                override fun newArray(size: Int): Array<DataVersionResponse?> {
                        return arrayOfNulls(size)
                }
        }
}
