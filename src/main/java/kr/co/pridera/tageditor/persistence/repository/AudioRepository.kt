/*
 * Reads and writes the tag metadata of local audio files through the bundled jaudiotagger classes,
 * and looks up album-art image URLs from online services. setAudio opens a file through
 * getAudioFile's chain of fallback readers and copies its tag fields into an AudioModel. save
 * works on a copy: it copies the track into a cache file, lets saveAudio apply the common fields
 * and the format-specific artwork, then streams the copy back over the original and triggers a
 * media rescan. The search methods query the MusicBrainz, cover and iTunes services on the IO
 * dispatcher and remove duplicate URLs. All results reach callers as Result values emitted by
 * Flows.
 */
package kr.co.pridera.tageditor.persistence.repository

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.documentfile.provider.DocumentFile
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kr.co.pridera.tageditor.MainApplication
import kr.co.pridera.tageditor.R
import org.jaudiotagger.audio.AudioFile
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.audio.flac.metadatablock.MetadataBlockDataPicture
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.Tag
import org.jaudiotagger.tag.flac.FlacTag
import org.jaudiotagger.tag.images.AndroidArtwork
import org.jaudiotagger.tag.mp4.Mp4Tag
import org.jaudiotagger.tag.reference.PictureTypes
import org.jaudiotagger.tag.vorbiscomment.VorbisCommentFieldKey
import org.jaudiotagger.tag.vorbiscomment.VorbisCommentTag
import org.jaudiotagger.tag.vorbiscomment.VorbisCommentTagField
import org.jaudiotagger.tag.vorbiscomment.util.Base64Coder
import kr.co.pridera.tageditor.util.Logger
import kr.co.pridera.tageditor.model.AudioModel
import kr.co.pridera.tageditor.model.MusicModel
import kr.co.pridera.tageditor.persistence.service.Service
import kr.co.pridera.tageditor.persistence.service.model.ITunesItem
import kr.co.pridera.tageditor.persistence.service.model.MusicBrainTagItem
import kr.co.pridera.tageditor.persistence.service.model.RecommentMusicTag
import kr.co.pridera.tageditor.util.MediaUtil
import kr.co.pridera.tageditor.util.Result
import kr.co.pridera.tageditor.util.StoragePathHelper
import kr.co.pridera.tageditor.util.StringUtil
import kr.co.pridera.tageditor.util.isAtLeastR
import kr.co.pridera.tageditor.util.openOutputStream
import kr.co.pridera.tageditor.util.requiresDocumentApi
import kr.co.pridera.tageditor.util.scanFile
import kr.co.pridera.tageditor.util.scanPath

class AudioRepository {
    val LOG_TAG = AudioRepository::class.java.name
    /**
     * Taken once from the application context when the object is built. Used for MediaStore
     * artwork rows, for reading content URIs and for the write descriptor used on Android R and
     * later.
     */
    val contentResolver: ContentResolver = MainApplication.companion.appContext.contentResolver

    /**
     * Format family chosen by getType from the file extension. saveAlbumArtTag uses it to pick the
     * artwork writer, and ETC shares the NORMAL writer.
     */
    enum class Type {
        NORMAL, MP4, FLAC, OGG, ETC
    }

    /**
     * createTempFile uses the full name as the prefix and the bare extension as the suffix, so
     * "song.mp3" becomes something like "song.mp3123mp3", with no dot before the extension. If
     * that call throws, the fallback always uses the same fixed name "song.mp3.mp3", and
     * saveCacheFile then overwrites it.
     */
    private fun createCacheFile(oldFile: File): File {
        return try {
            File.createTempFile(oldFile.name, oldFile.extension, MainApplication.companion.appContext.cacheDir)
        } catch (e: Exception) {
            File(MainApplication.companion.appContext.cacheDir, oldFile.name + "." + oldFile.extension)
        }
    }

    fun getAudioFile(file: File): AudioFile? {
        return getAudioFile(file, StoragePathHelper.getFileExtension(file.absolutePath))
    }

    /**
     * Tries three readers in turn: read by the file's own name, readAs with the given extension,
     * then readMagic. Each exception is swallowed, so the result is null only when all three fail.
     * Callers treat null as an unsupported file.
     */
    fun getAudioFile(file: File, fileExt: String): AudioFile? {
        var audioFile: AudioFile? = null
        // 읽기 실패 시 다음 방식으로 시도
        try {
            audioFile = AudioFileIO.read(file)
        } catch (e: java.lang.Exception) {
        }
        if (audioFile == null) {
            try {
                audioFile = AudioFileIO.readAs(file, fileExt)
            } catch (e: java.lang.Exception) {
            }
        }
        if (audioFile == null) {
            try {
                audioFile = AudioFileIO.readMagic(file)
            } catch (e: java.lang.Exception) {
            }
        }
        return audioFile
    }

    /**
     * Returns "" both for a missing lyrics field and for any exception, which is logged. A lyrics
     * problem therefore never stops setAudio from loading the model.
     */
    internal fun getLyrics(tag: Tag): String {
        return try {
            StringUtil.instance.nullToEmpty(tag.getFirst(FieldKey.LYRICS))
        } catch (e: java.lang.Exception) {
            Logger.error(LOG_TAG, e)
            ""
        }
    }

    /**
     * The comparison ignores case through Locale.US, so "a.M4a" gives MP4 and "a.wav" or a name
     * with no extension gives ETC.
     */
    fun getType(path: String): Type {
        val ext = StoragePathHelper.getFileExtension(path)
        when {
            ext.toUpperCase(Locale.US) == "MP3" || ext.toUpperCase(Locale.US) == "MPGA" || ext.toUpperCase(
                Locale.US
            ) == "WMA" -> return Type.NORMAL
            ext.toUpperCase(Locale.US) == "M4A" || ext.toUpperCase(Locale.US) == "MP4" || ext.toUpperCase(
                Locale.US
            ) == "M4P" -> return Type.MP4
            ext.toUpperCase(Locale.US) == "FLAC" -> return Type.FLAC
            ext.toUpperCase(Locale.US) == "OGG" -> return Type.OGG
        }
        return Type.ETC
    }

    /**
     * execute() is a blocking network call, which is why it is only reached from flows moved to
     * Dispatchers.IO. A failure, a null body or a null results list all give an empty list.
     */
    internal fun getAlbumArtfromItunes(keyword: String): ArrayList<String> {
        try {
            val result = Service.INSTANCE.itunesApi.getItems(keyword).execute()
            if (result?.body() != null) {
                val body = result.body()
                val list = body?.results
                if (list != null) {
                    return parseArtWork(list)
                }
            }
        } catch (e: java.lang.Exception) {
            Logger.error(LOG_TAG, e)
        }
        return arrayListOf()
    }

    /**
     * Rewrites the size segment to get a larger image, e.g. ".../100x100bb.jpg" becomes
     * ".../600x600bb.jpg". The 60 and 30 fallbacks are used only when the previous URL is missing
     * or empty. A missing 30 URL after those throws, and getAlbumArtfromItunes catches that. The
     * HashSet removes duplicates but loses the order.
     */
    private fun parseArtWork(list: ArrayList<ITunesItem.ArtWork>): ArrayList<String> {
        val artworkList = HashSet<String>()
        for (item in list) {
            var url = item.artworkUrl100?.replace("100x100bb", "600x600bb") ?: ""
            if (url.isEmpty())
                url = item.artworkUrl60?.replace("60x60bb", "600x600bb") ?: ""
            if (url.isEmpty())
                url = item.artworkUrl30!!.replace("30x30bb", "600x600bb")
            artworkList.add(url)
        }
        return ArrayList(artworkList)
    }

    /**
     * The query puts the title in the release clause, e.g. "release:Song AND artist:Band". Only
     * releases scoring above 80 are kept, so 81 passes and 80 does not. For each kept release, the
     * first cover image is requested. An exception ends the loop, but the URLs gathered so far are
     * still returned.
     */
    internal fun getAlbumArtFromMusicBrainz(artist: String, title: String): ArrayList<String> {
        val artworkList = arrayListOf<String>()
        try {
            val query = String.format("release:%s AND artist:%s", title, artist)
            val songs = Service.INSTANCE.musicbrainzApi.getItems(query).execute()
            if (songs?.body() != null) {
                val songBody = songs.body()
                val releases = songBody!!.releases!!
                for (release in releases) {
                    if (release.score!!.toInt() > 80) {
                        val songArtwork = Service.INSTANCE.coverApi.getItems(release.id!!).execute()
                        if (songArtwork?.body() != null) {
                            val songArtworkBody = songArtwork.body()
                            val imageList = songArtworkBody!!.images
                            if (imageList != null && imageList.size > 0)
                                artworkList.add(imageList[0].image!!)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Logger.error(LOG_TAG, e)
        }
        return artworkList
    }

    /**
     * 앨범아트 삭제
     */
    fun deleteAlbumArt(albumId: Long) {
        // Removes the MediaStore artwork row for this album id, so a later saveAlbumArt can insert
        // a new one.
        val uri = ContentUris.withAppendedId(MediaUtil.instance.albumArtUri, albumId)
        contentResolver.delete(uri, null, null)
    }

    /**
     * 앨범아트 등록
     */
    fun saveAlbumArt(albumId: Long, bitmap: Bitmap?) {
        bitmap?.apply {
            // The timestamp makes the PNG name unique per call. Nothing is written unless
            // createFileIfParentExists reports success.
            val file = "${MainApplication.companion.appContext.externalCacheDir}/albumthumbs/${System.currentTimeMillis()}.png"
            if (MediaUtil.instance.createFileIfParentExists(file)) {
                val fos = FileOutputStream(file)
                compress(Bitmap.CompressFormat.PNG, 90, fos)
                fos.close()

                // Maps the album id to the new file path through the "album_id" and "_data"
                // columns of the artwork table.
                val values = ContentValues()
                values.put("album_id", albumId)
                values.put("_data", file)
                contentResolver.insert(MediaUtil.instance.albumArtUri, values)
            }
        }
        // Runs even when the bitmap is null, so observers also refresh after artwork is only
        // deleted.
        contentResolver.notifyChange(ContentUris.withAppendedId(MediaUtil.instance.albumArtUri, albumId), null)
    }


    /**
     * Existing artwork is always removed first, so a null bitmap means the edit clears the artwork
     * and a non-null one replaces it. The image is stored as full-quality JPEG bytes.
     */
    private fun saveAlbumArtNormal(tag: Tag, audioModel: AudioModel) {
        tag.deleteArtworkField()

        audioModel.artworkBitmap?.apply {
            val artwork = AndroidArtwork()
            ByteArrayOutputStream().apply {
                compress(Bitmap.CompressFormat.JPEG, 100, this)
                artwork.binaryData = this.toByteArray()
            }
            tag.addField(artwork)
        }
    }

    /**
     * After clearing the existing pictures, the JPEG bytes are wrapped in a picture block with
     * the image's own size and 24-bit header values. The block is appended to flacTag.images,
     * which setAudio later reads back as flacArtwork.
     */
    private fun saveAlbumArtFlag(tag: Tag, audioModel: AudioModel) {
        val flacTag = tag as FlacTag
        // 현재 앨범 아트가 있으면 삭제
        flacTag.deleteArtworkField()

        audioModel.artworkBitmap?.apply {
            ByteArrayOutputStream().apply {
                compress(Bitmap.CompressFormat.JPEG, 100, this)
                val bitmap80 = this.toByteArray()
                flacTag.createArtworkField(
                    bitmap80,
                    PictureTypes.DEFAULT_ID,
                    "image/jpeg", "", width, height, 24, 0
                )
                flacTag.images.add(
                    flacTag.createArtworkField(
                        bitmap80,
                        PictureTypes.DEFAULT_ID, "image/jpeg", "", width, height, 24, 0
                    ) as MetadataBlockDataPicture
                )
            }
        }
    }

    /**
     * setField replaces any existing cover atom after the explicit delete.
     */
    private fun saveAlbumArtMp4(tag: Tag, audioModel: AudioModel) {
        val mp4Tag = tag as Mp4Tag
        mp4Tag.deleteArtworkField()

        audioModel.artworkBitmap?.apply {
            val artwork = AndroidArtwork()
            ByteArrayOutputStream().apply {
                compress(Bitmap.CompressFormat.JPEG, 100, this)
                artwork.binaryData = this.toByteArray()
            }
            mp4Tag.setField(artwork)
        }
    }

    /**
     * Vorbis comments only hold text, so the JPEG bytes are Base64-encoded into the COVERART
     * field, with a companion COVERARTMIME field.
     */
    private fun saveAlbumArtOgg(tag: Tag, audioModel: AudioModel) {
        val vorbisCommentTag = tag as VorbisCommentTag
        vorbisCommentTag.deleteArtworkField()

        audioModel.artworkBitmap?.apply {
            ByteArrayOutputStream().apply {
                compress(Bitmap.CompressFormat.JPEG, 100, this)
                val bitmapCover = Base64Coder.encode(this.toByteArray())
                val base64Image = String(bitmapCover)
                val coverArt =
                    VorbisCommentTagField(VorbisCommentFieldKey.COVERART.fieldName, base64Image)
                val coverArtMime = VorbisCommentTagField(VorbisCommentFieldKey.COVERARTMIME.fieldName, "image/jpeg")
                vorbisCommentTag.setField(coverArt)
                vorbisCommentTag.setField(coverArtMime)
            }
        }
    }

    /**
     * Does nothing unless isArtEdit is set, so saving text edits leaves the embedded art
     * untouched. The FLAC, MP4 and OGG writers cast the tag, and a mismatch throws. That exception
     * reaches save's catch and is emitted as Result.Error.
     */
    private fun saveAlbumArtTag(tag: Tag, audioModel: AudioModel) {
        if (!audioModel.isArtEdit)
            return

        when (audioModel.type) {
            Type.NORMAL, Type.ETC -> saveAlbumArtNormal(tag, audioModel)
            Type.FLAC -> saveAlbumArtFlag(tag, audioModel)
            Type.MP4 -> saveAlbumArtMp4(tag, audioModel)
            Type.OGG -> saveAlbumArtOgg(tag, audioModel)
        }
    }

    /**
     * Only the language and lyrics writes are guarded: a failure there is logged and the other
     * fields still save. A failure on any other field aborts the whole save.
     */
    private fun saveCommonTag(tag: Tag, audioModel: AudioModel) {
        tag.setField(FieldKey.ARTIST, audioModel.artist)
        tag.setField(FieldKey.ALBUM, audioModel.album)
        tag.setField(FieldKey.TITLE, audioModel.title)
        tag.setField(FieldKey.GENRE, audioModel.genre)
        try {
            tag.setField(FieldKey.LANGUAGE, audioModel.language)
        } catch (e: java.lang.Exception) {
            Logger.error(LOG_TAG, e)
        }
        tag.setField(FieldKey.COMPOSER, audioModel.composer)
        tag.setField(FieldKey.ENCODER, audioModel.encoder)
        try {
            tag.setField(FieldKey.LYRICS, audioModel.lyrics)
        } catch (e: java.lang.Exception) {
            Logger.error(LOG_TAG, e)
        }
    }

    /**
     * Save Music Meta Data
     * @param file
     * @param audioModel
     */
    fun saveAudio(file: File, audioModel: AudioModel) {
        // The extension is taken from audioModel.path, not from the file, because the cache copy's
        // name does not end in ".ext" (see createCacheFile).
        val audiofile = getAudioFile(file, StoragePathHelper.getFileExtension(audioModel.path))
        if (audiofile == null) {
            throw Exception("Not Read File")
        } else {
            // commit writes into the given file, which is the cache copy during save, not the
            // original track.
            val tag = audiofile.tagOrCreateDefault
            saveCommonTag(tag, audioModel)
            saveAlbumArtTag(tag, audioModel)
            audiofile.setTag(tag)
            audiofile.commit()
        }
    }

    /**
     * parameter AudioModel
     * @param audioModel
     * @param documentFile
     */
    suspend fun save(audioModel: AudioModel, documentFile: DocumentFile?): Flow<Result<MusicModel>> {
        // There is no flowOn, so the file I/O runs in the collector's context. Only Idle and, on
        // failure, Error are emitted, so success shows as the flow completing without an Error.
        return flow {
            emit(Result.Idle)
            try {

                // Before R, the original is read directly by path. After editing, the copy is
                // streamed back through openOutputStream, which also receives documentFile, and
                // the cache file is deleted.
                if (!isAtLeastR()) {
                    val cacheFile = saveCacheFile(audioModel.path)
                    saveAudio(cacheFile, audioModel)

                    val target = MainApplication.companion.appContext.openOutputStream(audioModel.path, documentFile)
                    FileInputStream(cacheFile).use { source -> target!!.use { source.copyTo(it) } }
                    cacheFile.delete()
                } else {
                    // On R and later, the original is reached only through MediaStore, so
                    // audioModel.id must be the MediaStore audio id. The copy is made from the
                    // content URI and written back through a "wt" file descriptor, which cuts off
                    // what is left of a longer original.
                    val contentUri = ContentUris.withAppendedId(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        audioModel.id.toLong()
                    )
                    val cacheFile = saveCacheFileAndroid11(audioModel.path, contentUri)
                    saveAudio(cacheFile, audioModel)

                    val pfd = contentResolver.openFileDescriptor(contentUri, "wt", null)
                    pfd.use { pfd ->
                        val fileOutputStream = FileOutputStream(pfd!!.fileDescriptor)
                        FileInputStream(cacheFile).use { source -> source.copyTo(fileOutputStream) }
                        fileOutputStream.close()
                        cacheFile.delete()
                    }
                }

                // Rescans the path so that MediaStore picks up the new tag values.
                MainApplication.companion.appContext.scanFile(File(audioModel.path)) {}

            } catch (e: java.lang.Exception) {
                emit(Result.Error(e))
            }
        }
    }

    fun saveCacheFile(path: String): File {
        val oldFile = File(path)
        val compressedFile = createCacheFile(oldFile)
        // Overwrite must be true because createTempFile has already created the empty target, and
        // copyTo would otherwise throw FileAlreadyExistsException.
        oldFile.copyTo(compressedFile, true)
        return compressedFile
    }

    /**
     * contentUri 의 내용을 임시 파일로 복사
     * @param path
     * @param contentUri
     */
    fun saveCacheFileAndroid11(path: String, contentUri: Uri): File {
        // With no directory given, the file goes to the default temp directory. The suffix has no
        // dot, which is why saveAudio passes the extension explicitly.
        val tempFile = File.createTempFile("music_", File(path).extension)

        // 본격 복사
        contentResolver.openInputStream(contentUri).use { input ->
            // If openInputStream returns null, the temp file stays empty. saveAudio then cannot
            // read it and throws "Not Read File".
            FileOutputStream(tempFile).use { output -> input?.copyTo(output) }
        }

        return tempFile
    }

    /**
     * MusicBrainz plus an iTunes "artist album" search runs only when both title and album are
     * set. Each later iTunes fallback replaces the list only while it is still empty. Example:
     * title "" with artist "Y" and album "X" searches "Y" first, then "X" only if "Y" found
     * nothing.
     */
    suspend fun searchAutoAlbumArt(artistStr: String, albumStr: String, titleStr: String): Flow<Result<ArrayList<String>>> {
        return flow {
            emit(Result.Idle)
            try {
                var artworkList: ArrayList<String> = arrayListOf()
                if (titleStr.isNotEmpty() && albumStr.isNotEmpty()) {
                    artworkList = getAlbumArtFromMusicBrainz(artistStr, titleStr)
                    artworkList.addAll(getAlbumArtfromItunes("$artistStr $albumStr"))
                }
                if (artworkList.size == 0 && artistStr.isNotEmpty())
                    artworkList = getAlbumArtfromItunes(artistStr)
                if (artworkList.size == 0 && albumStr.isNotEmpty())
                    artworkList = getAlbumArtfromItunes(albumStr)
                // The HashSet removes URLs found by more than one service, at the cost of the
                // order.
                if (artworkList.size > 0) {
                    val hashSet: HashSet<String> = hashSetOf()
                    hashSet.addAll(artworkList)
                    artworkList.clear()
                    artworkList.addAll(hashSet)
                }
                emit(Result.Success(artworkList))
            } catch (e: java.lang.Exception) {
                emit(Result.Error(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * An empty search string skips the network entirely and emits Success with an empty list.
     */
    suspend fun searchLoadAlbumArt(searchSyntax: String): Flow<Result<ArrayList<String>>> {
        return flow {
            emit(Result.Idle)
            try {
                var artworkList: ArrayList<String> = arrayListOf()
                if (artworkList.size == 0 && searchSyntax.isNotEmpty())
                    artworkList = getAlbumArtfromItunes(searchSyntax)
                if (artworkList.size > 0) {
                    val hashSet: HashSet<String> = hashSetOf()
                    hashSet.addAll(artworkList)
                    artworkList.clear()
                    artworkList.addAll(hashSet)
                }
                emit(Result.Success(artworkList))
            } catch (e: java.lang.Exception) {
                emit(Result.Error(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Tries up to three queries and keeps the first that finds anything: title with artist, then
     * the song's artist alone, then the artist read from the file tags. An empty title or artist
     * returns an empty list with no request.
     */
    internal fun searchRecordings(audioModel: AudioModel, song: MusicModel): ArrayList<MusicBrainTagItem.Recording> {
        var recordings = ArrayList<MusicBrainTagItem.Recording>()
        if (song.title.isNotEmpty() && song.artist.isNotEmpty()) {
            var query = String.format("%s AND artistname:%s", song.title, song.artist)
            recordings = queryRecordings(query)
            if (recordings.size == 0) {
                query = String.format("%s", song.artist)
                recordings = queryRecordings(query)
            }
            if (recordings.size == 0) {
                query = String.format("%s", audioModel.artist)
                recordings = queryRecordings(query)
            }
        }
        return recordings
    }

    /**
     * execute() blocks the calling thread until the response arrives. Only recordings scoring 70
     * or more are kept, and a null body gives an empty list.
     */
    internal fun queryRecordings(query: String): ArrayList<MusicBrainTagItem.Recording> {
        val call = Service.INSTANCE.musicbrainzApi.getTag(query)
        val response = call.execute()
        var tempArrayList = ArrayList<MusicBrainTagItem.Recording>()
        response.body()?.let { recordingParent ->
            for (recording: MusicBrainTagItem.Recording in recordingParent.recordings) {
                if (recording.score.toInt() >= 70) {
                    tempArrayList.add(recording)
                }
            }

        }
        return tempArrayList
    }

    /**
     * Emits a single list. It stops at the first release whose title lies in the song's title, or
     * whose first credited artist lies in the song's artist, and that gets a cover response body,
     * giving one tag. A release without images still yields a tag, with an empty image URL.
     */
    suspend fun searchRecommendTags(song: MusicModel, audioModel: AudioModel): Flow<Result<ArrayList<RecommentMusicTag>>> {
        return flow {
            emit(Result.Idle)
            try {
                val tags = arrayListOf<RecommentMusicTag>()
                search@ for (recording in searchRecordings(audioModel, song)) {
                    // Only the first artist credit is used.
                    val artistName = recording.artist_credit[0].artist.name
                    for (release in recording.releases) {
                        if (song.title.contains(release.title) || song.artist.contains(artistName)) {
                            val body = Service.INSTANCE.coverApi.getItems(release.id).execute().body() ?: continue
                            val images = body.images
                            val image = if (images == null || images.size <= 0) "" else images[0].image!!
                            tags.add(RecommentMusicTag(artistName, release.title, image, release.date))
                            break@search
                        }
                    }
                }
                emit(Result.Success(tags))
            } catch (e: java.lang.Exception) {
                emit(Result.Error(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * requiresDocumentApi decides whether deletion must go through the DocumentFile. The result is
     * false only when that route is needed but no DocumentFile was given. The results of the
     * delete calls are not checked, so true means a deletion was attempted.
     */
    fun delete(audioModel: AudioModel, documentFile: DocumentFile?): Boolean {
        if (MainApplication.companion.appContext.requiresDocumentApi(audioModel.path)) {
            if (documentFile == null)
                return false
            else
                documentFile.delete()
        } else {
            File(audioModel.path).delete()
        }
        // The rescan lets MediaStore drop its entry for the deleted path.
        MainApplication.companion.appContext.scanPath(audioModel.path) {}
        return true
    }

    /**
     * Uses equals, so two equal strings count as unchanged. It only ever sets isTagEdit and never
     * clears it.
     */
    private fun compare(o1: Any, o2: Any, a1: AudioModel) {
        if (o1 != o2) {
            a1.isTagEdit = true
        }
    }

    /**
     * A path that does not exist emits nothing after Idle. A file no reader accepts emits the
     * localized toast_nosupport message instead of an exception.
     */
    suspend fun setAudio(model: MusicModel): Flow<Result<AudioModel>> {
        return flow {
            emit(Result.Idle)

            try {
                val audioModel = AudioModel()
                val file = File(model.path)
                if (file.exists()) {
                    val audiofile = getAudioFile(file)
                    if (audiofile != null) {

                        // tagOrCreateAndSetDefault gives tagless files an empty tag, so every
                        // field below reads as "" instead of failing.
                        val tag = audiofile.tagOrCreateAndSetDefault

                        audioModel.id = model.mediaId
                        audioModel.album = StringUtil.instance.nullToEmpty(tag.getFirst(FieldKey.ALBUM))
                        audioModel.title = StringUtil.instance.nullToEmpty(tag.getFirst(FieldKey.TITLE))
                        try {
                            // Language and genre reads are guarded separately, so a failure leaves
                            // the field's default value and loading continues.
                            audioModel.language = StringUtil.instance.nullToEmpty(tag.getFirst(FieldKey.LANGUAGE))
                        } catch (e: java.lang.Exception) {
                            Logger.error(LOG_TAG, e)
                        }
                        audioModel.composer = StringUtil.instance.nullToEmpty(tag.getFirst(FieldKey.COMPOSER))
                        audioModel.encoder = StringUtil.instance.nullToEmpty(tag.getFirst(FieldKey.ENCODER))

                        audioModel.artist = StringUtil.instance.nullToEmpty(tag.getFirst(FieldKey.ARTIST))
                        try {
                            audioModel.genre = StringUtil.instance.nullToEmpty(tag.getFirst(FieldKey.GENRE))
                        } catch (e: java.lang.Exception) {
                            Logger.error(LOG_TAG, e)
                        }
                        audioModel.albumId = model.albumId
                        audioModel.path = StringUtil.instance.nullToEmpty(model.path)
                        try {
                            // For FLAC, the first picture block is also kept as flacArtwork, next
                            // to the generic first artwork. A cast or read failure here is only
                            // logged.
                            if (audiofile.ext.uppercase() == "FLAC") {
                                val flac = tag as FlacTag
                                if (flac.images.size > 0)
                                    audioModel.flacArtwork = flac.images[0]
                            }
                            audioModel.artwork = tag.getFirstArtwork()
                        } catch (e: java.lang.Exception) {
                            Logger.error(LOG_TAG, e)
                        }
                        audioModel.albumCount = model.albumCnt

                        // isSdcard and type are stored for the later save, where type picks the
                        // artwork writer.
                        audioModel.isSdcard = StoragePathHelper.isExternalFile(File(model.path))
                        audioModel.type = getType(model.path)
                        audioModel.lyrics = getLyrics(tag)
                        emit(Result.Success(audioModel))
                    } else {
                        val msg = MainApplication.companion.appContext.getString(R.string.toast_nosupport)
                        emit(Result.ErrorMessage(msg))
                    }
                }
            } catch (com: Exception) {
                emit(Result.Error(com))
            }
        }
    }
}
