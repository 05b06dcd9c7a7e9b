/*
 * Compares exactly as DateDescComparator does; MusicMapper uses it when the stored sort value
 * matches no known constant.
 */
package com.branenia.dagger_hilt_mvvm.database;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import kr.co.pridera.tageditor.model.MusicModel;

public final class DefaultDateDescComparator implements Comparator<MusicModel> {
    @Override
    public final int compare(MusicModel t, MusicModel t1) {
        return ComparisonsKt.compareValues(t1.getDate(), t.getDate());
    }
}
