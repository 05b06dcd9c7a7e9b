/*
 * Joins the recommended-tag list and the cover URL list from the two auto-tag searches into one
 * AutoTag. The shared INSTANCE is passed to DetailPresenter's combined search.
 */
package kr.co.pridera.tageditor.ui.detail;

import java.util.ArrayList;

import kr.co.pridera.tageditor.persistence.service.model.RecommentMusicTag;
import kr.co.pridera.tageditor.model.AutoTag;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func2;

final class TagCoverZipper<T1, T2, R> implements Func2 {
    public static final TagCoverZipper INSTANCE = new TagCoverZipper<>();

    @Override
    public Object call(Object obj, Object obj2) {
        return combine((ArrayList<RecommentMusicTag>) obj, (ArrayList<String>) obj2);
    }

    public final AutoTag combine(ArrayList<RecommentMusicTag> t1, ArrayList<String> t2) {
        // A null list is rejected here, before AutoTag is built.
        Intrinsics.checkNotNullExpressionValue(t1, "t1");
        Intrinsics.checkNotNullExpressionValue(t2, "t2");
        return new AutoTag(t1, t2);
    }
}
