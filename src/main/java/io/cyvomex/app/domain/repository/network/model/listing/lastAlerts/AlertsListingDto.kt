/*
 * Carries a response code and a list of alert entries, mapped from JSON by Gson field names, and
 * copies them into and out of an Android Parcel. The creator reads the code, a count and each
 * entry in exactly the order writeToParcel wrote them, so both sides must change together.
 */
package io.cyvomex.app.domain.repository.network.model.listing.lastAlerts

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AlertsListingDto(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: List<AlertsObjectDto>
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
    writeString(code)
    // Size followed by the items, without per-item null markers
    writeInt(data.size)
    for (item in data) {
      item.writeToParcel(this, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<AlertsListingDto> {
    override fun createFromParcel(parcel: Parcel): AlertsListingDto = with(parcel) {
      // Throws if a null string was stored in this position.
      val code = readString()!!
      val size = readInt()
      val data = ArrayList<AlertsObjectDto>(size)
      for (i in 0 until size) {
        // Each entry consumes only its own fields from the shared parcel position, leaving it at
        // the start of the next entry.
        data.add(AlertsObjectDto.CREATOR.createFromParcel(this))
      }
      AlertsListingDto(code, data)
    }

    override fun newArray(size: Int): Array<AlertsListingDto?> {
      return arrayOfNulls(size)
    }
  }
}
