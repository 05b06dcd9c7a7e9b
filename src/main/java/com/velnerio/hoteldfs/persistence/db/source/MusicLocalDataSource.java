/*
 * Runs song reads and writes against the music DAO on a disk-I/O executor, so each public method
 * here only queues work and returns. A method first checks its object arguments on the calling
 * thread, then wraps the DAO call in a local Kotlin Function0 subclass and submits it through
 * ExecutorTask. Load methods then post a second Runnable to the main-thread executor, which passes
 * the DAO's list to the caller's ListCallback. Insert and delete methods report nothing back. Both
 * collaborators are set once at construction and shared by every queued task.
 */
package com.velnerio.hoteldfs.persistence.db.source;

import java.util.List;

import com.velnerio.hoteldfs.persistence.db.AppExecutors;

import kr.co.pridera.tageditor.persistence.db.dao.MusicDao;
import kr.co.pridera.tageditor.persistence.db.entry.Song;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps no cache: each load re-queries the DAO, so two back-to-back calls both reach the database.
 */
public final class MusicLocalDataSource implements MusicDataSource {

    /**
     * Static holder for getInstance, created once when the class initializes.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Supplies the disk-I/O executor for DAO calls and the main-thread executor for delivering
     * results.
     */
    private final AppExecutors appExecutors;

    /**
     * All reads, inserts and deletes here call this DAO, always from a task on the disk-I/O
     * executor.
     */
    private final MusicDao musicDao;

    /**
     * Public overload whose DefaultConstructorMarker argument is ignored; Companion.getInstance
     * passes null here to reach the private constructor.
     */
    public MusicLocalDataSource(AppExecutors appExecutors, MusicDao musicDao, DefaultConstructorMarker marker) {
        this(appExecutors, musicDao);
    }

    @Override
    public void loadSongsByFolder(final String folderPath, final ListCallback<List<Song>> callback) {
        // Null checks run on the caller's thread, so a null argument throws at once and no task is
        // queued.
        Intrinsics.checkNotNullParameter(folderPath, "folderPath");
        Intrinsics.checkNotNullParameter(callback, "callback");

        class FolderLoadTask extends Lambda<Unit> implements Function0<Unit> {
            FolderLoadTask() {
                super(0);
            }

            /**
             * Returns Unit.INSTANCE after the work, which keeps ExecutorTask's null check on the
             * result from ever failing.
             */
            @Override
            public Unit invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                // Runs on the disk-I/O thread; the result is kept in a final local so the
                // main-thread Runnable can capture it.
                final List loadSongListFromFolderPath = musicDao.loadSongListFromFolderPath(folderPath);
                // Posting instead of calling directly means onLoaded runs on the main-thread
                // executor, and only after the query has returned.
                appExecutors.getMainThread().execute(new Runnable() {
                    @Override
                    public final void run() {
                        callback.onLoaded(loadSongListFromFolderPath);
                    }
                });
            }
        }
        Function0<Unit> task = new FolderLoadTask();
        // Queued, not run: this method returns before the query starts, so results reach the
        // caller only through the callback.
        appExecutors.getDiskIO().execute(new ExecutorTask(task));
    }

    @Override
    public void insertSongs(final List<Song> list) {
        // A null list is reported under the argument name "song", not "list".
        Intrinsics.checkNotNullParameter(list, "song");

        class InsertSongsTask extends Lambda<Unit> implements Function0<Unit> {
            InsertSongsTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                // The caller is not told when the batch insert completes.
                musicDao.insertSongs(list);
            }
        }
        Function0<Unit> task = new InsertSongsTask();
        appExecutors.getDiskIO().execute(new ExecutorTask(task));
    }

    /**
     * Same as insertSongs, but for a single song.
     */
    @Override
    public void insertSong(final Song song) {
        Intrinsics.checkNotNullParameter(song, "song");

        class InsertSongTask extends Lambda<Unit> implements Function0<Unit> {
            InsertSongTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                musicDao.insertSong(song);
            }
        }
        Function0<Unit> task = new InsertSongTask();
        appExecutors.getDiskIO().execute(new ExecutorTask(task));
    }

    @Override
    public void loadSongsByAlbum(final String albumName, final ListCallback<List<Song>> callback) {
        // A null album name is reported under the argument name "album".
        Intrinsics.checkNotNullParameter(albumName, "album");
        Intrinsics.checkNotNullParameter(callback, "callback");

        class AlbumLoadTask extends Lambda<Unit> implements Function0<Unit> {
            AlbumLoadTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                // Same flow as loadSongsByFolder: the query runs here on disk I/O and the result
                // is posted to the main thread below.
                final List loadSongListFromAlbum = musicDao.loadSongListFromAlbum(albumName);
                appExecutors.getMainThread().execute(new Runnable() {
                    @Override
                    public final void run() {
                        callback.onLoaded(loadSongListFromAlbum);
                    }
                });
            }
        }
        Function0<Unit> task = new AlbumLoadTask();
        appExecutors.getDiskIO().execute(new ExecutorTask(task));
    }

    @Override
    public void loadSongs(final ListCallback<List<Song>> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");

        class AllLoadTask extends Lambda<Unit> implements Function0<Unit> {
            AllLoadTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                final List loadSongList = musicDao.loadSongList();
                appExecutors.getMainThread().execute(new Runnable() {
                    @Override
                    public final void run() {
                        callback.onLoaded(loadSongList);
                    }
                });
            }
        }
        Function0<Unit> task = new AllLoadTask();
        appExecutors.getDiskIO().execute(new ExecutorTask(task));
    }

    @Override
    public void loadSongsByArtist(final long id, final ListCallback<List<Song>> callback) {
        // Only the callback is checked: the id is a primitive long, so any value, including 0 or a
        // negative one, goes straight to the DAO.
        Intrinsics.checkNotNullParameter(callback, "callback");

        class ArtistLoadTask extends Lambda<Unit> implements Function0<Unit> {
            ArtistLoadTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                final List loadSongListFromArtist = musicDao.loadSongListFromArtist(id);
                appExecutors.getMainThread().execute(new Runnable() {
                    @Override
                    public final void run() {
                        callback.onLoaded(loadSongListFromArtist);
                    }
                });
            }
        }
        Function0<Unit> task = new ArtistLoadTask();
        appExecutors.getDiskIO().execute(new ExecutorTask(task));
    }

    @Override
    public void deleteSongs() {

        class DeleteTask extends Lambda<Unit> implements Function0<Unit> {
            DeleteTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                // Runs the DAO's deleteSong on the disk-I/O executor; no callback signals when it
                // finishes.
                musicDao.deleteSong();
            }
        }
        Function0<Unit> task = new DeleteTask();
        appExecutors.getDiskIO().execute(new ExecutorTask(task));
    }

    @Override
    public void loadSongsByGenre(final long id, final ListCallback<List<Song>> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");

        class GenreLoadTask extends Lambda<Unit> implements Function0<Unit> {
            GenreLoadTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                // The genre query goes through the DAO's loadSongList overload that takes an id,
                // not a genre-named method.
                final List loadSongList = musicDao.loadSongList(id);
                appExecutors.getMainThread().execute(new Runnable() {
                    @Override
                    public final void run() {
                        callback.onLoaded(loadSongList);
                    }
                });
            }
        }
        Function0<Unit> task = new GenreLoadTask();
        appExecutors.getDiskIO().execute(new ExecutorTask(task));
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final MusicLocalDataSource getInstance(AppExecutors appExecutors, MusicDao dao) {
            Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
            Intrinsics.checkNotNullParameter(dao, "dao");
            // The lock covers only construction; every call still builds a new instance, so two
            // calls return two distinct objects.
            synchronized (MusicLocalDataSource.class) {
                return new MusicLocalDataSource(appExecutors, dao, null);
            }
        }
    }

    private MusicLocalDataSource(AppExecutors appExecutors, MusicDao musicDao) {
        this.appExecutors = appExecutors;
        this.musicDao = musicDao;
        Intrinsics.checkNotNullExpressionValue(MusicLocalDataSource.class.getName(), "MusicLocalDataSource::class.java.name");
    }

}
