/*
 * Orders MusicModel values by passing both titles to ComparisonsKt.compareValues in argument order; other element
 * types throw ClassCastException.
 */
package com.branenia.dagger_hilt_mvvm.database;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import kr.co.pridera.tageditor.model.MusicModel;

public final class TitleAscComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        return ComparisonsKt.compareValues(((MusicModel) t).getTitle(), ((MusicModel) t1).getTitle());
    }
}
