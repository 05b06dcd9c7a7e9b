package com.velnerio.hoteldfs.persistence.db.source;

import java.util.List;

import kr.co.pridera.tageditor.persistence.db.entry.Song;

public interface MusicDataSource {

    /**
     * 데이터베이스 DAO를 통해 테이블 전체 항목을 가져온다.
     *
     * @param callback 가져온 항목을 받는 Callback
     */
    void loadSongs(ListCallback<List<Song>> callback);

    /**
     * 데이터베이스 DAO를 통해 폴더 경로에 해당하는 항목을 가져온다.
     *
     * @param callback 가져온 항목을 받는 Callback
     */
    void loadSongsByFolder(String folderPath, ListCallback<List<Song>> callback);

    /**
     * Insert and delete take no callback, so the caller is never told when they finish or fail.
     */
    void insertSongs(List<Song> songs);

    void insertSong(Song song);

    void loadSongsByAlbum(String albumName, ListCallback<List<Song>> callback);

    /**
     * Artist and genre are looked up by numeric id, while album is looked up by name.
     */
    void loadSongsByArtist(long artistId, ListCallback<List<Song>> callback);

    void loadSongsByGenre(long genreId, ListCallback<List<Song>> callback);

    void deleteSongs();
}
