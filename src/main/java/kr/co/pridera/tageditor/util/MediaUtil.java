/*
 * Creates a file only when its parent directory already exists, and exposes the content URI for
 * album art.
 */
package kr.co.pridera.tageditor.util;

import android.net.Uri;

import java.io.File;
import java.io.IOException;

public final class MediaUtil {

    public static final MediaUtil instance = new MediaUtil();

    private static final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");

    private MediaUtil() {
    }

    /**
     * 파일 생성 (부모 경로 생성)
     */
    public boolean createFileIfParentExists(String path) {
        File file = new File(path);
        // An existing file counts as success and is left untouched.
        if (file.exists()) {
            return true;
        }
        int lastFileSeparatorIndex = path.lastIndexOf('/');
        // A path with no slash, or with its only slash at index 0 such as "/a.mp3", gives false.
        if (lastFileSeparatorIndex < 1) {
            return false;
        }
        String parentDir = path.substring(0, lastFileSeparatorIndex);
        if (!new File(parentDir).exists()) {
            return false;
        }
        file.getParentFile().mkdirs();
        try {
            // Returns false if the file appeared in the meantime or if creation throws
            // IOException.
            return file.createNewFile();
        } catch (IOException ignore) {
        }
        return false;
    }

    public Uri getAlbumArtUri() {
        return albumArtUri;
    }
}
