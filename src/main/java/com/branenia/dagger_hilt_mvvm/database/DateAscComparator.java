/*
 * Orders MusicModel values by passing both dates to h.w.a.a in argument order; other element types
 * throw ClassCastException.
 */
package com.branenia.dagger_hilt_mvvm.database;

import java.util.Comparator;

import kr.co.pridera.tageditor.model.MusicModel;

public final class DateAscComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        return h.w.a.a(((MusicModel) t).getDate(), ((MusicModel) t1).getDate());
    }
}
