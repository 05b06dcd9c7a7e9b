/*
 * Carries an album between screens as a Parcelable. writeToParcel writes album, artist, album art
 * and then the id, and the Parcel constructor reads them back in that same order, so both must
 * change together. A string that comes back null fails the constructor's !! check.
 */
package kr.co.pridera.tageditor.model

import android.os.Parcel
import android.os.Parcelable

/** One album of the albums tab, handed to the album screen. */
data class AlbumModel(
    var album: String,
    var artist: String,
    var albumArt: String,
    var albumId: Long,
) : Parcelable {
    constructor(source: Parcel) : this(source.readString()!!, source.readString()!!, source.readString()!!, source.readLong())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(album)
        dest.writeString(artist)
        dest.writeString(albumArt)
        dest.writeLong(albumId)
    }

    companion object CREATOR : Parcelable.Creator<AlbumModel> {
        override fun createFromParcel(source: Parcel) = AlbumModel(source)
        override fun newArray(size: Int) = arrayOfNulls<AlbumModel>(size)
    }
}
