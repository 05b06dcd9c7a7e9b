/*
 * Turns one media cursor row into a song record and passes that record between Android components
 * through Parcel. fromCursor reads the columns by name. It then works out the parent folder, the
 * folder name, the lowercase extension and a playable flag from the file path, using the helper
 * functions below. writeToParcel and the Parcel constructor must handle the same fields, in the
 * same order and with the same types, or the fields will be read back shifted.
 */
package com.velnerio.hoteldfs.persistence.db.entry

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import java.io.File
import java.util.Locale
import kr.co.pridera.tageditor.util.MediaUtils

data class Song(
    var path: String,
    val folderPath: String,
    val mediaId: String,
    var artist: String,
    val title: String,
    var album: String,
    val albumId: Long,
    val date: String,
    var albumArt: String,
    val folderName: String,
    val ext: String,
    val genre: String,
    val artistId: Long,
    val isAvailable: Boolean
) : Parcelable {
    companion object {
        /**
         * Entries are uppercase, and checkIfSupportedFormat uppercases the extension with
         * Locale.US before the lookup.
         */
        private val supportedFormats = setOf(
            "MP3", "FLAC", "AIFF", "WMA", "M4A", "OGG", "WAV", "RA", "DSF",
            "RM", "M4B", "M4P", "AIF", "MP4", "MPGA"
        )

        /**
         * A missing album or artist becomes an empty string, but title, path and date stay as the
         * cursor returns them. Genre is always set to an empty string here.
         */
        fun fromCursor(cursor: Cursor): Song {
            val id = cursor.getString(cursor.getColumnIndex("_id"))
            val album =
                cursor.getString(cursor.getColumnIndex("album")) ?: ""
            val artist =
                cursor.getString(cursor.getColumnIndex("artist"))
                    ?: ""
            val title =
                cursor.getString(cursor.getColumnIndex("title"))
            val path =
                cursor.getString(cursor.getColumnIndex("_data"))
            val date =
                cursor.getString(cursor.getColumnIndex("date_modified"))
            val artistId =
                cursor.getLong(cursor.getColumnIndex("artist_id"))
            val albumId =
                cursor.getLong(cursor.getColumnIndex("album_id"))
            // Adds a slash and the album id to the art URI string, so album id 42 gives "<art
            // uri>/42".
            val albumArt = String.format(MediaUtils.getAlbumArtUri().toString() + "/%s", albumId.toString())
            // For example, "/music/rock/a.mp3" gives parent "/music/rock", and then folderName
            // "rock".
            val parentPath = getParentPath(path)
            val folderName = extractFolderName(parentPath)
            val ext = getFileExtension(File(path))
            // "Track.FLAC" becomes "flac", which is uppercased to "FLAC" and found in the set, so
            // isAvailable is true.
            val isAvailable = checkIfSupportedFormat(ext)
            return Song(
                path,
                parentPath,
                id,
                artist,
                title,
                album,
                albumId,
                date,
                albumArt,
                folderName,
                ext,
                "",
                artistId,
                isAvailable
            )
        }

        fun extractFolderName(folderPath: String): String {
            // With no slash, lastIndexOf returns -1, so the whole string comes back, and an empty
            // path gives an empty name.
            return folderPath.substring(folderPath.lastIndexOf("/") + 1)
        }

        fun getParentPath(path: String): String {
            // A path with no parent directory gives an empty string instead of null.
            return File(path).parent ?: ""
        }

        fun getFileExtension(file: File): String {
            // Lowercased with the default locale. Only the text after the last dot is kept:
            // "a.tar.gz" gives "gz", and a name with no dot gives "".
            val fileName = file.name.toLowerCase()
            val lastDotIndex = fileName.lastIndexOf(".")
            return if (lastDotIndex == -1) "" else fileName.substring(lastDotIndex + 1)
        }

        private fun checkIfSupportedFormat(ext: String): Boolean {
            return supportedFormats.contains(ext.toUpperCase(Locale.US))
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Song> = object : Parcelable.Creator<Song> {
            override fun createFromParcel(source: Parcel): Song {
                return Song(source)
            }

            override fun newArray(size: Int): Array<Song?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Each string read must be
     * non-null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readLong(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readLong(),
        1 == source.readInt()
    )

    override fun describeContents(): Int = 0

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
        // The boolean is written as 1 or 0, and the constructor turns it back by comparing with 1.
        dest.writeInt((if (isAvailable) 1 else 0))
    }
}
