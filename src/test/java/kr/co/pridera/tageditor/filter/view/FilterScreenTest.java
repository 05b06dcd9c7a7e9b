/*
 * Checks the filter screen over stored songs. Three songs, only one of which has an album tag, are
 * listed in full. Applying the album filter leaves the single song that has an album. Closing the
 * filter panel hides it without undoing the applied filter.
 */
package kr.co.pridera.tageditor.filter.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;

import kr.co.pridera.tageditor.AppDriver;
import kr.co.pridera.tageditor.R;

@RunWith(RobolectricTestRunner.class)
public class FilterScreenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsTheStoredSongsAndTheAlbumFilterKeepsThoseWithOne() throws Exception {
        File music = folder.newFolder("Music");
        AppDriver.makeSong(music, "one.mp3", "One", "Alpha", "Album A");
        // Two songs get an empty album, so the album filter should keep 3 − 2 = 1 row.
        AppDriver.makeSong(music, "two.flac", "Two", "Beta", "");
        AppDriver.makeSong(music, "three.ogg", "Three", "Gamma", "");
        AppDriver.startMain(music);

        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class).setup().get();
        RecyclerView list = filter.findViewById(R.id.lv_media);
        // The boolean is ignored here; the assertion below reports the failure if the list never
        // reaches three rows.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 10000);
        assertEquals(3, list.getAdapter().getItemCount());

        // Choosing the filter menu item must make the filter panel visible before its checkbox and
        // apply button are used.
        filter.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        assertEquals(View.VISIBLE, filter.findViewById(R.id.filter_view).getVisibility());
        ((CheckBox) filter.findViewById(R.id.chk_album)).setChecked(true);
        filter.findViewById(R.id.btn_apply).performClick();
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1, 10000);
        assertEquals(1, list.getAdapter().getItemCount());

        // The panel is reopened so that the close button acts on a visible panel, and the count of
        // 1 afterwards shows that closing does not reset the filter.
        filter.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        filter.findViewById(R.id.btn_close).performClick();
        assertEquals(View.GONE, filter.findViewById(R.id.filter_view).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
