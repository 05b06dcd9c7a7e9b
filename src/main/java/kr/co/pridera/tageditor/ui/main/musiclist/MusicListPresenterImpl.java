/*
 * Loads songs for the song list screen, orders them and turns them into what the view shows.
 * loadSortedSongs and reload read from MusicRepository, fetching either every song or one artist's
 * songs depending on artistId. refreshFromDevice instead wipes the stored songs, reads them
 * through AudioRepository and saves them back. Every path ends in publishSongs, which sorts by the
 * current sortOrder and then, by listType, sends songs, distinct albums, distinct artists or
 * per-folder counts to the view. setListType and setArtistId only store state, so they take effect
 * on the next load.
 */
package kr.co.pridera.tageditor.ui.main.musiclist;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.Grouping;
import kotlin.collections.GroupingKt;

import com.velnerio.hoteldfs.persistence.db.source.ListCallback;
import kr.co.pridera.tageditor.config.Constants;
import kr.co.pridera.tageditor.persistence.audio.AudioRepository;
import kr.co.pridera.tageditor.persistence.db.MusicRepository;
import kr.co.pridera.tageditor.persistence.db.entry.Song;
import kr.co.pridera.tageditor.model.AlbumModel;
import kr.co.pridera.tageditor.model.ArtistModel;
import kr.co.pridera.tageditor.model.PathModel;
import kr.co.pridera.tageditor.util.PrefsUtil;

public final class MusicListPresenterImpl implements MusicListPresenter {

    @Override
    public void loadSortedSongs(int sortOrder) {
        // Saving first matters: publishSongs runs in the callback and sorts with this field, and
        // the stored preference seeds the next presenter.
        saveSortOrder(sortOrder);
        view.h();

        // An artist id of 0 means no artist filter
        if(artistId == 0L) {
            // Both callbacks copy the loaded list into a new ArrayList before publishing and call
            // view.k() afterwards. The Object overload casts to List<Song> and throws
            // ClassCastException for anything else.
            musicRepository.loadSongList(new ListCallback() {
                public void onLoaded(List<Song> songList) {
                    publishSongs(new ArrayList<Song>(songList));

                    view.k();
                }

                @Override
                public void onLoaded(Object loaded) {
                    this.onLoaded(((List<Song>)loaded));
                }
            });
        }
        else {
            MusicRepository repository = musicRepository;
            long selectedArtistId = artistId;
            // This branch takes the same steps as the unfiltered one, but loads only songs of the
            // artist id captured here.
            ListCallback callback = new ListCallback() {
                public void onLoaded(List<Song> songList) {
                    publishSongs(new ArrayList<Song>(songList));

                    view.k();
                }

                @Override
                public void onLoaded(Object loaded) {
                    this.onLoaded((List<Song>)loaded);
                }
            };
            repository.loadSongListFromArtist(selectedArtistId, callback);
        }
    }

    @Override
    public void setListType(int listType) {
        this.listType = listType;
    }

    @Override
    public void refreshFromDevice() {
        // Stored songs are deleted before the device scan, so the repository holds only what the
        // scan returns.
        musicRepository.deleteAllSong();

        audioRepository.onLoadFromCursor(new ListCallback() {
            // Unlike loadSortedSongs, this ignores artistId and calls neither view.h() nor
            // view.k().
            public void onLoaded(List<Song> songList) {
                musicRepository.saveSongs(songList);

                publishSongs(new ArrayList<Song>(songList));
            }

            @Override
            public void onLoaded(Object loaded) {
                this.onLoaded(((List<Song>)loaded));
            }
        });
    }

    @Override
    public void setArtistId(long artistId) {
        this.artistId = artistId;
    }

    @Override
    public void reload() {
        // Reuses the current order, which saveSortOrder writes to preferences again.
        loadSortedSongs(this.sortOrder);
    }

    public MusicListPresenterImpl(MusicListView mView, MusicRepository musicRepository, AudioRepository audioRepository) {
        // Defaults: the list type is getFilterOne(), which publishes plain songs; the sort order
        // comes from preferences, or getTabOne() when none is stored; artistId starts at 0, so
        // loads begin unfiltered.
        this.listType = Constants.INSTANCE.getFilterOne();
        this.sortOrder = (
                PrefsUtil.Companion.getIntPref(
                        Constants.INSTANCE.getSortKey(),
                        Constants.INSTANCE.getTabOne()
                )
        );

        this.view = mView;
        this.musicRepository = musicRepository;
        this.audioRepository = audioRepository;
    }

    public void publishSongs(ArrayList<Song> songList) {
        // Sorting happens once, before conversion, so albums and artists appear in the order of
        // their first song after sorting.
        List<Song> list = this.sortSongs(songList);
        // Plain songs are always shown, even as an empty list. The album, artist and path branches
        // skip the view when nothing is left, and an unmatched listType shows nothing.
        if(this.listType == Constants.INSTANCE.getFilterOne()) {
            ArrayList songs = new ArrayList(list);

            this.view.showSongs(songs);
        } else {
            if (this.listType == Constants.INSTANCE.getFilterTwo()) {

                // collectionSizeOrDefault returns the list's size here, since a List is a
                // Collection; 10 is only the fallback for other iterables.
                Collection albums = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));

                for (Song song : list) {
                    albums.add(new AlbumModel(song.getAlbum(),
                            song.getArtist(), song.getAlbumArt(), song.getAlbumId()));
                }

                // distinct relies on AlbumModel equality and keeps each first occurrence in order.
                // Example: three songs from one album and one from another give two entries.
                List alList = CollectionsKt.distinct(albums);
                if (alList.size() > 0) {
                    ArrayList albumList = new ArrayList(alList);
                    this.view.showAlbums(albumList);
                }

            } else {
                if (this.listType == Constants.INSTANCE.getFilterThree()) {

                    Collection artists = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));

                    for (Song song : list) {
                        artists.add(new ArtistModel(
                                song.getArtist(),
                                song.getArtistId()));
                    }
                    // As for albums, ArtistModel equality decides what counts as a duplicate, and
                    // first occurrences keep the sorted order.
                    List artistList = CollectionsKt.distinct(artists);

                    if (artistList.size() > 0) {
                        ArrayList artistModels = new ArrayList(artistList);
                        this.view.showArtists(artistModels);
                    }


                } else {
                    if (this.listType == Constants.INSTANCE.getFilterFour()) {
                        Grouping<Song, String> folderGrouping = new SongFolderGrouping(list);
                        // Number of songs per folder name
                        Map folderCounts = GroupingKt.eachCount(folderGrouping);
                        ArrayList<PathModel> pathList = new ArrayList<>();

                        // Example: sorted songs in folders A, A and B yield counts A=2 and B=1,
                        // published as PathModel(2, "A") and PathModel(1, "B").
                        Iterator entries = folderCounts.entrySet().iterator();
                        while (entries.hasNext()) {
                            Map.Entry entry = (Map.Entry) entries.next();
                            String folderName = (String) entry.getKey();

                            // eachCount stores the counts as Int values, which are read here
                            // through Number.
                            int totalSongs = ((Number) entry.getValue()).intValue();
                            pathList.add(new PathModel(totalSongs, folderName));
                        }

                        if (!pathList.isEmpty()) {
                            this.view.showPaths(pathList);
                        }
                    }
                }
            }
        }
    }


    private List<Song> sortSongs(List<Song> songList) {
        // sortedWith returns a new list and leaves the input untouched. The sort is stable, so
        // songs with equal keys keep their repository order.
        List sortedList;
        // Branches are tried in order, and the first matching constant wins. getModeNone sorts by
        // title ascending and getSortAsc by title descending. getTabTwo and getTabThree sort by
        // artist, getActionOne and getActionTwo by album, getActionThree and getActionFour by
        // folder, and getSortDesc and getTabOne by date, each pair ascending then descending. Any
        // other value uses SongDefaultComparator.
        if (sortOrder == Constants.INSTANCE.getModeNone()) {
            Comparator comparator = new SongTitleAscComparator();

            sortedList = CollectionsKt.sortedWith(songList, comparator);
        } else if (sortOrder == Constants.INSTANCE.getSortAsc()) {
            Comparator comparator = new SongTitleDescComparator();

            sortedList = CollectionsKt.sortedWith(songList, comparator);
        } else if (sortOrder == Constants.INSTANCE.getTabTwo()) {
            Comparator comparator = new SongArtistAscComparator();

            sortedList = CollectionsKt.sortedWith(songList, comparator);
        } else if (sortOrder == Constants.INSTANCE.getTabThree()) {
            Comparator comparator = new SongArtistDescComparator();

            sortedList = CollectionsKt.sortedWith(songList, comparator);
        } else if (sortOrder == Constants.INSTANCE.getActionOne()) {
            Comparator comparator = new SongAlbumAscComparator();

            sortedList = CollectionsKt.sortedWith(songList, comparator);
        } else if (sortOrder == Constants.INSTANCE.getActionTwo()) {
            Comparator comparator = new SongAlbumDescComparator();

            sortedList = CollectionsKt.sortedWith(songList, comparator);
        } else if (sortOrder == Constants.INSTANCE.getActionThree()) {
            Comparator comparator = new SongFolderAscComparator();

            sortedList = CollectionsKt.sortedWith(songList, comparator);
        } else if (sortOrder == Constants.INSTANCE.getActionFour()) {
            Comparator comparator = new SongFolderDescComparator();

            sortedList = CollectionsKt.sortedWith(songList, comparator);
        } else if (sortOrder == Constants.INSTANCE.getSortDesc()) {
            Comparator comparator = new SongDateAscComparator();

            sortedList = CollectionsKt.sortedWith(songList, comparator);
        } else if (sortOrder == Constants.INSTANCE.getTabOne()) {
            Comparator comparator = new SongDateDescComparator();

            sortedList = CollectionsKt.sortedWith(songList, comparator);
        } else {
            Comparator comparator = new SongDefaultComparator();

            sortedList = CollectionsKt.sortedWith(songList, comparator);
        }

        return sortedList;
    }


    private void saveSortOrder(int sortOrder) {
        // Both the field and the shared preference are updated, so the order survives into a new
        // presenter.
        this.sortOrder = sortOrder;
        PrefsUtil.Companion.putIntPref(Constants.INSTANCE.getSortKey(),
                sortOrder);
    }

    private MusicListView view;
    private MusicRepository musicRepository;
    private AudioRepository audioRepository;
    /**
     * Chooses which publishSongs branch runs; compared against the Constants filter values.
     */
    private int listType;
    /**
     * Chooses the comparator in sortSongs; compared against Constants values and persisted under
     * getSortKey().
     */
    private int sortOrder;
    /**
     * 0 loads every song; any other value loads only that artist's songs.
     */
    private long artistId;
}
