/*
 * Shows the music list held by a view model shared with the host activity, and lets the user
 * search, sort, refresh and open a track for editing. Views are resolved lazily through viewCache,
 * which is emptied when the view hierarchy is destroyed. onViewCreated must run initViews before
 * observeState, because handleState touches the lateinit swipe layout and recycler. Each
 * successful list state builds a new MusicListAdapter, whose row taps go through openDetail to
 * DetailActivity. The edited model that comes back is handed to the same adapter in
 * onDetailResult.
 */
package kr.co.pridera.tageditor.ui.main.musiclist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.io.File
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.constants.AppConstants
import kr.co.pridera.tageditor.ext.showToast
import kr.co.pridera.tageditor.util.Logger
import kr.co.pridera.tageditor.model.MusicModel
import kr.co.pridera.tageditor.service.BackgroundSoundService
import kr.co.pridera.tageditor.ui.detail.DetailActivity
import kr.co.pridera.tageditor.ui.viewmodel.MusicEvent
import kr.co.pridera.tageditor.ui.viewmodel.MusicViewModel
import kr.co.pridera.tageditor.util.ClipboardRateHelper
import kr.co.pridera.tageditor.util.MediaHelper
import kr.co.pridera.tageditor.util.Result
import kr.co.pridera.tageditor.util.UiUtils
import kr.co.pridera.tageditor.widget.WrapContentLinearLayoutManager

class MusicListFragment : TagsFragmentBase() {

    companion object {
        private val TAG = MusicListFragment::class.java.simpleName

        /**
         * Stores 0 as the id, which onCreateView treats as the case that gets an options menu.
         */
        fun create(): MusicListFragment {
            return MusicListFragment().apply {
                arguments = Bundle().apply {
                    putLong(AppConstants.argumentIdKey(), 0L)
                }
            }
        }

        fun create(id: Long): MusicListFragment {
            return MusicListFragment().apply {
                arguments = Bundle().apply {
                    putLong(AppConstants.argumentIdKey(), id)
                }
            }
        }
    }

    // Views looked up by id, kept until the view is destroyed
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Scoped to the activity, so every fragment in the same activity observes and sends events to
     * one MusicViewModel instance.
     */
    private val viewModel by activityViewModels<MusicViewModel>()

    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView

    private var mode = AppConstants.defaultMode()

    /**
     * Read once on first access; requireArguments throws if the fragment was built without an
     * arguments bundle, which both create functions always supply.
     */
    val argumentId: Long by lazy {
        requireArguments().getLong(AppConstants.argumentIdKey())
    }

    /**
     * Registered as a field initializer so registration happens before the fragment is started, as
     * the Activity Result API requires.
     */
    private val detailLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onDetailResult(it)
    }

    // ===================================================================
    //  LiveData
    // ===================================================================
    private fun observeState() {
        // Bound to viewLifecycleOwner so the observer stops at onDestroyView and never reaches the
        // lateinit views of a destroyed hierarchy.
        viewModel.musicList.observe(viewLifecycleOwner) { state ->
            handleState(state)
        }
    }

    private fun handleState(state: Result<*>) {
        // Loading only shows the progress bar; Error and Success both clear the spinner and
        // progress bar first, then log or render.
        when (state) {
            is Result.Loading -> setLoadingState(true)
            is Result.Error -> {
                setLoadingState(false)
                Logger.logError(UiUtils.getClassTag(this), state.exception)
            }
            is Result.Success<*> -> {
                setLoadingState(false)
                // The elements are assumed to be MusicModel; the copy gives the adapter a list
                // distinct from the collection inside the state.
                @Suppress("UNCHECKED_CAST")
                showSongs(ArrayList(state.data as Collection<MusicModel>))
            }
        }
    }

    // ===================================================================
    //  Initialized, View Setup
    // ===================================================================
    private fun initViews() {
        // Resolved through findCachedView, so these ids are stored in viewCache for later lookups.
        swipeRefresh = findCachedView(R.id.swiperefresh) as SwipeRefreshLayout
        recyclerView = findCachedView(R.id.lv_media) as RecyclerView

        swipeRefresh.visibility = View.VISIBLE

        recyclerView.layoutManager = WrapContentLinearLayoutManager(requireActivity())
        recyclerView.setItemViewCacheSize(20)
        // Fixed size tells the RecyclerView that adapter changes don't alter its own dimensions,
        // so it skips re-measuring itself.
        recyclerView.setHasFixedSize(true)

        // Pull-to-refresh only posts a Reload event; the spinner is turned off later by
        // setLoadingState(false) when a non-loading state arrives.
        swipeRefresh.setOnRefreshListener {
            requestRefresh()
        }
    }

    fun showProgress() {
        try {
            // The nullable cast yields null when the layout has no such id; the catch covers a
            // view of another type.
            val progressBar = findCachedView(R.id.progressBar) as ProgressBar?
            if (progressBar != null) {
                progressBar.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            Logger.logError(UiUtils.getClassTag(this), e)
        }
    }

    fun hideProgress() {
        try {
            val progressBar = findCachedView(R.id.progressBar) as ProgressBar?
            if (progressBar != null) {
                progressBar.visibility = View.GONE
            }
        } catch (e: Exception) {
            Logger.logError(UiUtils.getClassTag(this), e)
        }
    }

    fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            showProgress()
        } else {
            // Only this path resets the swipe spinner, so both indicators end together when
            // loading finishes or fails.
            swipeRefresh.isRefreshing = false
            hideProgress()
        }
    }

    fun showSongs(dataList: ArrayList<MusicModel>) {
        // Skips building an adapter once the fragment is detached, since requireActivity would
        // throw.
        if (activity != null) {
            val adapter = MusicListAdapter(requireActivity(), dataList, object : MusicListAdapter.ItemClickListener {
                override fun onItemClick(position: Int, song: MusicModel) {
                    // Only the position is passed on; openDetail reads the item back from the
                    // adapter.
                    openDetail(position)
                }
            })
            recyclerView.adapter = adapter
        }
    }

    /**
     * Sums byte lengths recursively: a directory holding files of 3 and 5 bytes gives 8, and a
     * plain file gives its own length.
     */
    fun getTotalSize(f: File): Long {
        var size = 0L
        if (f.isDirectory) {
            for (child in f.listFiles()!!) size += getTotalSize(child)
        } else {
            size = f.length()
        }
        return size
    }

    // ===================================================================
    //  Options Menu
    // ===================================================================
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Called only when setHasOptionsMenu(true) was set, that is for the fragment whose
        // argumentId is 0.
        inflater.inflate(R.menu.main_song, menu)

        val menuSearch = menu.findItem(R.id.action_search)
        val searchView = menuSearch.actionView as SearchView?
        if (searchView != null) {
            searchView.queryHint = "Song/Album/Artist..."
            searchView.setIconifiedByDefault(true)

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    try {
                        // Empty queries are ignored, so clearing the text keeps the last filter;
                        // the full list returns only when the search item collapses.
                        if (recyclerView.adapter != null && query != null && query.isNotEmpty()) {
                            (recyclerView.adapter as MusicListAdapter).filter(query)
                        }
                    } catch (e: Exception) {
                        Logger.logError(UiUtils.getClassTag(this), e)
                    }
                    // Returning false lets SearchView carry out its default handling as well.
                    return false
                }

                override fun onQueryTextChange(s: String?): Boolean {
                    try {
                        if (recyclerView.adapter != null && s != null && s.isNotEmpty()) {
                            (recyclerView.adapter as MusicListAdapter).filter(s)
                        }
                    } catch (e: Exception) {
                        Logger.logError(UiUtils.getClassTag(this), e)
                    }
                    return false
                }
            })

            menuSearch.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                    // Returning true allows the action view to expand; the collapse handler
                    // likewise returns true to allow collapsing.
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                    // The adapter is null until the first list has loaded.
                    (recyclerView.adapter as MusicListAdapter?)?.filter("")
                    return true
                }
            })
        }
    }

    // ===================================================================
    //  Fragment Lifecycle
    // ===================================================================
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the instance made with id 0 contributes menu items.
        if (argumentId == 0L) {
            setHasOptionsMenu(true)
        }

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.music_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving the view sends the stop action to the background sound service, then drops
        // cached views.
        MediaHelper.startBackgroundService(BackgroundSoundService.getStopAction(), null)
        onDetachedFromWindowCompat()
    }

    override fun onDetachedFromWindowCompat() {
        // Drops references to views of the destroyed hierarchy, so a recreated view is looked up
        // afresh.
        viewCache.clear()
    }

    /**
     * Returns null when there is no view or the id isn't found; nulls aren't cached, so such ids
     * are searched again on each call.
     */
    fun findCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.action_refresh) {
            requestRefresh()
            return true
        }

        // 정렬 옵션을 하나의 로직으로 처리
        val sortId = getToggledSortMenuId(id)
        // A non-null id means the item was a sort option; it is forwarded as a SetSort event, and
        // false still leaves the selection unconsumed.
        if (sortId != null) {
            viewModel.setStateEvent(MusicEvent.SetSort(sortId))
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        observeState()
        // The list asks for the stored songs once its view exists; an artist's page asks for
        // that artist's songs.
        viewModel.setStateEvent(if (argumentId == 0L) MusicEvent.Retry.INSTANCE else MusicEvent.GetMusicEventsForArtist(argumentId))
    }

    // ===================================================================
    //  Event Handler
    // ===================================================================
    private fun onDetailResult(result: ActivityResult) {
        // Cancelled or other results leave the list as it was.
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                val data = result.data!!
                // Read under the same key openDetail used to send the model, so the edited track
                // comes back in the same form.
                val model = data.getParcelableExtra<Parcelable>(AppConstants.MODEL)
                if (model != null) {
                    val adapter = recyclerView.adapter
                    if (adapter != null) {
                        (adapter as MusicListAdapter).updateSong(model as MusicModel)
                    }
                }
                // Runs after every OK result, whether or not a model was returned.
                ClipboardRateHelper.showRateDialogIfDue(requireActivity())
            } catch (e: Exception) {
                // An OK result with no data intent, or an extra of another Parcelable type, ends
                // here with only a log entry.
                Logger.logError(UiUtils.getClassTag(this), e)
            }
        }
    }

    fun openDetail(position: Int) {
        if (activity == null) return

        val content = (recyclerView.adapter as MusicListAdapter).getItem(position)
        // Unsupported items only produce a toast naming their extension.
        if (!content.isAvailable) {
            context?.let {
                showToast(it, "[" + content.ext + "]" + getString(R.string.toast_nosupport))
            }
            return
        }

        // Bytes divided by 1024: a 150,000,000-byte file gives 146484, above 100000, and is
        // refused; 50,000,000 bytes gives 48828 and opens.
        val size = getTotalSize(File(content.path)) / 1024
        if (size > 100000) {
            context?.let {
                showToast(it, "The file size is too large. (" + size + "M)")
            }
            return
        }

        val intent = Intent(activity, DetailActivity::class.java)
        intent.putExtra(AppConstants.MODEL, content)
        // The result is delivered to onDetailResult through the launcher registered at
        // construction.
        detailLauncher.launch(intent)
    }

    private fun requestRefresh() {
        // The Loading, Success or Error states produced by the reload reach handleState through
        // observeState.
        viewModel.setStateEvent(MusicEvent.Reload.INSTANCE)
    }
}
