/*
 * Backs a searchable list of albums, with each row showing the album name, the artist and a
 * thumbnail. The list given to the constructor is the one shown, and it is edited in place. The
 * init block copies its items into allAlbums, the full set that filter draws from. filter rebuilds
 * the shown list from that set by a case-insensitive match on album or artist. updateAlbum writes
 * edited tags into the matching shown rows, and both methods then redraw every row.
 */
package kr.co.pridera.tageditor.ui.main.album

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
import java.util.Locale
import kr.co.pridera.tageditor.MainApplication
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.util.Logger
import kr.co.pridera.tageditor.model.AlbumModel

class AlbumAdapter(private val mContext: Context?, private val mFilterArrSrc: ArrayList<AlbumModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private val tag = AlbumAdapter::class.java.simpleName
    /**
     * Holds the same AlbumModel objects as the shown list, not copies, so fields changed by
     * updateAlbum are seen here too.
     */
    private val allAlbums: ArrayList<AlbumModel> = ArrayList()

    /**
     * Returns half the default display width in pixels, e.g. 540 on a 1080-pixel-wide screen, or
     * 600 if mContext is null or the lookup throws.
     */
    private fun halfDisplayWidth(): Int {
        var half: Int
        try {
            val wm = mContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val size = wm.defaultDisplay.width
            half = size / 2
        } catch (e: Exception) {
            e.printStackTrace()
            half = 600
        }
        return half
    }

    @Throws(Exception::class)
    fun getItem(position: Int): AlbumModel {
        return mFilterArrSrc[position]
    }

    override fun getItemCount(): Int {
        return mFilterArrSrc.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // With no Context the row is left unbound.
            if (mContext == null) {
                return
            }
            if (holder is AlbumViewHolder) {
                val item = getItem(position)
                holder.titleView.text = item.album
                holder.subtitleView.text = item.artist

                halfDisplayWidth()
                // Disk and memory caching are both off, so every bind loads the art from its
                // source again.
                Glide.with(MainApplication.companion.instance)
                        .load(item.albumArt)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .error(R.drawable.ic_album)
                        .into(holder.albumThumb)
            }
        } catch (e: Exception) {
            Logger.logError(tag, e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.album_list_unit, parent, false)
        return AlbumViewHolder(view)
    }

    @Throws(Exception::class)
    fun filter(paramString: String) {
        // Both sides are lowercased with the default locale and compared by substring, e.g. "Rock"
        // matches album "Rocket" or artist "Bedrock". An empty query restores every album.
        val query = paramString.lowercase(Locale.getDefault())
        mFilterArrSrc.clear()
        if (query.isEmpty()) {
            mFilterArrSrc.addAll(allAlbums)
        } else {
            for (i in allAlbums.indices) {
                val item = allAlbums[i]
                val album = item.album
                if (album != null && album.lowercase(Locale.getDefault()).contains(query)) {
                    mFilterArrSrc.add(item)
                    // continue skips the artist test, so an item that matches on both fields is
                    // added only once.
                    continue
                }
                val artist = item.artist
                if (artist != null && artist.lowercase(Locale.getDefault()).contains(query)) {
                    mFilterArrSrc.add(item)
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Matches by albumId across the shown rows only and overwrites art, artist and album; even
     * with no match, the whole list is redrawn.
     */
    fun updateAlbum(song: AlbumModel) {
        for (musicModel in mFilterArrSrc) {
            if (musicModel.albumId == song.albumId) {
                musicModel.albumArt = song.albumArt
                musicModel.artist = song.artist
                musicModel.album = song.album
            }
        }
        notifyDataSetChanged()
    }

    class AlbumViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        val titleView: TextView
        val subtitleView: TextView
        val albumThumb: ImageView

        init {
            titleView = convertView.findViewById(R.id.title)
            subtitleView = convertView.findViewById(R.id.subtitle)
            albumThumb = convertView.findViewById(R.id.albumThumb)
        }
    }

    /**
     * Runs after allAlbums is initialised, because property initialisers and init blocks run in
     * declaration order.
     */
    init {
        allAlbums.addAll(mFilterArrSrc)
    }
}
