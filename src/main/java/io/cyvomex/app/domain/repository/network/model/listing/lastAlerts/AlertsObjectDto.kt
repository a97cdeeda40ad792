/*
 * Describes one listing entry with its names, chain, price, pair, logo, symbol and nested alerts,
 * as parsed by Gson, and moves it through an Android Parcel. writeToParcel writes the seven scalar
 * fields, then the alert count and each alert; the creator reads them back in that same sequence.
 */
package io.cyvomex.app.domain.repository.network.model.listing.lastAlerts

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AlertsObjectDto(
    @SerializedName("name")
    val name: String?,
    @SerializedName("chain")
    val chain: String,
    @SerializedName("price")
    val price: Double,
    @SerializedName("pair")
    val pair: String,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("symbol")
    val symbol: String,
    @SerializedName("symbolRef")
    val symbolRef: String,
    @SerializedName("alerts")
    val alerts: Array<InnerAlertsObjectDto>
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
    // name and logo are the only strings that may be null here, and they are read back without a
    // null check.
    writeString(name)
    writeString(chain)
    writeDouble(price)
    writeString(pair)
    writeString(logo)
    writeString(symbol)
    writeString(symbolRef)
    // Length followed by the items, without per-item null markers
    writeInt(alerts.size)
    for (alert in alerts) {
      alert.writeToParcel(this, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<AlertsObjectDto> {
    override fun createFromParcel(parcel: Parcel): AlertsObjectDto = with(parcel) {
      // Named arguments are evaluated in the order written, which matches writeToParcel. The
      // non-null strings are forced with !! and throw if null was stored. The array length comes
      // from the stored count, and each alert is read from the same parcel.
      AlertsObjectDto(
          name = readString(),
          chain = readString()!!,
          price = readDouble(),
          pair = readString()!!,
          logo = readString(),
          symbol = readString()!!,
          symbolRef = readString()!!,
          alerts = Array(readInt()) { InnerAlertsObjectDto.CREATOR.createFromParcel(parcel) }
      )
    }

    override fun newArray(size: Int): Array<AlertsObjectDto?> {
      return arrayOfNulls(size)
    }
  }
}
