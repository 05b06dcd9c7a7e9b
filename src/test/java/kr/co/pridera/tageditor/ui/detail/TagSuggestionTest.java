/*
 * Tests tag suggestions in the editor against a local ArtServer, whose address reaches the app
 * through the tageditor.service.url property. The folder holds one song, First Song by Alpha, with
 * no album. After the second preference is turned on from the settings screen, the editor must
 * show one suggestion with the catalog's album and year and two images. Tapping the suggestion
 * fills the song and artist fields and replaces the cover with a red one. With the setting left
 * off, neither the suggestion card nor either list may appear.
 */
package kr.co.pridera.tageditor.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Path;

import kr.co.pridera.tageditor.AppDriver;
import kr.co.pridera.tageditor.R;
import stubs.artserver.ArtServer;

@RunWith(RobolectricTestRunner.class)
public class TagSuggestionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ArtServer server;
    private Activity main;

    @Before
    public void startWithTheServerRunning() throws Exception {
        server = new ArtServer(Path.of("../stubs/stubs/artserver"), 0);
        System.setProperty("tageditor.service.url", server.url());
        File music = folder.newFolder("Music");
        // The artist Alpha is what the artist field is expected to keep after the suggestion is
        // tapped.
        AppDriver.makeSong(music, "one.mp3", "First Song", "Alpha", "");
        main = AppDriver.startMain(music).get();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // Clearing the property keeps later tests from picking up the address of the stopped
        // server.
        System.clearProperty("tageditor.service.url");
    }

    private Activity openSong() {
        ((RecyclerView) main.findViewById(R.id.lv_media)).getChildAt(0).performClick();
        Activity editor = AppDriver.next(5000).get();
        AppDriver.waitFor(() -> ((EditText) editor.findViewById(R.id.edtSong)).length() > 0, 20000);
        return editor;
    }

    private static String text(Activity editor, int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    @Test
    public void withAutoTagOnTheOpenedSongsSuggestionShowsAndATapFillsTheForm() {
        // Opens settings through the navigation drawer entry that carries the settings title text.
        AppDriver.tapDrawerItem(main, main.getString(R.string.setting_title));
        AppCompatActivity settings = (AppCompatActivity) AppDriver.next(5000).get();
        PreferenceFragmentCompat preferences = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.setting_container);
        // Clicks the preference row at adapter position 1, which depends on the order of the
        // preferences list.
        preferences.getListView().findViewHolderForAdapterPosition(1).itemView.performClick();
        // Leaving settings returns to the main screen so the song row can be tapped.
        settings.onBackPressed();

        Activity editor = openSong();
        RecyclerView tags = editor.findViewById(R.id.recommendTagList);
        // Exactly one suggestion row is expected for this song, and the card holding it must be
        // visible.
        assertTrue(AppDriver.waitFor(() -> tags.getAdapter() != null && tags.getChildCount() == 1, 20000));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.recommendCard).getVisibility());
        View suggestion = tags.getChildAt(0);
        assertEquals("Album A", ((TextView) suggestion.findViewById(R.id.title)).getText().toString());
        assertEquals("2019 YEAR", ((TextView) suggestion.findViewById(R.id.date)).getText().toString());
        RecyclerView images = editor.findViewById(R.id.albumArtList);
        // The two images of the suggested album are expected in the artwork list before the
        // suggestion is tapped.
        assertTrue(AppDriver.waitFor(() -> images.getAdapter() != null && images.getAdapter().getItemCount() == 2, 10000));

        AppDriver.tapRow(tags, 0);

        // Tapping the suggestion puts its album title, Album A, into the song field.
        assertEquals("Album A", text(editor, R.id.edtSong));
        assertEquals("Alpha", text(editor, R.id.edtArtist));
        ImageView art = editor.findViewById(R.id.imgAlbumArt);
        // The form first shows the album placeholder; the suggestion's cover replaces it.
        AppDriver.waitFor(() -> (AppDriver.centerOf(art) >> 16 & 0xff) > 120 && (AppDriver.centerOf(art) >> 8 & 0xff) < 100, 30000);
        // The wait's result is unchecked, so this read reports the final pixel if red never
        // appeared: red above 120 and green below 100 in the packed ARGB value.
        int pixel = AppDriver.centerOf(art);
        assertTrue("red expected, was " + Integer.toHexString(pixel), (pixel >> 16 & 0xff) > 120 && (pixel >> 8 & 0xff) < 100);
    }

    @Test
    public void withAutoTagOffNothingIsSearched() {
        Activity editor = openSong();

        // With the setting off, this 3000 wait must time out, so a false result from waitFor is
        // the pass condition.
        assertFalse(AppDriver.waitFor(() -> editor.findViewById(R.id.recommendCard).getVisibility() == View.VISIBLE, 3000));
        assertEquals(View.GONE, editor.findViewById(R.id.recommendTagList).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.albumArtList).getVisibility());
    }
}
