package app.utils

import com.blankj.utilcode.util.Utils
import java.io.File

class VideoListCacheWriter(private val key: String) {

    private val file: File
        get() = File(File(Utils.getApp().cacheDir, "video_list"), key)

    fun read(): String? {
        val cacheFile = file
        if (!cacheFile.isFile) return null
        return try {
            cacheFile.readText()
        } catch (e: Exception) {
            null
        }
    }

    fun getCache(): String? = read()

    fun write(content: String?) {
        if (key.isEmpty()) return
        val cacheFile = file
        if (content.isNullOrEmpty()) {
            cacheFile.delete()
            return
        }
        cacheFile.parentFile?.mkdirs()
        cacheFile.writeText(content)
    }
}
