/*
 * Like DateAscComparator, but passes the second model's date first to h.w.a.a; non-MusicModel
 * elements throw ClassCastException.
 */
package com.branenia.dagger_hilt_mvvm.database;

import java.util.Comparator;

import kr.co.pridera.tageditor.model.MusicModel;

public final class DateDescComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        return h.w.a.a(((MusicModel) t1).getDate(), ((MusicModel) t).getDate());
    }
}
