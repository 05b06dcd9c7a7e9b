package kr.co.pridera.tageditor.ui.main.musiclist;

import java.util.Iterator;

import kr.co.pridera.tageditor.persistence.db.entry.Song;

// Groups songs by their folder name
public final class SongFolderGrouping implements m.r.y {


    @Override
    public Object a(Object it) {
        return ((Song)it).getFolderName();
    }

    @Override
    public Iterator<Song> b() {
        return this.source.iterator();
    }

    /**
     * Holds the caller's iterable itself, so later changes to that list are seen on iteration.
     */
    final Iterable source;

    public SongFolderGrouping(Iterable source) {
        this.source = source;
    }
}
