/*
 * Holds one music file's tags and location, where path, artist, title, album, date and albumArt
 * can be reassigned and the rest stay fixed.
 */
package kr.co.pridera.tageditor.persistence.db

data class MusicEntity(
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
    val isAvailable: Boolean,
)
