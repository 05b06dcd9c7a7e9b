/*
 * Exercises the tag editor end to end against real audio files in a temporary music folder. start
 * writes one song per name, with title and artist built from the name and a shared album, then
 * opens the main screen and keeps it and its list in fields. openEditor taps the row with a given
 * title and waits for the form to load. The tests cover reading mp3, flac and ogg tags and the
 * fallback when title and album tags are missing. They also cover words containing null or
 * unknown, removing ogg artwork, rejecting an unreadable file, removing observers after a failed
 * save, and saving new text and artwork back to the file and the list.
 */
package kr.co.pridera.tageditor.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import kr.co.pridera.tageditor.AppDriver;
import kr.co.pridera.tageditor.R;

@RunWith(RobolectricTestRunner.class)
public class TagEditorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * main and list are set either by start or directly by tests that build their own folder, and
     * openEditor needs list to be set first.
     */
    private Activity main;
    private RecyclerView list;

    private void start(String... names) throws Exception {
        File music = folder.newFolder("Music");
        for (String name : names) {
            AppDriver.makeSong(music, name, "Title of " + name, "Artist of " + name, "Album");
        }
        main = AppDriver.startMain(music).get();
        list = main.findViewById(R.id.lv_media);
    }

    /** Taps the song's row and returns the editor once it shows the file's tags. */
    private ActivityController<Activity> openEditor(String title) {
        // Only rows that are currently children of the list can match; if no row has the title,
        // nothing is clicked, next is expected to give null, and the caller's get fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.titleText)).getText().toString().equals(title)) {
                list.getChildAt(i).performClick();
            }
        }
        ActivityController<Activity> editor = AppDriver.next(5000);
        EditText song = editor.get().findViewById(R.id.edtSong);
        // A non-empty song field is taken as the sign that the file's tags have reached the form.
        AppDriver.waitFor(() -> song.getText().length() > 0, 20000);
        return editor;
    }

    private static String field(Activity editor, int id) {
        return ((EditText) editor.findViewById(id)).getText().toString();
    }

    @Test
    public void eachFormatShowsTheTagsOfItsFile() throws Exception {
        start("a.mp3", "b.flac", "c.ogg");
        // One editor per format is opened from the same main screen, and each must show only the
        // tags written for its own file.
        for (String name : new String[]{"a.mp3", "b.flac", "c.ogg"}) {
            Activity editor = openEditor("Title of " + name).get();
            assertEquals("Title of " + name, field(editor, R.id.edtSong));
            assertEquals("Artist of " + name, field(editor, R.id.edtArtist));
            assertEquals("Album", field(editor, R.id.edtAlbum));
        }
    }

    @Test
    public void withoutTitleAndAlbumTagsTheFormShowsTheListedSong() throws Exception {
        File music = folder.newFolder("Music");
        File song = AppDriver.makeSong(music, "untitled.mp3", "x", "Solo Artist", "");
        org.jaudiotagger.audio.AudioFile audio = AudioFileIO.read(song);
        // With the title tag removed and the album empty, the form is expected to fall back to the
        // listed name, which is the file name without its extension.
        audio.getTag().deleteField(FieldKey.TITLE);
        audio.commit();
        main = AppDriver.startMain(music).get();
        list = main.findViewById(R.id.lv_media);

        Activity editor = openEditor("untitled").get();

        assertEquals("untitled", field(editor, R.id.edtSong));
        assertEquals("Solo Artist", field(editor, R.id.edtArtist));
    }

    @Test
    public void wordsHoldingNullOrUnknownStayInTheForm() throws Exception {
        File music = folder.newFolder("Music");
        // The title and album contain null and unknown inside ordinary words, so a check for
        // placeholder values must not blank them.
        AppDriver.makeSong(music, "a.mp3", "Annulled", "Alpha", "into the unknown");
        main = AppDriver.startMain(music).get();
        list = main.findViewById(R.id.lv_media);

        Activity editor = openEditor("Annulled").get();

        assertEquals("Annulled", field(editor, R.id.edtSong));
        assertEquals("into the unknown", field(editor, R.id.edtAlbum));
    }

    @Test
    public void deletingTheArtworkOfAnOggLeavesAShorterFileWithoutIt() throws Exception {
        File music = folder.newFolder("Music");
        File song = AppDriver.makeSong(music, "c.ogg", "Title of c.ogg", "Artist", "Album");
        // A 120×120 image of random opaque pixels from a fixed seed compresses poorly, so the
        // embedded cover adds enough bytes for the drop of more than 40,000 below to be
        // measurable.
        Bitmap noise = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        java.util.Random random = new java.util.Random(7);
        for (int x = 0; x < 120; x++) {
            // ORing with 0xff000000 sets full alpha, so every pixel is opaque.
            for (int y = 0; y < 120; y++) noise.setPixel(x, y, random.nextInt() | 0xff000000);
        }
        AppDriver.embedCover(song, noise);
        long before = song.length();
        main = AppDriver.startMain(music).get();
        list = main.findViewById(R.id.lv_media);
        Activity editor = openEditor("Title of c.ogg").get();

        editor.findViewById(R.id.imgDeleteArt).performClick();
        editor.findViewById(R.id.fabSave).performClick();
        assertTrue(AppDriver.waitFor(editor::isFinishing, 20000));

        // The rewritten file is cut to its new length, with no old bytes left at its end.
        assertTrue(song.length() + " of " + before, song.length() < before - 40_000);
        // Reading the file again confirms that no artwork is left in its tag.
        assertEquals(null, AudioFileIO.read(song).getTag().getFirstArtwork());
    }

    @Test
    public void aSaveThatFailsLeavesNoWatcherBehindTheClosedEditor() throws Exception {
        start("a.mp3");
        Uri audio = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // The observer count before the editor opens is the baseline that the end of the test must
        // return to.
        int watchers = shadowOf(main.getContentResolver()).getContentObservers(audio).size();
        ActivityController<Activity> editor = openEditor("Title of a.mp3");
        // The file goes away while the editor is open, so the save cannot read it.
        assertTrue(new File(field(editor.get(), R.id.edtFilePath)).delete());

        editor.get().findViewById(R.id.fabSave).performClick();
        View progress = editor.get().findViewById(R.id.loadingProgress);
        // Waiting for the progress to appear and then to hide brackets the failed save; a single
        // wait for it to be hidden could pass before the save even started.
        AppDriver.waitFor(() -> progress.getVisibility() == View.VISIBLE, 5000);
        AppDriver.waitFor(() -> progress.getVisibility() != View.VISIBLE, 10000);
        editor.get().onBackPressed();
        // Runs the rest of the editor's lifecycle, so any observer it registered has had the
        // chance to be removed before counting.
        editor.pause().stop().destroy();

        assertEquals(watchers, shadowOf(main.getContentResolver()).getContentObservers(audio).size());
    }

    @Test
    public void aFileNoReaderAcceptsClosesTheEditorWithTheNotSupportedToast() throws Exception {
        File music = folder.newFolder("Music");
        // 1,100,000 zero bytes under an mp3 name give no readable audio header, so the editor is
        // expected to close and show the not-supported toast.
        try (FileOutputStream out = new FileOutputStream(new File(music, "broken.mp3"))) {
            out.write(new byte[1_100_000]);
        }
        main = AppDriver.startMain(music).get();
        ((RecyclerView) main.findViewById(R.id.lv_media)).getChildAt(0).performClick();
        Activity editor = AppDriver.next(5000).get();

        // Only closing is awaited, because the form never fills for this file.
        assertTrue(AppDriver.waitFor(editor::isFinishing, 20000));
        assertEquals(editor.getString(kr.co.pridera.tageditor.R.string.toast_nosupport), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingWritesTitleArtistAndPickedArtworkIntoTheFile() throws Exception {
        start("a.flac");
        Activity editor = openEditor("Title of a.flac").get();
        String path = field(editor, R.id.edtFilePath);

        // A 40×40 solid red PNG is written to a temporary file and returned as the picker's
        // result, as if the user had chosen it.
        File image = folder.newFile("cover.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.findViewById(kr.co.pridera.tageditor.R.id.btn_gallary).performClick();
        // The picker intent is needed only to match the result to its request, and its content is
        // not checked.
        Intent picker = shadowOf(editor).getNextStartedActivity();
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        View spinner = editor.findViewById(R.id.artProgress);
        // The artwork spinner hiding marks the picked image as loaded, before the text fields are
        // changed and saved.
        AppDriver.waitFor(() -> spinner.getVisibility() == View.GONE, 10000);
        ((EditText) editor.findViewById(R.id.edtSong)).setText("New Title");
        ((EditText) editor.findViewById(R.id.edtArtist)).setText("New Artist");

        editor.findViewById(R.id.fabSave).performClick();
        assertTrue(AppDriver.waitFor(editor::isFinishing, 20000));

        // Reading the tags back from the saved path confirms that the title, artist and artwork
        // reached the file.
        Tag tag = AudioFileIO.read(new File(path)).getTag();
        assertEquals("New Title", tag.getFirst(FieldKey.TITLE));
        assertEquals("New Artist", tag.getFirst(FieldKey.ARTIST));
        assertNotNull(tag.getFirstArtwork());
        Intent result = shadowOf(editor).getResultIntent();
        // The editor's result is delivered to the main screen as the answer to its editor request;
        // if no started activity is pending, a DetailActivity intent is built to pair with the
        // result.
        shadowOf(main).receiveResult(shadowOf(main).peekNextStartedActivity() == null
                ? new Intent(main, DetailActivity.class) : shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, result);
        AppDriver.idle();
        // After the result is handled, the first row of the list must show the new title.
        assertEquals("New Title", ((TextView) list.getChildAt(0).findViewById(R.id.titleText)).getText().toString());
    }
}
