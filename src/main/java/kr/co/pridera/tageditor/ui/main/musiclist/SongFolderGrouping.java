/*
 * A Kotlin Grouping over an iterable of songs, keyed by getFolderName(), which publishSongs feeds
 * to eachCount. Each sourceIterator call starts a new pass over the stored source, and a null
 * folder name becomes a null key.
 */
package kr.co.pridera.tageditor.ui.main.musiclist;

import java.util.Iterator;

import kotlin.collections.Grouping;

import kr.co.pridera.tageditor.persistence.db.entry.Song;

// Groups songs by their folder name
public final class SongFolderGrouping implements Grouping<Song, String> {


    @Override
    public String keyOf(Song it) {
        return it.getFolderName();
    }

    @Override
    public Iterator<Song> sourceIterator() {
        return this.source.iterator();
    }

    final Iterable<Song> source;

    public SongFolderGrouping(Iterable<Song> source) {
        this.source = source;
    }
}
