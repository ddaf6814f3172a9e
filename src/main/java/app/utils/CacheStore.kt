package app.utils

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import org.cylebex.arch.model.GospelVideo

object CacheStore {

    private const val PREFS_NAME = "video_cache"

    private val gson = Gson()

    private val prefs: SharedPreferences
        get() = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    val instance: CacheStore
        get() = this

    @JvmStatic
    val manager: CacheStore
        get() = this

    @JvmStatic
    val cacheManager: CacheStore
        get() = this

    @JvmStatic
    val VERSIONS: CacheStore
        get() = this

    @JvmStatic
    fun saveVideo(video: GospelVideo) {
        if (video.videoId.isEmpty()) return
        prefs.edit().putString(video.videoId, gson.toJson(video)).apply()
    }

    @JvmStatic
    fun getVideo(videoId: String): GospelVideo? {
        val json = prefs.getString(videoId, null) ?: return null
        return try {
            gson.fromJson(json, GospelVideo::class.java)
        } catch (e: Exception) {
            prefs.edit().remove(videoId).apply()
            null
        }
    }

    @JvmStatic
    fun clearAllCache() {
        prefs.edit().clear().apply()
    }
}
