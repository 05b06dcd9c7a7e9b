/*
 * Shows the albums found in the shared music list as a two-column grid, and opens an album for
 * editing when one is tapped. onViewCreated first binds the views and then observes the
 * activity-scoped MusicViewModel. Each successful music list is reduced to distinct albums and
 * handed to a new AlbumAdapter. The swipe gesture and the refresh menu item send a Reload
 * event, and sort items send SetSort. An album edited in AlbumActivity comes back through
 * editLauncher and is patched into the current adapter without a reload.
 */
package kr.co.pridera.tageditor.ui.main.album

import android.app.Activity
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
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.constants.AppConstants
import kr.co.pridera.tageditor.itemclick.ItemClickSupport
import kr.co.pridera.tageditor.util.Logger
import kr.co.pridera.tageditor.model.AlbumModel
import kr.co.pridera.tageditor.model.MusicModel
import kr.co.pridera.tageditor.ui.viewmodel.MusicEvent
import kr.co.pridera.tageditor.ui.viewmodel.MusicViewModel
import kr.co.pridera.tageditor.util.Result
import kr.co.pridera.tageditor.util.UiUtils
import kr.co.pridera.tageditor.widget.WrapContentLinearLayoutManager

class AlbumListFragment : HiltAlbumFragmentBase(), ItemClickSupport.ItemClickListener {

    private var displayMode = AppConstants.defaultDisplayMode
    /**
     * Read lazily from the arguments; both factories always put this key, and 0 means the full
     * list, which also turns on the options menu.
     */
    private val albumId by lazy { requireArguments().getLong(AppConstants.extraAlbumId) }
    private val viewModel: MusicViewModel by activityViewModels()

    private val editLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleEditResult(result)
    }

    /**
     * Only an OK result that carries an AlbumModel extra updates the list. The nullable cast makes
     * this a no-op when no adapter has been set yet.
     */
    private fun handleEditResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val album = result.data!!
                .getParcelableExtra<AlbumModel>(AppConstants.MODEL)
            if(album != null){
                (recyclerView.adapter as AlbumAdapter?)?.updateAlbum(album)
            }
        }
    }

    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefresh: SwipeRefreshLayout

    private fun observeViewModel() {
        viewModel.musicList.observe(viewLifecycleOwner) { state ->
            handleMusicState(state)
        }
    }

    /**
     * Success turns off loading and shows the albums, Idle shows the progress bar, and Error turns
     * off loading and logs the exception.
     */
    private fun handleMusicState(state: Result<List<MusicModel>>) {
        when (state) {
            is Result.Success<List<MusicModel>> -> {
                setLoading(false)
                // Each track becomes an AlbumModel of album, artist, art and id, and distinct()
                // collapses equal models. For example, five tracks of one album that give equal
                // models leave one grid entry.
                val albumList = state.data.map { it ->
                    AlbumModel(
                        it.album,
                        it.artist,
                        it.albumArt,
                        it.albumId
                    )
                }.distinct()

                // An empty result also replaces the previous adapter, so removed albums go.
                showAlbums(ArrayList(albumList))
            }
            is Result.Idle -> {
                setLoading(true)
            }
            is Result.Error -> {
                setLoading(false)
                Logger.error(UiUtils.getClassTag(this), state.exception)
            }
        }
    }

    /**
     * The tapped position is looked up in the current adapter, and that AlbumModel is passed to
     * AlbumActivity. Starting it through editLauncher makes handleEditResult receive the reply.
     */
    private fun openAlbum(recyclerView: RecyclerView, adapterPosition: Int, v: View) {
        val albumAdapter = recyclerView.adapter as AlbumAdapter
        val albumModel = albumAdapter.getItem(adapterPosition)
        val intent = Intent(activity, AlbumActivity::class.java)
        intent.putExtra(AppConstants.MODEL, albumModel)
        editLauncher.launch(intent)
    }

    private fun requestRefresh() {
        viewModel.setStateEvent(MusicEvent.Reload.INSTANCE)
    }

    /**
     * Must run before observeViewModel, because the state handler uses the lateinit recyclerView
     * and swipeRefresh and would throw if they were unset.
     */
    private fun setupViews() {
        swipeRefresh = requireView().findViewById(R.id.swiperefresh)
        recyclerView = requireView().findViewById(R.id.lv_media)
        swipeRefresh.visibility = View.VISIBLE
        // This linear manager is only the initial layout; showAlbums replaces it with a staggered
        // grid once data arrives.
        recyclerView.layoutManager = WrapContentLinearLayoutManager(
            requireActivity()
        )
        // Keeps up to 20 off-screen item views so scrolling back does not rebind them.
        recyclerView.setItemViewCacheSize(20)
        recyclerView.setHasFixedSize(true)
        ItemClickSupport.companion.from(recyclerView)
            .setItemClickListener(this)
        swipeRefresh.setOnRefreshListener {
            onRefreshRequested()
        }
    }

    private fun onRefreshRequested() {
        requestRefresh()
    }

    fun showProgress() {
        try {
            // view is null before onCreateView and after the view is destroyed, and then the call
            // does nothing.
            view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                View.VISIBLE
        } catch (e: Exception) {
            Logger.error(UiUtils.getClassTag(this), e)
        }
    }

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        openAlbum(recyclerView, position, v)
    }

    /**
     * Stops the swipe spinner and builds a fresh adapter on every call, so any search filter
     * applied to the previous adapter is dropped.
     */
    fun showAlbums(dataList: ArrayList<AlbumModel>) {
        swipeRefresh.isRefreshing = false
        val adapter = AlbumAdapter(activity, dataList)
        recyclerView.adapter = adapter
        // Two vertical spans, so items fill two columns and scroll downward.
        val staggeredGridLayoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS)
        recyclerView.layoutManager = staggeredGridLayoutManager
    }

    fun setLoading(loading: Boolean) {
        if (loading) {
            showProgress()
        } else {
            swipeRefresh.isRefreshing = false
            hideProgress()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main_song, menu)
        val menuItem = menu.findItem(R.id.action_search)
        if (menuItem.actionView != null) {
            val searchView = menuItem.actionView as SearchView
            // The search action only filters the albums already loaded in the adapter. It never
            // asks the view model for new data.
            searchView.queryHint = "Song/Album/Artist..."
            searchView.setIconifiedByDefault(true)
            val queryTextListener: SearchView.OnQueryTextListener =
                object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(s: String?): Boolean {
                        try {
                            // Empty or null queries are ignored here; clearing the box restores
                            // the albums through onQueryTextChange. The catch also covers an
                            // adapter that is not an AlbumAdapter.
                            if (recyclerView.adapter != null && s != null && s.length > 0) {
                                (recyclerView.adapter as AlbumAdapter).filter(s)
                            }
                        } catch (e: Exception) {
                            Logger.error(UiUtils.getClassTag(this), e)
                        }
                        // Returning false leaves the SearchView's default submit handling in
                        // place.
                        return false
                    }

                    override fun onQueryTextChange(s: String?): Boolean {
                        try {
                            // An empty text restores every album.
                            if (recyclerView.adapter != null && s != null) {
                                (recyclerView.adapter as AlbumAdapter).filter(s)
                            }
                        } catch (e: Exception) {
                            Logger.error(UiUtils.getClassTag(this), e)
                        }
                        return false
                    }
                }
            searchView.setOnQueryTextListener(queryTextListener)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the top-level list (albumId 0) adds the search, refresh and sort menu.
        if (albumId == 0L) {
            setHasOptionsMenu(true)
        }
        return inflater.inflate(R.layout.music_list, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Refresh reports the item as handled. Sort items go through getToggledSortMenuId, which
        // gives null for items that are not sort items, and then fall through to return false.
        if (item.itemId == R.id.action_refresh) {
            requestRefresh()
            return true
        }
        getToggledSortMenuId(item.itemId)?.let {
            viewModel.setStateEvent(MusicEvent.SetSort(it))
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    fun hideProgress() {
        try {
            view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                View.GONE
        } catch (e: Exception) {
            Logger.error(UiUtils.getClassTag(this), e)
        }
    }

    companion object {

        private val TAG = AlbumListFragment::class.java.simpleName

        /**
         * Stores 0 as the album id, which gives the full album list with its options menu.
         */
        fun newInstance(): AlbumListFragment {
            val albumListFragment = AlbumListFragment()
            val args = Bundle()
            args.putLong(AppConstants.extraAlbumId, 0)
            albumListFragment.setArguments(args)
            return albumListFragment
        }

        /**
         * Any non-zero id suppresses the options menu in onCreateView.
         */
        fun newInstance(albumId: Long): AlbumListFragment {
            val albumListFragment = AlbumListFragment()
            val args = Bundle()
            args.putLong(AppConstants.extraAlbumId, albumId)
            albumListFragment.setArguments(args)
            return albumListFragment
        }
    }
}
