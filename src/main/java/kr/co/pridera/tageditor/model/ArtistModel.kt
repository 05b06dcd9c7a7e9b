/*
 * Parcels an artist's name and then its id, and the Parcel constructor reads them in that same
 * order. writeToParcel and that constructor must stay in step, and CREATOR rebuilds instances from
 * a Parcel through the constructor.
 */
package kr.co.pridera.tageditor.model

import android.os.Parcel
import android.os.Parcelable

/** One artist of the artists tab, handed to the artist screen. */
data class ArtistModel(val artist: String, val artistId: Long) : Parcelable {
    constructor(source: Parcel) : this(source.readString()!!, source.readLong())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(artist)
        dest.writeLong(artistId)
    }

    companion object CREATOR : Parcelable.Creator<ArtistModel> {
        override fun createFromParcel(source: Parcel) = ArtistModel(source)
        override fun newArray(size: Int) = arrayOfNulls<ArtistModel>(size)
    }
}
