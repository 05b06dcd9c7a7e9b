/*
 * Orders MusicModel values by passing both albums to ComparisonsKt.compareValues in argument order; other element
 * types throw ClassCastException.
 */
package com.branenia.dagger_hilt_mvvm.database;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import kr.co.pridera.tageditor.model.MusicModel;

public final class AlbumAscComparator implements Comparator<MusicModel> {
    @Override
    public final int compare(MusicModel t, MusicModel t1) {
        return ComparisonsKt.compareValues(t.getAlbum(), t1.getAlbum());
    }
}
