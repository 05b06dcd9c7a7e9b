/*
 * Returns the fully qualified DetailViewModel class name as a fixed string.
 */
package kr.co.pridera.tageditor.ui.viewmodel;

public final class DetailViewModelName {
    public static String className() {
        return "kr.co.pridera.tageditor.ui.viewmodel.DetailViewModel";
    }
}
