/*
 * Shows the artists found in the shared song list as a tappable, searchable list. onCreateView
 * inflates the layout and turns on the options menu. onViewCreated then binds the views and starts
 * observing musicList, whose Result states drive the progress display. On success, the songs are
 * reduced to distinct artists and shown through a new ArtistListAdapter. Swipe-to-refresh and the
 * refresh menu item send Reload, sort items send SetSort, search text filters the current adapter,
 * and a tapped row opens ArtistActivity with that row's item as an extra.
 */
package kr.co.pridera.tageditor.ui.main.artist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.itemclick.ItemClickSupport
import kr.co.pridera.tageditor.constants.AppConstants
import kr.co.pridera.tageditor.filter.adapter.ArtistListAdapter
import kr.co.pridera.tageditor.util.Logger
import kr.co.pridera.tageditor.model.ArtistModel
import kr.co.pridera.tageditor.model.MusicModel
import kr.co.pridera.tageditor.ui.viewmodel.MusicEvent
import kr.co.pridera.tageditor.ui.viewmodel.MusicViewModel
import kr.co.pridera.tageditor.util.Result
import kr.co.pridera.tageditor.util.UiUtils
import kr.co.pridera.tageditor.widget.WrapContentLinearLayoutManager

class ArtistListFragment : HiltArtistFragment(), ItemClickSupport.ItemClickListener {

    companion object {
        private val TAG = ArtistListFragment::class.java.simpleName

        fun newInstance() = ArtistListFragment()
    }

    private var LOG_TAG = this::class.java.name;

    private var sourceType: Int = AppConstants.defaultSourceType()
    /**
     * activityViewModels scopes the MusicViewModel to the host activity, so events sent from here
     * change the state seen by every fragment sharing that activity.
     */
    private val viewModel by activityViewModels<MusicViewModel>()

    /**
     * Assigned in initViews; reading either field before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefresh: SwipeRefreshLayout


    /**
     * Reads the tapped item from the adapter installed by handleState and does nothing once the
     * fragment has no activity.
     */
    private fun openArtistDetail(rv: RecyclerView, position: Int, v: View) {
        if (activity == null) return
        val adapter = rv.adapter as ArtistListAdapter
        val musicModel = adapter.getItem(position)
        val intent = Intent(activity, ArtistActivity::class.java)
        intent.putExtra(AppConstants.MODEL, musicModel)
        startActivity(intent)
    }

    /**
     * Only sendsReload; the swipe spinner keeps turning until an Error or Success state reaches
     * setLoading(false).
     */
    private fun requestRefresh() {
        val event = MusicEvent.Reload.INSTANCE
        viewModel.setStateEvent(event)
    }

    private fun initViews() {
        swipeRefresh = requireView().findViewById(R.id.swiperefresh)
        recyclerView = requireView().findViewById(R.id.lv_media)
        swipeRefresh.visibility = View.VISIBLE
        recyclerView.layoutManager = WrapContentLinearLayoutManager(requireActivity())
        // Keeps up to 20 off-screen rows bound so scrolling back does not rebind them.
        recyclerView.setItemViewCacheSize(20)
        recyclerView.setHasFixedSize(true)
        ItemClickSupport.companion.from(recyclerView).setItemClickListener(this)
        swipeRefresh.setOnRefreshListener { requestRefresh() }
    }


    /**
     * Tied to viewLifecycleOwner, so the observer is dropped with the view and re-added on the
     * next onViewCreated; LiveData delivers its latest value at once on registration.
     */
    private fun observeViewModel() {
        viewModel.musicList.observe(viewLifecycleOwner, Observer {
            handleState(it)
        })
    }

    /**
     * Idle shows progress; Error and Success both hide it and stop the swipe spinner before
     * anything else.
     */
    private fun handleState(state: Result<*>) {
        when (state) {
            is Result.Idle -> {
                setLoading(loading = true)
            }
            is Result.Error -> {
                setLoading(loading = false)
                Logger.logError(LOG_TAG, state.exception)
            }
            is Result.Success -> {
                setLoading(loading = false)
                val songList = state.data as Iterable<MusicModel>
                // One entry per distinct artist found in the song list
                val artistList = songList.map { m ->
                    ArtistModel(artist = m.artist, artistId = m.artistId)
                }.distinct()
                // Each result, an empty one too, swaps in a fresh adapter, dropping any search
                // filter. Example: songs by X (id 1), X (id 1) and Y (id 2) yield two rows, if
                // ArtistModel equality compares those fields.
                val mAdapter = ArtistListAdapter(ArrayList(artistList))
                recyclerView.adapter = mAdapter
            }
        }
    }


    override fun onItemClick(rv: RecyclerView, position: Int, v: View) {
        openArtistDetail(rv, position, v)
    }

    /**
     * Starting a load never touches the swipe spinner; only finishing clears it.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            showProgress()
        } else {
            swipeRefresh.isRefreshing = false
            hideProgress()
        }
    }


    /**
     * Does nothing when the view is gone or lacks the progress bar; any exception is logged rather
     * than thrown.
     */
    fun hideProgress() {
        try {
            if (view?.findViewById<ProgressBar>(R.id.progressBar) != null)
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        } catch (e: Exception) {
            Logger.logError(LOG_TAG, e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        // The search action view is wired only when the menu supplies one.
        inflater.inflate(R.menu.main_song, menu)
        val item = menu.findItem(R.id.action_search)
        if (item.actionView != null) {
            val searchView = item.actionView as SearchView
            searchView.queryHint = "Song/Album/Artist..."
            searchView.setIconifiedByDefault(true)
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Null or empty text is ignored, so clearing the box leaves the last filter in
                // place. The method returns false in every case, including after a logged
                // exception; onQueryTextChange below has the same body.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return try {
                        if (recyclerView.adapter != null) {
                            if (query != null && query.isNotEmpty()) {
                                val adapter = recyclerView.adapter as ArtistListAdapter
                                adapter.onPathSelected(query)
                            }
                        }
                        false
                    } catch (e: Exception) {
                        Logger.logError(UiUtils.getClassTag(this), e)
                        false
                    }
                }

                override fun onQueryTextChange(query: String?): Boolean {
                    return try {
                        if (recyclerView.adapter != null) {
                            if (query != null && query.isNotEmpty()) {
                                val adapter = recyclerView.adapter as ArtistListAdapter
                                adapter.onPathSelected(query)
                            }
                        }
                        false
                    } catch (e: Exception) {
                        Logger.logError(UiUtils.getClassTag(this), e)
                        false
                    }
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.music_list, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_refresh) {
            requestRefresh()
            return true
        }
        // Every id other than refresh is passed to getToggledSortMenuId; a non-null result becomes
        // a SetSort event. False is still returned, so the host may also handle the item.
        val sortId = getToggledSortMenuId(item.itemId)
        sortId?.let {
            val event = MusicEvent.SetSort(it)
            viewModel.setStateEvent(event)
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be bound before observing, because the first state can arrive immediately and
        // handleState uses both lateinit fields.
        initViews()
        observeViewModel()
    }


    /**
     * Same lookup and error handling as hideProgress, but makes the bar visible.
     */
    fun showProgress() {
        try {
            if (view?.findViewById<ProgressBar>(R.id.progressBar) != null)
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        } catch (e: Exception) {
            Logger.logError(LOG_TAG, e)
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
