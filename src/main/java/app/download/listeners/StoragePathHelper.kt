/*
 * Builds the folders that downloaded videos and thumbnails go into, using either the app storage
 * path or a public media folder. Paths take the form base/type/language, with cn and kr mapped to
 * zh and ko. Directories are created on demand, and an empty string means no usable path.
 * isPublicStorage decides which base applies from the saved target path, and isLowStorage compares
 * the matching free-space figure with the request plus 30 MB.
 */
package app.download.listeners

import android.os.Environment
import app.locale.LocaleHelper
import app.utils.isScopedStorage
import com.blankj.utilcode.util.FileUtils
import org.cylebex.cagtv.phone.utils.StorageStateUtil
import java.io.File

/**
 * 下载路径助手
 */
object StoragePathHelper {

    fun normalizeLanguage(lan: String): String =
            when (lan) {
                "cn" -> "zh"
                "kr" -> "ko"
                else -> lan
            }

    /** 存储路径下的目录 */
    fun getDownloadDir(type: String, lan: String): String {
        val storagePath = StorageStateUtil.getInstance().storagePath
        if (storagePath.isNullOrEmpty()) return ""
        // For example, storagePath "/sd/app", type "videos" and lan "cn" give "/sd/app/videos/zh".
        val path = "$storagePath${File.separator}$type${File.separator}${normalizeLanguage(lan)}"
        FileUtils.createOrExistsDir(FileUtils.getFileByPath(path))
        return path
    }

    /**
     * 视频或图片的公共路径
     */
    fun getPublicDir(type: String, lan: String): String {
        // Under scoped storage the folder sits inside Movies for videos and Pictures for any other
        // type; otherwise a MediaShelf folder at the external storage root is used.
        val path = if (isScopedStorage()) {
            val typeDir = if (type == "videos") Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
            "${Environment.getExternalStoragePublicDirectory(typeDir).absolutePath}${File.separator}" +
                    "MediaShelf${File.separator}$type${File.separator}${normalizeLanguage(lan)}"
        } else {
            "${Environment.getExternalStoragePublicDirectory("MediaShelf").absolutePath}${File.separator}" +
                    "$type${File.separator}${normalizeLanguage(lan)}"
        }
        val dirs = File(path)
        if (!dirs.exists() && !dirs.mkdirs()) return ""
        return path
    }

    /**
     * 缩略图地址
     */
    fun getThumbnailPath(videoId: String, lan: String): String = if (isPublicStorage()) {
        "${getPublicDir("images", lan)}${File.separator}$videoId.jpg"
    } else "${getDownloadDir("images", lan)}${File.separator}$videoId.jpg"

    /**
     * 是否选择了公共路径 或没有内部存储路径，默认为公共路径
     */
    fun isPublicStorage(): Boolean = StoragePrefs.storageTargetPath.run {
        // Public storage is chosen when no target path is saved, when it equals the external
        // storage path, or when the private videos directory cannot be built; this check also
        // creates that directory.
        isEmpty() || this == StorageStateUtil.externalStoragePath || getDownloadDir("videos", LocaleHelper.getApiLanguage2()).isEmpty()
    }

    /**
     * 可用空间是否不足 [size] 字节加 30MB
     */
    fun isLowStorage(size: Long): Boolean {

        // A 100 MB request needs more than 136314880 bytes free (104857600 + 31457280).
        val requireSize = (size * 1.0) + (30 * 1024 * 1024) // 加30MB

        return if (!isPublicStorage()) {
            if (StorageStateUtil.getInstance().storagePath != null) {
                StorageStateUtil.getInstance().run {
                    if (this.storagePath != null) {
                        // A zero reading is treated as not yet measured and triggers one refresh
                        // before the comparison.
                        if (this.storageAvailableBytes == 0.0) this.refreshStorageSpace()
                        this.storageAvailableBytes > requireSize
                    } else false
                }
            } else false
        } else {
            StorageStateUtil.getInstance().run {
                if (this.externalAvailableBytes == 0.0) this.refreshStorageSpace()
                this.externalAvailableBytes > requireSize
            }
        }.not()
    }
}
