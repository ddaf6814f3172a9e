package app.config

import com.blankj.utilcode.util.PreferencesDelegate
import java.util.Properties

object ApiConfig {

    private const val SETTINGS = "/cagtv-server.properties"
    private const val DEFAULT_SERVER = "http://127.0.0.1:8321"

    private val settings: Properties by lazy {
        Properties().apply {
            ApiConfig::class.java.getResourceAsStream(SETTINGS)?.use { load(it) }
        }
    }

    private fun setting(key: String, default: String): String {
        return System.getProperty("cagtv.$key") ?: settings.getProperty(key) ?: default
    }

    @JvmStatic
    fun getBaseUrl(): String {
        val server = setting("server", DEFAULT_SERVER)
        if (AppConfig.isRelease) {
            return server.trimEnd('/')
        }
        val switched: String by PreferencesDelegate("server", "kr", "")
        return setting("server.$switched", server).trimEnd('/')
    }

    @JvmStatic
    fun baseUrl(): String = getBaseUrl()

    @JvmStatic
    fun getServerApi(): String = setting("api", getBaseUrl() + "/api/").let { if (it.endsWith("/")) it else "$it/" }

    @JvmStatic
    fun getImageBaseUrl(): String = setting("images", getBaseUrl()).trimEnd('/')

    @JvmStatic
    fun getYoutubeApiUrl(): String = setting("youtube", getBaseUrl() + "/youtube/v3/").let { if (it.endsWith("/")) it else "$it/" }

    @JvmStatic
    fun getImageHost(): String = getImageBaseUrl()
}
