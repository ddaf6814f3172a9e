/*
 * Turns raw device tilt angles into one of four screen orientations and, when the system
 * auto-rotate setting is on, pushes a changed orientation into the shared SensorUtil. The listener
 * reacts only while its SensorUtil's activity is the top activity. It records timing, the raw
 * angle, the mapped orientation and the applied orientation on that SensorUtil.
 */
package app.locale

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
import android.hardware.SensorManager
import android.provider.Settings
import android.util.Log
import android.view.OrientationEventListener
import app.utils.ActivityHolder
import org.cylebex.arch.utils.SensorUtil

class RotationListener(val sensorUtil: SensorUtil, activity: Activity): OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {

    /**
     * Angle mapping, in degrees: 0–45 and 316–359 give portrait, 46–135 reverse landscape, 136–225
     * reverse portrait, 226–315 landscape. For example, 100 maps to reverse landscape.
     */
    override fun onOrientationChanged(so: Int) {
        val topActivity = ActivityHolder.getTopActivity()
        if (topActivity != sensorUtil.activityRef!!.get()) return
        Log.d("SensorUtil", "onOrientationChanged: $so  duration ${(System.currentTimeMillis() - sensorUtil.lastChangeTime)}")
        sensorUtil.lastChangeTime = System.currentTimeMillis()
        // The raw angle and time are stored even when the angle is -1, which
        // OrientationEventListener reports when the device lies flat or the angle is unknown.
        sensorUtil.orientationState = so
        var o = SCREEN_ORIENTATION_PORTRAIT
        if (so == -1) {
            return
        }

        if (so >= 0 && so <= 45) {
            o = SCREEN_ORIENTATION_PORTRAIT
        } else if (so <= 315) {
            if (so <= 135 && so > 45) {
                o = SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            } else if (so <= 225 && so > 135) {
                o = SCREEN_ORIENTATION_REVERSE_PORTRAIT
            } else if (so <= 315 && so > 225) {
                o = SCREEN_ORIENTATION_LANDSCAPE
            }
        } else {
            o = SCREEN_ORIENTATION_PORTRAIT
        }
        sensorUtil.lastOrientation = o
        if (sensorUtil.lastOrientation != sensorUtil.orientation) {
            // Reads ACCELEROMETER_ROTATION with a default of 0, so a missing setting counts as
            // auto-rotate off and no change is applied.
            val accelerometerRotationOn = Settings.System.getInt(sensorUtil.activityRef!!.get()!!.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) != 0
            if (accelerometerRotationOn) {
                // not allow to rotate reverse portrait.
                if (sensorUtil.lastOrientation != SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                    sensorUtil.orientation = sensorUtil.lastOrientation
                    // Orientation is updated first so that updateOrientation reads the new value.
                    sensorUtil.updateOrientation()
                }
            }
        }
    }

}
