/*
 * The ids of the views the screens look up, as the code names them; each is the R.id of that view
 * in the app's layouts.
 */
package kr.co.pridera.tageditor;

public final class ViewIds {
    public static final int ad_view = R.id.ad_view;
    public static final int adView = R.id.ad_view;
    public static final int albumArt = R.id.albumArt;
    public static final int albumArtList = R.id.albumArtList;
    public static final int albumArtTitle = R.id.albumArtTitle;
    public static final int albumArtView = R.id.albumArtView;
    public static final int albumThumb = R.id.albumThumb;
    public static final int artist = R.id.artist;
    public static final int artProgress = R.id.artProgress;
    public static final int artworkImage = R.id.artworkImage;
    public static final int btn_apply = R.id.btn_apply;
    public static final int btn_close = R.id.btn_close;
    public static final int btnAuto = R.id.btn_auto;
    public static final int btnEncoding = R.id.btn_encoding;
    public static final int btnGallary = R.id.btn_gallary;
    public static final int btnSearch = R.id.btn_search;
    public static final int chk_album = R.id.chk_album;
    public static final int chk_albumart = R.id.chk_albumart;
    public static final int chk_artist = R.id.chk_artist;
    public static final int chk_title = R.id.chk_title;
    public static final int collapsingToolbar = R.id.collapsingToolbar;
    public static final int countText = R.id.countText;
    public static final int date = R.id.date;
    public static final int detailText = R.id.detailText;
    public static final int drawer_layout = R.id.drawer_layout;
    public static final int edtAlbum = R.id.edtAlbum;
    public static final int edtArtist = R.id.edtArtist;
    public static final int edtComposer = R.id.edtComposer;
    public static final int edtFilePath = R.id.edtFilePath;
    public static final int edtGenre = R.id.edtGenre;
    public static final int edtLyrics = R.id.edtLyrics;
    public static final int edtQuery = R.id.edtQuery;
    public static final int edtSong = R.id.edtSong;
    public static final int fabSave = R.id.fabSave;
    public static final int filter_view = R.id.filter_view;
    public static final int iconImage = R.id.iconImage;
    public static final int imgAlbumArt = R.id.imgAlbumArt;
    public static final int imgAlbumBackground = R.id.imgAlbumBackground;
    public static final int imgDeleteArt = R.id.imgDeleteArt;
    public static final int imgvWebsearch = R.id.imgv_websearch;
    public static final int itemLayout = R.id.itemLayout;
    public static final int loadingProgress = R.id.loadingProgress;
    public static final int LV_MEDIA = R.id.lv_media;
    public static final int lv_media = R.id.lv_media;
    public static final int lvMedia = R.id.lv_media;
    public static final int pager = R.id.pager;
    public static final int PROGRESS_BAR = R.id.progressBar;
    public static final int progressBar = R.id.progressBar;
    public static final int recommendCard = R.id.recommendCard;
    public static final int recommendTagList = R.id.recommendTagList;
    public static final int recommendTitle = R.id.recommendTitle;
    public static final int rootLayout = R.id.rootLayout;
    public static final int subtitle = R.id.subtitle;
    public static final int SWIPE_REFRESH = R.id.swiperefresh;
    public static final int swiperefresh = R.id.swiperefresh;
    public static final int tab_layout = R.id.tab_layout;
    public static final int tabLayout = R.id.tab_layout;
    public static final int title = R.id.title;
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;

    private ViewIds() {
    }
}
