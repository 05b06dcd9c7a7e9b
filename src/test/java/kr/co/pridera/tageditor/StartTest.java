/*
 * Drives the app's launch on a temporary music folder that AppDriver serves as media. A granted
 * start must finish the splash screen and open MainActivity, whose song list fills to three rows.
 * A denied start must finish the splash screen and open nothing after it.
 */
package kr.co.pridera.tageditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.branenia.dagger_hilt_mvvm.database.MusicDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import kr.co.pridera.tageditor.ui.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void grantedStartStoresTheScannedSongsAndOpensTheMainScreen() throws Exception {
        File music = folder.newFolder("Music");
        // Three songs in three formats (mp3, flac, ogg) make the expected row count 3 only if
        // every format is scanned.
        AppDriver.makeSong(music, "one.mp3", "First Song", "Alpha", "Album A");
        AppDriver.makeSong(music, "two.flac", "Second Song", "Beta", "Album B");
        AppDriver.makeSong(music, "three.ogg", "Third Song", "Alpha", "Album A");
        AppDriver.serveMedia(music);

        ActivityController<Activity> splash = AppDriver.launch(true);
        // The long wait covers the work done between the splash screen and the main screen
        // opening.
        ActivityController<Activity> main = AppDriver.next(20000);

        assertTrue(main.get() instanceof MainActivity);
        assertTrue(splash.get().isFinishing());
        RecyclerView songs = main.get().findViewById(R.id.lv_media);
        // The adapter can be set or filled after the screen appears, so the count is polled rather
        // than read once, and the assertion checks the boolean that waitFor returns.
        assertTrue(AppDriver.waitFor(() -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == 3, 20000));
    }

    @Test
    public void deniedPermissionClosesTheApp() throws Exception {
        AppDriver.serveMedia(folder.newFolder("Music"));

        ActivityController<Activity> splash = AppDriver.launch(false);

        assertTrue(splash.get().isFinishing());
        // The test expects next to give null after the short wait, because no screen follows the
        // closed splash.
        assertNull(AppDriver.next(500));
    }
}
