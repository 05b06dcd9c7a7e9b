/*
 * Backs the track detail screen: it loads an editable audio model for a chosen music item, saves
 * edits, and fetches album art candidates, publishing each outcome as a Result through read-only
 * LiveData. Saving runs two paths side by side. The repository save flow writes to musicResult. A
 * one-shot ContentObserver waits for the media store to report the saved file, adjusts its album
 * art and then posts that music item as a Success. All album art searches share one LiveData, so
 * the newest search result replaces the previous one.
 */
package kr.co.pridera.tageditor.ui.viewmodel

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore

import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import kr.co.pridera.tageditor.util.Result
import kr.co.pridera.tageditor.util.UiUtils
import kr.co.pridera.tageditor.util.Logger
import kr.co.pridera.tageditor.model.AudioModel
import kr.co.pridera.tageditor.model.MusicModel
import kr.co.pridera.tageditor.persistence.repository.AudioRepository
import kr.co.pridera.tageditor.persistence.repository.CursorRepository
import kr.co.pridera.tageditor.persistence.repository.MusicRepository
import kr.co.pridera.tageditor.persistence.service.model.RecommentMusicTag
import kr.co.pridera.tageditor.util.isAtLeastR

class DetailViewModel(
    private val musicRepository: MusicRepository,
    private val cursorRepository: CursorRepository,
    private val audioRepository: AudioRepository,
    private val contentResolver: ContentResolver,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val audioLiveData = MutableLiveData<Result<AudioModel>>()
    private val musicLiveData = MutableLiveData<Result<MusicModel>>()
    private val albumArtLiveData = MutableLiveData<Result<ArrayList<String>>>()
    private val recommendTagLiveData = MutableLiveData<Result<ArrayList<RecommentMusicTag>>>()
    /**
     * Passed unchanged to the repository save. It stays null unless a caller assigns it before
     * save is called.
     */
    var documentFile: DocumentFile? = null
    /**
     * The save observer still waiting for its file; a new save replaces it and onCleared releases
     * it.
     */
    private var mediaObserver: ContentObserver? = null

    val albumArts: LiveData<Result<ArrayList<String>>>
        get() = albumArtLiveData

    val recommendTags: LiveData<Result<ArrayList<RecommentMusicTag>>>
        get() = recommendTagLiveData

    val audioResult: LiveData<Result<AudioModel>>
        get() = audioLiveData

    val musicResult: LiveData<Result<MusicModel>>
        get() = musicLiveData

    // Waits for the media store to pick up the saved file, then fixes its album art and reports it once
    private fun observeMediaChanges(audioModel: AudioModel, callback: Callback<MusicModel>) {
        // Handler() binds to the looper of the calling thread. Because this is called from
        // viewModelScope on the main thread, onChange runs there, which lets deliver set
        // LiveData.value directly.
        val observer = object : ContentObserver(Handler()) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                super.onChange(selfChange, uri)
                // Notifications for whole collections carry no single item, so only item URIs go
                // on to the lookup.
                if (uri != null
                    && uri.toString() != MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString()
                    && uri.toString() != "content://media/external"
                    && uri.toString() != "content://media/"
                ) {
                    if (uri.toString().contains("music_album_info")) {
                        return
                    }

                    Logger.log(UiUtils.getClassTag(this), "onChange - $uri")

                    // A URI that resolves to no music row is ignored, and the observer stays
                    // registered.
                    val music = cursorRepository.getMusic(uri) ?: return
                    // Changes to other files are skipped, so the observer keeps waiting until the
                    // saved path shows up.
                    if (music.path == audioModel.path) {
                        // The old art is removed only when the art was edited and a new bitmap
                        // exists.
                        if (audioModel.isArtEdit && audioModel.artworkBitmap != null) {
                            // 기존 아트웍 삭제
                            audioRepository.deleteAlbumArt(music.albumId)
                        }
                        if (!isAtLeastR()) {
                            audioRepository.saveAlbumArt(music.albumId, audioModel.artworkBitmap)
                        }
                        // Unregistering before delivering means only the first matching change is
                        // reported.
                        contentResolver.unregisterContentObserver(this)
                        callback.deliver(music)
                    }
                }
            }
        }
        mediaObserver?.let { contentResolver.unregisterContentObserver(it) }
        mediaObserver = observer
        // With descendants enabled, item URIs under the audio collection also trigger onChange.
        contentResolver.registerContentObserver(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            true,
            observer
        )
    }

    override fun onCleared() {
        mediaObserver?.let { contentResolver.unregisterContentObserver(it) }
    }

    fun loadAudio(model: MusicModel) {
        viewModelScope.launch {
            // The album count is filled in before setAudio, so the loaded audio model carries it.
            model.albumCnt = musicRepository.countAlbum(model.albumId)
            audioRepository.setAudio(model)
                .onEach {
                    audioLiveData.value = it
                }.launchIn(viewModelScope)
        }
    }

    /**
     * The observer is registered in a coroutine on viewModelScope while the save starts on the IO
     * dispatcher. The two run concurrently, and both write to musicLiveData, so the last value set
     * wins.
     */
    fun save(audioModel: AudioModel) {
        viewModelScope.launch {
            observeMediaChanges(audioModel, object : Callback<MusicModel> {
                override fun deliver(data: MusicModel) {
                    musicLiveData.value = Result.Success(data)
                }
            })
        }
        GlobalScope.launch(Dispatchers.IO) {
            audioRepository.save(audioModel, documentFile)
                .onEach {
                    // The flow is collected in viewModelScope, so emissions are set on the main
                    // thread even though the save was started on IO.
                    musicLiveData.value = it
                }.launchIn(viewModelScope)
        }
    }

    /**
     * Results go to the same LiveData as searchLoadAlbumArt.
     */
    fun searchAutoAlbumArt(artist: String, album: String, title: String) {
        viewModelScope.launch {
            audioRepository.searchAutoAlbumArt(artist, album, title)
                .onEach {
                    albumArtLiveData.value = it
                }.launchIn(viewModelScope)
        }
    }

    /**
     * Tag suggestions for the loaded song go to recommendTags; the iTunes images by the song's
     * artist go to albumArts, as the keyword search's do.
     */
    fun searchRecommendTags(model: MusicModel, audioModel: AudioModel) {
        viewModelScope.launch {
            audioRepository.searchRecommendTags(model, audioModel)
                .onEach {
                    recommendTagLiveData.value = it
                }.launchIn(viewModelScope)
        }
        searchLoadAlbumArt(model.artist)
    }

    fun searchLoadAlbumArt(searchSyntax: String) {
        viewModelScope.launch {
            audioRepository.searchLoadAlbumArt(searchSyntax)
                .onEach {
                    albumArtLiveData.value = it
                }.launchIn(viewModelScope)
        }
    }

    /**
     * A single-method hook that observeMediaChanges uses to hand back the matched item.
     */
    interface Callback<T> {

        fun deliver(data: T)

    }

}
