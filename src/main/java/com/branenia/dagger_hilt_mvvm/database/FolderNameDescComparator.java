/*
 * Like FolderNameAscComparator, but passes the second model's folder name first to ComparisonsKt.compareValues; other
 * types throw ClassCastException.
 */
package com.branenia.dagger_hilt_mvvm.database;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import kr.co.pridera.tageditor.model.MusicModel;

public final class FolderNameDescComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        return ComparisonsKt.compareValues(((MusicModel) t1).getFolderName(), ((MusicModel) t).getFolderName());
    }
}
