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

object FileUtil {
    private val TAG = FileUtil::class.java.simpleName
    private val PATTERN = Pattern.compile("/")

    // Get all external files dirs.
    // This will return paths like "/storage/emulated/0/Android/data/your.package.name/files/external",
    // "/storage/83F9-10F7/Android/data/your.package.name/files/external", etc.

    // Strip the package path to get the storage root path,
    // something like "/storage/emulated/0" or "/storage/83F9-10F7"
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun getExternalRoots(context: Context): Array<String> {
        val list = ArrayList<String>()
        val dirs = context.getExternalFilesDirs("external")
        for (dir in dirs) {
            // Null entries are skipped, as are those equal to the primary dir, so only secondary
            // volumes are returned. A device with no secondary storage yields an empty array.
            if (dir == null || dir == context.getExternalFilesDir("external")) {
                continue
            }
            var path = dir.absolutePath
            // The root is the part before "/Android/data". For example,
            // "/storage/ABCD-1234/Android/data/x/files/external" has index 18, giving
            // "/storage/ABCD-1234".
            val index = path.indexOf("/Android/data")
            if (index < 0) {
                Log.w(TAG, "Unexpected external file dir: " + dir.absolutePath)
            } else {
                path = dir.absolutePath.substring(0, index)

                try {
                    // Canonicalised so it compares against the canonical file paths used by
                    // callers. If canonicalisation fails, the raw prefix is kept.
                    path = File(path).canonicalPath
                } catch (e: IOException) {
                    // Keep non-canonical path.
                }

                list.add(path)
            }
        }
        return list.toTypedArray()
    }

    /**
     * 확장자명을 반환한다.
     *
     * @return String    확장자명
     */
    fun getExtension(path: String): String {
        var res = ""
        try {
            // Only the file name is looked at: "README" gives "", "song.mp3" gives "mp3",
            // "/a.b/song" gives "".
            res = File(path).extension
        } catch (e: Exception) {
            // do nothing
        }

        return res
    }

    /**
     * getExternalRoots에서 파일을 사용하고 있는 경로를 얻는다.
     * "/storage/emulated/0", "/storage/83F9-10F7" 등
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    fun findStorageRootOf(context: Context, file: File): String? {
        val roots = getExternalRoots(context)

        val mediaFile = file

        try {
            var i = 0
            val n = roots.size
            while (i < n) {
                val canonicalPath = mediaFile.canonicalPath
                // This is a substring match, not a prefix match, and the first matching root wins.
                // A file on the primary volume matches nothing and gets null.
                if (canonicalPath.contains(roots[i])) {
                    return roots[i]
                }

                ++i
            }
        } catch (e: IOException) {
            // TODO:  Should this be more roboust than returning null when there's an IOException
        }

        return null
    }

    /**
     * Return the well known storage paths.
     * 임의의 경로를 지정
     */
    val knownStoragePaths: Array<String>
        get() {
            // The set drops a duplicate if the env value equals one of the literals. Order is not
            // defined.
            val paths = HashSet<String>()
            val emulatedTarget = System.getenv("EMULATED_STORAGE_TARGET")
            if (!TextUtils.isEmpty(emulatedTarget)) {
                paths.add(emulatedTarget)
            }

            paths.add("/storage/sdcard0")
            paths.add("/storage/emulated")
            return paths.toTypedArray()
        }

    fun isOnExternalStorage(file: File): Boolean {
        return if (UiUtil.instance.isKitKatOrLater()) {
            // This uses the application instance rather than a caller-supplied context.
            findStorageRootOf(MainApplication.instance, file) != null
        } else {
            isOnInternalStorage(file)
        }
    }

    /**
     * Returns false when the canonical path contains any known path, true when none match, and
     * false on IOException.
     */
    fun isOnInternalStorage(file: File): Boolean {
        try {
            val paths = knownStoragePaths
            val count = paths.size

            for (i in 0 until count) {
                val knownPath = paths[i]
                val canonicalPath = file.canonicalPath
                if (canonicalPath.contains(knownPath)) {
                    // match
                    return false
                }
            }

            return true
        } catch (e: IOException) {
            Logger.logError(TAG, e)
        }

        return false
    }
}
