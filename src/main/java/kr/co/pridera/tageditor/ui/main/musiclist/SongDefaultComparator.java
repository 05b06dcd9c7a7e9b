/*
 * Fallback ordering for unmatched sort orders: by getDate() descending, with swapped operands, so
 * a null date sorts last.
 */
package kr.co.pridera.tageditor.ui.main.musiclist;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import kr.co.pridera.tageditor.persistence.db.entry.Song;

public final class SongDefaultComparator<T> implements Comparator<T> {
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((Song)b).getDate(), ((Song)a).getDate());
    }
}
