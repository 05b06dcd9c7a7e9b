package kr.co.pridera.tageditor.persistence.db.entry

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import java.io.File
import java.util.Locale
import kr.co.pridera.tageditor.util.MediaUtil

/**
 * 음원
 * [path] - 파일 경로
 */
data class Song(var path: String
                , val folderPath: String
                , val mediaId: String
                , var artist: String
                , var title: String
                , var album: String
                , val albumId: Long
                , var date: String
                , var albumArt: String
                , val folderName: String
                , val ext: String
                , val genre: String
                , val artistId: Long
                , val isAvailable: Boolean): Parcelable {

    // === Constructor from Parcel ===
    constructor(source: Parcel) : this(
        source.readString()!!,      // 0. path
        source.readString()!!,      // 1. folderPath
        source.readString()!!,      // 2. mediaId
        source.readString()!!,      // 3. artist
        source.readString()!!,      // 4. title
        source.readString()!!,      // 5. album
        source.readLong(),          // 6. albumId
        source.readString()!!,      // 7. date
        source.readString()!!,      // 8. albumArt
        source.readString()!!,      // 9. folderName
        source.readString()!!,      // 10. ext
        source.readString()!!,      // 11. genre
        source.readLong(),          // 12. artistId
        1 == source.readInt()       // 13. isAvailable
    )

    override fun describeContents() = 0

    /**
     * Write order must match the Parcel constructor's read order field for field, because values
     * are read back by position only. Every string must be non-null, since the constructor applies
     * !! to each read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(path)         // 0
        writeString(folderPath)   // 1
        writeString(mediaId)      // 2
        writeString(artist)       // 3
        writeString(title)        // 4
        writeString(album)        // 5
        writeLong(albumId)        // 6
        writeString(date)         // 7
        writeString(albumArt)     // 8
        writeString(folderName)   // 9
        writeString(ext)          // 10
        writeString(genre)        // 11
        writeLong(artistId)       // 12
        // Stored as 1 or 0, and any value other than 1 reads back as false.
        writeInt((if(isAvailable) 1 else 0))    // 13
        // The run block returns its last expression, so Unit keeps this override's return type
        // Unit.
        Unit
    }

    companion object {
        /**
         * [file]의 확장자를 반환하는 메소드
         * @param file 확장자를 확인할 파일
         * @return 확장자 (소문자, 없으면 빈 문자열)
         */
        private fun getExtension(file: File): String {
            val name = file.name.toLowerCase()
            // Only the file name is searched, so a dot in a folder name is ignored. "a.tar.mp3"
            // gives "mp3", and "a" gives "".
            val idx = name.lastIndexOf(".")
            if(idx == -1) return ""
            return name.substring(idx + 1)
        }

        /**
         * [path]에서 부모 디렉터리의 위치를 반환하는 메소드
         * @param path 현재 파일의 위치
         * @return 부모 디렉터리의 위치 (예. a.mp3가 /sdcard/music/tmp/a.mp3 를 가리킬 때 /sdcard/music/tmp 를 반환)
         */
        private fun getParentPath(path: String): String {
            val file = File(path)
            // File.parent is null when the path has no separator, and that becomes an empty
            // string.
            val parent = file.parent ?: return ""
            return parent
        }

        /**
         * [path]에서 폴더 경로를 제거한 폴더명을 반환하는 메소드
         * @param path 볼 파일이나 폴더의 위치
         * @return 폴더 경로를 제거한 폴더명 (예. /sdcard/music/tmp 를 가리킬 때 tmp 를 반환)
         */
        private fun getFolderName(path: String?): String {
            // A path with no slash is returned whole.
            return path?.substring(path.lastIndexOf("/") + 1) ?: ""
        }

        /**
         * 해당 [ext]가 사용 가능한 확장자인지 반환하는 메소드
         * @param ext 확장자
         * @return 사용 가능한 확장자이면 true
         */
        private fun parseAvaiiable(ext: String): Boolean {
            // Comparison uses Locale.US so the match does not depend on the device language. An
            // empty extension returns false.
            return when(ext.toUpperCase(Locale.US)) {
                "RA", "RM", "AIF", "DSF", "M4A", "M4B", "M4P", "MP3", "MP4", "OGG", "WAV", "WMA",
                "AIFF", "FLAC", "MPGA" -> true
                else -> false
            }
        }

        /**
         * CREATOR from Parcel
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Song> {
            override fun createFromParcel(source: Parcel) = Song(source)
            override fun newArray(size: Int) = arrayOfNulls<Song?>(size)
        }

        /**
         * [cursor]로부터 Song 객체를 만들어내는 메소드
         * @param cursor Cursor
         * @return Song 객체
         */
        fun fromCursor(cursor: Cursor): Song {
            val mediaId = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
            val album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)) ?: ""
            val artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)) ?: ""
            val title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
            val path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
            val dateModified = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED))
            val artistId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID))
            val albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))

            // For albumId 42 this gives albumArtUri followed by "/42".
            val albumArt = String.format(MediaUtil.instance.albumArtUri.toString() + "/%s", albumId.toString())
            val folderPath = getParentPath(path)
            val folderName = getFolderName(folderPath)

            val file = File(path)
            val ext = getExtension(file)
            val isAvailable = parseAvaiiable(ext)

            // Genre is always empty here, and date holds the DATE_MODIFIED column as text.
            return Song(path, folderPath, mediaId, artist, title, album, albumId, dateModified,
                albumArt, folderName, ext, "", artistId, isAvailable)
        }
    }
}
