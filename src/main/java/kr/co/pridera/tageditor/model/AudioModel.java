/*
 * Holds one audio track's tag text, file location, artwork and edit flags as a mutable value
 * object. The full constructor, the string and type setters, and copy pass their non-nullable
 * arguments to Intrinsics.checkNotNullParameter under their own names before storing them. The three artwork fields are
 * stored as given. Equality and hashing cover all twenty fields, while isSameTrack compares only
 * the six text tags. The no-argument constructor delegates to the full one with empty strings,
 * NORMAL type, null artwork, zero longs and false flags.
 */
package kr.co.pridera.tageditor.model;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import org.jaudiotagger.audio.flac.metadatablock.MetadataBlockDataPicture;
import org.jaudiotagger.tag.images.Artwork;
import kr.co.pridera.tageditor.persistence.repository.AudioRepository;

public final class AudioModel {
    private String id;
    private String artist;
    private String album;
    private long albumId;
    private String title;
    private String genre;
    private String lyrics;
    private String language;
    private String composer;
    private String encoder;
    private String path;
    private AudioRepository.Type type;
    private String musicBrainzId;
    /**
     * artwork, artworkBitmap and flacArtwork are the only nullable object fields. Nothing checks
     * them, hashCode counts each as 0 when null, and isSameTrack ignores them.
     */
    private Artwork artwork;
    private Bitmap artworkBitmap;
    private MetadataBlockDataPicture flacArtwork;
    private long albumCount;
    /**
     * These three flags take any value; they count in equals, hashCode and toString but not in
     * isSameTrack.
     */
    private boolean isTagEdit;
    private boolean isArtEdit;
    private boolean isSdcard;

    /**
     * Twelve arguments go through Intrinsics.checkNotNullParameter before anything is assigned, and every value is then
     * stored unchanged. The long arguments accept any value, including zero or negative, and the
     * three artwork arguments may be null.
     */
    public AudioModel(String id, String artist, String album, long albumId, String title, String genre, String lyrics, String language, String composer, String encoder, String path, AudioRepository.Type type, String musicBrainszID, Artwork artwork, Bitmap artworkBitmap, MetadataBlockDataPicture flacArtwork, long albumCount, boolean isTagEdit, boolean isArtEdit, boolean isSdcard) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(artist, "artist");
        Intrinsics.checkNotNullParameter(album, "album");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(genre, "genre");
        Intrinsics.checkNotNullParameter(lyrics, "lyrics");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(composer, "composer");
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(musicBrainszID, "musicBrainszID");
        this.id = id;
        this.artist = artist;
        this.album = album;
        this.albumId = albumId;
        this.title = title;
        this.genre = genre;
        this.lyrics = lyrics;
        this.language = language;
        this.composer = composer;
        this.encoder = encoder;
        this.path = path;
        this.type = type;
        // The parameter is spelled musicBrainszID and toString prints that spelling as its label,
        // while the field is musicBrainzId.
        this.musicBrainzId = musicBrainszID;
        this.artwork = artwork;
        this.artworkBitmap = artworkBitmap;
        this.flacArtwork = flacArtwork;
        this.albumCount = albumCount;
        this.isTagEdit = isTagEdit;
        this.isArtEdit = isArtEdit;
        this.isSdcard = isSdcard;
    }

    public final void setFlacArtwork(MetadataBlockDataPicture flacArtwork) {
        this.flacArtwork = flacArtwork;
    }

    public final void setGenre(String genre) {
        // Like the other string setters, the value goes to Intrinsics.checkNotNullParameter first. This matters because
        // hashCode calls hashCode on this field directly, so it must stay non-null.
        Intrinsics.checkNotNullParameter(genre, "<set-?>");
        this.genre = genre;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setLanguage(String language) {
        Intrinsics.checkNotNullParameter(language, "<set-?>");
        this.language = language;
    }

    public final void setLyrics(String lyrics) {
        Intrinsics.checkNotNullParameter(lyrics, "<set-?>");
        this.lyrics = lyrics;
    }

    public final void setPath(String path) {
        Intrinsics.checkNotNullParameter(path, "<set-?>");
        this.path = path;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setType(AudioRepository.Type type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setArtEdit(boolean isArtEdit) {
        this.isArtEdit = isArtEdit;
    }

    public final void setSdcard(boolean isSdcard) {
        this.isSdcard = isSdcard;
    }

    public final void setTagEdit(boolean isTagEdit) {
        this.isTagEdit = isTagEdit;
    }

    public final String getAlbum() {
        return this.album;
    }

    public final String getArtist() {
        return this.artist;
    }

    public final Artwork getArtwork() {
        return this.artwork;
    }

    public final Bitmap getArtworkBitmap() {
        return this.artworkBitmap;
    }

    public final String getComposer() {
        return this.composer;
    }

    public final String getEncoder() {
        return this.encoder;
    }

    public final MetadataBlockDataPicture getFlacArtwork() {
        return this.flacArtwork;
    }

    public final String getGenre() {
        return this.genre;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getLyrics() {
        return this.lyrics;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getTitle() {
        return this.title;
    }

    public final AudioRepository.Type getType() {
        return this.type;
    }

    /**
     * Compares artist, album, title, genre, lyrics and composer through Intrinsics.areEqual and stops at the
     * first mismatch. Example: two models with the same six tags but different path or id count as
     * the same track here, while equals returns false for them.
     */
    public final boolean isSameTrack(AudioModel audioModel) {
        Intrinsics.checkNotNullParameter(audioModel, "audioModel");
        return Intrinsics.areEqual(this.artist, audioModel.artist) && Intrinsics.areEqual(this.album, audioModel.album) && Intrinsics.areEqual(this.title, audioModel.title) && Intrinsics.areEqual(this.genre, audioModel.genre) && Intrinsics.areEqual(this.lyrics, audioModel.lyrics) && Intrinsics.areEqual(this.composer, audioModel.composer);
    }

    public final boolean isTagEdit() {
        return this.isTagEdit;
    }

    public final boolean isSdcard() {
        return this.isSdcard;
    }

    public final long getAlbumId() {
        return this.albumId;
    }

    public final long getAlbumCount() {
        return this.albumCount;
    }

    public final boolean getIsArtEdit() {
        return this.isArtEdit;
    }

    public final void setAlbum(String album) {
        Intrinsics.checkNotNullParameter(album, "<set-?>");
        this.album = album;
    }

    public final void setAlbumCount(long albumCount) {
        this.albumCount = albumCount;
    }

    public final void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public final void setArtist(String artist) {
        Intrinsics.checkNotNullParameter(artist, "<set-?>");
        this.artist = artist;
    }

    public final void setArtwork(Artwork artwork) {
        this.artwork = artwork;
    }

    public final void setArtworkBitmap(Bitmap artworkBitmap) {
        this.artworkBitmap = artworkBitmap;
    }

    public final void setComposer(String composer) {
        Intrinsics.checkNotNullParameter(composer, "<set-?>");
        this.composer = composer;
    }

    public final void setEncoder(String encoder) {
        Intrinsics.checkNotNullParameter(encoder, "<set-?>");
        this.encoder = encoder;
    }

    /**
     * Produces a blank model whose strings are all non-null, so hashCode and the string getters
     * work on it at once.
     */
    public AudioModel() {
        this("", "", "", 0L, "", "", "", "", "", "",
                "", AudioRepository.Type.NORMAL, "", null, null, null, 0L, false, false, false);
    }

    /** A copy with every field of this model, as the editor edits it before saving. */
    public final AudioModel copy() {
        return copy(id, artist, album, albumId, title, genre, lyrics, language, composer, encoder, path, type, musicBrainzId, artwork, artworkBitmap, flacArtwork, albumCount, isTagEdit, isArtEdit, isSdcard);
    }

    /**
     * Every value comes from the arguments and none is read from this instance. Callers must
     * therefore pass each field they want kept, including the nullable artwork ones.
     */
    public final AudioModel copy(String id, String artist, String album, long albumId, String title, String genre, String lyrics, String language, String composer, String encoder, String path, AudioRepository.Type type, String musicBrainszID, Artwork artwork, Bitmap bitmap, MetadataBlockDataPicture picture, long albumCount, boolean isTagEdit, boolean isArtEdit, boolean isSdcard) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(artist, "artist");
        Intrinsics.checkNotNullParameter(album, "album");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(genre, "genre");
        Intrinsics.checkNotNullParameter(lyrics, "lyrics");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(composer, "composer");
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(musicBrainszID, "musicBrainszID");
        return new AudioModel(id, artist, album, albumId, title, genre, lyrics, language, composer, encoder, path, type, musicBrainszID, artwork, bitmap, picture, albumCount, isTagEdit, isArtEdit, isSdcard);
    }

    /**
     * Returns true at once for the same reference, false for null or another type, and otherwise
     * compares all twenty fields. Objects go through Intrinsics.areEqual, while longs, booleans and the type
     * enum use ==. A field added to the class must be added here and in hashCode, or equal models
     * could hash differently.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioModel)) {
            return false;
        }
        AudioModel audioModel = (AudioModel) obj;
        return Intrinsics.areEqual(this.id, audioModel.id) && Intrinsics.areEqual(this.artist, audioModel.artist) && Intrinsics.areEqual(this.album, audioModel.album) && this.albumId == audioModel.albumId && Intrinsics.areEqual(this.title, audioModel.title) && Intrinsics.areEqual(this.genre, audioModel.genre) && Intrinsics.areEqual(this.lyrics, audioModel.lyrics) && Intrinsics.areEqual(this.language, audioModel.language) && Intrinsics.areEqual(this.composer, audioModel.composer) && Intrinsics.areEqual(this.encoder, audioModel.encoder) && Intrinsics.areEqual(this.path, audioModel.path) && this.type == audioModel.type && Intrinsics.areEqual(this.musicBrainzId, audioModel.musicBrainzId) && Intrinsics.areEqual(this.artwork, audioModel.artwork) && Intrinsics.areEqual(this.artworkBitmap, audioModel.artworkBitmap) && Intrinsics.areEqual(this.flacArtwork, audioModel.flacArtwork) && this.albumCount == audioModel.albumCount && this.isTagEdit == audioModel.isTagEdit && this.isArtEdit == audioModel.isArtEdit && this.isSdcard == audioModel.isSdcard;
    }

    @Override
    public int hashCode() {
        // Folds each field into the result as result * 31 + fieldHash, in constructor order
        // starting from id, with Long.hashCode for the long fields. Example: two models that
        // differ only in isSdcard hash exactly one apart, because that flag is added last with no
        // further multiplication.
        int result = ((((((((((((((((((((((((this.id.hashCode() * 31) + this.artist.hashCode()) * 31) + this.album.hashCode()) * 31) + Long.hashCode(this.albumId)) * 31) + this.title.hashCode()) * 31) + this.genre.hashCode()) * 31) + this.lyrics.hashCode()) * 31) + this.language.hashCode()) * 31) + this.composer.hashCode()) * 31) + this.encoder.hashCode()) * 31) + this.path.hashCode()) * 31) + this.type.hashCode()) * 31) + this.musicBrainzId.hashCode()) * 31;
        Artwork artwork = this.artwork;
        // A null artwork adds 0 instead of calling hashCode, and the bitmap and FLAC picture below
        // follow the same pattern.
        result = (result + (artwork == null ? 0 : artwork.hashCode())) * 31;
        Bitmap bitmap = this.artworkBitmap;
        result = (result + (bitmap == null ? 0 : bitmap.hashCode())) * 31;
        MetadataBlockDataPicture picture = this.flacArtwork;
        // This step also folds in albumCount, which is why it multiplies by 31 twice.
        result = (((result + (picture != null ? picture.hashCode() : 0)) * 31) + Long.hashCode(this.albumCount)) * 31;
        // Each boolean adds 1 for true and 0 for false before the next multiplication.
        result = (result + (this.isTagEdit ? 1 : 0)) * 31;
        result = (result + (this.isArtEdit ? 1 : 0)) * 31;
        return result + (this.isSdcard ? 1 : 0);
    }

    @Override
    public String toString() {
        // Some labels differ from the field names (albumCnt, is_tag_edit, is_art_edit, is_sdcard),
        // so text searched in this output must use the labels.
        return "AudioModel(id=" + this.id + ", artist=" + this.artist + ", album=" + this.album + ", albumId=" + this.albumId + ", title=" + this.title + ", genre=" + this.genre + ", lyrics=" + this.lyrics + ", language=" + this.language + ", composer=" + this.composer + ", encoder=" + this.encoder + ", path=" + this.path + ", type=" + this.type + ", musicBrainszID=" + this.musicBrainzId + ", artwork=" + this.artwork + ", artworkBitmap=" + this.artworkBitmap + ", flacArtwork=" + this.flacArtwork + ", albumCnt=" + this.albumCount + ", is_tag_edit=" + this.isTagEdit + ", is_art_edit=" + this.isArtEdit + ", is_sdcard=" + this.isSdcard + ")";
    }
}
