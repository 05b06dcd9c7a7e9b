/*
 * Passes song storage and lookup requests straight to a MusicDataSource, adding no caching,
 * filtering or checks of its own. Callers get an instance only through Companion.getInstance,
 * which wraps the given source. Loads hand their results to a ListCallback, while saves and
 * deletes return nothing.
 */
package kr.co.pridera.tageditor.persistence.db;

import com.velnerio.hoteldfs.persistence.db.source.ListCallback;
import com.velnerio.hoteldfs.persistence.db.source.MusicDataSource;

import java.util.List;

import kr.co.pridera.tageditor.persistence.db.entry.Song;

public final class MusicRepository {

    private final String LOG_TAG = MusicRepository.class.getName();

    private MusicDataSource dataBaseSource;

    public static final Companion Companion = new Companion();

    public void deleteAllSong() {
        dataBaseSource.deleteSongs();
    }

    /**
     * This overload filters by genre id, unlike the no-argument loadSongList below.
     */
    public void loadSongList(long id, ListCallback<List<Song>> callback) {
        dataBaseSource.loadSongsByGenre(id, callback);
    }

    public void loadSongListFromAlbum(String album, ListCallback<List<Song>> callback) {
        dataBaseSource.loadSongsByAlbum(album, callback);
    }

    public void loadSongListFromArtist(long id, ListCallback<List<Song>> callback) {
        dataBaseSource.loadSongsByArtist(id, callback);
    }

    public void loadSongListFromFolderPath(String folderPath, ListCallback<List<Song>> callback) {
        dataBaseSource.loadSongsByFolder(folderPath, callback);
    }

    public void saveSong(Song song) {
        dataBaseSource.insertSong(song);
    }

    public void saveSongs(List<Song> song) {
        dataBaseSource.insertSongs(song);
    }

    /**
     * Loads all songs, with no genre, album, artist or folder filter.
     */
    public void loadSongList(ListCallback<List<Song>> callback) {
        dataBaseSource.loadSongs(callback);
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Not a singleton: each call builds a new repository, so two calls with the same source
         * give two distinct instances.
         */
        public final MusicRepository getInstance(MusicDataSource tasksRemoteDataSource) {
            return new MusicRepository(tasksRemoteDataSource);
        }
    }

    /**
     * The constructor is private, so construction goes through Companion. A null source is stored
     * as is and throws NullPointerException on the first delegated call.
     */
    private MusicRepository(MusicDataSource dataBaseSource) {
        this.dataBaseSource = dataBaseSource;
    }
}
