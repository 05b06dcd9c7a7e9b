/*
 * Like DateAscComparator, but passes the second model's date first to ComparisonsKt.compareValues; non-MusicModel
 * elements throw ClassCastException.
 */
package com.branenia.dagger_hilt_mvvm.database;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import kr.co.pridera.tageditor.model.MusicModel;

public final class DateDescComparator implements Comparator<MusicModel> {
    @Override
    public final int compare(MusicModel t, MusicModel t1) {
        return ComparisonsKt.compareValues(t1.getDate(), t.getDate());
    }
}
