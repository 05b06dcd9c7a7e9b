/*
 * A RecyclerView adapter that lists songs, showing each song's title, an "artist-album" line and
 * its artwork, and that can be filtered by a search text. It keeps two lists: items is what the
 * rows show, and allItems is a snapshot taken at construction that filter rebuilds items from.
 * Each bind starts a coroutine tied to the holder's job: it reads artwork from PNG files in the
 * app cache, or else from the audio file's tag (which it then caches), and hands the bytes to
 * Glide. onViewRecycled cancels that job, and updateSong edits the shown entries in place and
 * redraws the list.
 */
package kr.co.pridera.tageditor.ui.main.musiclist

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.signature.ObjectKey
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.pridera.tageditor.MainApplication
import kr.co.pridera.tageditor.R
import org.jaudiotagger.audio.flac.metadatablock.MetadataBlockDataPicture
import org.jaudiotagger.tag.flac.FlacTag
import kr.co.pridera.tageditor.util.Logger
import kr.co.pridera.tageditor.model.MusicModel
import kr.co.pridera.tageditor.persistence.repository.AudioRepository
import kr.co.pridera.tageditor.util.ByteUtils
import kr.co.pridera.tageditor.util.extension.setTintColor
import kr.co.pridera.tageditor.util.UiUtils

class MusicListAdapter (
    mContext: Context,
    mFilterArrSrc: ArrayList<MusicModel>,
    private var listener: ItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context = mContext
    /**
     * This is the caller's ArrayList itself, not a copy, so filter clearing and refilling it also
     * changes the list the caller holds.
     */
    private var items = mFilterArrSrc
    val repository = AudioRepository()
    private var allItems = arrayListOf<MusicModel>()
    private var viewType = 0

    init {
        // addAll copies references, so allItems shares the same MusicModel objects; field edits
        // made by updateSong therefore survive a later filter, but songs added to the caller's
        // list after construction are never seen by filter.
        allItems.addAll(items)
    }

    // Reads the cached image named by the given key into a PNG byte array.
    private fun readCachedArtwork(artworkName: String): ByteArray? {
        // Only the file with exactly the key as its name is read, so the key of song 1 does not
        // pick up the file of song 11 from the same day. When nothing matches, the result is an
        // empty array rather than null, so callers must test with ByteUtils.isNullOrEmpty. Null is returned only after an exception has been logged.
        try {
            val cacheFileList = File(context.cacheDir.toString()).listFiles()
            val stream = ByteArrayOutputStream()
            for (i in cacheFileList.indices) {
                if (cacheFileList[i].name == artworkName) {
                    val bitmap = BitmapFactory.decodeFile(context.cacheDir.toString() + "/" + cacheFileList[i].name)
                    bitmap?.let {
                        it.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    }
                }
            }
            return stream.toByteArray()
        } catch (e: Exception) {
            Logger.log(UiUtils.getClassTag(this), e)
        }
        return null
    }

    /**
     * The bytes are decoded first, so only data BitmapFactory can read reaches the disk. The image
     * is re-encoded as PNG under the exact key name, overwriting any earlier file. PNG is
     * lossless, so the quality value 50 does not reduce quality.
     */
    private fun saveCachedArtwork(bytes: ByteArray, artworkName: String) {
        val cacheDir = context.cacheDir
        try {
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            bitmap?.let {
                val cacheFile = File(cacheDir, artworkName)
                cacheFile.createNewFile()
                FileOutputStream(cacheFile).use { fos -> bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos) }
            }
        } catch (e: Exception) {
            Logger.log(UiUtils.getClassTag(this), e)
        }
    }

    fun getItem(position: Int): MusicModel {
        return items[position]
    }

    /**
     * Songs are matched by path. Other songs with the same albumId get only the new date. The date
     * is part of the artwork key built in onBindViewHolder, so changing it sends every song of
     * that album past its old cache file and Glide entry.
     */
    fun updateSong(song: MusicModel) {
        for (item in this.items) {
            if (item.path == song.path) {
                item.path = song.path
                item.artist = song.artist
                item.albumArt = song.albumArt
                item.album = song.album
                item.date = song.date
                item.title = song.title
                continue
            }
            if (item.albumId == song.albumId) {
                item.date = song.date
            }
        }
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * viewType is never reassigned here and stays 0, so every row shares one layout from
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return this.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is ViewHolder) {
                val item = items[position]
                holder.detailView.text = item.artist + "-" + item.album
                holder.titleView.text = item.title
                // Each bind gets a fresh job, replacing the previous one. onViewRecycled cancels
                // it, so a slow load cannot put artwork into a row that now shows another song.
                holder.job = SupervisorJob()
                // The same key names the cache file and is Glide's signature, so a song whose
                // mediaId or date changes gets a new cache entry and a new Glide image.
                val key = item.mediaId + item.date
                GlobalScope.launch(Dispatchers.Main + holder.job) {
                    // Load artwork from the cache, falling back to the audio file's tag.
                    val bytes = withContext(Dispatchers.Default + holder.job) {
                        var bytes: ByteArray? = null
                        bytes = readCachedArtwork(key)
                        try {
                            if (ByteUtils.isNullOrEmpty(bytes)) {
                                val audioFile = repository.getAudioFile(File(item.path))
                                audioFile?.tag?.let {
                                    // For FLAC files the image data of the first picture block is
                                    // used. For other formats the tag's first artwork is used. If
                                    // neither exists, bytes stays null.
                                    when (repository.getType(item.path)) {
                                        AudioRepository.Type.FLAC -> {
                                            val tag = audioFile.tag as FlacTag
                                            if (tag.images.size > 0) {
                                                val image = tag.images[0] as MetadataBlockDataPicture
                                                bytes = image.imageData
                                            }
                                        }
                                        else -> {
                                            it.firstArtwork?.let {
                                                bytes = audioFile.tag.firstArtwork.binaryData
                                            }
                                        }
                                    }
                                    // Only artwork newly read from a tag is written to the cache.
                                    // Bytes that came from the cache are not written again.
                                    bytes?.let {
                                        saveCachedArtwork(it, key)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Logger.log(UiUtils.getClassTag(this), e)
                        }
                        bytes
                    }
                    val circularProgressDrawable = CircularProgressDrawable(context)
                    setTintColor(circularProgressDrawable, ContextCompat.getColor(context, R.color.colorProgress))
                    circularProgressDrawable.strokeWidth = 5f
                    circularProgressDrawable.centerRadius = 18f
                    circularProgressDrawable.start()
                    // When no artwork bytes were found, Glide loads item.albumArt instead. In both
                    // branches the spinner shows while loading and ic_music shows on failure.
                    if (ByteUtils.isNullOrEmpty(bytes)) {
                        Glide.with(MainApplication.instance)
                            .load(item.albumArt)
                            .placeholder(circularProgressDrawable)
                            .error(R.drawable.ic_music)
                            .signature(ObjectKey(key))
                            .transition(DrawableTransitionOptions.withCrossFade(550))
                            .into(holder.artworkView)
                    } else {
                        Glide.with(MainApplication.instance)
                            .load(bytes)
                            .placeholder(circularProgressDrawable)
                            .error(R.drawable.ic_music)
                            .signature(ObjectKey(key))
                            .transition(DrawableTransitionOptions.withCrossFade(550))
                            .into(holder.artworkView)
                    }
                }
                // The lambda captures the position from this bind. Filter and updateSong call
                // notifyDataSetChanged, which rebinds the rows, so the position matches the row.
                holder.rootLayout.setOnClickListener { listener?.onItemClick(position, item) }
            }
        } catch (e: Exception) {
            Logger.log(UiUtils.getClassTag(this), e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val contactView = LayoutInflater.from(parent.context).inflate(R.layout.music_list_unit, parent, false)
        return ViewHolder(contactView)
    }

    /**
     * Cancelling here also cancels the withContext block, because it runs under the same job.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ViewHolder) {
            holder.job.cancel()
        }
        super.onViewRecycled(holder)
    }

    /**
     * Matching is a case-insensitive substring test on album, then artist, then title. isAdded
     * stops a song from being added more than once. For example, the query "Rock" becomes "rock",
     * and a song with album "Rock Hits" and artist "Rockers" is added once, at the album check.
     * Null fields are skipped. Results keep allItems' order, and an empty query restores every
     * song.
     */
    fun filter(paramString: String) {
        val charText = paramString.toLowerCase()
        this.items.clear()
        if (charText.isEmpty()) {
            this.items.addAll(allItems)
        } else {
            val size = allItems.size
            for (i in 0 until size) {
                val musicItem = allItems[i]
                var isAdded = false
                musicItem.album?.let {
                    if (it.toLowerCase().contains(charText)) {
                        items.add(musicItem)
                        isAdded = true
                    }
                }
                if (!isAdded) {
                    musicItem.artist?.let {
                        if (it.toLowerCase().contains(charText)) {
                            items.add(musicItem)
                            isAdded = true
                        }
                    }
                }
                if (!isAdded) {
                    musicItem.title?.let {
                        if (it.toLowerCase().contains(charText)) {
                            items.add(musicItem)
                            isAdded = true
                        }
                    }
                }
            }
        }
        this.notifyDataSetChanged()
    }

    class ViewHolder(convertView: View): RecyclerView.ViewHolder(convertView) {
        val rootLayout: ConstraintLayout = convertView.findViewById(R.id.rootLayout)
        val titleView: TextView = convertView.findViewById(R.id.titleText)
        val artworkView: ImageView = convertView.findViewById(R.id.artworkImage)
        val detailView: TextView = convertView.findViewById(R.id.detailText)
        private val iconView: ImageView = convertView.findViewById(R.id.iconImage)
        /**
         * Assigned on every bind and cancelled in onViewRecycled.
         */
        lateinit var job: Job
    }

    /**
     * Receives the position captured at bind time together with the song shown in that row.
     */
    interface ItemClickListener {
        fun onItemClick(position: Int, model: MusicModel)
    }
}
