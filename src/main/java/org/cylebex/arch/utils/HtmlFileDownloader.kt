/*
 * Fetches a page body as a string with a blocking OkHttp call on the caller's thread. Two lazily
 * built clients share 15-second timeouts, and only one has a 10 MB disk cache in the external
 * cache dir. `downloadHtml` picks the client and cache policy from `returnCache` and connectivity.
 * It turns failures into `""` or `"404"`, and `download` is an alias.
 */
package org.cylebex.arch.utils

import com.blankj.utilcode.util.NetworkUtils

import app.config.AppConfig

import org.cylebex.arch.app.ArchApp

import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.lazy as ls

class HtmlFileDownloader {
    companion object {

        private val htmlClient by ls {
            val okHttpClient: OkHttpClient.Builder = OkHttpClient.Builder()
            okHttpClient.connectTimeout(15, TimeUnit.SECONDS)
            okHttpClient.readTimeout(15, TimeUnit.SECONDS)
            okHttpClient.cache(Cache(File(ArchApp.instance.externalCacheDir, "html"), (10 * 1024 * 1024).toLong()))
            return@ls okHttpClient.build()
        }

        private val htmlClientNoCache by ls {
            val okHttpClient: OkHttpClient.Builder = OkHttpClient.Builder()
            okHttpClient.connectTimeout(15, TimeUnit.SECONDS)
            okHttpClient.readTimeout(15, TimeUnit.SECONDS)
            return@ls okHttpClient.build()
        }

        fun downloadHtml(url: String, noPage: Boolean = false, returnCache: Boolean = true): String {
            try {
                // When offline with caching allowed, `onlyIfCached` answers from the cache alone,
                // so a miss comes back as 504 and ends as `""`. Otherwise a cached copy is reused
                // while younger than 10800 s in release builds, or 60 s otherwise.
                val cacheControl = if (returnCache && !NetworkUtils.isConnected()) CacheControl.Builder().onlyIfCached().build()
                else CacheControl.Builder().maxAge(if (AppConfig.isRelease) 3 * 60 * 60 else 60, TimeUnit.SECONDS).build()

                val request = Request.Builder().url(url).cacheControl(cacheControl).build()
                val client = if (returnCache) htmlClient else htmlClientNoCache
                val okResponse = client.newCall(request).execute()
                okResponse.use {
                    if (okResponse.isSuccessful && okResponse.body() != null) return okResponse.body()!!.string()
                    // `"404"` is returned only when `noPage` is set; any other unsuccessful status
                    // falls through to `""`.
                    if (okResponse.code() == 404 && noPage) return "404"
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return ""
        }

        fun download(url: String, noPage: Boolean = false, returnCache: Boolean = true): String = downloadHtml(url, noPage, returnCache)
    }
}
