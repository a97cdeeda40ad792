/*
 * Holds three strings, key, so and minVersion, that Gson fills from JSON fields of the same names,
 * and makes them Parcelable. writeToParcel writes the strings in field order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package io.cyvomex.app.domain.repository.network.model.listing

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DataVersion(
        @SerializedName("key")
        val key: String,
        @SerializedName("so")
        val so: String,
        @SerializedName("minVersion")
        val minVersion: String
) : Parcelable {
        companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<DataVersion> {
                        override fun createFromParcel(parcel: Parcel) =
                                DataVersion(parcel)

                        override fun newArray(size: Int) = arrayOfNulls<DataVersion>(size)
                }
        }

        /**
         * Each read must match the write at the same position; a null string in the parcel makes
         * !! throw NullPointerException.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(key)
                parcel.writeString(so)
                parcel.writeString(minVersion)
        }

        override fun describeContents(): Int {
                return 0
        }
}
