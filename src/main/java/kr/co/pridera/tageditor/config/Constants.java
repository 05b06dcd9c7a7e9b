/*
 * Holds the app's fixed integer codes, string keys, hash strings, the MediaStore audio column list
 * and the ad request setup. The constructor is private and every getter is an instance method, so
 * callers go through the single INSTANCE. The nested Mode class offers three tag strings through
 * its own singleton in the same way.
 */
package kr.co.pridera.tageditor.config;

import android.provider.MediaStore;

import com.google.android.gms.ads.AdRequest;

public final class Constants {

    /**
     * Mode codes run 0 to 2, and the tab codes (3 to 5) and action codes (6 to 9) continue that
     * count without overlap.
     */
    private final static int MODE_NONE = 0;
    private final static int MODE_SINGLE = 1;
    private final static int MODE_MULTI = 2;

    private final static int SORT_ASC = 1;
    private final static int SORT_DESC = 2;

    private final static int TAB_ONE = 3;
    private final static int TAB_TWO = 4;
    private final static int TAB_THREE = 5;

    private final static int ACTION_ONE = 6;
    private final static int ACTION_TWO = 7;
    private final static int ACTION_THREE = 8;
    private final static int ACTION_FOUR = 9;

    /**
     * Filter codes restart at 1, as sort codes do, so 1 and 2 also occur as mode and sort values;
     * a code only has meaning within its own group.
     */
    private final static int FILTER_ONE = 1;
    private final static int FILTER_TWO = 2;
    private final static int FILTER_THREE = 3;
    private final static int FILTER_FOUR = 4;

    private final static String TREE_KEY = "tree";
    private final static String PUSH_KEY = "push";
    private final static String RATE_KEY = "rate";

    public final int getFilterOne() { return FILTER_ONE; }

    public final int getFilterTwo() { return FILTER_TWO; }

    public final int getFilterThree() { return FILTER_THREE; }

    public final int getFilterFour() { return FILTER_FOUR; }

    public final int getTabOne() { return TAB_ONE; }

    public final int getTabTwo() { return TAB_TWO; }

    public final int getTabThree() { return TAB_THREE; }

    public final int getActionOne() { return ACTION_ONE; }

    public final int getActionTwo() { return ACTION_TWO; }

    public final int getActionThree() { return ACTION_THREE; }

    public final int getActionFour() { return ACTION_FOUR; }

    public final int getSortAsc() { return SORT_ASC; }

    public final int getSortDesc() { return SORT_DESC; }

    public final int getModeNone() { return MODE_NONE; }

    public final int getModeSingle() { return MODE_SINGLE; }

    public final int getModeMulti() { return MODE_MULTI; }

    public final String getTreeKey() { return TREE_KEY; }

    public final String getPushKey() { return PUSH_KEY; }

    public final String getRateKey() { return RATE_KEY; }

    /**
     * SORT_KEY and the HASH constants are declared further down; static final fields can be read
     * from methods whatever their declaration order.
     */
    public final String getSortKey() { return SORT_KEY; }

    public final String getHashOne() { return HASH_ONE; }

    public final String getHashTwo() { return HASH_TWO; }

    public final String getHashThree() { return HASH_THREE; }

    private final static String HASH_ONE = "8F62D4FAC929B72EDFD32FF56D50E93E";
    private final static String HASH_TWO = "5FBB0B03DF3C6D0D828D59BFBA63381A";
    private final static String HASH_THREE = "DEF7EF1E29BF13D89D565B28C5992B07";

    private final static String SORT_KEY = "sort";

    private final static String SELECTED_MUSIC_KEY  = "selected_music";
    private final static String SELECTED_ARTIST_KEY = "selected_artist";

    public final String getSelectedArtistKey() {
        return SELECTED_ARTIST_KEY;
    }

    public final String getSelectedMusicKey() { return SELECTED_MUSIC_KEY; }

    /**
     * Eager singleton: the static block creates the single instance when the class is first
     * initialized, and the private constructor prevents any other instance.
     */
    public static final class Mode
    {
        public static final Mode INSTANCE;
        private static final String NAME_TAG = "NAME";
        private static final String ENCODE_TAG = "ENCODE";
        private static final String DECODE_TAG = "DECODE";

        private Mode() {
        }

        public final String getName() {
            return NAME_TAG;
        }

        public final String getEncode() { return ENCODE_TAG;
        }

        public final String getDecode() {
            return DECODE_TAG;
        }

        static {
            Mode mode = new Mode();
            INSTANCE = mode;
        }
    }

    /**
     * When a query uses this projection, the column order fixes the cursor index of each column:
     * _ID is read at 0, DATA at 1, TITLE at 2, and DATE_MODIFIED at 7. Reordering the array shifts
     * those indexes.
     */
    private final static String[] AUDIO_PROJECTION = new String[]{
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.AudioColumns.DATA,
        MediaStore.Audio.AudioColumns.TITLE,
        MediaStore.Audio.AudioColumns.ARTIST,
        MediaStore.Audio.AudioColumns.ALBUM,
        MediaStore.Audio.AudioColumns.ALBUM_ID,
        MediaStore.Audio.AudioColumns.ARTIST_ID,
        MediaStore.Audio.AudioColumns.DATE_MODIFIED };

    /**
     * Returns the shared array itself rather than a copy, so a caller that writes into it changes
     * the projection for every later caller.
     */
    public final String[] getAudioProjection() {
        return AUDIO_PROJECTION;
    }
    /**
     * Builds a new AdRequest on each call; the addTestDevice entries mark the listed devices to
     * receive test ads instead of live ones.
     */
    public final AdRequest createAdRequest() {
        AdRequest adRequest = new AdRequest.Builder().
            addTestDevice("4FEC1AFBB4A25CAFADC2A79BF76E4D35").
            addTestDevice("422B5DBC37A1E8CB3EB02C4DFED1FD11").
            addTestDevice("F6E0C7524C3C1D99304723F710AA68B4").
            addTestDevice("E0AEB3C7CDCA5BEB6B42339A00AB90E3").
            build();
        return adRequest;
    }

    /**
     * Set during class initialization; since the getters are not static, this field is the way to
     * reach them.
     */
    public final static Constants INSTANCE = new Constants();

    private Constants() { }
}
