/*
 * Declares the storage operations for MusicEntity rows: single and bulk inserts, one delete, and
 * reads of the table, either whole or filtered by artist, folder, album or album id. Every method
 * suspends; MusicDao_Impl runs each on Room's executors.
 */
package kr.co.pridera.tageditor.persistence.db

interface MusicDao {

    suspend fun insertSong(music: MusicEntity)

    suspend fun insertSongs(musicList: List<MusicEntity>)

    suspend fun deleteSong()

    suspend fun loadSongList(): List<MusicEntity>

    suspend fun loadSongListFromArtist(artistId: Long): List<MusicEntity>

    suspend fun loadSongListFromFolderPath(folderName: String): List<MusicEntity>

    suspend fun loadSongListFromAlbum(album: String): List<MusicEntity>

    suspend fun loadSongList(id: Long): List<MusicEntity>

    suspend fun loadSongListWithSort(sort: String): List<MusicEntity>
}
