package kr.co.pridera.tageditor.constants

/** Keys and codes shared by the screens of the app. */
object AppConstants {
    /** Intent extra that carries the selected model (a song, an album, an artist or a day). */
    const val MODEL = "model"

    const val extraAlbumId = "album_id"
    const val defaultDisplayMode = 0

    fun argumentIdKey() = "argument_id"
    fun defaultMode() = 0
    fun defaultSourceType() = 0

    /** Preference that keeps the song list's sort order (see MusicMapper.toSortedModels). */
    val sortPrefKey = "sort_order"
    val sortTitleAsc = 1
    val sortTitleDesc = 2
    val sortArtistAsc = 3
    val sortArtistDesc = 4
    val sortAlbumAsc = 5
    val sortAlbumDesc = 6
    val sortFolderAsc = 7
    val sortFolderDesc = 8
    val sortDateAsc = 9
    val sortDateDesc = 10

    object ExtraKeys {
        fun argumentKey() = "argument_key"
        fun requestCode() = 100
        fun defaultSortMode() = sortDateDesc
    }
}
