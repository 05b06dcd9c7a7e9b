/*
 * Actions the filter screen asks of its presenter: loading and filtering songs.
 */
package kr.co.pridera.tageditor.filter.view;

public interface FilterPresenter {
    public void loadSongs();
    public void applyFilter(boolean title, boolean album, boolean artist, boolean albumArt, boolean parseFNameFmt);
}
