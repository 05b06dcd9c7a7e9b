/*
 * A RecyclerView adapter that shows songs as rows with a title, an "artist-album" subtitle and
 * album art loaded through Glide, narrowed by a case-insensitive substring query. It keeps two
 * lists: allSongs, a copy taken at construction, and filteredSongs, the caller's own list, which
 * the adapter changes in place and displays. onPathSelected rebuilds filteredSongs from allSongs,
 * updateSong edits matching entries in place, and removeByPath drops a path from both lists. Row
 * and icon clicks go to the optional listener, and without one the icon is hidden.
 */
package kr.co.pridera.tageditor.filter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.ArrayList
import java.util.Locale
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.util.Logger
import kr.co.pridera.tageditor.persistence.db.entry.Song

class SongListAdapter(
    private val context: Context,
    private val filteredSongs: ArrayList<Song>,
    val listener: ItemClickListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PathListener {
    private val tag = SongListAdapter::class.java.getName()
    /**
     * The full set that filtering starts from. It holds the same Song objects as filteredSongs, so
     * in-place edits made through one list show in the other.
     */
    private val allSongs = ArrayList<Song>()
    private var viewType = 0

    init {
        // Copies the references once, so entries filtered out of filteredSongs can be brought back
        // later.
        allSongs.addAll(filteredSongs)
    }


    /**
     * A song matches if its album, artist or title contains the query. Null fields are skipped,
     * and each continue stops a song from being added twice. For example, "AB" lowercases to "ab",
     * which matches the artist "Abba" even when the album is null.
     */
    override fun onPathSelected(query: String) {
        val lowercaseQuery = query.lowercase(Locale.getDefault())

        // Rebuilt from allSongs each time; removeByPath takes a song out of both lists.
        filteredSongs.clear()
        if (lowercaseQuery.length == 0) {
            filteredSongs.addAll(allSongs)
        } else {
            val selectedSongsSize = allSongs.size
            for (i in 0..<selectedSongsSize) {
                val song = allSongs[i]
                val album = song.album
                if (album != null) {
                    val lowercaseAlbum = album.lowercase(Locale.getDefault())
                    if (lowercaseAlbum.contains(lowercaseQuery)) {
                        filteredSongs.add(song)
                        continue
                    }
                }
                val artist = song.artist
                if (artist != null) {
                    val lowercaseArtist = artist.lowercase(Locale.getDefault())
                    if (lowercaseArtist.contains(lowercaseQuery)) {
                        filteredSongs.add(song)
                        continue
                    }
                }
                val title = song.title
                if (title != null) {
                    val lowercaseTitle = title.lowercase(Locale.getDefault())
                    if (lowercaseTitle.contains(lowercaseQuery)) {
                        filteredSongs.add(song)
                    }
                }
            }
        }
        // Any subset of rows may have changed, so the whole list is refreshed.
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return filteredSongs.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * An exception while binding is logged and not rethrown, so the row keeps whatever it showed
     * before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is SongViewHolder) {
                val song = filteredSongs[position]

                holder.subTitleView.text = song.artist + "-" + song.album
                holder.titleView.text = song.title

                // With both the disk and memory caches off, art is loaded from song.albumArt on
                // every bind, so a changed albumArt shows up. A failed load shows the grey
                // audiotrack icon.
                Glide
                    .with(context)
                    .load(song.albumArt)
                    .error(R.drawable.ic_audiotrack_grey_48dp)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.albumArtView)

                // Listeners are set again on every bind, replacing the ones a recycled holder had
                // for its earlier song.
                if (listener != null) {
                    holder.moreView.visibility = View.VISIBLE

                    holder.container.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // The holder's current position, which stays right after
                            // notifyItemRemoved without a rebind.
                            listener.onItemClick(holder.adapterPosition, song)
                        }
                    })

                    holder.moreView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // The callback gets the icon view itself, together with the holder's
                            // current position.
                            listener.onMoreClick(holder.moreView, holder.adapterPosition, song)
                        }
                    })
                } else {
                    holder.moreView.visibility = View.GONE
                }
            }
        } catch (e: java.lang.Exception) {
            Logger.logError(tag, e)
        }
    }

    /**
     * The same row layout is inflated whatever viewType is passed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SongViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.music_list_unit,
                parent,
                false
            )
        )
    }

    /**
     * Indexes the filtered list, so positions from the click callbacks map here. An index out of
     * range throws.
     */
    fun getSong(index: Int): Song {
        return filteredSongs[index]
    }

    /**
     * Only filteredSongs is walked, so songs that are currently filtered out are not touched. The
     * entry whose path matches gets every field copied over. For example, if song has albumId 7,
     * every other listed song with albumId 7 gets its date.
     */
    fun updateSong(song: Song) {
        for (item in filteredSongs) {
            if (item.path == song.path) {
                item.path = song.path
                item.artist = song.artist
                item.albumArt = song.albumArt
                item.album = song.album
                item.date = song.date
                item.title = song.title
                continue
            }

            // Other songs of the same album take over the updated date
            if (item.albumId == song.albumId) {
                item.date = song.date
            }
        }
        // Several rows can change at once, so all rows are rebound.
        super@SongListAdapter.notifyDataSetChanged()
    }

    /**
     * Removes every song with this path. Each removal is reported row by row, and nothing happens
     * if the path is absent.
     */
    fun removeByPath(path: String) {
        allSongs.removeAll { it.path == path }
        val albumArtResourcesSize = filteredSongs.size
        // Walk backwards so a removal doesn't shift the indices still to be visited
        for (i in albumArtResourcesSize - 1 downTo 0) {
            if (filteredSongs[i].path == path) {
                filteredSongs.removeAt(i)
                notifyItemRemoved(i)
            }
        }
    }


    /**
     * Implemented by the screen that owns the list. Positions are adapter positions in the
     * filtered list.
     */
    interface ItemClickListener {
        fun onMoreClick(v: View?, position: Int, song: Song?)

        fun onItemClick(position: Int, song: Song)
    }

    /**
     * Looks up the row's views once per holder. Each cast throws if the layout lacks the id or has
     * a different view type there.
     */
    class SongViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        val container: ConstraintLayout =
            convertView.findViewById<View?>(R.id.rootLayout) as ConstraintLayout


        val titleView: TextView = convertView.findViewById<View?>(R.id.titleText) as TextView
        val albumArtView: ImageView = convertView.findViewById<View?>(R.id.artworkImage) as ImageView
        val subTitleView: TextView = convertView.findViewById<View?>(R.id.detailText) as TextView
        val moreView: ImageView = convertView.findViewById<View?>(R.id.iconImage) as ImageView
    }
}
