/*
 * Finds a secondary storage directory for the app, measures total and free space on storage paths,
 * and chooses the default storage path saved in StoragePrefs. The storagePath getter resolves a
 * path once through pickStoragePath and caches it in companion state shared by every instance, and
 * refreshStorageSpace reads space from it. selectDefaultStorage and listStorages build on
 * StoragePathUtil's volume list. listStorages also calls pickStoragePath, which can create
 * directories as a side effect.
 */
package org.cylebex.cagtv.phone.utils

import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.Log
import app.dialogs.StoragePathUtil
import app.download.listeners.StoragePrefs
import app.utils.AppUtils
import org.cylebex.arch.model.StorageInfo
import java.io.File
import java.io.IOException

class StorageStateUtil {
    /**
     * Free bytes on the primary external storage root as of the last refreshStorageSpace call; 0.0
     * before the first call or when StatFs fails.
     */
    var externalAvailableBytes: Double = 0.0
        private set

    /**
     * Free bytes on storagePath as of the last refresh; keeps its previous value when storagePath
     * is null.
     */
    var storageAvailableBytes: Double = 0.0
        private set

    val storagePath: String?
        get() {
            // A non-empty cached path is returned at once; otherwise the lookup runs only while
            // initialized is false, so a null result is kept and later calls return null without
            // searching again.
            if (cachedPath != null && cachedPath!!.isNotEmpty()) {
                return cachedPath
            }
            if (!initialized) {
                if (isKitKatOrLater) {
                    val paths = ArrayList<String>()
                    // getExternalFilesDirs gives one directory per volume, with null for an
                    // unavailable volume; skipping nulls shifts later entries down, which changes
                    // which directory pickStoragePath sees at index 1.
                    for (file in AppUtils.getApp().getExternalFilesDirs(null)) {
                        file?.let { paths.add(it.absolutePath) }
                    }
                    // Prefer the app's external files dirs, fall back to the device storage paths
                    cachedPath = pickStoragePath(paths)
                        ?: pickStoragePath(StoragePathUtil.getStoragePaths())
                } else {
                    cachedPath = pickStoragePath(StoragePathUtil.getStoragePaths())
                }
                initialized = true
            }
            return cachedPath
        }

    fun refreshStorageSpace() {
        val extPath = Environment.getExternalStorageDirectory().absolutePath
        var extBytes = 0.0
        try {
            val stat = StatFs(extPath)
            // The long StatFs getters exist from API 18; below that the int values are widened
            // before multiplying so the product cannot overflow an int. Example: 4096-byte blocks
            // times 1,000,000 free blocks gives 4,096,000,000.0.
            extBytes = (if (Build.VERSION.SDK_INT > 17) stat.blockSizeLong * stat.availableBlocksLong
            else stat.blockSize.toLong() * stat.availableBlocks.toLong()).toDouble()
        } catch (_: Exception) { }
        externalAvailableBytes = extBytes

        // Without a storage path the method stops here, and storageAvailableBytes keeps its old
        // value.
        val storagePath = this.storagePath ?: return
        var stBytes = 0.0
        try {
            val stat = StatFs(storagePath)
            stBytes = (if (Build.VERSION.SDK_INT > 17) stat.blockSizeLong * stat.availableBlocksLong
            else stat.blockSize.toLong() * stat.availableBlocks.toLong()).toDouble()
        } catch (_: Exception) { }
        storageAvailableBytes = stBytes
    }

    companion object {
        /**
         * Evaluated once when the companion is initialized: the public Movies directory when
         * AppUtils.useMoviesDirectory() is true, else the storage root.
         */
        val externalStoragePath = if (AppUtils.useMoviesDirectory())
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath
        else
            Environment.getExternalStorageDirectory().absolutePath

        val androidDataFilesPath = "Android/data/" + AppUtils.getApp().packageName + "/files"
        /**
         * Path cache behind storagePath, shared by all instances; this code sets it but never
         * clears it.
         */
        private var cachedPath: String? = null
        private var initialized = false
        val isKitKatOrLater = Build.VERSION.SDK_INT >= 19

        /**
         * getInstance hands out this one lazily created instance.
         */
        private val sInstance by lazy { StorageStateUtil() }

        fun getInstance(): StorageStateUtil = sInstance

        /**
         * Total size of the filesystem holding path, computed as block size times block count; 0.0
         * when StatFs throws, for example on a missing path.
         */
        fun getTotalBytes(path: String): Double {
            return try {
                val stat = StatFs(path)
                (if (Build.VERSION.SDK_INT > 17) stat.blockSizeLong * stat.blockCountLong
                else stat.blockSize.toLong() * stat.blockCount.toLong()).toDouble()
            } catch (_: Exception) { 0.0 }
        }

        fun getFreeBytes(path: String): Double {
            return try {
                val stat = StatFs(path)
                (if (Build.VERSION.SDK_INT > 17) stat.blockSizeLong * stat.availableBlocksLong
                else stat.blockSize.toLong() * stat.availableBlocks.toLong()).toDouble()
            } catch (_: Exception) { 0.0 }
        }

        /**
         * Only the second entry is examined, so a list with fewer than two paths gives null.
         * Android/data/<package>/files is appended unless the entry already names the package; for
         * example "/storage/sd" becomes "/storage/sd/Android/data/<package>/files", while a
         * getExternalFilesDirs entry is used as is.
         */
        fun pickStoragePath(paths: List<String>): String? {
            if (paths.size <= 1) return null
            val s = File(
                if (!paths[1].contains(AppUtils.getApp().packageName)) {
                    paths[1] + "/Android/data/" + AppUtils.getApp().packageName + "/files"
                } else {
                    paths[1]
                }
            )
            // From API 19 the directory's volume must report MEDIA_MOUNTED; otherwise null is
            // returned before any directory is created.
            if (isKitKatOrLater) {
                val state = when {
                    Build.VERSION.SDK_INT >= 21 -> Environment.getExternalStorageState(s)
                    Build.VERSION.SDK_INT >= 19 -> Environment.getStorageState(s)
                    else -> try {
                        val extPath = Environment.getExternalStorageDirectory().canonicalPath
                        if (s.canonicalPath.startsWith(extPath)) Environment.getExternalStorageState()
                        else "unknown"
                    } catch (e: IOException) {
                        Log.w("EnvironmentCompat", "Failed to resolve canonical path: $e")
                        "unknown"
                    }
                }
                if (Environment.MEDIA_MOUNTED != state) return null
            }
            // An existing directory, or one that mkdirs creates along with its parents, is
            // returned as an absolute path; if creation fails, the result is null.
            if (s.exists() || s.mkdirs()) return s.absolutePath
            s.absolutePath
            return null
        }

        /**
         * Chooses and saves both storage prefs when the saved storagePath is empty; otherwise it
         * only checks the saved path and sets the target path.
         */
        fun selectDefaultStorage() {
            val storageInfos = listStorages(false)
            val sp = StoragePrefs
            val path2RawValue = sp.storagePath

            if (path2RawValue == "") {
                // Use the first volume whose Movies folder already holds content
                for (it in storageInfos) {
                    if (it.path == externalStoragePath) continue
                    val path = it.path + "/" + Environment.DIRECTORY_MOVIES
                    val storageDir = File(path)
                    if (!storageDir.exists()) continue
                    // Set by the first plain file or non-empty subdirectory found, so a Movies
                    // folder that is empty or holds only empty subfolders is passed over.
                    var isChinePath = false
                    if (storageDir.isDirectory) {
                        val files = storageDir.listFiles()
                        if (files != null) {
                            loop@ for (fl in files) {
                                if (!fl.isDirectory) {
                                    isChinePath = true
                                    break@loop
                                }
                                val `as` = fl.list()
                                if (`as` != null && `as`.isNotEmpty()) {
                                    isChinePath = true
                                    break@loop
                                }
                            }
                        }
                    }
                    if (isChinePath) {
                        sp.storagePath = it.path!!
                        sp.storageTargetPath = it.path!!
                        return
                    }
                }
                // No volume qualified, so both prefs fall back to externalStoragePath.
                sp.storagePath = externalStoragePath
                sp.storageTargetPath = externalStoragePath
            } else {
                // A saved path stays the target only if its volume reports MEDIA_MOUNTED on API 19
                // and up, or, on older releases, if it equals a listed storage path; storagePath
                // itself is not changed in this branch.
                val sp2 = File(path2RawValue)
                when {
                    Build.VERSION.SDK_INT >= 21 -> {
                        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState(sp2)) {
                            sp.storageTargetPath = path2RawValue
                            return
                        }
                    }
                    Build.VERSION.SDK_INT >= 19 -> {
                        if (Environment.MEDIA_MOUNTED == Environment.getStorageState(sp2)) {
                            sp.storageTargetPath = path2RawValue
                            return
                        }
                    }
                    else -> {
                        for (info in storageInfos) {
                            if (path2RawValue == info.path) {
                                sp.storageTargetPath = info.path!!
                                return
                            }
                        }
                    }
                }
                // Reached when the saved path failed its check; only the target path falls back,
                // and the saved storagePath is kept.
                sp.storageTargetPath = externalStoragePath
            }
        }

        fun listStorages(withSpace: Boolean): ArrayList<StorageInfo> {
            val list = ArrayList<StorageInfo>()
            val paths = StoragePathUtil.getStoragePaths()
            // If the second path yields no usable app directory and a third path exists, the
            // second is removed from the list returned by StoragePathUtil, so the later entries
            // move up one index.
            if (pickStoragePath(paths) == null && paths.size > 2) {
                paths.removeAt(1)
            }
            for (i in paths.indices) {
                val si = StorageInfo()
                var path = paths[i]
                if (withSpace) {
                    val total = getTotalBytes(path)
                    val free = getFreeBytes(path)
                    // Converts bytes to GiB by dividing by 1024 three times; for example,
                    // 64,424,509,440 bytes gives 60.0.
                    si.allCapacity = (total / 1024 / 1024 / 1024).toFloat()
                    si.freeCapacity = (free / 1024 / 1024 / 1024).toFloat()
                }
                // externalStoragePath, and every path below API 19, is listed as is; other volumes
                // are listed under their Android/data/<package>/files folder, and only when that
                // folder exists.
                if (path == externalStoragePath || !isKitKatOrLater) {
                    si.path = path
                    list.add(si)
                } else {
                    path = path + "/" + androidDataFilesPath
                    val file = File(path)
                    if (file.exists()) {
                        si.path = path
                        list.add(si)
                    }
                }
            }
            return list
        }
    }
}
