/*
 * Like TitleAscComparator, but passes the second model's title first to ComparisonsKt.compareValues; non-MusicModel
 * elements throw ClassCastException.
 */
package com.branenia.dagger_hilt_mvvm.database;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import kr.co.pridera.tageditor.model.MusicModel;

public final class TitleDescComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        return ComparisonsKt.compareValues(((MusicModel) t1).getTitle(), ((MusicModel) t).getTitle());
    }
}
