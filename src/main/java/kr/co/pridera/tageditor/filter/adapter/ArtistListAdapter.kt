/*
 * Lists artist names and filters them the same way as the other path listeners. allItems is a
 * snapshot of the constructor list, and filteredItems is the caller's list, rebuilt in place on
 * each query. Every read goes through filteredItems.
 */
package kr.co.pridera.tageditor.filter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.util.Logger
import kr.co.pridera.tageditor.model.ArtistModel

class ArtistListAdapter(private val filteredItems: ArrayList<ArtistModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PathListener {
    private val TAG = ArtistListAdapter::class.java.simpleName
    private val allItems = ArrayList<ArtistModel>()

    init {
        allItems.addAll(filteredItems)
    }

    override fun onPathSelected(query: String) {
        var query = query
        query = query.toLowerCase()
        filteredItems.clear()
        val charSequence = query
        // An empty query restores the full snapshot; otherwise only names containing the
        // lowercased query stay, so "DEL" keeps "Adele".
        if (charSequence.isEmpty()) {
            filteredItems.addAll(allItems)
        } else {
            for (item in allItems) {
                if (item.artist.toLowerCase()?.contains(query) == true) {
                    filteredItems.add(item)
                }
            }
        }
        notifyDataSetChanged()
    }


    class ArtistViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        val artistText: TextView

        init {
            artistText = convertView.findViewById(R.id.artist) as TextView
            val layout = convertView.findViewById(R.id.itemLayout) as RelativeLayout
        }
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        try {
            // Holders of any other type are left untouched, and an index error or other exception
            // is logged instead of crashing the bind.
            if (holder is ArtistViewHolder) {
                val model = filteredItems[position]
                holder.artistText.setText(model.artist)
            }
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.artist_list_unit, parent, false)
        return ArtistViewHolder(view)
    }

    @Throws(Exception::class)
    fun getItem(position: Int): ArtistModel {
        return filteredItems[position]
    }
}
