/*
 * Keeps live-chat state in the "LiveChat" preferences, read and written through property
 * delegates: notification ids, a message count, the last message and two flags. Any change to the
 * backing preferences calls adapt() on every registered AdaptTarget, so observers refresh after
 * writes made anywhere. Observers join through observe(), which adapts them once right away and
 * drops them when their lifecycle owner is destroyed. clearNotifications() cancels the stored
 * system notifications, then resets the count and removes the stored ids, count and last message.
 */
package org.lorsavan.livechat

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import app.livechat.AdaptTarget

import app.utils.AppUtils

import com.blankj.utilcode.util.Preferences
import com.blankj.utilcode.util.Preferences.a
import com.blankj.utilcode.util.Preferences.d
import com.blankj.utilcode.util.Preferences.g
import com.blankj.utilcode.util.Preferences.i

object ChatConfig : Preferences("LiveChat"), LifecycleObserver {

    private val notifyIdsPref = i("notifyIds", emptySet())
    var notifyIds by notifyIdsPref

    private val numberPref = d("msgNum", 0)
    var number by numberPref

    private val lastMessagePref = g("lastMsg", "")
    var lastMessage by lastMessagePref

    private val chattedPref = a("isChatted", false)
    var isChatted by chattedPref

    private val openedPref = boolPref(false)
    var isOpened by openedPref

    /**
     * In memory only; an entry stays until its lifecycle owner reaches ON_DESTROY.
     */
    private val observers = mutableListOf<AdaptTarget>()

    // Lets every registered observer react to preference changes.
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
        observers.forEach {
            it.adapt()
        }
    }

    init {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    fun clearNotifications() {
        val ids = notifyIds
        if (ids.isNotEmpty()) {
            val notificationManager =
                AppUtils.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            ids.forEach {
                try {
                    // Ids are stored as strings; one that fails toInt() throws, and the catch lets
                    // the remaining ids still be cancelled.
                    notificationManager.cancel(it.toInt())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        number = 0
        // apply() writes asynchronously; removing msgNum here follows the number reset above.
        prefs.edit()
            .remove("notifyIds")
            .remove("lastMsg")
            .remove("msgNum")
            .apply()
    }

    fun observe(lifecycleOwner: LifecycleOwner, observer: AdaptTarget) {
        // Avoids duplicates, so one preference change adapts each observer once; adapt() below
        // still runs on every call.
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
        observer.adapt()
        // Each call adds its own lifecycle observer, and each detaches itself after removing the
        // AdaptTarget.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                observers.remove(observer)
                lifecycleOwner.lifecycle.removeObserver(this)
            }
        })
    }

    fun initialize(lifecycleOwner: LifecycleOwner, observer: AdaptTarget) {
        observe(lifecycleOwner, observer)
    }
}
