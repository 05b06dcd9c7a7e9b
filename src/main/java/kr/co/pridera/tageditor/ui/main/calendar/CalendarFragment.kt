/*
 * Shows a list of days, each with how many songs fall on it, built from the music list held by the
 * activity's shared view model. After the view is created, setupViews binds the list and the swipe
 * layout, and observeViewModel subscribes to musicList. Each emitted Result goes through
 * handleUiState, which switches the loading indicators and, on success, groups songs by formatted
 * date into CalendarModel rows for a new CalendarAdapter. Pull-to-refresh and the refresh menu
 * item send Reload, sort menu items send SetSort, and the search view filters the current adapter.
 * Tapping a row opens CalendarActivity with that row's model.
 */
package kr.co.pridera.tageditor.ui.main.calendar

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.constants.AppConstants
import kr.co.pridera.tageditor.util.Logger
import kr.co.pridera.tageditor.model.CalendarModel
import kr.co.pridera.tageditor.model.MusicModel
import kr.co.pridera.tageditor.itemclick.ItemClickSupport
import kr.co.pridera.tageditor.service.BackgroundSoundService
import kr.co.pridera.tageditor.util.MediaHelper
import kr.co.pridera.tageditor.util.Result
import kr.co.pridera.tageditor.util.UiUtils
import kr.co.pridera.tageditor.ui.viewmodel.MusicEvent
import kr.co.pridera.tageditor.ui.viewmodel.MusicViewModel
import kr.co.pridera.tageditor.widget.WrapContentLinearLayoutManager
import kr.co.pridera.tageditor.util.DateFormatter

class CalendarFragment:
    CalendarFragmentBase(),
    ItemClickSupport.ItemClickListener {
    /**
     * Assigned only in setupViews from onViewCreated, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefresh: SwipeRefreshLayout
    /**
     * Scoped to the host activity, so this is the same instance that other fragments there get
     * from activityViewModels, and events sent here change the state they observe.
     */
    private val viewModel: MusicViewModel by activityViewModels()
    private var mDefaultSortMode = AppConstants.ExtraKeys.defaultSortMode()

    private val argumentId: Long by lazy { requireArguments().getLong(AppConstants.ExtraKeys.argumentKey()) }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment reaches the CREATED state.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            handleActivityResult(result)
        }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and a
        // fresh one is added when the view is recreated, with no duplicates piling up.
        viewModel.musicList.observe(viewLifecycleOwner, Observer { result ->
            handleUiState(this, result)
        })
    }

    private fun openCalendarActivity(recyclerView: RecyclerView, position: Int, v: View?) {
        // Activity is null while the fragment is detached, so the click is dropped.
        if(activity == null) {
            return
        }

        // Rows exist only after handleUiState has installed a CalendarAdapter, so any clicked
        // position belongs to one.
        val dataAdapter = recyclerView.adapter as CalendarAdapter
        val day = dataAdapter.getItem(position)

        val intent = Intent(activity, CalendarActivity::class.java)
        intent.putExtra(AppConstants.MODEL, day)
        startActivity(intent)
    }

    private fun setupViews() {
        swipeRefresh = requireView().findViewById(R.id.swiperefresh)
        recyclerView = requireView().findViewById(R.id.lv_media)

        swipeRefresh.visibility = View.VISIBLE

        // 레이아웃 설정
        recyclerView.layoutManager = WrapContentLinearLayoutManager(requireActivity())
        // Keeps up to 20 off-screen row views before recycling; fixed size tells RecyclerView that
        // adapter changes never resize the list itself.
        recyclerView.setItemViewCacheSize(20)
        recyclerView.setHasFixedSize(true)

        // 클릭 리스너 설정
        ItemClickSupport.companion.from(recyclerView)
            .setItemClickListener(this@CalendarFragment)

        // 새로고침 리스너 설정
        swipeRefresh.setOnRefreshListener {
            // The swipe spinner keeps turning until handleUiState gets a Success or Error and
            // calls setLoadingState(false).
            requestRefresh()
        }

    }

    private fun requestRefresh() {
        viewModel.setStateEvent(MusicEvent.Reload.INSTANCE)
    }

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        openCalendarActivity(recyclerView, position, v)
    }

    /**
     * handleUiState passes true for Idle and false for Success and Error.
     */
    fun setLoadingState(isLoading: Boolean) {
        // 로딩: 중앙 ProgressBar 표시, 새로고침 중지 안함
        if (isLoading) {
            showProgress()
            return
        }

        // 완료: 새로고침 중지, progress 숨김
        swipeRefresh.isRefreshing = false
        hideProgress()
    }

    fun hideProgress() {
        try {
            // view is null before onCreateView and after onDestroyView, and then nothing changes;
            // any exception is logged instead of thrown.
            val progressBar = view?.findViewById<ProgressBar>(R.id.progressBar)
            if(progressBar != null) {
                progressBar!!.setVisibility(View.GONE)
            }
        } catch (ex: Exception) {
            Logger.logError(UiUtils.getClassTag(this), ex)
        }
    }

    fun showProgress() {
        try {
            val progressBar = view?.findViewById<ProgressBar>(R.id.progressBar)
            if(progressBar != null) {
                progressBar!!.setVisibility(View.VISIBLE)
            }
        } catch (ex: Exception) {
            Logger.logError(UiUtils.getClassTag(this), ex)
        }
    }

    /**
     * Exceptions, including those from super, are logged under TAG and not rethrown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            when (requestCode) {
                AppConstants.ExtraKeys.requestCode() -> {
                }
            }
            super.onActivityResult(requestCode, resultCode, data)
        }
        catch(ex: Exception) {
            Logger.logError(TAG, ex)
        }

    }

    private fun handleActivityResult(result: ActivityResult) {
        val data = result.data
        // 필요 시 data 분석하여 처리 (기존 onActivityResult와 동일하게 Unit으로 둠)
    }

    /**
     * Called only because onCreateView calls setHasOptionsMenu(true).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main_calendar, menu)

        val searchItem = menu.findItem(R.id.action_search)
        // Without an action view there is no SearchView, and search is not wired up.
        if (searchItem.actionView != null) {
            val searchView = searchItem.actionView as SearchView
            searchView.setQueryHint("Song/Album/Artist...")
            searchView.setIconifiedByDefault(true)

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    try {
                        // The adapter is null until the first non-empty Success, so queries typed
                        // earlier are ignored; null or empty text never reaches filter.
                        if (recyclerView.adapter != null) {
                            if (query != null) {
                                if (query.length > 0) {
                                    (recyclerView.adapter as CalendarAdapter).filter(query)
                                }
                            }

                        }
                    } catch (ex: Exception) {
                        Logger.logError(UiUtils.getClassTag(this), ex)
                    }

                    // Returning false lets SearchView run its default submit handling.
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    try {
                        if (recyclerView.adapter != null) {
                            // An empty text restores every day.
                            if (newText != null) {
                                (recyclerView.adapter as CalendarAdapter).filter(newText)
                            }
                        }
                    } catch (ex: Exception) {
                        Logger.logError(UiUtils.getClassTag(this), ex)
                    }
                    return false
                }
            })

        }

    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Enables this fragment's contribution to the options menu, which leads to
        // onCreateOptionsMenu.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.music_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Each time the view is torn down, the background sound service is sent the stop action
        // with no extra data.
        val action: String? = BackgroundSoundService.getStopAction()
        MediaHelper.startBackgroundService(action, null)

    }

    /**
     * Refresh consumes the event; a sort item sends SetSort but still returns false, so the
     * selection also goes on to other handlers; ids that getSortModeForMenuId does not map give
     * null and are ignored.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_refresh) {
            requestRefresh()
            return true
        }
        val sortMode: Int? = getSortModeForMenuId(item.itemId)

        if (sortMode != null) {
            // ViewModel의 StateEvent 발생
            viewModel.setStateEvent(MusicEvent.SetSort(sortMode))
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // handleUiState writes to the fields that setupViews assigns, so they must be bound before
        // the observer can deliver anything.
        setupViews()
        observeViewModel()
    }


    private fun handleUiState(
        fragment: CalendarFragment,
        result: Result<List<MusicModel>>
    ) {

        // Every branch that ends a load calls setLoadingState(false), which also stops a
        // pull-to-refresh spinner.
        when (result) {
            is Result.Success -> {
                fragment.setLoadingState(false)

                // 날짜 문자열별 곡 수 집계
                val musicCalendarList = result.data
                    .filter { it.date != null }
                    .groupingBy { DateFormatter.formatDate(it.date!!.toLong() * 1000) }
                    .eachCount()
                    .map {
                        // Dates are seconds and are multiplied by 1000 to give milliseconds before
                        // formatting. Songs whose timestamps format to the same string share a
                        // row; for example, three dated songs where two format alike give two rows
                        // with counts 2 and 1. Songs with a null date are left out.
                        CalendarModel(it.value, it.key)
                    }

                // When no song has a date, the adapter is not replaced and the list already shown
                // stays.
                if (musicCalendarList.isNotEmpty()) {
                    val adapter = CalendarAdapter(ArrayList(musicCalendarList))
                    fragment.recyclerView.adapter = adapter
                }

            }

            is Result.Idle -> {
                fragment.setLoadingState(true)
            }

            is Result.Error -> {
                fragment.setLoadingState(false)
                // Errors are only logged; the rows already on screen are kept.
                Logger.logError(UiUtils.getClassTag(fragment), (result as Result.Error).exception)
            }

            else -> {
            }
        }

    }

    companion object {
        /**
         * Log tag used by onActivityResult.
         */
        private val TAG = CalendarFragment::class.java.simpleName

        fun create(): CalendarFragment {
            return CalendarFragment()
        }
    }
}
