/*
 * Shows recommended tags as rows of title, artist, release year and album art, taken straight from
 * the given list with no filtering. Each row binds its text first and then starts a Glide load,
 * which center-crops the art and falls back to ic_music on error. Any exception during a bind is
 * logged rather than thrown.
 */
package kr.co.pridera.tageditor.filter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.ArrayList
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.util.Logger
import kr.co.pridera.tageditor.persistence.service.model.RecommentMusicTag

/**
 * items is used as given; changes the caller makes to it show only after the adapter is notified.
 */
class RecommendTagListAdapter(private val context: Context?, private val items: ArrayList<RecommentMusicTag>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = RecommendTagListAdapter::class.java.simpleName


    /**
     * Holds the title, artist, art and date views of one inflated row; the artist text goes into
     * contentText.
     */
    class RecommendTagViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        val titleText: TextView
        val contentText: TextView
        val albumArtView: ImageView
        val dateText: TextView

        init {
            titleText = convertView.findViewById(R.id.title) as TextView
            contentText = convertView.findViewById(R.id.artist) as TextView
            albumArtView = convertView.findViewById(R.id.albumArt) as ImageView
            dateText = convertView.findViewById(R.id.date) as TextView
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is RecommendTagViewHolder) {
                val model = items[position]
                holder.titleText.setText(model.title)
                holder.contentText.setText(model.artist)
                // Keeps only the first four characters of date, so "YYYYMMDD" becomes "YYYY YEAR".
                // A missing or shorter date shows no year.
                val date = StringBuilder()
                if (model.date != null && model.date!!.length >= 4) date.append(model.date!!.substring(0, 4)).append(" YEAR")
                // a missing context throws and is logged below
                holder.dateText.setText(date.toString())
                // The date text is set before this load, so a failure here still leaves the year
                // shown.
                Glide.with(context!!)
                        .load(model.albumart)
                        .centerCrop()
                        .error(R.mipmap.ic_music)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.albumArtView)
            }

        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recommend_tag_list_unit, parent, false)
        return RecommendTagViewHolder(view)
    }

    /**
     * There is no bounds check, so a position outside items throws IndexOutOfBoundsException.
     */
    fun getItem(position: Int): RecommentMusicTag {
        return items[position]
    }
}
