/*
 * Opens the video detail screen through a single lazily created instance, but only while the
 * device reports a network connection; otherwise it shows a short toast instead. The screen's
 * launch arguments are passed straight through to VideoDetailActivity.start2.
 */
package org.cylebex.cagtv.utils

import android.content.Context
import app.utils.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import app.utils.ToastUtils

class IntentUtil {

    companion object {

        /**
         * The JVM name keeps the delegated property's getter from clashing with the explicit
         * getInstance() method below.
         */
        @get:JvmName("instanceLazy")
        private val instance: IntentUtil by lazy {
            IntentUtil()
        }

        fun getInstance(): org.cylebex.cagtv.utils.IntentUtil {
            return instance
        }

    }

    fun openVideoDetail(
        context: Context, item: org.cylebex.arch.model.GospelVideo, position: Int, listId: String,
        videoList: ArrayList<org.cylebex.arch.model.GospelVideo>, isCache: Boolean = false
    ) {
        if (NetworkUtils.isConnected()) {
            org.cylebex.cagtv.home.VideoDetailActivity.Companion.start2(
                context,
                item,
                position,
                listId,
                videoList,
                isCache
            )
        } else {
            // The offline message is a string resource resolved through AppUtils with the caller's
            // context.
            ToastUtils.showShort(AppUtils.getString(2131820874, context))
        }


    }
}
