/*
 * Tests the editor's album-art search against a local ArtServer started with port 0, whose url()
 * is passed to the app through the tageditor.service.url system property. Before each test, a
 * one-song folder is opened on the main screen and the song is tapped to open the editor. After
 * each test, the server is stopped and the property cleared so later tests do not reach a dead
 * address. One test runs an automatic search and a keyword search, taps a result and checks that
 * its green image ends up embedded in the file. The other stops the server first and expects the
 * editor to stay open with no images.
 */
package kr.co.pridera.tageditor.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

import org.jaudiotagger.audio.AudioFileIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import kr.co.pridera.tageditor.AppDriver;
import kr.co.pridera.tageditor.R;
import stubs.artserver.ArtServer;

@RunWith(RobolectricTestRunner.class)
public class ArtworkSearchTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ArtServer server;
    private File song;
    private Activity editor;

    @Before
    public void openEditorWithTheServerRunning() throws Exception {
        // The catalog path is relative to the working directory of the test run.
        server = new ArtServer(Path.of("../stubs/stubs/artserver"), 0);
        System.setProperty("tageditor.service.url", server.url());
        File music = folder.newFolder("Music");
        song = AppDriver.makeSong(music, "one.mp3", "First Song", "Alpha", "Album A");
        Activity main = AppDriver.startMain(music).get();
        ((RecyclerView) main.findViewById(R.id.lv_media)).getChildAt(0).performClick();
        editor = AppDriver.next(5000).get();
        // A filled song field marks the point where the editor has loaded the file's tags, so each
        // test starts only after that.
        AppDriver.waitFor(() -> ((EditText) editor.findViewById(R.id.edtSong)).length() > 0, 20000);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        System.clearProperty("tageditor.service.url");
    }

    /** The image files that the artwork list shows. */
    private Set<String> shownImages() {
        RecyclerView list = editor.findViewById(R.id.albumArtList);
        // Waits until the list has an adapter and is visible, so that it is not read while the
        // search is still running.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getVisibility() == View.VISIBLE, 10000);
        Set<String> names = new TreeSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String url = ((AlbumArtAdapter) list.getAdapter()).getItem(i);
            names.add(url.replaceAll(".*/images/([^/]+).*", "$1"));
        }
        return names;
    }

    @Test
    public void autoAndKeywordSearchShowTheCatalogsImagesAndAPickedOneIsSaved() throws Exception {
        editor.findViewById(R.id.btn_auto).performClick();
        // The automatic search, which runs from the song's own tags, is expected to list exactly
        // the amber and red catalog images.
        assertEquals(Set.of("amber.png", "red.png"), shownImages());

        editor.findViewById(R.id.btn_search).performClick();
        AppDriver.idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(dialog).setText("greatest hits");
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        RecyclerView list = editor.findViewById(R.id.albumArtList);
        // Waits for the keyword results to replace the two automatic ones with a single entry
        // before reading them.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1, 10000);
        assertEquals(Set.of("green.png"), shownImages());

        AppDriver.tapRow(list, 0);
        // The tapped image shows once it is loaded and kept for the save.
        android.widget.ImageView art = editor.findViewById(R.id.imgAlbumArt);
        // The packed ARGB pixel holds red in bits 16–23, green in 8–15 and blue in 0–7; green
        // above 120 with red and blue below 100 means the tapped green image is shown.
        AppDriver.waitFor(() -> (AppDriver.centerOf(art) >> 8 & 0xff) > 120 && (AppDriver.centerOf(art) >> 16 & 0xff) < 100
                && (AppDriver.centerOf(art) & 0xff) < 100, 30000);
        editor.findViewById(R.id.fabSave).performClick();
        assertTrue(AppDriver.waitFor(editor::isFinishing, 20000));

        // The tag is read back from disk, so the check covers what was written to the file rather
        // than what the form shows.
        byte[] artwork = AudioFileIO.read(song).getTag().getFirstArtwork().getBinaryData();
        Bitmap saved = BitmapFactory.decodeByteArray(artwork, 0, artwork.length);
        int pixel = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertTrue("green expected, was " + Integer.toHexString(pixel), (pixel >> 8 & 0xff) > 120 && (pixel >> 16 & 0xff) < 100);
    }

    @Test
    public void withTheServerStoppedTheEditorStaysUsableAndShowsNoImages() throws Exception {
        server.stop();

        editor.findViewById(R.id.btn_auto).performClick();
        // The progress indicator going away marks the end of the failed search; the boolean is not
        // asserted because the checks below decide the result.
        AppDriver.waitFor(() -> editor.findViewById(R.id.loadingProgress).getVisibility() == View.GONE, 10000);

        assertEquals(View.GONE, editor.findViewById(R.id.albumArtList).getVisibility());
        assertTrue(!editor.isFinishing());
    }
}
