/*
 * Loads the full, unfiltered music list when the Idle sort event arrives. setStateEvent matches
 * SortEventBase.Idle and calls loadMusicList, which collects the repository flow in
 * viewModelScope. Each Result from the flow is copied into the private MutableLiveData that backs
 * musicList. Collection ends when the ViewModel is cleared.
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

class CalendarViewModel(
    private val musicRepository: MusicRepository,
    private val cursorRepository: CursorRepository,
    private val audioRepository: AudioRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Exposed only as LiveData through musicList, so outside code can observe the list but cannot
     * set it.
     */
    private val musicListLiveData = MutableLiveData<Result<List<MusicModel>>>()
    val musicList: LiveData<Result<List<MusicModel>>>
        get() = musicListLiveData

    fun setStateEvent(musicViewStateEvent: SortEventBase) {
        viewModelScope.launch {
            when (musicViewStateEvent) {
                SortEventBase.Idle.INSTANCE -> {
                    loadMusicList()
                }
            }
        }
    }

    // Publishes every state emitted by the repository flow to the LiveData.
    private fun loadMusicList() {
        viewModelScope.launch {
            // getMusic takes no id here, so the flow covers all music; each emission replaces the
            // earlier value.
            musicRepository.getMusic().onEach {
                musicListLiveData.value = it
            }.launchIn(viewModelScope)
        }
    }
}
