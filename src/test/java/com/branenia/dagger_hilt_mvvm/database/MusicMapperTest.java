/*
 * Checks MusicMapper under Robolectric. toSortedModels must follow the sort order stored in
 * preferences, and fromCursor must turn media rows into songs with folder, extension, art uri,
 * empty-string defaults and availability. The sort test stores each order, maps the same three
 * songs and compares the resulting titles.
 */
package com.branenia.dagger_hilt_mvvm.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kr.co.pridera.tageditor.constants.AppConstants;
import kr.co.pridera.tageditor.model.MusicModel;
import kr.co.pridera.tageditor.persistence.db.MusicEntity;
import kr.co.pridera.tageditor.util.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class MusicMapperTest {
    private final MusicMapper mapper = new MusicMapper();

    /**
     * Builds an entity from strings such as "/m/f2/b.mp3" and "/m/f2". Only the title, artist,
     * album, folder and date differ between songs, so each sort depends on exactly one varying
     * field.
     */
    private static MusicEntity song(String title, String artist, String album, String folder, String date) {
        return new MusicEntity("/m/" + folder + "/" + title + ".mp3", "/m/" + folder, title, artist, title, album, 1, date,
                "", folder, "mp3", "", 1, true);
    }

    /**
     * The order is written to preferences first, because the mapper reads it from there rather
     * than from an argument.
     */
    private List<String> titlesSortedBy(int order) {
        PrefsUtil.Companion.putIntPref(AppConstants.INSTANCE.getSortPrefKey(), order);
        List<MusicEntity> entities = List.of(
                song("b", "Zed", "Mid", "f2", "200"),
                song("a", "Mid", "Zoo", "f3", "300"),
                song("c", "Abe", "Ant", "f1", "100"));
        List<String> titles = new ArrayList<>();
        for (MusicModel model : mapper.toSortedModels(entities)) {
            titles.add(model.getTitle());
        }
        return titles;
    }

    @Test
    public void eachStoredSortOrderSortsByItsField() {
        // Worked case: the artists Zed, Mid and Abe sorted ascending give Abe(c), Mid(a), Zed(b),
        // so the titles are c, a, b. Albums Ant, Mid, Zoo, folders f1, f2, f3 and dates 100, 200,
        // 300 all rise c, b, a, so those three ascending cases agree. The value 99 matches no
        // constant and yields the date-descending order.
        AppConstants k = AppConstants.INSTANCE;
        assertEquals(List.of("a", "b", "c"), titlesSortedBy(k.getSortTitleAsc()));
        assertEquals(List.of("c", "b", "a"), titlesSortedBy(k.getSortTitleDesc()));
        assertEquals(List.of("c", "a", "b"), titlesSortedBy(k.getSortArtistAsc()));
        assertEquals(List.of("b", "a", "c"), titlesSortedBy(k.getSortArtistDesc()));
        assertEquals(List.of("c", "b", "a"), titlesSortedBy(k.getSortAlbumAsc()));
        assertEquals(List.of("a", "b", "c"), titlesSortedBy(k.getSortAlbumDesc()));
        assertEquals(List.of("c", "b", "a"), titlesSortedBy(k.getSortFolderAsc()));
        assertEquals(List.of("a", "b", "c"), titlesSortedBy(k.getSortFolderDesc()));
        assertEquals(List.of("c", "b", "a"), titlesSortedBy(k.getSortDateAsc()));
        assertEquals(List.of("a", "b", "c"), titlesSortedBy(k.getSortDateDesc()));
        assertEquals("unknown orders fall back to newest first", List.of("a", "b", "c"), titlesSortedBy(99));
    }

    @Test
    public void aMediaRowBecomesASongWithItsFolderArtUriAndSupport() {
        // The cursor has only these columns, and the second row's nulls test how the mapper fills
        // missing values.
        String[] columns = {"_id", "_data", "title", "artist", "album", "album_id", "artist_id", "date_modified"};
        MatrixCursor cursor = new MatrixCursor(columns);
        cursor.addRow(new Object[]{7, "/sdcard/Music/Rock/Song.FLAC", "Song", null, "Album", 3, 4, "1700000000"});
        cursor.addRow(new Object[]{8, "/sdcard/Music/voice.amr", null, "Artist", null, 5, 6, null});

        // fromCursor reads the current row, so the cursor is advanced before each call.
        cursor.moveToNext();
        MusicModel flac = mapper.fromCursor(cursor);
        // From "/sdcard/Music/Rock/Song.FLAC": the folder path is everything before the last
        // slash, the folder name is its last segment, and the extension is lowercased to "flac".
        // The null artist becomes "", and the art uri ends with album_id 3.
        assertEquals("/sdcard/Music/Rock", flac.getFolderPath());
        assertEquals("Rock", flac.getFolderName());
        assertEquals("flac", flac.getExt());
        assertEquals("", flac.getArtist());
        assertEquals("content://media/external/audio/albumart/3", flac.getAlbumArt());
        assertTrue(flac.isAvailable());

        cursor.moveToNext();
        MusicModel amr = mapper.fromCursor(cursor);
        // A null title and a null date_modified both become "", and the .amr file reports
        // isAvailable false, while the .flac one reports true.
        assertEquals("", amr.getTitle());
        assertEquals("", amr.getDate());
        assertFalse(amr.isAvailable());
    }
}
