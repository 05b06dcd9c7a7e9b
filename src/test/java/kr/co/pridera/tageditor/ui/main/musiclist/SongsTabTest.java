/*
 * Tests for the songs tab: search and title sort, with the sort choice saved in preferences;
 * refresh picking up a file written after launch; a tap opening the editor with that song; artwork
 * from one song not showing on another; and an unsupported file being refused. start() writes
 * three songs whose file names, titles and artists differ in order, so each sort is visible. It
 * keeps the folder, list and fragment in fields for the tests.
 */
package kr.co.pridera.tageditor.ui.main.musiclist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import kr.co.pridera.tageditor.AppDriver;
import kr.co.pridera.tageditor.R;
import kr.co.pridera.tageditor.constants.AppConstants;
import kr.co.pridera.tageditor.model.MusicModel;
import kr.co.pridera.tageditor.ui.detail.DetailActivity;
import kr.co.pridera.tageditor.util.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class SongsTabTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File music;
    private Activity main;
    private MusicListFragment songs;
    private RecyclerView list;

    private void start() throws Exception {
        music = folder.newFolder("Music");
        AppDriver.makeSong(music, "b.mp3", "Bravo", "Beta", "Album B");
        AppDriver.makeSong(music, "a.flac", "Alpha", "Alef", "Album A");
        AppDriver.makeSong(music, "c.ogg", "Charlie", "Gamma", "Album C");
        main = AppDriver.startMain(music).get();
        // The first lv_media in the activity's view tree, which these tests treat as the songs
        // list.
        list = main.findViewById(R.id.lv_media);
        // Keeps the last MusicListFragment attached to the main screen.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MusicListFragment) songs = (MusicListFragment) f;
        }
    }

    /**
     * Reads only rows that are laid out, so titles scrolled off screen are not included.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.titleText)).getText().toString());
        }
        return titles;
    }

    @Test
    public void searchNarrowsTheRowsAndSortIsAppliedAndKept() throws Exception {
        start();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();

        // "gamma" matches the artist Gamma in lower case, so the search covers artists and ignores
        // case.
        search.setQuery("gamma", true);
        AppDriver.idle();
        assertEquals(List.of("Charlie"), titles());

        songs.onOptionsItemSelected(new RoboMenuItem(R.id.action_sort_title));
        // The sort lands later, so the test polls; the result holds all three songs, so the sort
        // is not narrowed by the earlier query.
        AppDriver.waitFor(() -> titles().equals(List.of("Alpha", "Bravo", "Charlie")), 10000);
        assertEquals(List.of("Alpha", "Bravo", "Charlie"), titles());
        // The choice is saved under the sort key as title ascending.
        assertEquals(AppConstants.INSTANCE.getSortTitleAsc(), PrefsUtil.Companion.getIntPref(AppConstants.INSTANCE.getSortPrefKey(), 0));

        // Choosing title sort again reverses it to descending.
        songs.onOptionsItemSelected(new RoboMenuItem(R.id.action_sort_title));
        AppDriver.waitFor(() -> titles().equals(List.of("Charlie", "Bravo", "Alpha")), 10000);
        assertEquals(List.of("Charlie", "Bravo", "Alpha"), titles());
    }

    @Test
    public void refreshPicksUpANewFileAndATapOpensTheEditor() throws Exception {
        start();
        // Written after launch, so Delta can appear only through the refresh.
        AppDriver.makeSong(music, "d.mp3", "Delta", "Delta", "Album D");

        songs.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        assertTrue(AppDriver.waitFor(() -> titles().contains("Delta"), 20000));

        list.getChildAt(0).performClick();
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), editor.getComponent().getClassName());
        MusicModel song = editor.getParcelableExtra(AppConstants.MODEL);
        // The editor's intent carries the song of the tapped first row.
        assertEquals(titles().get(0), song.getTitle());
    }

    /** Whether the row's artwork shows a red picture, faded in or set at once. */
    private static boolean showsRed(android.widget.ImageView art) {
        // A faded-in picture sits in a TransitionDrawable whose layer 1 is the end image. The
        // centre pixel counts as red when its red byte is above 200 and green and blue are below
        // 60; Color.RED (0xFFFF0000) gives 255, 0, 0.
        android.graphics.drawable.Drawable shown = art.getDrawable();
        if (shown instanceof android.graphics.drawable.TransitionDrawable) {
            shown = ((android.graphics.drawable.TransitionDrawable) shown).getDrawable(1);
        }
        if (!(shown instanceof android.graphics.drawable.BitmapDrawable)) return false;
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) shown).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return (pixel >> 16 & 0xff) > 200 && (pixel >> 8 & 0xff) < 60 && (pixel & 0xff) < 60;
    }

    @Test
    public void aSongWithoutArtworkDoesNotShowTheCachedArtOfAnotherSong() throws Exception {
        music = folder.newFolder("Music");
        // Songs 1 and 11 of the same moment: the first one's artwork key is a part of the other's.
        // The newer songs fill the screen, so neither shows before it is searched for.
        for (int i = 1; i <= 11; i++) {
            // Zero-padded names and titles, from 01.mp3 / "Song 01" to 11.mp3 / "Song 11".
            AppDriver.makeSong(music, String.format("%02d.mp3", i), String.format("Song %02d", i), "Artist", "Album");
        }
        // A 40 × 40 all-red cover embedded only in 11.mp3.
        android.graphics.Bitmap red = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        red.eraseColor(android.graphics.Color.RED);
        AppDriver.embedCover(new File(music, "11.mp3"), red);
        for (int i = 1; i <= 11; i++) {
            // i % 10 == 1 holds for 1 and 11, which keep the base time; song 2 gets 172,800,000 ms
            // later, and so on up to song 10.
            new File(music, String.format("%02d.mp3", i)).setLastModified(1_700_000_000_000L + (i % 10 == 1 ? 0 : i * 86_400_000L));
        }
        main = AppDriver.startMain(music).get();
        list = main.findViewById(R.id.lv_media);
        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();

        search.setQuery("Song 11", false);
        // Waits until song 11 is the only row and its artwork has turned red.
        assertTrue(AppDriver.waitFor(() -> list.getChildCount() == 1 && showsRed(list.getChildAt(0).findViewById(R.id.artworkImage)), 30000));
        // Keeps song 11's drawable object so a rebound row still holding it can be told apart.
        android.graphics.drawable.Drawable eleventhArt = ((android.widget.ImageView) list.getChildAt(0).findViewById(R.id.artworkImage)).getDrawable();
        search.setQuery("Song 01", false);
        AppDriver.waitFor(() -> titles().equals(List.of("Song 01")), 10000);
        android.widget.ImageView art = list.getChildAt(0).findViewById(R.id.artworkImage);
        // Waits for a drawable that is neither song 11's object nor the loading spinner before
        // checking the colour.
        AppDriver.waitFor(() -> art.getDrawable() != null && art.getDrawable() != eleventhArt
                && !(art.getDrawable() instanceof androidx.swiperefreshlayout.widget.CircularProgressDrawable), 30000);

        assertFalse(showsRed(art));
    }

    @Test
    public void anUnsupportedFileIsRefusedWithAToast() throws Exception {
        music = folder.newFolder("Music");
        try (FileOutputStream out = new FileOutputStream(new File(music, "voice.aac"))) {
            // 1,100,000 zero bytes with an .aac name and no tags.
            out.write(new byte[1_100_000]);
        }
        main = AppDriver.startMain(music).get();
        list = main.findViewById(R.id.lv_media);

        list.getChildAt(0).performClick();

        // The toast starts with the extension in brackets, and no screen is started.
        assertEquals("[aac]" + main.getString(R.string.toast_nosupport), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
