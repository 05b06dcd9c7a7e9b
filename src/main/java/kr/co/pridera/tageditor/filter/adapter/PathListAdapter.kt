/*
 * Lists folders with their item counts and filters them by display name. The constructor snapshots
 * the incoming list into allItems. onPathSelected clears and refills filteredItems, the caller's
 * own list, then asks for a full rebind. getItemCount, onBindViewHolder and getItem all read that
 * filtered list.
 */
package kr.co.pridera.tageditor.filter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.util.Logger
import kr.co.pridera.tageditor.model.PathModel

class PathListAdapter(private val filteredItems: ArrayList<PathModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PathListener {
    private val TAG = PathListAdapter::class.java.name
    private val allItems = ArrayList<PathModel>()

    init {
        allItems.addAll(filteredItems)
        val externalState = System.getenv("EXTERNAL_STORAGE")
        val extSate = System.getenv("SECONDARY_STORAGE")
        val emulated = System.getenv("EMULATED_STORAGE_TARGET")
    }

    override fun onPathSelected(query: String) {
        var query = query
        query = query.toLowerCase()
        filteredItems.clear()
        val charSequence = query
        // An empty query shows every snapshot entry. Otherwise an entry stays only if its display
        // name contains the lowercased query, and a null name never matches.
        if (charSequence.isEmpty()) {
            filteredItems.addAll(allItems)
        } else {
            for (item in allItems) {
                if (item.getDisplayName()?.toLowerCase()?.contains(query) == true) {
                    filteredItems.add(item)
                }
            }
        }
        notifyDataSetChanged()
    }


    class PathViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        val countText: TextView
        val shortPathText: TextView

        init {
            countText = convertView.findViewById(R.id.count) as TextView
            shortPathText = convertView.findViewById(R.id.shortPath) as TextView
        }
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is PathViewHolder) {
                val model = filteredItems[position]
                // The count is shown with a fixed English suffix, so a count of 12 reads "12
                // Items".
                holder.countText.setText(model.getCount().toString() + " Items")
                holder.shortPathText.setText(model.getDisplayName())
            }
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.path_list_unit, parent, false)
        return PathViewHolder(view)
    }

    /**
     * Reads the filtered list with no bounds check, so an index from before the last query may
     * throw or return a different folder.
     */
    fun getItem(position: Int): PathModel {
        return filteredItems[position]
    }
}
