/*
 * Like AlbumAscComparator, but passes the second model's album first to ComparisonsKt.compareValues; non-MusicModel
 * elements throw ClassCastException.
 */
package com.branenia.dagger_hilt_mvvm.database;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import kr.co.pridera.tageditor.model.MusicModel;

public final class AlbumDescComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        return ComparisonsKt.compareValues(((MusicModel) t1).getAlbum(), ((MusicModel) t).getAlbum());
    }
}
