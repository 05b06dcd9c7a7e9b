package kr.co.pridera.tageditor.ui.main.musiclist;

import static org.junit.Assert.assertEquals;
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
import kr.co.pridera.tageditor.ViewIds;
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
        list = main.findViewById(ViewIds.lv_media);
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MusicListFragment) songs = (MusicListFragment) f;
        }
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(ViewIds.titleText)).getText().toString());
        }
        return titles;
    }

    @Test
    public void searchNarrowsTheRowsAndSortIsAppliedAndKept() throws Exception {
        start();
        Toolbar toolbar = main.findViewById(ViewIds.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();

        search.setQuery("gamma", true);
        AppDriver.idle();
        assertEquals(List.of("Charlie"), titles());

        songs.onOptionsItemSelected(new RoboMenuItem(R.id.action_sort_title));
        AppDriver.waitFor(() -> titles().equals(List.of("Alpha", "Bravo", "Charlie")), 10000);
        assertEquals(List.of("Alpha", "Bravo", "Charlie"), titles());
        assertEquals(AppConstants.INSTANCE.getSortTitleAsc(), PrefsUtil.Companion.getIntPref(AppConstants.INSTANCE.getSortPrefKey(), 0));

        songs.onOptionsItemSelected(new RoboMenuItem(R.id.action_sort_title));
        AppDriver.waitFor(() -> titles().equals(List.of("Charlie", "Bravo", "Alpha")), 10000);
        assertEquals(List.of("Charlie", "Bravo", "Alpha"), titles());
    }

    @Test
    public void refreshPicksUpANewFileAndATapOpensTheEditor() throws Exception {
        start();
        AppDriver.makeSong(music, "d.mp3", "Delta", "Delta", "Album D");

        songs.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        assertTrue(AppDriver.waitFor(() -> titles().contains("Delta"), 20000));

        list.getChildAt(0).performClick();
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), editor.getComponent().getClassName());
        MusicModel song = editor.getParcelableExtra(AppConstants.MODEL);
        assertEquals(titles().get(0), song.getTitle());
    }

    @Test
    public void anUnsupportedFileIsRefusedWithAToast() throws Exception {
        music = folder.newFolder("Music");
        try (FileOutputStream out = new FileOutputStream(new File(music, "voice.aac"))) {
            out.write(new byte[1_100_000]);
        }
        main = AppDriver.startMain(music).get();
        list = main.findViewById(ViewIds.lv_media);

        list.getChildAt(0).performClick();

        assertEquals("[aac]" + main.getString(R.string.toast_nosupport), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
