/*
 * Parcels all fifteen fields of a song in declaration order, and the Parcel constructor reads them
 * back in the same order, so any field that is added or moved must change both. date is the one
 * nullable field and is read without the !! check, while any other string that comes back null
 * throws.
 */
package kr.co.pridera.tageditor.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One song as the screens show it: a scanned media row (MusicMapper.fromCursor) or a stored one
 * (MusicMapper.toModel). It travels between screens as a Parcelable.
 */
data class MusicModel(
    var path: String,
    val folderPath: String,
    val mediaId: String,
    var artist: String,
    var title: String,
    var album: String,
    val albumId: Long,
    var date: String?,
    var albumArt: String,
    val folderName: String,
    val ext: String,
    val genre: String,
    val artistId: Long,
    var albumCnt: Long,
    val isAvailable: Boolean,
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!,
        source.readString()!!, source.readString()!!, source.readLong(), source.readString(),
        source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!,
        source.readLong(), source.readLong(), source.readInt() == 1
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeString(folderPath)
        dest.writeString(mediaId)
        dest.writeString(artist)
        dest.writeString(title)
        dest.writeString(album)
        dest.writeLong(albumId)
        dest.writeString(date)
        dest.writeString(albumArt)
        dest.writeString(folderName)
        dest.writeString(ext)
        dest.writeString(genre)
        dest.writeLong(artistId)
        dest.writeLong(albumCnt)
        // isAvailable travels as an int and is read back as readInt() == 1, so any value but 1
        // becomes false.
        dest.writeInt(if (isAvailable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MusicModel> {
        override fun createFromParcel(source: Parcel) = MusicModel(source)
        override fun newArray(size: Int) = arrayOfNulls<MusicModel>(size)
    }
}
