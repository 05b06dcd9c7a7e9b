package kr.co.pridera.tageditor.ui

import androidx.fragment.app.Fragment
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.constants.AppConstants
import kr.co.pridera.tageditor.util.PrefsUtil

/**
 * Base of the list fragments: maps the sort items of their menus to the sort orders that
 * MusicMapper applies.
 */
abstract class SortFragment : Fragment() {
    /** Called when the fragment's view goes away, so cached views can be dropped. */
    open fun onDetachedFromWindowCompat() {}

    /** The ascending order of a sort item, or null when the item is no sort item. */
    fun getSortModeForMenuId(itemId: Int): Int? = when (itemId) {
        R.id.action_sort_title -> AppConstants.sortTitleAsc
        R.id.action_sort_artist -> AppConstants.sortArtistAsc
        R.id.action_sort_album -> AppConstants.sortAlbumAsc
        R.id.action_sort_folder -> AppConstants.sortFolderAsc
        R.id.action_sort_date -> AppConstants.sortDateAsc
        else -> null
    }

    /**
     * Like getSortModeForMenuId, but choosing the item of the order in force turns it around:
     * ascending becomes descending and descending ascending.
     */
    fun getToggledSortMenuId(itemId: Int): Int? {
        val ascending = getSortModeForMenuId(itemId) ?: return null
        val current = PrefsUtil.Companion.getIntPref(AppConstants.sortPrefKey, AppConstants.sortDateDesc)
        return if (current == ascending) ascending + 1 else ascending
    }
}
