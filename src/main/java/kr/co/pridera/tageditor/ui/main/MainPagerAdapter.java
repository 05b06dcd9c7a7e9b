package kr.co.pridera.tageditor.ui.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o_2;

import kr.co.pridera.tageditor.MainApplication;
import kr.co.pridera.tageditor.R;
import kr.co.pridera.tageditor.config.Constants;
import kr.co.pridera.tageditor.ui.main.musiclist.MusicListFragment;

/**
 * Four tabs: songs, albums, artists and paths. Every count, title and fragment case here must
 * agree on four.
 */
public final class MainPagerAdapter extends o_2 {
    @Override
    public Fragment p(int i) {
        switch(i) {
            case  0:
                return MusicListFragment.factory.create(Constants.INSTANCE.getFilterOne());
            case 1:
                return MusicListFragment.factory.create(Constants.INSTANCE.getFilterTwo());
            case 2:
                return MusicListFragment.factory.create(Constants.INSTANCE.getFilterThree());
            case 3:
                return MusicListFragment.factory.create(Constants.INSTANCE.getFilterFour());
            default:
                return MusicListFragment.factory.create(Constants.INSTANCE.getFilterOne());
        }
    }

    @Override
    public CharSequence e(int i) {
        switch(i) {
            case  0:
                String tabOneText = MainApplication.companion.getInstance().getString(R.string.main_tab_song);

                return tabOneText;
            case 1:
                String tabTwoText = MainApplication.companion.getInstance().getString(R.string.main_tab_album);

                return tabTwoText;
            case 2:
                String tabThreeText = MainApplication.companion.getInstance().getString(R.string.main_tab_artist);

                return tabThreeText;
            case 3:
                String tabFourText = MainApplication.companion.getInstance().getString(R.string.main_tab_path);

                return tabFourText;
            default:
                // Out-of-range indexes defer to the parent. A null title there becomes a
                // NullPointerException.
                CharSequence title = super.e(i);
                if (title == null) {
                    throw new NullPointerException();
                }
                return title;
        }
    }

    @Override
    public int c() {
        return 4;
    }

    public MainPagerAdapter(FragmentManager fm) {
        super(fm, 1);
    }
}
