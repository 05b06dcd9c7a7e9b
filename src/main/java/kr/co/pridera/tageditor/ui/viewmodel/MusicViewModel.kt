/*
 * A ViewModel turns UI events into repository work and hands the results to observers through two
 * LiveData streams. setStateEvent is the single entry point: it maps each MusicEvent to a private
 * loader. Each loader launches in viewModelScope and collects a repository Flow with launchIn.
 * Every loader that reads songs writes into the same list LiveData, so whichever collector emitted
 * last decides what observers see. Because the collectors are tied to viewModelScope, they stay
 * active until the ViewModel is cleared.
 */
package kr.co.pridera.tageditor.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kr.co.pridera.tageditor.constants.AppConstants
import kr.co.pridera.tageditor.util.Logger
import kr.co.pridera.tageditor.model.MusicModel
import kr.co.pridera.tageditor.persistence.repository.AudioRepository
import kr.co.pridera.tageditor.persistence.repository.CursorRepository
import kr.co.pridera.tageditor.persistence.repository.MusicRepository
import kr.co.pridera.tageditor.util.PrefsUtil
import kr.co.pridera.tageditor.util.Result
import kr.co.pridera.tageditor.util.UiUtils

/**
 * Only musicRepository and cursorRepository are used by the code below.
 */
class MusicViewModel(
    private val musicRepository: MusicRepository,
    private val cursorRepository: CursorRepository,
    private val audioRepository: AudioRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Shared sink for every song-list loader: all songs, by artist, by path, after a refresh and
     * after a sort change.
     */
    private val musicListLiveData = MutableLiveData<Result<List<MusicModel>>>()
    /**
     * Receives every result of the insert started by loadCursor, success or not, so observers can
     * react to the outcome of the import.
     */
    private val booleanLiveData = MutableLiveData<Result<Boolean>>()

    private fun loadCursor() {
        viewModelScope.launch {
            val musicList = cursorRepository.getMusicList()

            // The insert starts only after getMusicList has returned the full list inside this
            // coroutine.
            musicRepository.insertMusic(musicList)
                .onEach { result ->
                    booleanLiveData.value = result
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Each call starts a new collector with launchIn. Collectors started earlier are not cancelled
     * and may keep writing into the same LiveData.
     */
    private fun loadMusicList() {
        viewModelScope.launch {
            musicRepository.getMusic()
                .onEach { result ->
                    musicListLiveData.value = result
                }
                .launchIn(viewModelScope)
        }

    }

    /**
     * The catch sits after onEach, so it handles exceptions both from the repository flow and from
     * the LiveData write. It logs the exception and hands it to the list as an Error, and that
     * collection ends.
     */
    private fun loadMusicListForArtist(artistId: Long) {
        viewModelScope.launch {
            musicRepository.getMusicForArtist(artistId)
                .onEach { result ->
                    musicListLiveData.value = result
                }
                .catch {
                    Logger.error(UiUtils.getClassTag(this), it)
                    musicListLiveData.value = Result.Error(Exception(it))
                }
                .launchIn(viewModelScope)
        }
    }

    private fun loadMusicListForPath(path: String) {
        viewModelScope.launch {
            musicRepository.getMusicForPath(path)
                .onEach { result ->
                    musicListLiveData.value = result
                }
                .catch {
                    Logger.error(UiUtils.getClassTag(this), it)
                    musicListLiveData.value = Result.Error(Exception(it))
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Only a Result.Success from the insert triggers a reload, and other results are dropped
     * without touching booleanLiveData. The collect call inside onEach suspends, so later insert
     * emissions wait until the getMusic flow completes.
     */
    private fun loadMusicListWithRefresh() {
        viewModelScope.launch {
            // 1. 최신 음악 데이터 가져오기
            val musicList = cursorRepository.getMusicList()

            // 2. 음악 데이터 삽입
            musicRepository.insertMusic(musicList)
                .onEach { result ->
                    when (result) {
                        is Result.Success -> {
                            // 3. 삽입 성공 시 음악 목록 로드
                            musicRepository.getMusic().collect { musicResult ->
                                // 4. LiveData 업데이트
                                musicListLiveData.value = musicResult
                            }
                        }
                        else -> {
                        }
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    private fun persistSortOrder(sortType: Int) {
        PrefsUtil.Companion.putIntPref(
            AppConstants.sortPrefKey,
            sortType
        )
    }

    /**
     * A read-only view of musicListLiveData for observers.
     */
    val musicList : LiveData<Result<List<MusicModel>>>
        get() = musicListLiveData

    val dataState : LiveData<Result<Boolean>>
        get() = booleanLiveData

    /**
     * Everything runs on viewModelScope's main dispatcher, which the LiveData value setter needs.
     * Events not matched below fall to the else branch and are ignored.
     */
    fun setStateEvent(musicViewStateEvent: MusicEvent) {
        viewModelScope.launch {
            when(musicViewStateEvent) {
                MusicEvent.PermissionsGranted.INSTANCE -> {
                    // 권한 허용
                    loadCursor()
                }
                MusicEvent.Retry.INSTANCE -> {
                    // 리스트 재조회
                    loadMusicList()
                }
                is MusicEvent.GetMusicEventsForArtist -> {
                    // 아티스트 곡 목록 조회
                    loadMusicListForArtist(musicViewStateEvent.artistId)
                }
                is MusicEvent.GetMusicEventsForPath -> {
                    // 폴더 곡 목록 조회
                    loadMusicListForPath(musicViewStateEvent.path)
                }
                // Unlike PermissionsGranted, this path refreshes the list, and it does not report
                // on booleanLiveData.
                MusicEvent.Reload.INSTANCE -> {
                    // 음악 목록 새로고침
                    loadMusicListWithRefresh()
                }
                is MusicEvent.SetSort -> {
                    // The sort type is stored before the reload starts, so the load that follows
                    // begins after the preference has been written.
                    persistSortOrder(musicViewStateEvent.sortType)
                    // 정렬 순서의 변경에 따라 음악 목록 새로고침 (Retry와 동일)
                    loadMusicList()
                }

                else -> {
                    // Nothing to do
                }

            }
        }
    }
}
