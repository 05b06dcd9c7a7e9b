/*
 * Pager adapter serving the artist screen's two pages, an album list fragment and a song list
 * fragment, both created from the ID passed to the constructor, with titles read from string
 * resources through the application context.
 */
package kr.co.pridera.tageditor.ui.main.artist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kr.co.pridera.tageditor.MainApplication;
import kr.co.pridera.tageditor.R;
import kr.co.pridera.tageditor.ui.main.album.AlbumListFragment;
import kr.co.pridera.tageditor.ui.main.musiclist.MusicListFragment;

public final class ArtistPagerAdapter extends FragmentPagerAdapter {
    private long albumId;

    public ArtistPagerAdapter(long albumId, FragmentManager fm) {
        super(fm);
        this.albumId = albumId;
    }

    @Override
    public int getCount() {
        // The pager only requests positions below this count, so the default branches below are
        // not reached by it.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                // Titles come from the application context because the adapter holds no context of
                // its own.
                return MainApplication.companion.getAppContext().getString(R.string.main_tab_album);
            case 1:
                return MainApplication.companion.getAppContext().getString(R.string.main_tab_song);
            default:
                return super.getPageTitle(position);
        }
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // The album tab and the song tab both show the artist's songs, as albums and as
                // songs. Keep each page in step with its title.
                return AlbumListFragment.Companion.newInstance(albumId);
            case 1:
                return MusicListFragment.Companion.create(albumId);
            default:
                return AlbumListFragment.Companion.newInstance(albumId);
        }
    }
}
