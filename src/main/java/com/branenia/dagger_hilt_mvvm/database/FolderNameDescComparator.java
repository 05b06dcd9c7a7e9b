/*
 * Like FolderNameAscComparator, but passes the second model's folder name first to ComparisonsKt.compareValues; other
 * types throw ClassCastException.
 */
package com.branenia.dagger_hilt_mvvm.database;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import kr.co.pridera.tageditor.model.MusicModel;

public final class FolderNameDescComparator implements Comparator<MusicModel> {
    @Override
    public final int compare(MusicModel t, MusicModel t1) {
        return ComparisonsKt.compareValues(t1.getFolderName(), t.getFolderName());
    }
}
