/*
 * Like FolderNameAscComparator, but passes the second model's folder name first to h.w.a.a; other
 * types throw ClassCastException.
 */
package com.branenia.dagger_hilt_mvvm.database;

import java.util.Comparator;

import kr.co.pridera.tageditor.model.MusicModel;

public final class FolderNameDescComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        return h.w.a.a(((MusicModel) t1).getFolderName(), ((MusicModel) t).getFolderName());
    }
}
