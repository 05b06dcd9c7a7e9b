/*
 * Lists the folders that hold songs, one row per folder name with its song count, built from the
 * song list of the activity-wide MusicViewModel. The view observes that list. handleState shows
 * the progress bar while the list is Idle; otherwise it hides the bar and the refresh spinner,
 * then rebuilds the adapter on success or logs the exception on error. A swipe or the refresh item
 * sends Reload to the same view model, and the search field filters the current adapter. Tapping a
 * row opens PathActivity.
 */
package kr.co.pridera.tageditor.ui.main.path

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
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.constants.AppConstants
import kr.co.pridera.tageditor.itemclick.ItemClickSupport
import kr.co.pridera.tageditor.util.Logger
import kr.co.pridera.tageditor.model.MusicModel
import kr.co.pridera.tageditor.model.PathModel
import kr.co.pridera.tageditor.ui.viewmodel.MusicEvent
import kr.co.pridera.tageditor.ui.viewmodel.MusicViewModel
import kr.co.pridera.tageditor.util.Result
import kr.co.pridera.tageditor.util.UiUtils
import kr.co.pridera.tageditor.widget.WrapContentLinearLayoutManager

/**
 * Folders tab: the folders that hold songs, each with its song count, from the activity's shared
 * song list. A tap opens PathActivity with that folder.
 */
class PathFragment : PathFragmentBase(), ItemClickSupport.ItemClickListener {
    /**
     * activityViewModels scopes this to the activity, so the folders are derived from the same
     * instance that any other fragment of the activity gets this way, and a Reload here reaches
     * all of them.
     */
    private val viewModel by activityViewModels<MusicViewModel>()

    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefresh: SwipeRefreshLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.music_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefresh = view.findViewById(R.id.swiperefresh)
        recyclerView = view.findViewById(R.id.lv_media)
        recyclerView.layoutManager = WrapContentLinearLayoutManager(requireActivity())
        ItemClickSupport.companion.from(recyclerView).setItemClickListener(this)
        swipeRefresh.setOnRefreshListener { viewModel.setStateEvent(MusicEvent.Reload.INSTANCE) }
        // viewLifecycleOwner ends the observation when the view is destroyed, so a later result
        // never reaches the views of an old layout.
        viewModel.musicList.observe(viewLifecycleOwner) { state -> handleState(state) }
    }

    private fun handleState(state: Result<List<MusicModel>>) {
        // The bar is looked up on each state, and view can be null, hence the safe calls.
        val progressBar = view?.findViewById<ProgressBar>(R.id.progressBar)
        // Idle is the only state that shows the bar, and it returns early, leaving the list
        // untouched; Loading and ErrorMessage fall through, hiding the bar and spinner but keeping
        // the old adapter.
        if (state is Result.Idle) {
            progressBar?.visibility = View.VISIBLE
            return
        }
        progressBar?.visibility = View.GONE
        swipeRefresh.isRefreshing = false
        if (state is Result.Success) {
            // For example, songs in folders Rock, Rock and Pop give counts Rock=2 and Pop=1, and
            // so two PathModels; each success sets a new adapter, so the list starts unfiltered.
            val folders = state.data.groupingBy { it.folderName }.eachCount().map { PathModel(it.value, it.key) }
            recyclerView.adapter = PathAdapter(ArrayList(folders))
        } else if (state is Result.Error) {
            Logger.logError(UiUtils.getClassTag(this), state.exception)
        }
    }

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        val intent = Intent(activity, PathActivity::class.java)
        // The tapped row's PathModel becomes the MODEL extra that PathActivity reads; rows exist
        // only after handleState has set a PathAdapter.
        intent.putExtra(AppConstants.MODEL, (recyclerView.adapter as PathAdapter).getItem(position))
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main_calendar, menu)
        // The cast requires the action_search item of this menu to carry a SearchView as its
        // action view.
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?) = filter(query)

            override fun onQueryTextChange(newText: String?) = filter(newText)
        })
    }

    /**
     * A null query filters with an empty string, and the nullable cast skips filtering while no
     * adapter exists yet; returning false lets the SearchView carry on with its default handling.
     */
    private fun filter(query: String?): Boolean {
        (recyclerView.adapter as PathAdapter?)?.filter(query ?: "")
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Refresh is consumed here; any other item returns false, so it is left to other handlers.
        if (item.itemId == R.id.action_refresh) {
            viewModel.setStateEvent(MusicEvent.Reload.INSTANCE)
            return true
        }
        return false
    }

    companion object {
        fun create() = PathFragment()
    }
}
