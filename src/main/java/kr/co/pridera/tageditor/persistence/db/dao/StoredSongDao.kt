package kr.co.pridera.tageditor.persistence.db.dao

import kotlinx.coroutines.runBlocking
import kr.co.pridera.tageditor.persistence.db.MusicEntity
import kr.co.pridera.tageditor.persistence.db.entry.Song

/**
 * The Song DAO of the filter screen, kept in the program's database: each call runs the matching
 * query of the program's DAO (persistence/db/MusicDao) and hands its rows on as Songs. The filter
 * screen's data source calls it on its disk thread.
 */
class StoredSongDao(private val musicDao: kr.co.pridera.tageditor.persistence.db.MusicDao) : MusicDao {
    private fun MusicEntity.toSong() =
        Song(path, folderPath, mediaId, artist, title, album, albumId, date ?: "", albumArt, folderName, ext, genre, artistId, isAvailable)

    private fun Song.toEntity() =
        MusicEntity(path, folderPath, mediaId, artist, title, album, albumId, date, albumArt, folderName, ext, genre, artistId, isAvailable)

    private fun load(query: suspend () -> List<MusicEntity>): List<Song> = runBlocking { query().map { it.toSong() } }

    override fun insertSong(song: Song) = runBlocking { musicDao.insertSong(song.toEntity()) }

    override fun insertSongs(song: List<Song>) = runBlocking { musicDao.insertSongs(song.map { it.toEntity() }) }

    override fun deleteSong() = runBlocking { musicDao.deleteSong() }

    override fun loadSongList() = load { musicDao.loadSongList() }

    override fun loadSongList(id: Long) = load { musicDao.loadSongList(id) }

    override fun loadSongListFromAlbum(album: String) = load { musicDao.loadSongListFromAlbum(album) }

    override fun loadSongListFromArtist(id: Long) = load { musicDao.loadSongListFromArtist(id) }

    override fun loadSongListWithSort(path: String) = load { musicDao.loadSongListWithSort(path) }

    override fun loadSongListFromFolderPath(path: String) = load { musicDao.loadSongListFromFolderPath(path) }
}
