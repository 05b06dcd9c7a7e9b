/*
 * Orders songs by getDate() descending by swapping the operands to compareValues, so a null date
 * sorts last; a non-Song argument fails the cast.
 */
package kr.co.pridera.tageditor.ui.main.musiclist;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import kr.co.pridera.tageditor.persistence.db.entry.Song;

public final class SongDateDescComparator<T> implements Comparator<T> {
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((Song)b).getDate(), ((Song)a).getDate());
    }
}
