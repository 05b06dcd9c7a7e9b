/*
 * Orders songs by folder name descending by swapping the operands to compareValues, so a null
 * folder sorts last; a non-Song argument fails the cast.
 */
package kr.co.pridera.tageditor.ui.main.musiclist;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import kr.co.pridera.tageditor.persistence.db.entry.Song;

public final class SongFolderDescComparator<T> implements Comparator<T> {
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((Song)b).getFolderName(), ((Song)a).getFolderName());
    }
}
