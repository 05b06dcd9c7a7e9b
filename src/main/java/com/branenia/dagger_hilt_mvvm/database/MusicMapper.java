/*
 * Converts audio records between Cursor rows, MusicModel and MusicEntity. fromCursor derives the
 * folder, folder name, extension, album-art URI and availability from the file path and album id,
 * using the private path helpers. toModel and toEntity copy fields one to one. toSortedModels maps
 * a list of entities and orders it with the comparator chosen by the saved sort preference.
 */
package com.branenia.dagger_hilt_mvvm.database;

import android.database.Cursor;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kr.co.pridera.tageditor.constants.AppConstants;
import kr.co.pridera.tageditor.model.MusicModel;
import kr.co.pridera.tageditor.persistence.db.MusicEntity;
import kr.co.pridera.tageditor.util.MediaUtil;
import kr.co.pridera.tageditor.util.PrefsUtil;

public final class MusicMapper {

    /**
     * Lowercases the name before searching for the dot; if lastIndexOf returns 4 for "song.mp3",
     * substring(5) yields "mp3", and a -1 result gives "".
     */
    private final String getFileExtension(File f) {
        String fileName = f.getName();
        String lowerName = fileName.toLowerCase();
        int lastDotIndex = lowerName.lastIndexOf(".");
        String extension;
        if (lastDotIndex == -1) {
            extension = "";
        } else {
            int startIndex = lastDotIndex + 1;
            extension = lowerName.substring(startIndex);
        }

        return extension;
    }

    private final String getFileName(String path) {
        // Adding 1 turns a -1 result into 0, so a path with no slash comes back whole; if lastIndexOf
        // returns 7 for "/sdcard/Music", the result is "Music".
        int startIndex = path.lastIndexOf("/") + 1;
        String fileName = path.substring(startIndex);
        return fileName != null ? fileName : "";
    }

    private final String getFolderPath(String path) {
        File file = new File(path);
        String parent = file.getParent();
        // File.getParent returns null for a bare name such as "a.mp3", and that becomes "" here.
        return parent != null ? parent : "";
    }

    private final boolean isSupportedFormat(String ext) {
        Locale locale = Locale.US;
        // Locale.US keeps the uppercasing independent of the device locale, so "m4a" always
        // becomes "M4A"; an empty extension matches no case and gives false.
        String upperExt = ext.toUpperCase(locale);
        switch (upperExt) {
            case "RA":
            case "RM":
            case "AIF":
            case "DSF":
            case "M4A":
            case "M4B":
            case "M4P":
            case "MP3":
            case "MP4":
            case "OGG":
            case "WAV":
            case "WMA":
            case "AIFF":
            case "FLAC":
            case "MPGA":
                return true;
            default:
                return false;
        }
    }

    public final MusicModel fromCursor(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
        // query must include _data, album_id, _id, artist, title, album, date_modified and
        // artist_id.
        int dataIndex = cursor.getColumnIndexOrThrow("_data");
        String filePath = cursor.getString(dataIndex);
        String folderPath = this.getFolderPath(filePath);
        String ext = this.getFileExtension(new File(filePath));
        int albumIdIndex = cursor.getColumnIndexOrThrow("album_id");
        long albumId = cursor.getLong(albumIdIndex);
        int idIndex = cursor.getColumnIndexOrThrow("_id");
        String mediaId = cursor.getString(idIndex);
        int artistIndex = cursor.getColumnIndexOrThrow("artist");
        String artist = cursor.getString(artistIndex);
        // Null artist, title, album and date values become "", so the model never holds null for
        // these fields.
        if (artist == null) {
            artist = "";
        }

        int titleIndex = cursor.getColumnIndexOrThrow("title");
        String storedTitle = cursor.getString(titleIndex);
        String title = storedTitle != null ? storedTitle : "";
        int albumIndex = cursor.getColumnIndexOrThrow("album");
        String album = cursor.getString(albumIndex);
        if (album == null) {
            album = "";
        }

        int dateIndex = cursor.getColumnIndexOrThrow("date_modified");
        String date = cursor.getString(dateIndex);
        if (date == null) {
            date = "";
        }

        String albumArtFormat = MediaUtil.instance.getAlbumArtUri().toString() + "/%s";
        // The album id fills %s, so album id 12 gives the album-art URI text followed by "/12".
        String albumArt = String.format(albumArtFormat, String.valueOf(albumId));
        // Applied to the folder path, this gives its last segment, the folder's own name.
        String folderName = this.getFileName(folderPath);
        String extension = this.getFileExtension(new File(filePath));
        int artistIdIndex = cursor.getColumnIndexOrThrow("artist_id");
        long artistId = cursor.getLong(artistIdIndex);
        // Genre is not read from the cursor and starts empty; availability depends only on whether
        // the extension is in the supported list.
        String genre = "";
        boolean available = this.isSupportedFormat(ext);
        return new MusicModel(filePath, folderPath, mediaId, artist, title, album, albumId, date, albumArt, folderName, extension, genre, artistId, 0L, available);
    }

    public MusicModel toModel(MusicEntity entity) {
        String path = entity.getPath();
        String folderPath = entity.getFolderPath();
        String mediaId = entity.getMediaId();
        String artist = entity.getArtist();
        String title = entity.getTitle();
        String album = entity.getAlbum();
        long albumId = entity.getAlbumId();
        String date = entity.getDate();
        String albumArt = entity.getAlbumArt();
        String folderName = entity.getFolderName();
        String ext = entity.getExt();
        String genre = entity.getGenre();
        long artistId = entity.getArtistId();
        boolean available = entity.isAvailable();
        // fromCursor passes 0L in the same position, so every model built by this mapper holds 0
        // there.
        return new MusicModel(path, folderPath, mediaId, artist, title, album, albumId, date, albumArt, folderName, ext, genre, artistId, 0L, available);
    }

    public final List<MusicModel> toSortedModels(List<MusicEntity> entities) {
        Collection<MusicModel> mappedList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));
        Iterator<MusicEntity> iterator = entities.iterator();
        while (iterator.hasNext()) {
            mappedList.add(this.toModel(iterator.next()));
        }

        PrefsUtil.Companion preferences = PrefsUtil.Companion;
        AppConstants constants = AppConstants.INSTANCE;
        // getSortDateDesc() is passed as the fallback value for the stored sort order.
        int sortOrder = preferences.getIntPref(constants.getSortPrefKey(), constants.getSortDateDesc());
        List<MusicModel> sorted;
        // The checks run in order and the first equal constant wins; any other stored value falls
        // through to DefaultDateDescComparator.
        if (sortOrder == constants.getSortTitleAsc()) {
            sorted = CollectionsKt.sortedWith(mappedList, new TitleAscComparator());
        } else if (sortOrder == constants.getSortTitleDesc()) {
            sorted = CollectionsKt.sortedWith(mappedList, new TitleDescComparator());
        } else if (sortOrder == constants.getSortArtistAsc()) {
            sorted = CollectionsKt.sortedWith(mappedList, new ArtistAscComparator());
        } else if (sortOrder == constants.getSortArtistDesc()) {
            sorted = CollectionsKt.sortedWith(mappedList, new ArtistDescComparator());
        } else if (sortOrder == constants.getSortAlbumAsc()) {
            sorted = CollectionsKt.sortedWith(mappedList, new AlbumAscComparator());
        } else if (sortOrder == constants.getSortAlbumDesc()) {
            sorted = CollectionsKt.sortedWith(mappedList, new AlbumDescComparator());
        } else if (sortOrder == constants.getSortFolderAsc()) {
            sorted = CollectionsKt.sortedWith(mappedList, new FolderNameAscComparator());
        } else if (sortOrder == constants.getSortFolderDesc()) {
            sorted = CollectionsKt.sortedWith(mappedList, new FolderNameDescComparator());
        } else if (sortOrder == constants.getSortDateAsc()) {
            sorted = CollectionsKt.sortedWith(mappedList, new DateAscComparator());
        } else if (sortOrder == constants.getSortDateDesc()) {
            sorted = CollectionsKt.sortedWith(mappedList, new DateDescComparator());
        } else {
            sorted = CollectionsKt.sortedWith(mappedList, new DefaultDateDescComparator());
        }

        return sorted;
    }

    public MusicEntity toEntity(MusicModel domainModel) {
        String path = domainModel.getPath();
        String folderPath = domainModel.getFolderPath();
        String mediaId = domainModel.getMediaId();
        String artist = domainModel.getArtist();
        String title = domainModel.getTitle();
        String album = domainModel.getAlbum();
        long albumId = domainModel.getAlbumId();
        String date = domainModel.getDate();
        String albumArt = domainModel.getAlbumArt();
        String folderName = domainModel.getFolderName();
        String ext = domainModel.getExt();
        String genre = domainModel.getGenre();
        long artistId = domainModel.getArtistId();
        // A model passed through toEntity and then toModel gets 0L in the fourteenth constructor
        // position, whatever it held before.
        return new MusicEntity(path, folderPath, mediaId, artist, title, album, albumId, date, albumArt, folderName, ext, genre, artistId, domainModel.isAvailable());
    }
}
