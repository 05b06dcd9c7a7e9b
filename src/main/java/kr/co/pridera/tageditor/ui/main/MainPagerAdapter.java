/*
 * Supplies the four fragments and tab titles of the main ViewPager: songs, albums, artists and
 * paths at positions 0 to 3. FragmentPagerAdapter calls getItem only when no fragment exists yet
 * for a position, so each factory call builds one instance per position. getCount, getItem and
 * getPageTitle must be kept in step.
 */
package kr.co.pridera.tageditor.ui.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kr.co.pridera.tageditor.MainApplication;
import kr.co.pridera.tageditor.R;
import kr.co.pridera.tageditor.ui.main.album.AlbumListFragment;
import kr.co.pridera.tageditor.ui.main.artist.ArtistListFragment;
import kr.co.pridera.tageditor.ui.main.musiclist.MusicListFragment;
import kr.co.pridera.tageditor.ui.main.path.PathFragment;

public final class MainPagerAdapter extends FragmentPagerAdapter {
    @Override
    public Fragment getItem(int i) {
        switch(i) {
            case 0:
                return MusicListFragment.Companion.create();
            case 1:
                return AlbumListFragment.Companion.newInstance();
            case 2:
                return ArtistListFragment.Companion.newInstance();
            case 3:
                return PathFragment.Companion.create();
            default:
                return MusicListFragment.Companion.create();
        }
    }

    @Override
    public CharSequence getPageTitle(int i) {
        switch(i) {
            case 0:
                return MainApplication.companion.getInstance().getString(R.string.main_tab_song);
            case 1:
                return MainApplication.companion.getInstance().getString(R.string.main_tab_album);
            case 2:
                return MainApplication.companion.getInstance().getString(R.string.main_tab_artist);
            case 3:
                return MainApplication.companion.getInstance().getString(R.string.main_tab_path);
            default:
                CharSequence title = super.getPageTitle(i);
                if (title == null) {
                    throw new NullPointerException();
                }
                return title;
        }
    }

    @Override
    public int getCount() {
        return 4;
    }

    public MainPagerAdapter(FragmentManager fm) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
