/*
 * Loads the music for one id when an ArtistSelected event arrives. setStateEvent dispatches the
 * event to loadMusicList, which collects the repository flow for that id in viewModelScope. Each
 * emitted Result goes into the private MutableLiveData, and observers read it through the
 * read-only musicList. Collection stops when the ViewModel is cleared.
 */
package kr.co.pridera.tageditor.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kr.co.pridera.tageditor.model.MusicModel
import kr.co.pridera.tageditor.persistence.repository.AudioRepository
import kr.co.pridera.tageditor.persistence.repository.CursorRepository
import kr.co.pridera.tageditor.persistence.repository.MusicRepository
import kr.co.pridera.tageditor.util.Result

class AlbumViewModel(
    private val musicRepository: MusicRepository,
    private val cursorRepository: CursorRepository,
    private val audioRepository: AudioRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Only this class writes to it, on viewModelScope's main dispatcher, so setting value directly
     * is allowed.
     */
    private val musicListLiveData = MutableLiveData<Result<List<MusicModel>>>()
    val musicList: LiveData<Result<List<MusicModel>>>
        get() = musicListLiveData

    fun setStateEvent(musicViewStateEvent: ArtistEventBase) {
        viewModelScope.launch {
            when (musicViewStateEvent) {
                is ArtistEventBase.ArtistSelected -> {
                    loadMusicList(musicViewStateEvent.artistId)
                }
            }
        }
    }

    // Publishes every state emitted by the repository flow to the LiveData.
    private fun loadMusicList(albumId: Long) {
        viewModelScope.launch {
            // Each new emission replaces the previous value, so observers see only the latest
            // Result.
            musicRepository.getMusic(albumId).onEach {
                musicListLiveData.value = it
            }.launchIn(viewModelScope)
        }
    }
}
