/*
 * Orders songs by getDate() ascending through Kotlin compareValues, so a null date sorts first; a
 * non-Song argument fails the cast.
 */
package kr.co.pridera.tageditor.ui.main.musiclist;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import kr.co.pridera.tageditor.persistence.db.entry.Song;

public final class SongDateAscComparator<T> implements Comparator<T> {
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((Song)a).getDate(), ((Song)b).getDate());
    }
}
