/*
 * Holds one alert record, with its id, creation and match times as strings, a price and a type,
 * mapped from JSON by Gson. It writes itself to an Android Parcel with no length prefix and reads
 * itself back from one, so a parent can read it inline.
 */
package io.cyvomex.app.domain.repository.network.model.listing.lastAlerts

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InnerAlertsObjectDto(
    @SerializedName("_id")
    val _id: String,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("matchedAt")
    val matchedAt: String,
    @SerializedName("price")
    val price: Double,
    @SerializedName("type")
    val type: String
) : Parcelable {
  /**
   * Five values in a fixed order; the creator must read them back in this same order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
    writeString(_id)
    writeString(createdAt)
    writeString(matchedAt)
    writeDouble(price)
    writeString(type)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<InnerAlertsObjectDto> {
    override fun createFromParcel(parcel: Parcel): InnerAlertsObjectDto = with(parcel) {
      // Reads the fields in the order they were written. Every string is forced non-null, so a
      // null stored in any of them throws here.
      InnerAlertsObjectDto(
          _id = readString()!!,
          createdAt = readString()!!,
          matchedAt = readString()!!,
          price = readDouble(),
          type = readString()!!
      )
    }

    override fun newArray(size: Int): Array<InnerAlertsObjectDto?> {
      return arrayOfNulls(size)
    }
  }
}
