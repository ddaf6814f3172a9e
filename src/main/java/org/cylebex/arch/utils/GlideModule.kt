/*
 * Sets Glide's app-wide defaults: a 100 MB internal disk cache, a 50 MB memory LRU cache, RGB_565
 * decoding and error-only logging.
 */
package org.cylebex.arch.utils

import android.content.Context
import android.util.Log

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

class GlideModule : AppGlideModule() {

    private val diskCacheSize = 1024 * 1024 * 100
    private val memoryCacheSize = 1024 * 1024 * 50

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, diskCacheSize.toLong()))
        // RGB_565 uses 2 bytes per pixel instead of 4, which halves bitmap memory but drops alpha.
        val defaultRequestOptions = RequestOptions().format(DecodeFormat.PREFER_RGB_565)
        builder.setDefaultRequestOptions(defaultRequestOptions)
        builder.setMemoryCache(LruResourceCache(memoryCacheSize.toLong()))
        builder.setLogLevel(Log.ERROR)
    }
}
