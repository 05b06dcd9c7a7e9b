/*
 * Returns the fully qualified MusicViewModel class name as a fixed string.
 */
package kr.co.pridera.tageditor.ui.viewmodel;

public final class MusicViewModelName {
    public static String className() {
        return "kr.co.pridera.tageditor.ui.viewmodel.MusicViewModel";
    }
}
