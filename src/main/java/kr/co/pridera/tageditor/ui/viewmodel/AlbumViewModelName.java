/*
 * Returns the fully qualified AlbumViewModel class name as a fixed string.
 */
package kr.co.pridera.tageditor.ui.viewmodel;

public final class AlbumViewModelName {
    public static String className() {
        return "kr.co.pridera.tageditor.ui.viewmodel.AlbumViewModel";
    }
}
