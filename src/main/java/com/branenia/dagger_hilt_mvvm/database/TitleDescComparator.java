/*
 * Like TitleAscComparator, but passes the second model's title first to h.w.a.a; non-MusicModel
 * elements throw ClassCastException.
 */
package com.branenia.dagger_hilt_mvvm.database;

import java.util.Comparator;

import kr.co.pridera.tageditor.model.MusicModel;

public final class TitleDescComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        return h.w.a.a(((MusicModel) t1).getTitle(), ((MusicModel) t).getTitle());
    }
}
