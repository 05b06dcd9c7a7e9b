/*
 * Locates the removable SD card, writes to it, and asks the media scanner to index changed files.
 * getStorageVolumes gathers candidate mount roots from environment variables or the app's external
 * dirs, and getSdCardPath picks one that is not primary storage. isOnSdCard and
 * requiresDocumentApi use that root to decide whether a path must be written through the Storage
 * Access Framework. For such paths, findDocumentModel walks the tree URI kept in the preferences to
 * a DocumentFile, whose URI openOutputStream opens; other paths get a plain FileOutputStream. The
 * scan functions expand directories recursively and report completion once per batch.
 */
@file:JvmName("StorageUtilsKt")

package kr.co.pridera.tageditor.util

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern
import kr.co.pridera.tageditor.config.Constants
import kr.co.pridera.tageditor.persistence.db.entry.DocumentModel

/**
 * Fixed mount names. They are the fallback volume list before Marshmallow, and getSdCardPath
 * prefers a volume that is not in this list.
 */
private val EXTERNAL_SD_PATHS = arrayListOf(
        "/storage/sdcard1",
        "/storage/extsdcard",
        "/storage/sdcard0/external_sdcard",
        "/mnt/extsdcard",
        "/mnt/sdcard/external_sd",
        "/mnt/external_sd",
        "/mnt/media_rw/sdcard1",
        "/removable/microsd",
        "/mnt/emmc",
        "/storage/external_SD",
        "/storage/ext_sd",
        "/storage/removable/sdcard1",
        "/data/sdext",
        "/data/sdext2",
        "/data/sdext3",
        "/data/sdext4",
        "/sdcard1",
        "/sdcard2",
        "/storage/usbdisk0",
        "/storage/usbdisk1",
        "/storage/usbdisk2")

@SuppressLint("NewApi")
fun Context.findDocumentModel(path: String): DocumentModel? {
    if (!isAtLeastLollipop()) {
        return null
    }

    // path must begin with the SD card root; for example, root /storage/X and path
    // /storage/X/Music/a.mp3 give Music/a.mp3.
    var relativePath = path.substring(this.getSdCardRoot().length)
    if (relativePath.startsWith(File.separator)) {
        relativePath = relativePath.substring(1)
    }

    // Becomes true as soon as any single segment resolves, and is declared outside the root loop.
    var found = false
    val sdCardRoots = listOfNotNull(PrefsUtil.Companion.getUriPref(Constants.INSTANCE.treeKey)?.toString())
    if (sdCardRoots != null) {
        for (sdCardRoot in sdCardRoots) {
            Logger.log(UiUtils.getClassTag(this), sdCardRoot)

            val rootUri = Uri.parse(sdCardRoot)

            var doc: DocumentFile? = DocumentFile.fromTreeUri(this, rootUri)

            // Walk down the relative path inside the granted tree.
            for (part in relativePath.split("/")) {
                // A segment that is not found ends the walk with no document; for example,
                // Music/x.mp3 without x.mp3 yields nothing from this root.
                val nextDoc: DocumentFile? = doc?.findFile(part)
                if (nextDoc != null) {
                    doc = nextDoc
                    found = true
                } else doc = null
            }

            if (found && doc != null) {
                val uri: Uri? = doc.uri
                return DocumentModel(uri!!, rootUri)
            }
        }
    }

    return null
}

@Throws(FileNotFoundException::class)
fun Context.openOutputStream(targetPath: String, documentFile: DocumentFile?): OutputStream? {
    val file = File(targetPath)
    // SD-card paths on Lollipop and later go through the content resolver with the caller's
    // DocumentFile; without one, null is returned instead of a File stream.
    return if (this.requiresDocumentApi(targetPath)) {
        if (documentFile == null) {
            return null
        }

        this.contentResolver.openOutputStream(documentFile.uri)
    } else
        FileOutputStream(file)
}

fun Context.getExternalStoragePath(): String {
    // Trailing slashes are removed so the result compares equal to the trimmed volume paths in
    // getSdCardPath.
    return Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')
}

fun collectPaths(file: File): ArrayList<String> {
    // Pre-order traversal puts a directory before its contents; a plain file, or a directory whose
    // listFiles returns null, yields just its own path.
    val paths = arrayListOf(file.absolutePath)
    if (file.isDirectory) {
        val files = file.listFiles() ?: return paths
        files.forEach {
            paths.addAll(collectPaths(it))
        }
    }
    return paths
}

fun Context.getSdCardPath(): String {
    val sdCardPaths = getStorageVolumes()
        .filter { it.trimEnd('/') != this.getExternalStoragePath() }

    // Compares each candidate lowercased and with trailing slashes removed against the fixed list.
    var sdCardPath = sdCardPaths.firstOrNull { !EXTERNAL_SD_PATHS.contains(it.lowercase(Locale.getDefault()).trimEnd('/')) } ?: ""

    // If no candidate qualifies, an existing /storage/sdcard1 wins, then the first candidate, else
    // the empty string, which isOnSdCard treats as no card.
    if (sdCardPath.trimEnd('/').isEmpty()) {
        val defaultSdCardPath = File("/storage/sdcard1")
        if (defaultSdCardPath.exists()) {
            return defaultSdCardPath.absolutePath
        } else {
            sdCardPath = sdCardPaths.firstOrNull() ?: ""
        }
    }
    return sdCardPath.trimEnd('/')
}

fun Context.getSdCardRoot(): String {
    val sdCardRoot = getSdCardPath()
    return sdCardRoot
}

@SuppressLint("NewApi")
fun Context.getStorageVolumes(): Array<String> {
    // The HashSet drops duplicates from overlapping sources, so the returned array has no defined
    // order.
    val volumes = HashSet<String>()
    val env_storage = System.getenv("EXTERNAL_STORAGE")
    val secondary_storage = System.getenv("SECONDARY_STORAGE")
    val emulated_storage_target = System.getenv("EMULATED_STORAGE_TARGET")

    if (TextUtils.isEmpty(emulated_storage_target)) {
        if (isAtLeastMarshmallow()) {
            val dirs = this.getExternalFilesDirs(null).filterNotNull().map { it.absolutePath }

            for (path in dirs) {
                // For example, /storage/emulated/0/Android/data/pkg/files becomes
                // /storage/emulated/0/, keeping the trailing slash that callers trim.
                volumes.add(path.substring(0, path.indexOf("Android/data")))
            }
        } else {
            if (TextUtils.isEmpty(env_storage)) {
                volumes.addAll(EXTERNAL_SD_PATHS)
            } else {
                volumes.add(env_storage!!)
            }
        }
    } else {
        val dir_path = Environment.getExternalStorageDirectory().absolutePath
        val dir_parts = Pattern.compile("/").split(dir_path)
        val last = dir_parts[dir_parts.size - 1]
        // A numeric last segment is the user id of the emulated storage.
        val user_id = try {
            Integer.valueOf(last)
            last
        } catch (e: NumberFormatException) {
            ""
        }

        // For example, /storage/emulated/0 ends in 0, so the volume becomes
        // EMULATED_STORAGE_TARGET/0; a non-numeric ending adds the target alone.
        volumes.add(if (TextUtils.isEmpty(user_id)) emulated_storage_target!! else emulated_storage_target + File.separator + user_id)
    }

    if (!TextUtils.isEmpty(secondary_storage)) {
        // SECONDARY_STORAGE is split on the path separator, and empty trailing entries are
        // dropped.
        Collections.addAll(volumes, *secondary_storage!!.split(File.pathSeparator.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
    }

    return volumes.toTypedArray()
}

fun isAtLeastR(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}

fun Context.isAtLeastLollipop(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}

fun Context.isAtLeastMarshmallow(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}

fun Context.isOnSdCard(path: String): Boolean {
    // Each call recomputes the root from the storage volumes; an empty root makes every path count
    // as off the card.
    return this.getSdCardRoot().isNotEmpty() && path.startsWith(this.getSdCardRoot())
}

fun Context.requiresDocumentApi(path: String): Boolean {
    return this.isOnSdCard(path) && this.isAtLeastLollipop()
}

fun Context.scanMediaPaths(paths: ArrayList<String>, callback: (() -> Unit)?) {
    // Counts down as scan results arrive, so the callback fires once after the last path and never
    // for an empty list.
    var pathCnt = paths.size

    // The callback runs once every path has been scanned.
    MediaScannerConnection.scanFile(this.applicationContext, paths.toTypedArray(), null) { s: String?, uri: Uri? ->
        if (--pathCnt == 0 && callback != null) {
            callback()
        }
    }
}

fun Context.scanFile(file: File, callback: (() -> Unit)?) {
    scanFiles(arrayListOf(file), callback)
}

fun Context.scanFiles(files: ArrayList<File>, callback: (() -> Unit)?) {
    val paths = arrayListOf<String>()
    files.forEach {
        paths.addAll(collectPaths(it))
    }

    scanMediaPaths(paths, callback)
}

fun Context.scanPath(path: String, callback: (() -> Unit)?) {
    scanPathList(arrayListOf(path), callback)
}

fun Context.scanPathList(paths: ArrayList<String>, callback: (() -> Unit)?) {
    val allPaths = arrayListOf<String>()
    paths.forEach {
        // Each path is expanded recursively, so files inside directories are scanned too.
        allPaths.addAll(collectPaths(File(it)))
    }

    scanMediaPaths(allPaths, callback)
}

/** From Android 10 on, apps see shared storage through the media store and need no write grant. */
fun isScopedStorage(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
