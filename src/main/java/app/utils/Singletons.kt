/*
 * Keeps one ZawgyiDetector shared through the companion object.
 */
package app.utils

import com.google.myanmartools.ZawgyiDetector

class Singletons {
    companion object {
        val instance: Singletons? = null
        val store = ZawgyiDetector()
    }
}
