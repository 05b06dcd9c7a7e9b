/*
 * Builds this view model's key by passing DetailViewModelName's class name to f.b.d_2.d.
 */
package kr.co.pridera.tageditor.ui.viewmodel;

public final class DetailViewModelKey implements g.a.a {
    public static String key() {
        return f.b.d_2.d(DetailViewModelName.className());
    }
}
