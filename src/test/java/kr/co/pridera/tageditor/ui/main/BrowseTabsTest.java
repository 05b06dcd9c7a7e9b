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
import kr.co.pridera.tageditor.ViewIds;
import kr.co.pridera.tageditor.ui.detail.DetailActivity;
import kr.co.pridera.tageditor.ui.main.album.AlbumListFragment;
import kr.co.pridera.tageditor.ui.main.artist.ArtistListFragment;
import kr.co.pridera.tageditor.ui.main.path.PathFragment;

/** The albums, artists and folders tabs and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTabsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FragmentActivity main;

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
            if (type.isInstance(f)) return f.getView().findViewById(ViewIds.lv_media);
        }
        throw new AssertionError(type);
    }


    /** Taps the row showing the text and builds the screen it opens. */
    private Activity open(Activity from, RecyclerView list, int viewId, String text) {
        list.getChildAt(AppDriver.texts(list, viewId).indexOf(text)).performClick();
        ActivityController<Activity> next = AppDriver.next(5000);
        return next.get();
    }

    private static void assertOpensTheEditor(Activity screen, RecyclerView songs) {
        songs.getChildAt(0).performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), editor.getComponent().getClassName());
    }

    @Test
    public void albumsTabOpensAnAlbumWithOnlyItsSongs() throws Exception {
        start();
        RecyclerView albums = listOf(AlbumListFragment.class);
        assertEquals(List.of("First Album", "Second Album"), sorted(AppDriver.texts(albums, ViewIds.title)));

        // The albums tab's search narrows the grid, and clearing the box brings every album back.
        ((com.google.android.material.tabs.TabLayout) main.findViewById(ViewIds.tab_layout)).getTabAt(1).view.performClick();
        AppDriver.idle();
        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView)
                ((Toolbar) main.findViewById(ViewIds.toolbar)).getMenu().findItem(kr.co.pridera.tageditor.R.id.action_search).getActionView();
        search.setQuery("second", false);
        AppDriver.idle();
        assertEquals(List.of("Second Album"), AppDriver.texts(albums, ViewIds.title));
        search.setQuery("", false);
        AppDriver.idle();
        assertEquals(2, AppDriver.texts(albums, ViewIds.title).size());

        Activity album = open(main, albums, ViewIds.title, "First Album");

        assertEquals("First Album", ((Toolbar) album.findViewById(ViewIds.toolbar)).getTitle());
        RecyclerView songs = album.findViewById(ViewIds.lv_media);
        assertEquals(List.of("One", "Three"), sorted(AppDriver.texts(songs, ViewIds.titleText)));
        assertOpensTheEditor(album, songs);
    }

    @Test
    public void artistsTabOpensAnArtistWithItsAlbumsAndSongs() throws Exception {
        start();
        RecyclerView artists = listOf(ArtistListFragment.class);
        assertEquals(List.of("Alpha", "Beta"), sorted(AppDriver.texts(artists, ViewIds.artist)));

        FragmentActivity artist = (FragmentActivity) open(main, artists, ViewIds.artist, "Beta");

        assertEquals("Beta", ((Toolbar) artist.findViewById(ViewIds.toolbar)).getTitle());
        main = artist;
        assertEquals(List.of("Second Album"), AppDriver.texts(listOf(AlbumListFragment.class), ViewIds.title));
        assertEquals(List.of("Two"), AppDriver.texts(listOf(kr.co.pridera.tageditor.ui.main.musiclist.MusicListFragment.class), ViewIds.titleText));
    }

    @Test
    public void foldersTabOpensAFolderWithOnlyItsSongs() throws Exception {
        start();
        RecyclerView folders = listOf(PathFragment.class);
        assertEquals(List.of("Jazz", "Rock"), sorted(AppDriver.texts(folders, ViewIds.titleText)));
        assertEquals("2 Items", AppDriver.texts(folders, ViewIds.countText).get(AppDriver.texts(folders, ViewIds.titleText).indexOf("Rock")));

        Activity path = open(main, folders, ViewIds.titleText, "Rock");

        RecyclerView songs = path.findViewById(ViewIds.lv_media);
        assertEquals(List.of("One", "Two"), sorted(AppDriver.texts(songs, ViewIds.titleText)));
        assertOpensTheEditor(path, songs);
    }

    private static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        java.util.Collections.sort(copy);
        return copy;
    }
}
