/*
 * File filter that accepts readable, non-hidden audio files by their extension, and accepts
 * directories only when the constructor allows them.
 */
package kr.co.pridera.tageditor.jaudiotagger.audio;

import java.io.File;
import java.io.FileFilter;

import kr.co.pridera.tageditor.jaudiotagger.audio.generic.Utils;

public class AudioFileFilter implements FileFilter {
    private final boolean allowDirectories;
    public AudioFileFilter(boolean allowDirectories) {
        this.allowDirectories = allowDirectories;
    }

    public AudioFileFilter() {
        this(true);
    }
    @Override
    public boolean accept(File file) {
        // Hidden or unreadable entries are rejected before the directory or extension check.
        if (!file.isHidden() && file.canRead()) {
            if (file.isDirectory()) {
                return allowDirectories;
            }
            else {
                // Filter on file extension
                String extension = Utils.getExtension(file);
                try {
                    // The upper-cased extension must name a SupportedFileFormat constant, so "mp3"
                    // passes only if a constant MP3 exists.
                    if (SupportedFileFormat.valueOf(extension.toUpperCase())!=null) {
                        return true;
                    }
                }
                catch(IllegalArgumentException iae) {
                    // valueOf throws for an unknown name, which becomes a rejection.
                    return false;
                }
            }
        }
        return false;
    }
}
