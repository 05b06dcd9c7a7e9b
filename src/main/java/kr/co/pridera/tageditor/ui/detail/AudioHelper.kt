/*
 * Reads an audio file's tags into one mutable AudioModel and writes edited values back to the
 * file. On load, readAudioFile makes up to three parse attempts, and loadTagsFrom copies text
 * fields, artwork and a FileType taken from the path's extension into model. On save, applyModel
 * first copies the caller's edits into model, because writeTags and the artwork writers read only
 * from model. The tags are written into a cache copy, which is streamed back over the original
 * through FileStore and then rescanned. deleteAudioFile removes the file through the granted
 * DocumentFile or a plain File, then drops it from the media store.
 */
package kr.co.pridera.tageditor.ui.detail

import android.graphics.Bitmap
import androidx.documentfile.provider.DocumentFile
import kr.co.pridera.tageditor.MainApplication
import kr.co.pridera.tageditor.util.Logger
import kr.co.pridera.tageditor.util.FileStore
import kr.co.pridera.tageditor.util.FileUtil
import kr.co.pridera.tageditor.util.StringUtil
import org.jaudiotagger.audio.AudioFile
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.audio.flac.metadatablock.MetadataBlockDataPicture
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.Tag
import org.jaudiotagger.tag.flac.FlacTag
import org.jaudiotagger.tag.images.AndroidArtwork
import org.jaudiotagger.tag.images.Artwork
import org.jaudiotagger.tag.mp4.Mp4Tag
import org.jaudiotagger.tag.reference.PictureTypes
import org.jaudiotagger.tag.vorbiscomment.VorbisCommentFieldKey
import org.jaudiotagger.tag.vorbiscomment.VorbisCommentTag
import org.jaudiotagger.tag.vorbiscomment.VorbisCommentTagField
import org.jaudiotagger.tag.vorbiscomment.util.Base64Coder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.util.Locale

class AudioHelper() {
    private val logTag = AudioHelper::class.java.name

    /**
     * The single state shared by every method: loadTagsFrom fills it, applyModel overwrites part
     * of it, and the writers read from it.
     */
    val model = AudioModel()

    /**
     * Returns this so callers can chain to model; if the file is missing or no read attempt
     * succeeds, model keeps whatever values it already had.
     */
    fun loadTagsFrom(path: String, albumId: Long, mediaId: String): AudioHelper {
        var file = File(path)
        if (file.exists()) {
            var audioFile = readAudioFile(file)
            if (audioFile != null) {
                // When the file has no tag, an empty default one is created and attached, so the
                // getFirst calls below read blanks rather than failing on a missing tag.
                var tag = audioFile.tagOrCreateAndSetDefault
                model.id = mediaId
                model.album = StringUtil.instance.nullToEmpty(tag.getFirst(FieldKey.ALBUM))
                model.title = StringUtil.instance.nullToEmpty(tag.getFirst(FieldKey.TITLE))
                // Language, genre, artwork and lyrics are each guarded, so one failing field is
                // logged and leaves its previous model value while the rest still load.
                try {
                    model.language = StringUtil.instance.nullToEmpty(tag.getFirst(FieldKey.LANGUAGE))
                } catch (e: Exception) {
                    Logger.logError(logTag, e)
                }
                model.composer = StringUtil.instance.nullToEmpty(tag.getFirst(FieldKey.COMPOSER))
                model.encoder = StringUtil.instance.nullToEmpty(tag.getFirst(FieldKey.ENCODER))
                model.artist = StringUtil.instance.nullToEmpty(tag.getFirst(FieldKey.ARTIST))
                try {
                    model.genre = StringUtil.instance.nullToEmpty(tag.getFirst(FieldKey.GENRE))
                } catch (e: Exception) {
                    Logger.logError(logTag, e)
                }

                model.albumId = albumId
                model.path = StringUtil.instance.nullToEmpty(path)
                try {
                    // A failing cast in the FLAC branch throws inside this same try, so
                    // model.artwork is then skipped as well.
                    var ext = audioFile.getExt().toUpperCase()
                    when (ext) {
                        "FLAC" -> {
                            var flac = tag as FlacTag
                            if (flac.getImages().size > 0) {
                                model.flacArtwork = flac.getImages().get(0)
                            }
                        }
                    }
                    model.artwork = tag.firstArtwork
                } catch (e: Exception) {
                    Logger.logError(logTag, e)
                }
                model.is_sdcard = FileUtil.isOnExternalStorage(File(path))
                // The type comes from the path's extension alone, whichever read attempt
                // succeeded; it later chooses the artwork writer.
                model.type = detectFileType(path)

                try {
                    Logger.logDebug(logTag, "로딩 TAG = ${tag}")
                    model.lyrics = StringUtil.instance.nullToEmpty(tag.getFirst(FieldKey.LYRICS))
                } catch (e: Exception) {
                    Logger.logError(logTag, e)
                }
            }
        }
        return this
    }

    /**
     * Tries the default read, then readAs with the path's extension, then readMagic, stopping at
     * the first non-null result; each failure is logged and null means all three failed.
     */
    fun readAudioFile(file: File): AudioFile? {
        var audioFile: AudioFile? = null
        try {
            audioFile = AudioFileIO.read(file)
        } catch (e: Exception) {
            Logger.logError(logTag, e)
        }

        if (audioFile == null) {
            try {
                audioFile = AudioFileIO.readAs(file, FileUtil.getExtension(file.absolutePath))
            } catch (e: Exception) {
                Logger.logError(logTag, e)
            }
        }


        if (audioFile == null) {
            try {
                audioFile = AudioFileIO.readMagic(file)
            } catch (e: Exception) {
                Logger.logError(logTag, e)
            }
        }

        return audioFile
    }

    /**
     * Case is folded with Locale.US so matching does not depend on the device locale; for example
     * "/m/a.Flac" gives "FLAC" and FileType.FLAC, and "b.wav" falls to ETC.
     */
    fun detectFileType(path: String): FileType {
        val ext = FileUtil.getExtension(path).toUpperCase(Locale.US)

        return when (ext) {
            "MP3", "WMA", "MPGA" -> FileType.NORMAL
            "M4A", "MP4", "M4P" -> FileType.MP4
            "FLAC" -> FileType.FLAC
            "OGG" -> FileType.OGG
            else -> FileType.ETC
        }
    }

    /**
     * Order matters: applyModel sets model.path and the edits before copyToCache and writeTags use
     * them; exceptions from copying, writing or opening the stream propagate to the caller.
     */
    @Throws(Exception::class)
    fun saveAudioFile(audioModel: AudioModel, granted: DocumentFile?) {
        applyModel(audioModel)

        // tags are written to a copy in the cache, which is then copied back over the original
        val tmp = copyToCache(model.path)
        writeTags(tmp)

        // granted is passed through so FileStore can open the original's location for writing.
        val out = FileStore.openOutputStream(MainApplication.companion.appContext, model.path, granted)

        // This throws if FileStore gives no output stream; both streams are closed either way.
        FileInputStream(tmp).use { inp -> out!!.use { inp.copyTo(it) } }

        tmp.delete()

        // Asks the media scanner to re-index the rewritten file; the callback does nothing.
        FileStore.scanFile(MainApplication.companion.appContext, File(model.path)) { }
    }

    /**
     * When FileStore reports the path as existing, deletion must go through granted, and a null
     * grant returns false with nothing deleted; otherwise a plain File delete is attempted, and
     * true is returned whether or not it succeeded.
     */
    fun deleteAudioFile(audioModel: AudioModel, granted: DocumentFile?): Boolean {
        if (FileStore.exists(MainApplication.companion.appContext, audioModel.path)) {
            if (granted == null) {
                return false
            }

            granted.delete()
        } else {
            File(audioModel.path).delete()
        }
        FileStore.deleteFromMediaStore(MainApplication.companion.appContext, audioModel.path) {

        }
        return true
    }

    /**
     * tagOrCreateDefault does not attach a new tag to the file, so setTag is needed before commit
     * writes it.
     */
    @Throws(Exception::class)
    fun writeTags(file: File) {
        val audioFile = readAudioFile(file) ?: throw Exception("Not Read File")
        val defaultTag = audioFile.tagOrCreateDefault
        writeTextFields(defaultTag)
        writeArtwork(defaultTag)

        audioFile.setTag(defaultTag)
        audioFile.commit()
    }

    private fun writeArtwork(tag: Tag) {
        // Without is_art_edit the artwork read from the file is left as it is.
        if (model.is_art_edit.not()) return

        when (model.type) {
            FileType.NORMAL, FileType.ETC -> writeArtworkField(tag)
            FileType.FLAC -> writeFlacArtwork(tag)
            FileType.OGG -> writeOggArtwork(tag)
            FileType.MP4 -> writeMp4Artwork(tag)
        }
    }

    /**
     * Every text field is written even when empty. Language and encoder are not copied by
     * applyModel, so they carry the values from this helper's last loadTagsFrom, or blanks on a
     * fresh helper.
     */
    private fun writeTextFields(tag: Tag) {
        tag.setField(FieldKey.ARTIST, model.artist)
        tag.setField(FieldKey.ALBUM, model.album)
        tag.setField(FieldKey.TITLE, model.title)
        tag.setField(FieldKey.GENRE, model.genre)
        try {
            tag.setField(FieldKey.LANGUAGE, model.language)
        } catch (e: Exception) {
            Logger.logError(logTag, e)
        }
        tag.setField(FieldKey.COMPOSER, model.composer)
        tag.setField(FieldKey.ENCODER, model.encoder)
        try {
            tag.setField(FieldKey.LYRICS, model.lyrics)
        } catch (e: Exception) {
            Logger.logError(logTag, e)
        }
    }

    /**
     * Existing artwork is removed first, so a null artworkBitmap with is_art_edit set clears the
     * cover; PNG is lossless, so the quality value is ignored.
     */
    private fun writeArtworkField(tag: Tag) {
        tag.deleteArtworkField()
        if (model.artworkBitmap != null) {
            val artwork = AndroidArtwork()
            val out = ByteArrayOutputStream()
            model.artworkBitmap!!.compress(Bitmap.CompressFormat.PNG, 0x64, out)
            artwork.binaryData = out.toByteArray()
            tag.addField(artwork)
        }
    }

    /**
     * FLAC pictures are built as picture blocks; the declared size is fixed at 200 by 200 with
     * 24-bit depth and no indexed colours, whatever the bitmap's real size.
     */
    private fun writeFlacArtwork(tag: Tag) {
        val tagg = tag as FlacTag
        tagg.deleteArtworkField()
        if (model.artworkBitmap != null) {
            val out = ByteArrayOutputStream()
            model.artworkBitmap!!.compress(Bitmap.CompressFormat.PNG, 0x64, out)
            val artwordData = out.toByteArray()
            tagg.createArtworkField(artwordData, PictureTypes.DEFAULT_ID, "image/png", "", 200, 200, 24, 0)
            // Adding the block to the image list is what puts the picture into the tag written on
            // commit.
            tagg.getImages().add(tagg.createArtworkField(artwordData, PictureTypes.DEFAULT_ID, "image/png", "", 200, 200, 24, 0) as MetadataBlockDataPicture)
            Logger.logDebug(logTag, "저장 TAG - ${tag}")
            Logger.logDebug(logTag, "저장 TAG Image- ${tagg.getImages().size}")
        }
    }

    private fun writeMp4Artwork(tag: Tag) {
        val tagg = tag as Mp4Tag
        // After deleting the old cover, setField puts in the new artwork.
        tagg.deleteArtworkField()
        if (model.artworkBitmap != null) {
            val artwork = AndroidArtwork()
            val out = ByteArrayOutputStream()
            model.artworkBitmap!!.compress(Bitmap.CompressFormat.PNG, 0x64, out)
            artwork.binaryData = out.toByteArray()
            tag.setField(artwork)
        }
    }

    private fun writeOggArtwork(tag: Tag) {
        val tagg = tag as VorbisCommentTag
        tagg.deleteArtworkField()
        if (model.artworkBitmap != null) {
            val out = ByteArrayOutputStream()
            model.artworkBitmap!!.compress(Bitmap.CompressFormat.PNG, 0x64, out)
            // Vorbis comments hold text only, so the PNG bytes are Base64-encoded into COVERART,
            // with COVERARTMIME giving the format.
            val base64 = Base64Coder.encode(out.toByteArray())
            val imgBase64 = String(base64)
            val fieldCoverArt = VorbisCommentTagField(VorbisCommentFieldKey.COVERART.getFieldName(), imgBase64)
            val fieldCoverArtMime = VorbisCommentTagField(VorbisCommentFieldKey.COVERARTMIME.getFieldName(), "image/png")

            tagg.setField(fieldCoverArt)
            tagg.setField(fieldCoverArtMime)
        }
    }

    /**
     * id, language, encoder, flacArtwork, is_tag_edit and is_sdcard are not copied and keep their
     * current values in model.
     */
    private fun applyModel(audioModel: AudioModel) {
        model.artist = audioModel.artist
        model.album = audioModel.album
        model.albumId = audioModel.albumId
        model.title = audioModel.title
        model.genre = audioModel.genre
        model.path = audioModel.path
        model.lyrics = audioModel.lyrics

        model.composer = audioModel.composer

        model.type = audioModel.type
        model.musicBrainszID = audioModel.musicBrainszID
        model.is_art_edit = audioModel.is_art_edit
        model.artworkBitmap = audioModel.artworkBitmap
        model.artwork = audioModel.artwork
    }

    /**
     * The copy is named after the original and overwrites any cache file of that name, so two
     * files named x.mp3 in different folders share one cache path.
     */
    fun copyToCache(path: String): File {
        val origin = File(path)
        val cacheFile = File(MainApplication.companion.appContext.cacheDir, origin.name)

        origin.copyTo(cacheFile, true)

        return cacheFile
    }

    enum class FileType {
        NORMAL, MP4, FLAC, OGG, ETC
    }

    /**
     * Defaults are blanks, zero and NORMAL, so a model never filled by loadTagsFrom describes an
     * empty tag.
     */
    data class AudioModel(var id: String = "",
                          var artist: String = "",
                          var album: String = "",
                          var albumId: Long = 0L,
                          var title: String = "",
                          var genre: String = "",
                          var lyrics: String = "",
                          var language: String = "",
                          var composer: String = "",
                          var encoder: String = "",
                          var path: String = "",
                          var type: FileType = FileType.NORMAL,
                          var musicBrainszID: String = "",
                          var artwork: Artwork? = null,
                          var artworkBitmap: Bitmap? = null,
                          var flacArtwork: MetadataBlockDataPicture? = null,
                          var is_tag_edit: Boolean = false,
                          var is_art_edit: Boolean = false,
                          var is_sdcard: Boolean = false
    ) {
        /**
         * Only six text fields are compared; a change to language, encoder, artwork or path alone
         * still counts as the same metadata.
         */
        fun isSameMetadata(audioModel: AudioModel): Boolean {
            return artist == audioModel.artist &&
                    album == audioModel.album &&
                    title == audioModel.title &&
                    genre == audioModel.genre &&
                    lyrics == audioModel.lyrics &&
                    composer == audioModel.composer
        }
    }
}
