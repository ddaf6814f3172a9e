/*
 * Tracks device rotation for the activity behind a `LifecycleOwner`, then applies or reports the
 * orientation. The constructor observes the lifecycle and weakly holds the owner if it is an
 * Activity, otherwise the top activity. `ON_START` creates a `SensorRunnable` and an enabled
 * `RotationListener` that share this object's internal fields. `ON_STOP` drops pending runnables
 * and disables the listener.
 */
package org.cylebex.arch.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Handler
import android.view.OrientationEventListener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import app.locale.RotationListener
import app.locale.SensorRunnable

import app.utils.setScreenOrientation

import app.utils.ActivityHolder

import org.cylebex.arch.app.ArchApp

import java.lang.ref.WeakReference

class SensorUtil(owner: LifecycleOwner) : LifecycleObserver {

    internal var activityRef: WeakReference<Activity>? = null
    private var orientationListener: OrientationEventListener? = null
    internal var orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    internal var orientationState = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    internal var orientationRunnable: Runnable? = null
    /**
     * `Handler()` binds to the constructing thread's Looper, so this object must be created on a
     * Looper thread.
     */
    internal val handler = Handler()
    var autoRotate = true
    var lastChangeTime = System.currentTimeMillis()
    internal var lastOrientation = 0
    var canRotate: (() -> Boolean)? = null
    var callback: OrientationCallback? = null

    init {
        owner.lifecycle.addObserver(this)
        activityRef = if (owner is Activity) WeakReference(owner) else WeakReference(ActivityHolder.getTopActivity())
    }

    interface OrientationCallback {
        fun onLandscape()
        fun onPortrait()
    }

    fun updateOrientation() {
        if (canRotate?.invoke() == false) return
        // The orientation is forced only when auto rotation is off or on tablets; otherwise only
        // the callback hears of it.
        if (!autoRotate || ArchApp.instance.isTablet) {
            activityRef!!.get()!!.setScreenOrientation(orientation)
        }
        if (callback != null) {
            // Other values, such as `SCREEN_ORIENTATION_UNSPECIFIED`, call neither callback
            // method.
            when (orientation) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
                -> callback!!.onLandscape()
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT,
                -> callback!!.onPortrait()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun start() {
        if (orientationRunnable == null) orientationRunnable = SensorRunnable(this)
        orientationListener = RotationListener(this, activityRef!!.get()!!).apply { enable() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        orientationRunnable?.let {
            handler.removeCallbacks(it)
        }
        orientationListener?.disable()
    }
}
