/*
 * Carries one token audit record parsed by Gson (five boolean checks, a date, a status string and
 * an integer version) and parcels it. Booleans are written with writeInt as 1 for true and 0 for
 * false. createFromParcel maps any non-zero int back to true and reads the fields in exactly the
 * order writeToParcel emits them.
 */
package io.cyvomex.app.domain.repository.network.model.listing.gemsDiscovery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AuditTokenDto(
    @SerializedName("codeVerified")
    val codeVerified: Boolean,
    @SerializedName("date")
    val date: String,
    @SerializedName("lockTransactions")
    val lockTransactions: Boolean,
    @SerializedName("mint")
    val mint: Boolean,
    @SerializedName("proxy")
    val proxy: Boolean,
    @SerializedName("status")
    val status: String,
    @SerializedName("unlimitedFees")
    val unlimitedFees: Boolean,
    @SerializedName("version")
    val version: Int
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order here is the parcel layout. Every boolean slot is an untagged int, so
        // swapping two boolean lines on only one side silently swaps their values on read.
        parcel.writeInt(if(codeVerified) 1 else 0)
        parcel.writeString(date)
        parcel.writeInt(if(lockTransactions) 1 else 0)
        parcel.writeInt(if(mint) 1 else 0)
        parcel.writeInt(if(proxy) 1 else 0)
        parcel.writeString(status)
        parcel.writeInt(if(unlimitedFees) 1 else 0)
        parcel.writeInt(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuditTokenDto> {
        override fun createFromParcel(parcel: Parcel): AuditTokenDto {
            // Arguments follow constructor order, which matches the write order. For example,
            // codeVerified=true and lockTransactions=false write 1 then a date then 0, and read
            // back as 1 != 0 (true) and 0 != 0 (false).
            return AuditTokenDto(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AuditTokenDto?> {
            return arrayOfNulls(size)
        }
    }
}
