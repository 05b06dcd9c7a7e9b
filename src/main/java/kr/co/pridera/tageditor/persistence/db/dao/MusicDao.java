/*
 * Declares song table operations: inserts, a delete, and queries that return List<Song> directly
 * rather than through callbacks.
 */
package kr.co.pridera.tageditor.persistence.db.dao;

import java.util.List;

import kr.co.pridera.tageditor.persistence.db.entry.Song;

public interface  MusicDao {
    void insertSong(Song song);
    void insertSongs(List<Song> song);
    void deleteSong();
    List<Song> loadSongList();
    /**
     * The id-taking overload filters the song list, while the no-argument one above applies no
     * filter.
     */
    List<Song> loadSongList(long id);
    List<Song> loadSongListFromAlbum(String album);
    List<Song> loadSongListFromArtist(long id);
    List<Song> loadSongListWithSort(String path);
    List<Song> loadSongListFromFolderPath(String path);
}
