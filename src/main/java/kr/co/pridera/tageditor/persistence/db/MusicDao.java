/*
 * Declares the storage operations for MusicEntity rows: single and bulk inserts, one delete, and
 * reads of the table, either whole or filtered by artist, folder, album or album id. Every method
 * returns Object and takes a d_2 typed with its result: u for writes and a MusicEntity List for
 * reads.
 */
package kr.co.pridera.tageditor.persistence.db;

import h.u;
import h.x.d_2;

import java.util.List;

public interface MusicDao {

    Object insertSong(MusicEntity music, d_2<? super u> continuation);

    Object insertSongs(List<MusicEntity> musicList, d_2<? super u> continuation);

    Object deleteSong(d_2<? super u> continuation);

    Object loadSongList(d_2<? super List<MusicEntity>> continuation);

    Object loadSongListFromArtist(long artistId, d_2<? super List<MusicEntity>> continuation);

    Object loadSongListFromFolderPath(String folderName, d_2<? super List<MusicEntity>> continuation);

    Object loadSongListFromAlbum(String album, d_2<? super List<MusicEntity>> continuation);

    Object loadSongList(long id, d_2<? super List<MusicEntity>> continuation);

    Object loadSongListWithSort(String sort, d_2<? super List<MusicEntity>> continuation);
}
