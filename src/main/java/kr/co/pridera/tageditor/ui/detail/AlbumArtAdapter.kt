/*
 * Binds a list of album-art paths to image cells in a RecyclerView. onCreateViewHolder inflates
 * album_art_unit and wraps it in ArtViewHolder, which keeps the ImageView. onBindViewHolder looks
 * up the path by position and starts a Glide load into that view from a main-thread coroutine. A
 * tinted spinner shows until the image arrives, and a music icon shows if the load fails. The list
 * passed in is only read, so its size and order define the cells.
 */
package kr.co.pridera.tageditor.ui.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kr.co.pridera.tageditor.MainApplication
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.util.Logger
import kr.co.pridera.tageditor.util.extension.setTintColor

class AlbumArtAdapter(private val mContext: Context, private val arrAlbumArt: ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private val tag = AlbumArtAdapter::class.java.simpleName
    /**
     * Indexes straight into the backing list, so a position outside 0 until getItemCount() throws.
     */
    fun getItem(position: Int): String {
        return arrAlbumArt[position]
    }

    override fun getItemCount(): Int {
        return arrAlbumArt.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is ArtViewHolder) {
                val path = getItem(position)
                // launch returns at once, so the surrounding try only covers getItem and the start
                // of the coroutine; an exception thrown inside the block is not caught there.
                GlobalScope.launch(Dispatchers.Main) {
                    val circularProgressDrawable = CircularProgressDrawable(mContext)
                    setTintColor(circularProgressDrawable, ContextCompat.getColor(mContext, R.color.colorProgress))
                    circularProgressDrawable.strokeWidth = 5f
                    circularProgressDrawable.centerRadius = 18f
                    circularProgressDrawable.start()
                    // Glide is given the application context, not mContext, so the request follows
                    // the application's lifecycle; a 550 ms cross-fade replaces the spinner.
                    Glide.with(MainApplication.companion.instance)
                            .load(path)
                            .placeholder(circularProgressDrawable)
                            .transition(DrawableTransitionOptions.withCrossFade(550))
                            .error(R.drawable.ic_music)
                            .into(holder.artImage)
                }
            }
        } catch (e: Exception) {
            Logger.logError(tag, e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.album_art_unit, parent, false)
        return ArtViewHolder(view)
    }

    class ArtViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        val artImage: ImageView = convertView.findViewById(R.id.imgv_view)
    }

}
