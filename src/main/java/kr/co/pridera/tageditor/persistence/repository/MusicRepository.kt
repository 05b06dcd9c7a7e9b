/*
 * Wraps MusicDao queries so callers receive songs as Flows of Result, with entities turned into
 * sorted MusicModel lists by the mapper. Each flow emits Idle first, then either Success or Error
 * holding any caught exception, so collectors always see a pending state before the outcome. The
 * flows are cold, so the DAO work runs only when a flow is collected and runs again on each
 * collection.
 */
package kr.co.pridera.tageditor.persistence.repository

import com.branenia.dagger_hilt_mvvm.database.MusicMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kr.co.pridera.tageditor.model.MusicModel
import kr.co.pridera.tageditor.persistence.db.MusicDao
import kr.co.pridera.tageditor.util.Result

class MusicRepository(private val musicDao: MusicDao, private val cacheMapper: MusicMapper) {

    /**
     * Gets the count by loading the album's whole song list and taking its size.
     */
    suspend fun countAlbum(albumId: Long): Long {
        return musicDao.loadSongList(albumId).size.toLong()
    }

    suspend fun getMusic(): Flow<Result<List<MusicModel>>> = flow {
        emit(Result.Idle)
        try {
            val entities = musicDao.loadSongList()
            emit(Result.Success(cacheMapper.toSortedModels(entities)))
        } catch (e : Exception) {
            emit(Result.Error(e))
        }
    }

    suspend fun getMusicForArtist(artistId: Long): Flow<Result<List<MusicModel>>> = flow {
        emit(Result.Idle)
        try {
            val entities = musicDao.loadSongListFromArtist(artistId)
            emit(Result.Success(cacheMapper.toSortedModels(entities)))
        } catch (e : Exception) {
            emit(Result.Error(e))
        }
    }

    suspend fun getMusicForPath(path: String): Flow<Result<List<MusicModel>>> = flow {
        emit(Result.Idle)
        try {
            val entities = musicDao.loadSongListFromFolderPath(path)
            emit(Result.Success(cacheMapper.toSortedModels(entities)))
        } catch (e : Exception) {
            emit(Result.Error(e))
        }
    }

    // Replaces all stored songs with the given models
    suspend fun insertMusic(musicModel : ArrayList<MusicModel>): Flow<Result<Boolean>> = flow {
        emit(Result.Idle)
        try {
            // Mapping happens before deleteSong, so if the mapper throws, the stored songs are
            // left untouched.
            val musics = musicModel.map {
                cacheMapper.toEntity(it)
            }
            musicDao.deleteSong()
            // If insertSongs throws after deleteSong has run, whatever was deleted stays deleted
            // and Error is emitted.
            musicDao.insertSongs(musics)
            emit(Result.Success(true))
        } catch (e : Exception) {
            emit(Result.Error(e))
        }
    }

    /**
     * Uses the same album query as countAlbum but returns the mapped, sorted songs.
     */
    suspend fun getMusic(albumId: Long): Flow<Result<List<MusicModel>>> = flow {
        emit(Result.Idle)
        try {
            val entities = musicDao.loadSongList(albumId)
            emit(Result.Success(cacheMapper.toSortedModels(entities)))
        } catch (e : Exception) {
            emit(Result.Error(e))
        }
    }
}
