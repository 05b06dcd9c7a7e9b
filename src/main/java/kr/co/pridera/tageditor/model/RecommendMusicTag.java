/*
 * Carries one recommended track's artist, title, album-art string and date, read through getters,
 * with value equality over those four fields. equals checks them in that order through Intrinsics.areEqual and
 * returns false at the first difference. hashCode combines them in the same order with the
 * multiplier 31.
 */
package kr.co.pridera.tageditor.model;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendMusicTag {

    private String artist;
    private String title;
    private String albumArt;
    private String date;

    public final String getAlbumArt() {
        return albumArt;
    }

    public final String getArtist() {
        return artist;
    }

    public final String getDate() {
        return date;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecommendMusicTag)) {
            return false;
        }
        RecommendMusicTag other = (RecommendMusicTag) obj;
        if (!Intrinsics.areEqual(this.artist, other.artist)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.albumArt, other.albumArt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, other.date)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Only date is null-guarded and adds 0 when null; artist, title and albumArt are hashed by
        // calling hashCode on them directly.
        int hashCode = ((((this.artist.hashCode() * 31) + this.title.hashCode()) * 31) + this.albumArt.hashCode()) * 31;
        String date = this.date;
        return hashCode + (date == null ? 0 : date.hashCode());
    }

    @Override
    public String toString() {
        return "RecommentMusicTag(artist=" + this.artist + ", title=" + this.title + ", albumart=" + this.albumArt + ", date=" + this.date + ")";
    }
}
