/*
 * Shows one audio file's tags and artwork for editing and writes the changes back. onCreate reads
 * a MusicModel from the launching intent and wires the views. It then calls checkAndSave, which
 * decides whether a document-tree grant is needed before DetailViewModel loads the tags. Four
 * LiveData streams drive the screen: audioResult fills the form, albumArts shows suggested
 * artwork, recommendTags shows suggested tags, and musicResult returns the saved model to the
 * caller. Edits stay in the EditTexts, pendingBitmap and artworkCleared until save builds a
 * modified copy of audioModel from them.
 * Results from the folder picker, the gallery and the write-consent request come back through
 * onActivityResult into checkAndSave, loadAlbumArt or save.
 */
package kr.co.pridera.tageditor.ui.detail

import android.annotation.TargetApi
import android.app.Activity
import android.app.RecoverableSecurityException
import android.app.SearchManager
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Html
import android.text.InputType
import android.text.Spanned
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kr.co.pridera.tageditor.MainApplication
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.constants.AppConstants
import kr.co.pridera.tageditor.ext.buildEncodingSample
import kr.co.pridera.tageditor.ext.buildShortEncodingSample
import kr.co.pridera.tageditor.ext.showToast
import kr.co.pridera.tageditor.ext.showToastRes
import kr.co.pridera.tageditor.util.Logger
import kr.co.pridera.tageditor.model.AudioModel
import kr.co.pridera.tageditor.model.MusicModel
import kr.co.pridera.tageditor.persistence.repository.AudioRepository
import kr.co.pridera.tageditor.persistence.service.model.RecommentMusicTag
import kr.co.pridera.tageditor.service.BackgroundSoundService
import kr.co.pridera.tageditor.ui.RequestCodeActivity
import kr.co.pridera.tageditor.ui.setting.SettingPreferenceFragment
import kr.co.pridera.tageditor.ui.viewmodel.DetailViewModel
import kr.co.pridera.tageditor.util.ClipboardRateHelper
import kr.co.pridera.tageditor.util.CrashlyticsLogger
import kr.co.pridera.tageditor.util.DialogHelper
import kr.co.pridera.tageditor.util.TextEncodingUtil
import kr.co.pridera.tageditor.util.MediaHelper
import kr.co.pridera.tageditor.util.NetworkUtils
import kr.co.pridera.tageditor.util.PrefsUtil
import kr.co.pridera.tageditor.config.Constants
import kr.co.pridera.tageditor.filter.adapter.RecommendTagListAdapter
import kr.co.pridera.tageditor.util.Result
import kr.co.pridera.tageditor.util.findDocumentModel
import kr.co.pridera.tageditor.util.isAtLeastR
import kr.co.pridera.tageditor.util.requiresDocumentApi
import kr.co.pridera.tageditor.widget.GestureItemClickListener
import kr.co.pridera.tageditor.widget.WrapContentLinearLayoutManager
import java.io.File
import java.io.FileNotFoundException

/**
 * Acts as the single click listener for the button row registered in setupViews. onClick tells the
 * buttons apart by view id.
 */
class DetailActivity : DetailActivityBase(), View.OnClickListener {

    /**
     * Must be assigned before loadAdBanner runs in onCreate, because reading an unassigned
     * lateinit property throws.
     */
    lateinit var adRequest: AdRequest
    /**
     * Assigned only by showRecommendations, and only when it receives a non-empty result. The
     * album-art list's item clicks read it, and that list has items to tap only after the adapter
     * is set.
     */
    lateinit var albumArtAdapter: AlbumArtAdapter
    private val logTag = DetailActivity::class.java.name
    /**
     * Set from the intent extra in onCreate before any other method runs. It supplies the file
     * path, the MediaStore id and fallback header values.
     */
    private lateinit var mMusicModel: MusicModel
    /**
     * Holds the tags as last loaded. It stays null until audioResult first succeeds. save treats
     * null as "not loaded yet" and takes the permission route. buildEditedModel copies it and
     * compares the copy against it to detect tag edits.
     */
    private var audioModel: AudioModel? = null
    /**
     * Holds the artwork that will be written on save. It is set only through setPendingBitmap,
     * which is called from loadAlbumArt when save is true and from onRecommendationSelected.
     */
    private var pendingBitmap: Bitmap? = null
    /**
     * Set by the delete button. It is reset whenever a new image load starts and whenever tags are
     * reloaded. It makes save remove the artwork only while no pending bitmap exists.
     */
    private var artworkCleared = false
    private val viewModel by viewModels<DetailViewModel>()

    // Appends the clipboard text to the lyrics once the web search returns.
    private var startActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _: ActivityResult ->
            GlobalScope.launch(Dispatchers.Main) {
                // The result code is ignored. Whatever the clipboard holds when the search
                // activity returns is appended to the lyrics. The clipboard is then cleared so a
                // later return does not append the same text twice. The work runs on the main
                // dispatcher because it touches views.
                val lyrics = findViewById<EditText>(R.id.edtLyrics).text.toString()
                findViewById<EditText>(R.id.edtLyrics)
                    .setText(lyrics + ClipboardRateHelper.getClipboardText())
                ClipboardRateHelper.clearClipboard()
            }
        }

    /**
     * Called once from onCreate, after setContentView, so every findViewById here resolves against
     * the detail layout.
     */
    private fun setupViews() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { finish() }
        setSupportActionBar(toolbar)
        // Non-null at this point because setSupportActionBar has just installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val recyclerView = findViewById<RecyclerView>(R.id.albumArtList)
        val albumArtLayoutManager = WrapContentLinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        recyclerView.layoutManager = albumArtLayoutManager
        recyclerView.addOnItemTouchListener(
            GestureItemClickListener(
                this,
                object : GestureItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, i: Int) {
                        // A tapped suggestion is loaded with save = true, so it becomes
                        // pendingBitmap and is written on the next save.
                        val query = albumArtAdapter.getItem(i)
                        loadAlbumArt(query, true)
                    }
                }
            )
        )
        val recommendTagList = findViewById<RecyclerView>(R.id.recommendTagList)
        val recommendTagLayoutManager = WrapContentLinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        recommendTagList.layoutManager = recommendTagLayoutManager
        recommendTagList.addOnItemTouchListener(
            GestureItemClickListener(
                this,
                object : GestureItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, i: Int) {
                        onRecommendationSelected(i)
                    }
                }
            )
        )
        // All suggestion views start hidden. showRecommendations reveals the album-art list once
        // results arrive.
        findViewById<CardView>(R.id.recommendCard).visibility = View.GONE
        recommendTagList.visibility = View.GONE
        recyclerView.visibility = View.GONE
        findViewById<TextView>(R.id.albumArtTitle).visibility = View.GONE
        findViewById<TextView>(R.id.recommendTitle).visibility = View.GONE
        // These five views share onClick, which branches on the view id.
        findViewById<Button>(R.id.btn_encoding).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.btn_auto).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.btn_gallary).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.btn_search).setOnClickListener(this)
        findViewById<ImageButton>(R.id.imgv_websearch).setOnClickListener(this)
        findViewById<FloatingActionButton>(R.id.fabSave).setOnClickListener { save() }
        // Deleting only changes state and the preview. The file changes on save through
        // buildEditedModel, and a later image load clears the flag again.
        findViewById<ImageView>(R.id.imgDeleteArt).setOnClickListener {
            artworkCleared = true
            pendingBitmap = null
            findViewById<ImageView>(R.id.imgAlbumArt).setImageResource(R.drawable.ic_album)
        }
    }

    private fun observeViewModel() {
        // Each stream emits Result values: Idle shows the shared spinner, Success and Error hide
        // it. LiveData hands its latest value to an observer when the observer becomes active.
        // Results produced before onCreate reaches this call are therefore still delivered.
        viewModel.audioResult.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    // Only the first load looks the song's tags up online; a refresh does not.
                    val firstLoad = audioModel == null
                    populateFields(result.data)
                    hideProgress()
                    if (firstLoad) searchRecommendTags(result.data)
                }
                is Result.Error -> {
                    // A load error is only logged. The form keeps whatever it showed before.
                    hideProgress()
                    Logger.logError(logTag, result.exception)
                }
                is Result.ErrorMessage -> {
                    // This outcome ends the screen: the message is shown and the activity finishes
                    // without a result.
                    hideProgress()
                    showToast(this, result.message)
                    finish()
                }
                is Result.Idle -> showProgress()
                else -> { }
            }
        }

        viewModel.musicResult.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    // A successful save hands the stored model back to the caller and closes the
                    // screen.
                    finishWithResult(result.data)
                    hideProgress()
                }
                is Result.Error -> {
                    hideProgress()
                    Logger.logError(logTag, result.exception)
                }
                is Result.Idle -> showProgress()
                else -> { }
            }
        }

        viewModel.albumArts.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    // The list of suggested artwork strings goes to showRecommendations, which
                    // shows or hides the album-art list.
                    showRecommendations(result.data)
                    hideProgress()
                }
                is Result.Idle -> showProgress()
                is Result.Error -> {
                    hideProgress()
                    Logger.logError(logTag, result.exception)
                }
                else -> { }
            }
        }

        viewModel.recommendTags.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    showRecommendTags(result.data)
                    hideProgress()
                }
                is Result.Idle -> showProgress()
                is Result.Error -> {
                    hideProgress()
                    Logger.logError(logTag, result.exception)
                }
                else -> { }
            }
        }
    }

    /**
     * Tag suggestions need the auto_tag setting and a network; without either nothing is searched.
     */
    private fun searchRecommendTags(loaded: AudioModel) {
        if (PrefsUtil.Companion.getBooleanPref(SettingPreferenceFragment.autoTagKey, false)
            && NetworkUtils.isNetworkAvailable(this)
        ) {
            viewModel.searchRecommendTags(mMusicModel, loaded)
        }
    }

    /**
     * One spinner is shared by all the observed streams, so whichever stream finishes last
     * decides whether it stays visible.
     */
    fun hideProgress() {
        findViewById<ProgressBar>(R.id.loadingProgress).visibility = View.INVISIBLE
    }

    fun showProgress() {
        findViewById<ProgressBar>(R.id.loadingProgress).visibility = View.VISIBLE
    }

    /**
     * Shows the location-specific permission message, then re-runs checkAndSave. That either loads
     * directly or offers the folder picker.
     */
    fun requestWritePermission() {
        val message = getWritePermissionMessage()
        showToast(this, message.toString())
        checkAndSave()
    }

    /**
     * The caller receives the saved model under AppConstants.MODEL with RESULT_OK.
     */
    fun finishWithResult(musicModel: MusicModel) {
        showToastRes(this, R.string.toast_save)
        val intent = Intent()
        intent.putExtra(AppConstants.MODEL, musicModel)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    @TargetApi(21)
    private fun openFolderPicker() {
        // On R and later, the picker opens at the audio file's parent directory through
        // EXTRA_INITIAL_URI. Older versions open at the picker's default location. Either way, the
        // chosen tree comes back under documentTreeRequestCode.
        if (isAtLeastR()) {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val uri = Uri.fromFile(File(mMusicModel.path).parentFile)
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
            startActivityForResult(intent, RequestCodeActivity.documentTreeRequestCode)

        } else {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            startActivityForResult(intent, RequestCodeActivity.documentTreeRequestCode)
        }

    }

    /**
     * The string is passed to Glide as is, so it can be any source Glide resolves, such as a
     * gallery content URI or a suggestion entry. Disk and memory caches are off, so each call
     * loads afresh. With save = false the image is only displayed and does not count as an artwork
     * edit.
     */
    private fun loadAlbumArt(path: String, save: Boolean = true) {
        // Starting a new image load cancels an earlier delete, so save writes the new image
        // instead of removing artwork.
        artworkCleared = false
        findViewById<ProgressBar>(R.id.artProgress).visibility = View.VISIBLE
        Glide.with(MainApplication.companion.appContext)
            .asBitmap()
            .load(path)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .error(R.drawable.ic_album)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // On failure only the art spinner is hidden. pendingBitmap and the previews
                    // keep their previous values.
                    findViewById<ProgressBar>(R.id.artProgress).visibility = View.GONE
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    findViewById<ProgressBar>(R.id.artProgress).visibility = View.GONE
                    // Only loads meant as edits set pendingBitmap. Loads that merely display
                    // artwork leave it alone.
                    if (save) {
                        setPendingBitmap(resource)
                    }
                    findViewById<ImageView>(R.id.imgAlbumArt).setImageBitmap(resource)
                    findViewById<ImageView>(R.id.imgAlbumBackground).setImageBitmap(resource)
                }
            })
    }

    /**
     * Formats toast_writepermission with a quoted location and parses the result as HTML, so the
     * string resource may carry markup. On R and later the location is the file's parent
     * directory: for a file at /storage/x/Music/a.mp3 the argument is "/storage/x/Music" in
     * quotes. Older versions get the literal "External Storage".
     */
    fun getWritePermissionMessage(): Spanned {
        val message = if (isAtLeastR()) {
            Html.fromHtml(
                String.format(
                    getString(R.string.toast_writepermission),
                    "\"${File(mMusicModel.path).parentFile.absolutePath}\""
                )
            )
        } else {
            Html.fromHtml(
                String.format(
                    getString(R.string.toast_writepermission),
                    "\"External Storage\""
                )
            )
        }
        return message
    }

    /**
     * Decides how the tags are loaded. Paths that do not need the document API load at once. For
     * other paths, a stored document model for the path is looked up. A confirm dialog is shown in
     * three cases: no model exists, the model's document does not match the file, or the
     * persistent grant fails. The dialog's positive action opens the folder picker and its other
     * action loads the tags anyway. Only the matched-and-granted case sets viewModel.documentFile,
     * which save requires for these paths.
     */
    private fun checkAndSave() {
        val writePermissionMessage: Spanned = getWritePermissionMessage()

        if (requiresDocumentApi(mMusicModel.path)) {
            val documentModel = findDocumentModel(mMusicModel.path)

            if (documentModel == null) {
                DialogHelper.showConfirmDialog(
                    this,
                    writePermissionMessage,
                    { openFolderPicker() },
                    { viewModel.loadAudio(mMusicModel) }
                )
            } else {
                // A plain file-backed DocumentFile for the same path serves as the reference to
                // compare the stored tree document against.
                val pathDocumentFile =
                    DocumentFile.fromFile(File(mMusicModel.path))
                val documentFile = DocumentFile.fromSingleUri(applicationContext, documentModel.document)!!

                // Both sides go through the same getName(), one from the tree document and one from the
                // raw path. Only when they agree is the tree document used for writing.
                if (documentFile.name == pathDocumentFile.name) {
                    if (grantPersistentUri(documentModel.uri)) {
                        // documentFile is set before loadAudio, so the view model already has the
                        // writable document when the tags load.
                        viewModel.documentFile = documentFile
                        viewModel.loadAudio(mMusicModel)
                    } else {
                        DialogHelper.showConfirmDialog(
                            this,
                            writePermissionMessage,
                            { openFolderPicker() },
                            { viewModel.loadAudio(mMusicModel) }
                        )
                    }
                } else {
                    DialogHelper.showConfirmDialog(
                        this,
                        writePermissionMessage,
                        { openFolderPicker() },
                        { viewModel.loadAudio(mMusicModel) }
                    )
                }
            }
        } else {
            viewModel.loadAudio(mMusicModel)
        }
    }

    @TargetApi(21)
    private fun grantPersistentUri(uri: Uri?): Boolean {
        try {
            grantUriPermission(
                packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            contentResolver.takePersistableUriPermission(
                uri!!,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            return true
        } catch (e: Exception) {
            Logger.logError(logTag, e)
        }
        return false
    }

    /**
     * Probes write access to the MediaStore row for mediaId by opening it in "w" mode and closing
     * it at once. It is called only from save, and only on R and later.
     */
    private fun ensureWriteAccess(): Boolean {
        val contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val uri = ContentUris.withAppendedId(contentUri, mMusicModel.mediaId.toLong())
        val contentResolver = applicationContext.contentResolver
        try {
            contentResolver.openFileDescriptor(uri, "w")?.use {}
        }catch (securityEx: SecurityException) {
            // A recoverable denial launches the system consent screen under writeRequestCode and
            // returns false, which stops save. onActivityResult re-runs save if the user agrees.
            if (securityEx is RecoverableSecurityException) {
                val intentSender = securityEx.userAction
                    .actionIntent
                    .intentSender
                startIntentSenderForResult(
                    intentSender,
                    writeRequestCode(),
                    null,
                    0,
                    0,
                    0,
                    null
                )
                return false
            } else {
                // A non-recoverable denial is rethrown as a RuntimeException, so it propagates out
                // of save.
                throw RuntimeException(securityEx.message, securityEx)
            }
        } catch (e: FileNotFoundException) {
            // A missing file is logged and still reported as writable, so save goes on to its next
            // checks.
            Logger.logError(logTag, e)
        }
        return true
    }

    /**
     * Requires audioModel to be non-null, which save checks first. It works on a copy so the
     * loaded model stays the baseline for isSameTrack. A pending bitmap takes priority over a
     * delete. A delete with no pending bitmap marks an art edit with a null bitmap. With neither,
     * the art fields keep their copied values.
     */
    private fun buildEditedModel(): AudioModel {
        val model = audioModel!!.copy()
        // === Image Logic ===
        if (pendingBitmap != null) {
            model.setArtEdit(true)
            model.artworkBitmap = pendingBitmap
        } else if (artworkCleared) {
            if (pendingBitmap == null) {
                model.setArtEdit(true)
                model.artworkBitmap = null
            }
        }

        // === Tag Logic ===
        model.artist = findViewById<EditText>(R.id.edtArtist).text
            .toString()
         model.title = findViewById<EditText>(R.id.edtSong).text
            .toString()
         model.album = findViewById<EditText>(R.id.edtAlbum).text
            .toString()
         model.genre = findViewById<EditText>(R.id.edtGenre).text
            .toString()
         model.composer = findViewById<EditText>(R.id.edtComposer).text
            .toString()
         model.lyrics = findViewById<EditText>(R.id.edtLyrics).text
            .toString()

        // isTagEdit is only ever set to true here. A form that still matches the loaded tags
        // leaves it as the copy carried it.
        if (!audioModel!!.isSameTrack(model)) {
            model.isTagEdit = true
        }

        return model
    }

    /**
     * The gates run in order. First, with no loaded model, the permission route runs. Second, on R
     * and later, MediaStore write consent is checked. Third, document-API paths need the
     * documentFile that checkAndSave stores. Only after all three pass is the edited model built
     * and handed to the view model, whose result arrives on musicResult.
     */
    private fun save() {
        val audio = audioModel
        if (audio == null) {
            requestWritePermission()
            return
        }
        if (isAtLeastR()) {
            if (!ensureWriteAccess()) return
        }

        if (requiresDocumentApi(audio.path)) {
            if (viewModel.documentFile == null) {
                requestWritePermission()
                return
            }
        }
        val editedModel = buildEditedModel()
        val editedAlbum = findViewById<EditText>(R.id.edtAlbum).text.toString()
        viewModel.save(editedModel)
    }

    /**
     * The header joins the two values with a hyphen and no spaces: artist "A" and title "B" give
     * "A-B".
     */
    private fun updateTitle(artist: String, title: String) {
        findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title = "$artist-$title"
    }

    fun loadAdBanner() {
        val mAdView = findViewById<AdView>(R.id.ad_view)
        mAdView.loadAd(adRequest)
    }

    /**
     * Stores the loaded model and fills the form from it. When both album and title are empty, the
     * three header values come from mMusicModel instead.
     */
    private fun populateFields(audioModel: AudioModel) {
        try {
            this.audioModel = audioModel
            artworkCleared = false
            val artist: String
            val title: String
            val album: String
            if (audioModel.album.isEmpty() && audioModel.title.isEmpty()) {
                artist = mMusicModel.artist
                title = mMusicModel.title
                album = mMusicModel.album
            } else {
                artist = audioModel.artist
                title = audioModel.title
                album = audioModel.album
            }

            // The media store's "<unknown>" and the text "null" become an empty field, while words
            // such as "Unknown" or "Annulled" are kept as they are.
            val cleanArtist = if (artist.contains("<unknown>") || artist == "null") "" else artist
            val cleanTitle = if (title.contains("<unknown>") || title == "null") "" else title
            val cleanAlbum = if (album.contains("<unknown>") || album == "null") "" else album

            updateTitle(cleanArtist, cleanTitle)
            findViewById<EditText>(R.id.edtArtist).setText(cleanArtist)
            findViewById<EditText>(R.id.edtSong).setText(cleanTitle)
            findViewById<EditText>(R.id.edtAlbum).setText(cleanAlbum)
            findViewById<EditText>(R.id.edtFilePath).setText(audioModel.path)
            // The path field only displays the file location and cannot be edited.
            findViewById<EditText>(R.id.edtFilePath).isEnabled = false
            findViewById<EditText>(R.id.edtGenre).setText(audioModel.genre)
            findViewById<EditText>(R.id.edtComposer).setText(audioModel.composer)
            findViewById<EditText>(R.id.edtLyrics).setText(audioModel.lyrics)
            // The lyrics query is built from the raw artist and album values, not the cleaned
            // ones, followed by the editor_lycis string.
            findViewById<EditText>(R.id.edtQuery)
                .setText(audioModel.artist + " " + audioModel.album + " " + getString(R.string.editor_lycis))
            var artworkShown = false
            // FLAC files keep their picture in flacArtwork.imageData, and other types keep it in
            // artwork.binaryData. Only non-null bytes count as shown artwork.
            when (audioModel.type) {
                AudioRepository.Type.FLAC -> {
                    if (audioModel.flacArtwork != null && audioModel.flacArtwork!!.imageData != null) {
                        val artBytes = audioModel.flacArtwork!!.imageData
                        showArtwork(artBytes)
                        artworkShown = true
                    }
                }
                else -> {
                    if (audioModel.artwork != null && audioModel.artwork!!.binaryData != null) {
                        val artBytes = audioModel.artwork!!.binaryData
                        showArtwork(artBytes)
                        artworkShown = true
                    }
                }
            }
            if (!artworkShown) {
                // The placeholders set next are shown until this asynchronous load finishes.
                // Because save is false, a fetched image is displayed but not marked for writing.
                loadAlbumArt(mMusicModel.albumArt, false)
                findViewById<ImageView>(R.id.imgAlbumArt).setImageResource(R.drawable.ic_album)
                findViewById<ImageView>(R.id.imgAlbumBackground)
                    .setImageResource(R.color.albumToolbarBackground)
            }
        } catch (e: Exception) {
            // Any failure while filling the form is logged. By then audioModel may already be
            // assigned and some fields filled.
            Logger.logError(logTag, e)
        }
    }

    /**
     * Loads the same bytes twice: a center-cropped foreground, and a cross-faded background that
     * first shows the toolbar color. With both caches off, every call decodes the given bytes
     * afresh.
     */
    private fun showArtwork(bytes: ByteArray?) {
        Glide.with(MainApplication.companion.appContext)
            .load(bytes)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .error(R.drawable.ic_album)
            .into(findViewById<ImageView>(R.id.imgAlbumArt))
        Glide.with(MainApplication.companion.appContext)
            .load(bytes)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.color.albumToolbarBackground)
            .into(findViewById<ImageView>(R.id.imgAlbumBackground))
    }
    // === Event Handlers ===

    override fun onDestroy() {
        super.onDestroy()
        // Sends the stop action to the background sound service, so playback started from this
        // screen's menu stops when the screen is destroyed.
        MediaHelper.startBackgroundService(
            BackgroundSoundService.getStopAction(),
            mMusicModel
        )
        hideProgress()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Needs a network connection. The current artist, album and title are sent to the view
            // model, and the suggestions arrive on albumArts.
            R.id.btn_auto -> {
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, R.string.toast_internet, Toast.LENGTH_SHORT).show()
                    return
                }
                val autoArtist =
                    findViewById<EditText>(R.id.edtArtist).text.toString()
                val autoAlbum =
                    findViewById<EditText>(R.id.edtAlbum).text.toString()
                val autoTitle =
                    findViewById<EditText>(R.id.edtSong).text.toString()

                viewModel.searchAutoAlbumArt(autoArtist, autoAlbum, autoTitle)
            }

            R.id.btn_gallary -> {
                // ACTION_PICK is tried first. If no activity can handle it, ACTION_GET_CONTENT is
                // the fallback. In both cases the chosen image comes back under galleryRequestCode
                // and is loaded as pending artwork.
                val photoPicker = Intent(Intent.ACTION_PICK)
                photoPicker.type = "image/*"
                try {
                    startActivityForResult(photoPicker, galleryRequestCode())
                } catch (e: Exception) {
                    try {
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.type = "image/*"
                        startActivityForResult(intent, galleryRequestCode())
                    } catch (e1: Exception) {
                        Logger.logError(logTag, e1)
                    }
                }
            }
            R.id.btn_search -> {
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, R.string.toast_internet, Toast.LENGTH_SHORT).show()
                    return
                }
                // The prefill uses the first non-empty field: artist, then album, then title, else
                // an empty string. For example, an empty artist with album "X" prefills "X". The
                // text the user confirms goes to searchLoadAlbumArt.
                val keyword = when {
                    findViewById<EditText>(R.id.edtArtist).text.isEmpty() -> {
                        if (findViewById<EditText>(R.id.edtAlbum).text.isEmpty()) {
                            if (findViewById<EditText>(R.id.edtSong).text.isEmpty()) "" else
                                findViewById<EditText>(R.id.edtSong).text.toString()
                        } else {
                            findViewById<EditText>(R.id.edtAlbum).text.toString()
                        }
                    }

                    else -> findViewById<EditText>(R.id.edtArtist).text.toString()
                }
                val searchDialog =
                    MaterialDialog(this).title(R.string.search_word)
                searchDialog.input(
                    hint = "Search",
                    prefill = keyword,
                    callback = { _, text -> viewModel.searchLoadAlbumArt(text.toString()) }
                )
                searchDialog.show()
            }
            R.id.btn_encoding -> {
                var artist: String = findViewById<EditText>(R.id.edtArtist).text.toString()
                val album: String = findViewById<EditText>(R.id.edtAlbum).text.toString()
                val title: String = findViewById<EditText>(R.id.edtSong).text.toString()
                try {
                    // The encoding sample is built from artist, album and title. If that throws, a
                    // shorter sample from artist and album is used. The result only drives which
                    // variants are offered.
                    artist = buildEncodingSample(this, artist, album, title)
                } catch (e: Exception) {
                    artist = buildShortEncodingSample(this, artist, album)
                }
                // Each variant is a map holding a display name plus original and target encoding
                // names. The dialog lists the display names in the same order, so the chosen index
                // picks the matching map.
                val variations: List<Map<String, String>> =
                    TextEncodingUtil.instance.buildCharsetVariants(artist)
                val options =
                    ArrayList(variations.map { it[Constants.Mode.INSTANCE.name]!! })
                DialogHelper.showListDialog(
                    this,
                    getString(R.string.dialog_encoding_title),
                    options
                ) { _, index, _ ->
                    try {
                        val variant: Map<String, String> =
                            variations[index]
                        val originalEncoding =
                            variant[Constants.Mode.INSTANCE.encode]!!
                        val targetEncoding =
                            variant[Constants.Mode.INSTANCE.decode]!!
                        // The header title is computed from the artist and song text before those
                        // fields are rewritten below, so it converts the unconverted input.
                        val nextArtist = TextEncodingUtil.instance.convertEncoding(
                            findViewById<EditText>(
                                R.id.edtArtist
                            ).text.toString(), originalEncoding, targetEncoding
                        )
                        val nextTitle = TextEncodingUtil.instance.convertEncoding(
                            findViewById<EditText>(
                                R.id.edtSong
                            ).text.toString(), originalEncoding, targetEncoding
                        )
                        updateTitle(nextArtist, nextTitle)
                        // Six fields are converted in place: artist, album, song, composer, genre
                        // and query.
                        TextEncodingUtil.instance.convertEditText(
                            findViewById<EditText>(R.id.edtArtist),
                            originalEncoding,
                            targetEncoding
                        )
                        TextEncodingUtil.instance.convertEditText(
                            findViewById<EditText>(R.id.edtAlbum),
                            originalEncoding,
                            targetEncoding
                        )
                        TextEncodingUtil.instance.convertEditText(
                            findViewById<EditText>(R.id.edtSong),
                            originalEncoding,
                            targetEncoding
                        )
                        TextEncodingUtil.instance.convertEditText(
                            findViewById<EditText>(R.id.edtComposer),
                            originalEncoding,
                            targetEncoding
                        )
                        TextEncodingUtil.instance.convertEditText(
                            findViewById<EditText>(R.id.edtGenre),
                            originalEncoding,
                            targetEncoding
                        )
                        TextEncodingUtil.instance.convertEditText(
                            findViewById<EditText>(R.id.edtQuery),
                            originalEncoding,
                            targetEncoding
                        )
                    } catch (e: Exception) {
                        Logger.logError(logTag, e)
                    }
                }
            }
            // Launches a WEB_SEARCH intent through startActivityResult. That callback appends the
            // clipboard to the lyrics when the user comes back. The clipboard is cleared at
            // launch, so only text copied during the search is appended.
            R.id.imgv_websearch -> {
                val query =
                    findViewById<EditText>(R.id.edtQuery).text.toString()
                val lyricsDialog =
                    MaterialDialog(this).title(R.string.search_word)
                lyricsDialog.input(
                    hint = "Lyrics Search",
                    prefill = query,
                    inputType = InputType.TYPE_CLASS_TEXT,
                    callback = { _, typed ->
                        val searchIntent =
                            Intent()
                        searchIntent.action = Intent.ACTION_WEB_SEARCH
                        searchIntent.putExtra(SearchManager.QUERY, typed.toString())
                        startActivityResult.launch(searchIntent)
                        Toast.makeText(
                            this@DetailActivity,
                            "Copy and paste the lyrics.",
                            Toast.LENGTH_LONG
                        ).show()
                        ClipboardRateHelper.clearClipboard()
                    }
                )
                lyricsDialog.show()
            }
        }
    }

    /**
     * Takes the tapped recommendation from the list's adapter and writes its fields into the
     * header and the song and artist boxes. Its album art is loaded as pending artwork.
     */
    fun onRecommendationSelected(index: Int) {
        val recommendList = findViewById<RecyclerView>(R.id.recommendTagList)
        val recommendTagAdapter = recommendList.adapter as RecommendTagListAdapter
        val selected = recommendTagAdapter.getItem(index)
        updateTitle(selected.artist, selected.title)
        findViewById<EditText>(R.id.edtSong).setText(selected.title)
        findViewById<EditText>(R.id.edtArtist).setText(selected.artist)

        Glide.with(MainApplication.companion.appContext)
            .asBitmap()
            .load(selected.albumart)
            .placeholder(R.drawable.ic_album)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    findViewById<ProgressBar>(R.id.artProgress).visibility = View.GONE
                    setPendingBitmap(resource)
                    findViewById<ImageView>(R.id.imgAlbumArt)
                        .setImageBitmap(resource)
                    findViewById<ImageView>(R.id.imgAlbumBackground)
                        .setImageBitmap(resource)
                }
            })
        // The spinner is shown after the load starts and hidden in onResourceReady.
        findViewById<ProgressBar>(R.id.artProgress).visibility = View.VISIBLE
    }

    /**
     * Handles three flows. A folder-tree pick that succeeds persists the grant and retries
     * checkAndSave. A cancelled pick shows a toast and loads the tags anyway. A gallery pick loads
     * the chosen URI as pending artwork.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCodeActivity.documentTreeRequestCode) {
                persistUriPermission(data!!)
                checkAndSave()
            } else if (requestCode == galleryRequestCode()) {
                if (data != null) loadAlbumArt(data.data.toString())
            }
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == RequestCodeActivity.documentTreeRequestCode) {
                showToast(this, getString(R.string.toast_cancel))
                viewModel.loadAudio(mMusicModel)
            }
        }
        // The write-consent result is checked apart from the branches above. Accepting re-runs
        // save, which now passes ensureWriteAccess. Declining only shows a toast.
        if (requestCode == writeRequestCode()) {
            if (resultCode == RESULT_OK) {
                save()
            } else {
                showToast(this, getString(R.string.toast_cancel))
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.edit, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_play -> {
                // The toggle follows the service's playing flag and swaps the icon to match, so
                // the next tap does the opposite action.
                if (!BackgroundSoundService.isPlaying()) {
                    item.icon = getDrawable(R.drawable.ic_stop)
                    MediaHelper.startBackgroundService(
                        BackgroundSoundService.getPlayAction(),
                        mMusicModel
                    )
                    Toast.makeText(
                        this,
                        mMusicModel.title + " - " + getString(R.string.toast_playing),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    item.icon = getDrawable(R.drawable.ic_play)
                    MediaHelper.startBackgroundService(
                        BackgroundSoundService.getStopAction(),
                        mMusicModel
                    )
                }
                return true
            }

            R.id.action_refresh -> {
                // Reloading the tags overwrites the form through populateFields, replacing unsaved
                // text edits and clearing a pending delete.
                viewModel.loadAudio(mMusicModel)
                return true
            }

            android.R.id.home -> {
                finish()
                return true
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupViews looks up views.
        setContentView(R.layout.activity_detail)
        val intent = intent
        // The MusicModel extra is required, because the non-null assertion throws if the launcher
        // omitted it. It must be set before setupViews, checkAndSave and the logging call read it.
        mMusicModel = intent.getParcelableExtra<MusicModel>(AppConstants.MODEL)!!
        setupViews()
        loadAdBanner()
        checkAndSave()
        CrashlyticsLogger.logMusicInfo(mMusicModel)
        observeViewModel()
    }

    @TargetApi(21)
    private fun persistUriPermission(intent: Intent) {
        val treeUri = intent.data
        treeUri ?: return
        PrefsUtil.Companion.putUriPref(Constants.INSTANCE.treeKey, treeUri)
        grantUriPermission(
            packageName,
            treeUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        contentResolver.takePersistableUriPermission(
            treeUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
    }

    /**
     * A non-empty list gets a fresh adapter and reveals the card, list and title. An empty list
     * hides the list and its title but leaves the card's visibility unchanged.
     */
    private fun showRecommendations(result: ArrayList<String>) {
        if (result.size > 0) {
            albumArtAdapter = AlbumArtAdapter(this, result)
            findViewById<RecyclerView>(R.id.albumArtList).adapter = albumArtAdapter
            findViewById<CardView>(R.id.recommendCard).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.albumArtList).visibility = View.VISIBLE
            findViewById<TextView>(R.id.albumArtTitle).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.albumArtList).visibility = View.GONE
            findViewById<TextView>(R.id.albumArtTitle).visibility = View.GONE
        }
    }

    /**
     * A non-empty list of tag suggestions gets a fresh adapter and reveals the card, list and
     * title.
     */
    private fun showRecommendTags(result: ArrayList<RecommentMusicTag>) {
        if (result.size > 0) {
            findViewById<RecyclerView>(R.id.recommendTagList).adapter = RecommendTagListAdapter(this, result)
            findViewById<CardView>(R.id.recommendCard).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recommendTagList).visibility = View.VISIBLE
            findViewById<TextView>(R.id.recommendTitle).visibility = View.VISIBLE
        }
    }

    /**
     * Sets the artwork bitmap that is written when the user saves.
     */
    fun setPendingBitmap(bitmap: Bitmap?) {
        pendingBitmap = bitmap
    }
}
