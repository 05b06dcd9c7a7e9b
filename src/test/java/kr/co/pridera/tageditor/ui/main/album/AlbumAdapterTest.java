/*
 * Checks that the album adapter's filter matches a query against either the album name or the
 * artist while ignoring case, keeps the original order, and shows every album again for an empty
 * query.
 */
package kr.co.pridera.tageditor.ui.main.album;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kr.co.pridera.tageditor.model.AlbumModel;

@RunWith(RobolectricTestRunner.class)
public class AlbumAdapterTest {
    @Test
    public void searchMatchesAlbumOrArtistAndAnEmptyQueryRestoresAll() throws Exception {
        AlbumAdapter adapter = new AlbumAdapter(ApplicationProvider.getApplicationContext(), new ArrayList<>(List.of(
                new AlbumModel("Rocket", "Zed", "", 1), new AlbumModel("Calm", "Bedrock", "", 2), new AlbumModel("Jazz", "Amy", "", 3))));

        // "ROCK" matches album Rocket and artist Bedrock but neither Jazz nor Amy, giving 2 rows
        // with Rocket still first.
        adapter.filter("ROCK");
        assertEquals(2, adapter.getItemCount());
        assertEquals("Rocket", adapter.getItem(0).getAlbum());

        adapter.filter("");
        assertEquals(3, adapter.getItemCount());
    }
}
