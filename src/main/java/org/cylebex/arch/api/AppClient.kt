package org.cylebex.arch.api

import app.config.ApiConfig
import com.blankj.utilcode.util.Utils
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.cylebex.arch.model.AboutUsModel
import org.cylebex.arch.model.AppStartModel
import org.cylebex.arch.model.BaseModel
import org.cylebex.arch.model.ContactUsModel
import org.cylebex.arch.model.HomeModel
import org.cylebex.arch.model.RefreshModel
import org.cylebex.arch.model.SearchModel
import org.cylebex.arch.model.StatusModel
import org.cylebex.arch.model.UpdateInfoModel
import org.cylebex.arch.model.VerifyParaModel
import org.cylebex.arch.model.VideoSingleModel
import org.cylebex.arch.model.VimeoAlbumResult
import org.cylebex.arch.model.VimeoMultipleResult
import org.cylebex.arch.model.YoutubeListModel
import org.cylebex.arch.model.YoutubeSearchModel
import org.cylebex.arch.model.YoutubeVideosModel
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

class AppClient private constructor() {

    interface Service {

        @GET("v1/verifyPara")
        fun getVerifyPara(): Call<VerifyParaModel>

        @FormUrlEncoded
        @POST("v1/appStart")
        suspend fun getAppStart(@Field("sequence") sequence: String, @Field("platform") platform: String): BaseModel<AppStartModel>

        @FormUrlEncoded
        @POST("v1/registerUser")
        suspend fun registerUser(@Field("sequence") sequence: String, @Field("platform") platform: String): BaseModel<StatusModel>

        @FormUrlEncoded
        @POST("v1/feedback")
        suspend fun submitFeedback(
            @Field("sequence") sequence: String,
            @Field("type") type: Int,
            @Field("content") content: String,
            @Field("platform") platform: String
        ): BaseModel<StatusModel>

        @FormUrlEncoded
        @POST("v1/fcmToken")
        suspend fun updateFcmToken(
            @Field("sequence") sequence: String,
            @Field("token") token: String,
            @Field("platform") platform: String
        ): BaseModel<StatusModel>

        @FormUrlEncoded
        @POST("v1/fcmStatistics")
        suspend fun reportFcmStatistics(@Field("notificationId") notificationId: String, @Field("platform") platform: String): StatusModel

        @GET("v1/updateInfo")
        suspend fun getUpdateInfo(@Query("platform") platform: String): BaseModel<UpdateInfoModel>

        @GET("v1/mobileHome")
        suspend fun getMobileHome(@Query("lang") lang: String = language()): HomeModel

        @GET("v1/vimeo/albums")
        suspend fun getVimeoAlbums(@Query("listId") listId: String, @Query("page") page: Int): VimeoAlbumResult

        @FormUrlEncoded
        @POST("v1/vimeo/multipleVideos")
        suspend fun getVimeoMultipleVideos(@Field("videoIds") videoIds: String): VimeoMultipleResult

        @GET("v1/vimeo/video")
        suspend fun getVideos(@Query("videoId") videoId: String): VideoSingleModel

        @GET("v1/vimeo/refresh")
        suspend fun refreshVideo(@Query("lang") language: String, @Query("videoId") videoId: String): BaseModel<RefreshModel>

        @GET("v1/search")
        suspend fun searchVideo(@Query("word") word: String, @Query("lang") lang: String = language()): BaseModel<SearchModel>

        @GET("v1/aboutUs")
        suspend fun getAboutUsCached(@Query("platform") platform: String, @Query("lang") lang: String = language()): BaseModel<AboutUsModel>

        @GET("v1/contactUs")
        suspend fun getContactUs(@Query("platform") platform: String, @Query("lang") lang: String = language()): ContactUsModel

        @GET
        suspend fun getYoutubePlaylistItems(
            @Url url: String,
            @Query("playlistId") playlistId: String,
            @Query("maxResults") maxResults: String,
            @Query("pageToken") pageToken: String,
            @Query("key") key: String
        ): YoutubeListModel

        @GET
        suspend fun searchYoutube(
            @Url url: String,
            @Query("q") q: String,
            @Query("maxResults") maxResults: String,
            @Query("pageToken") pageToken: String,
            @Query("channelId") channelId: String,
            @Query("key") key: String
        ): YoutubeSearchModel

        @GET("videos?part=snippet,contentDetails,statistics")
        suspend fun requestYoutubeVideos(@Query("id") videoIds: String, @Query("key") key: String = apiKey): YoutubeVideosModel?

        @GET("videos?part=snippet,contentDetails,statistics")
        suspend fun fetchYoutubeVideos(@Query("id") videoIds: String, @Query("key") key: String = apiKey): YoutubeVideosModel?

        @GET("videos?part=snippet,contentDetails,statistics")
        suspend fun searchVideos12(@Query("id") id: String, @Query("key") key: String = apiKey): YoutubeVideosModel?

        @GET("videos?part=snippet,contentDetails,statistics")
        suspend fun requestVideo(@Query("id") videoId: String, @Query("key") key: String = apiKey): YoutubeVideosModel
    }

    private val cache = Cache(File(Utils.getApp().cacheDir, "http"), 20L * 1024 * 1024)

    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .cache(cache)
        .addInterceptor(Interceptor { chain ->
            val request = chain.request()
            val youtube = HttpUrl.get(ApiConfig.getYoutubeApiUrl())
            val url = request.url()
            val builder = request.newBuilder()
            if (url.host() == YOUTUBE_HOST && url.encodedPath().startsWith(YOUTUBE_PATH)) {
                builder.url(
                    url.newBuilder()
                        .scheme(youtube.scheme())
                        .host(youtube.host())
                        .port(youtube.port())
                        .encodedPath(youtube.encodedPath() + url.encodedPath().removePrefix(YOUTUBE_PATH))
                        .build()
                )
            } else if (url.toString().startsWith(ApiConfig.getServerApi()) && !url.encodedPath().endsWith(VERIFY_PATH)) {
                UpdateToken.getInstance().fillHeaders(builder)
            }
            chain.proceed(builder.build())
        })
        .build()

    private val service: Service = Retrofit.Builder()
        .baseUrl(ApiConfig.getServerApi())
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Service::class.java)

    private val youtubeService: Service = Retrofit.Builder()
        .baseUrl(ApiConfig.getYoutubeApiUrl())
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Service::class.java)

    private val api: Service = object : Service by service {
        override suspend fun requestYoutubeVideos(videoIds: String, key: String) = youtubeService.requestYoutubeVideos(videoIds, key)
        override suspend fun fetchYoutubeVideos(videoIds: String, key: String) = youtubeService.fetchYoutubeVideos(videoIds, key)
        override suspend fun searchVideos12(id: String, key: String) = youtubeService.searchVideos12(id, key)
        override suspend fun requestVideo(videoId: String, key: String) = youtubeService.requestVideo(videoId, key)
    }

    companion object {
        private const val YOUTUBE_HOST = "www.googleapis.com"
        private const val YOUTUBE_PATH = "/youtube/v3/"
        private const val VERIFY_PATH = "v1/verifyPara"

        @JvmStatic
        var apiKey: String = ""

        @Volatile
        private var client: AppClient? = null

        private fun client(): AppClient {
            return client ?: synchronized(this) {
                client ?: AppClient().also { client = it }
            }
        }

        @JvmStatic
        val instance: Service
            get() = client().api

        @JvmStatic
        val service: Service
            get() = client().api

        @JvmStatic
        fun getBaseUrl(): String = ApiConfig.getServerApi()

        @JvmStatic
        fun reset() {
            synchronized(this) {
                client = null
            }
        }

        @JvmStatic
        fun invalidateUrl(url: String) {
            val urls = client().cache.urls()
            while (urls.hasNext()) {
                if (urls.next() == url) {
                    urls.remove()
                }
            }
        }

        @JvmStatic
        fun loadContactUs() {
            val prefix = getBaseUrl() + "v1/contactUs"
            val urls = client().cache.urls()
            while (urls.hasNext()) {
                if (urls.next().startsWith(prefix)) {
                    urls.remove()
                }
            }
        }

        internal fun language(): String = Locale.getDefault().language
    }
}
