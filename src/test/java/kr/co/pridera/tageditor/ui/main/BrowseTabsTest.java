/*
 * Robolectric tests that write a small music folder to disk, start the main screen on it, and
 * check that the albums, artists and folders tabs each group the songs and open a screen showing
 * just one group. start() builds the folder and keeps the started activity in main. listOf finds a
 * tab's list by the type of fragment that holds it in that activity, and open taps a row by its
 * text and returns the screen that the tap started. Each test calls start() first, because main
 * stays null until then.
 */
package kr.co.pridera.tageditor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.pridera.tageditor.AppDriver;
import kr.co.pridera.tageditor.R;
import kr.co.pridera.tageditor.ui.detail.DetailActivity;
import kr.co.pridera.tageditor.ui.main.album.AlbumListFragment;
import kr.co.pridera.tageditor.ui.main.artist.ArtistListFragment;
import kr.co.pridera.tageditor.ui.main.path.PathFragment;

/** The albums, artists and folders tabs and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTabsTest {
    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards, so songs from one test
     * never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The activity whose fragments listOf searches; the artists test points it at the artist
     * screen so the same helper reads that screen's lists.
     */
    private FragmentActivity main;

    /**
     * Rock holds One (Alpha, First Album) and Two (Beta, Second Album), and Jazz holds Three
     * (Alpha, First Album), so First Album and Alpha each span both folders while Rock alone has
     * two songs.
     */
    private void start() throws Exception {
        File music = folder.newFolder("Music");
        File rock = new File(music, "Rock");
        File jazz = new File(music, "Jazz");
        rock.mkdir();
        jazz.mkdir();
        AppDriver.makeSong(rock, "one.mp3", "One", "Alpha", "First Album");
        AppDriver.makeSong(rock, "two.flac", "Two", "Beta", "Second Album");
        AppDriver.makeSong(jazz, "three.ogg", "Three", "Alpha", "First Album");
        main = (FragmentActivity) AppDriver.startMain(music).get();
    }

    private RecyclerView listOf(Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Reads the lv_media list inside the first attached fragment of the given type; if
            // none is attached, the AssertionError names the missing type.
            if (type.isInstance(f)) return f.getView().findViewById(R.id.lv_media);
        }
        throw new AssertionError(type);
    }


    /** Taps the row showing the text and builds the screen it opens. */
    private Activity open(Activity from, RecyclerView list, int viewId, String text) {
        // The position found in the text list picks the child view, so AppDriver.texts must return
        // texts in child order, and the text must be on a row that is laid out.
        list.getChildAt(AppDriver.texts(list, viewId).indexOf(text)).performClick();
        ActivityController<Activity> next = AppDriver.next(5000);
        return next.get();
    }

    /**
     * Taps only the first song row; Robolectric records the started intent instead of launching
     * it, so the test reads it back and checks that it targets DetailActivity.
     */
    private static void assertOpensTheEditor(Activity screen, RecyclerView songs) {
        songs.getChildAt(0).performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), editor.getComponent().getClassName());
    }

    @Test
    public void albumsTabOpensAnAlbumWithOnlyItsSongs() throws Exception {
        start();
        RecyclerView albums = listOf(AlbumListFragment.class);
        // Sorted before comparing, so the test does not depend on the order the tab shows.
        assertEquals(List.of("First Album", "Second Album"), sorted(AppDriver.texts(albums, R.id.title)));

        // The albums tab's search narrows the grid, and clearing the box brings every album back.
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        AppDriver.idle();
        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView)
                ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(kr.co.pridera.tageditor.R.id.action_search).getActionView();
        // With submit false, only the text-change path runs, so the grid narrows while the user
        // types; "second" in lower case finding "Second Album" shows the match ignores case.
        search.setQuery("second", false);
        AppDriver.idle();
        assertEquals(List.of("Second Album"), AppDriver.texts(albums, R.id.title));
        search.setQuery("", false);
        AppDriver.idle();
        // Two rows again after the query is cleared.
        assertEquals(2, AppDriver.texts(albums, R.id.title).size());

        Activity album = open(main, albums, R.id.title, "First Album");

        assertEquals("First Album", ((Toolbar) album.findViewById(R.id.toolbar)).getTitle());
        RecyclerView songs = album.findViewById(R.id.lv_media);
        // One comes from Rock and Three from Jazz, so the album screen groups by album tag across
        // folders and leaves out Two.
        assertEquals(List.of("One", "Three"), sorted(AppDriver.texts(songs, R.id.titleText)));
        assertOpensTheEditor(album, songs);
    }

    @Test
    public void artistsTabOpensAnArtistWithItsAlbumsAndSongs() throws Exception {
        start();
        RecyclerView artists = listOf(ArtistListFragment.class);
        // Three songs give two artists, because both of Alpha's songs fall into one row.
        assertEquals(List.of("Alpha", "Beta"), sorted(AppDriver.texts(artists, R.id.artist)));

        FragmentActivity artist = (FragmentActivity) open(main, artists, R.id.artist, "Beta");

        assertEquals("Beta", ((Toolbar) artist.findViewById(R.id.toolbar)).getTitle());
        // From here listOf searches the artist screen, which holds its own album and song lists.
        main = artist;
        // Beta has only Second Album and the song Two.
        assertEquals(List.of("Second Album"), AppDriver.texts(listOf(AlbumListFragment.class), R.id.title));
        assertEquals(List.of("Two"), AppDriver.texts(listOf(kr.co.pridera.tageditor.ui.main.musiclist.MusicListFragment.class), R.id.titleText));
    }

    @Test
    public void foldersTabOpensAFolderWithOnlyItsSongs() throws Exception {
        start();
        RecyclerView folders = listOf(PathFragment.class);
        assertEquals(List.of("Jazz", "Rock"), sorted(AppDriver.texts(folders, R.id.titleText)));
        // The count is read at the same row index as Rock's title; Rock holds one.mp3 and
        // two.flac, hence "2 Items".
        assertEquals("2 Items", AppDriver.texts(folders, R.id.countText).get(AppDriver.texts(folders, R.id.titleText).indexOf("Rock")));

        Activity path = open(main, folders, R.id.titleText, "Rock");

        RecyclerView songs = path.findViewById(R.id.lv_media);
        // Only Rock's files appear; Three stays in Jazz.
        assertEquals(List.of("One", "Two"), sorted(AppDriver.texts(songs, R.id.titleText)));
        assertOpensTheEditor(path, songs);
    }

    /**
     * Sorts a copy in natural string order and leaves the caller's list unchanged.
     */
    private static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        java.util.Collections.sort(copy);
        return copy;
    }
}
