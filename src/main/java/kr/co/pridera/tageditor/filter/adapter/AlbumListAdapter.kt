/*
 * Shows album entries and narrows them by a text query. The constructor copies the incoming list
 * into allItems, while filteredItems stays the caller's own list. onPathSelected clears and
 * refills that list in place, then triggers a full rebind. getItemCount, onBindViewHolder and
 * getItem all read filteredItems, so positions always refer to the current filtered view.
 */
package kr.co.pridera.tageditor.filter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.ArrayList
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.util.Logger
import kr.co.pridera.tageditor.model.AlbumModel

class AlbumListAdapter(private val context: Context?, private val filteredItems: ArrayList<AlbumModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PathListener {
    private val TAG = AlbumListAdapter::class.java.simpleName
    /**
     * This snapshot is taken at construction, so entries the caller adds to its list later are
     * dropped on the next query.
     */
    private val allItems = ArrayList<AlbumModel>()

    init {
        allItems.addAll(filteredItems)
    }

    @Throws(Exception::class)
    override fun onPathSelected(query: String) {
        var query = query
        query = query.toLowerCase()
        filteredItems.clear()
        val charSequence = query
        // An empty query restores every snapshot entry. Otherwise an item stays if its album or
        // artist contains the lowercased query, so "Rock" keeps album "Hard Rock Hits", and a null
        // field never matches.
        if (charSequence.isEmpty()) {
            filteredItems.addAll(allItems)
        } else {
            for (item in allItems) {
                if (item.getAlbum()?.toLowerCase()?.contains(query) == true || item.getArtist()?.toLowerCase()?.contains(query) == true) {
                    filteredItems.add(item)
                }
            }
        }
        notifyDataSetChanged()
    }


    /**
     * Looks up the three row views once per inflated row; a layout missing any of these ids makes
     * the cast throw.
     */
    class AlbumViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        val albumText: TextView
        val artistText: TextView
        val albumArt: ImageView

        init {
            albumText = convertView.findViewById(R.id.album) as TextView
            artistText = convertView.findViewById(R.id.artist) as TextView
            albumArt = convertView.findViewById(R.id.albumArt) as ImageView
        }
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // Without a context Glide cannot be started, so the row is left unbound.
            if (context == null) {
                return
            }
            if (holder is AlbumViewHolder) {
                val model = filteredItems[position]
                holder.albumText.setText(model.getAlbum())
                holder.artistText.setText(model.getArtist())
                val layoutWidth = getScreenWidth()
                // Both caches are skipped, so the art is read again on every bind, and ic_album is
                // shown when loading fails.
                Glide.with(context)
                        .load(model.getAlbumArt()).transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .error(R.mipmap.ic_album)
                        .into(holder.albumArt)
            }
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.album_list_unit, parent, false)
        return AlbumViewHolder(view)
    }

    /**
     * Returns half the default display width in pixels, for example 540 on a 1080-pixel screen, or
     * 600 when the lookup throws, including for a null context.
     */
    fun getScreenWidth(): Int {
        try {
            val display = (context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            return display.width / 2
        } catch (e: Exception) {
            e.printStackTrace()
            return 600
        }

    }

    @Throws(Exception::class)
    fun getItem(position: Int): AlbumModel {
        return filteredItems[position]
    }
}
