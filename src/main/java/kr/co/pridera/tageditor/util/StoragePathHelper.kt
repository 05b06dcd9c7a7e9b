/*
 * Decides whether a file lies on secondary external storage. On KitKat and later, the roots are
 * the app's external files dirs other than the primary one, cut back to the part before
 * /Android/data and canonicalized. A file is external when its canonical path starts with one of
 * those roots. Earlier versions instead call a file external when it lies outside a fixed set of
 * emulated and internal roots. The helper also extracts file extensions.
 */
package kr.co.pridera.tageditor.util

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import java.io.File
import java.io.IOException
import java.util.regex.Pattern
import kr.co.pridera.tageditor.MainApplication

object StoragePathHelper {
    private const val BUFFER_SIZE = 2048
    private val TAG = StoragePathHelper::class.java.simpleName

    private val SLASH_PATTERN = Pattern.compile("/")

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun getExternalStorageDirs(context: Context): Array<String> {
        val dirs = ArrayList<String>()
        for (file in context.getExternalFilesDirs("external")) {
            // Skipping the primary entry leaves only secondary volumes; for example,
            // /storage/AB12/Android/data/pkg/files/external becomes /storage/AB12.
            if ((file != null) && (file != context.getExternalFilesDir("external"))) {
                val path = file.absolutePath
                val index = path.lastIndexOf("/Android/data")
                if (index < 0) {
                    Log.w(TAG, "Unexpected external file dir: " + file.absolutePath)
                } else {
                    var path = path.substring(0, index)
                    try {
                        // If canonicalization fails, the uncanonicalized prefix is kept.
                        path = File(path).canonicalPath
                    } catch (e: IOException) {
                    }
                    dirs.add(path)
                }
            }
        }

        return dirs.toTypedArray()
    }

    fun getFileExtension(path: String) : String {
        try {
            // With no dot, lastIndexOf gives -1 and the whole path returns; song.mp3 gives mp3,
            // and a.b/c gives b/c.
            return path.substring(path.lastIndexOf(".") + 1)
        } catch (e: Exception) {
        }
        return ""
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    fun getStorageRootOf(context: Context, file: File): String? {
        try {
            for (root in getExternalStorageDirs(context)) {
                // The first root that prefixes the file's canonical path wins; an IOException
                // yields null.
                if (file.canonicalPath.startsWith(root)) {
                    return root
                }
            }
        } catch (ex: IOException) {
        }

        return null
    }

    fun getStorageRoots(): Array<String> {
        val roots = HashSet<String>()
        val env = System.getenv("EMULATED_STORAGE_TARGET")
        if (!TextUtils.isEmpty(env)) {
            roots.add(env!!)
        }

        roots.add("/storage/sdcard0")
        roots.add("/storage/emulated")

        return roots.toTypedArray()
    }

    fun isExternalFile(file: File): Boolean {
        // Uses MainApplication.instance as the context, so that instance must exist before this
        // call.
        return if (UiUtil.instance.isKitKatOrLater()) getStorageRootOf(MainApplication.instance, file) != null
        else isOutsideStorageRoots(file)
    }

    fun isOutsideStorageRoots(file: File): Boolean {
        try {
            for (sdCardRoot in StoragePathHelper.getStorageRoots()) {
                if (file.canonicalPath.startsWith(sdCardRoot)) {
                    return false
                }
            }

            // No fixed root matched; if canonicalPath throws, the exception is logged and the file
            // is reported as not external.
            return true
        } catch (ex: IOException) {
            Logger.logException(TAG, ex)
        }
        return false
    }
}
